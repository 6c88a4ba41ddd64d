/*
 * The SSA data model: every entity the archive describes, found by its name. OBSERVATION and
 * INSTRUMENT are at hand as fields, since the views read their attributes for the links.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;

public final class SSAModel {

	private static final SSAModel INSTANCE = new SSAModel();

	public final EObservation OBSERVATION = EObservation.getInstance();
	public final EInstrument INSTRUMENT = EInstrument.getInstance();

	private final IEntity[] entities = {
		ECampaign.getInstance(), ECdsObservation.getInstance(), ECeliasObservation.getInstance(),
		ECostepObservation.getInstance(), EEitObservation.getInstance(), EErneObservation.getInstance(),
		EGolfObservation.getInstance(), EInstrument.getInstance(), ELascoObservation.getInstance(),
		EMdiObservation.getInstance(), EObservation.getInstance(), EObservatory.getInstance(),
		EObservingMode.getInstance(), EScienceObject.getInstance(), EScienceSlit.getInstance(),
		EStudy.getInstance(), ESumerObservation.getInstance(), ESwanObservation.getInstance(),
		ESwapObservation.getInstance(), EUvcsObservation.getInstance(), EVirgoObservation.getInstance()};

	private SSAModel() {
	}

	public static SSAModel getInstance() {
		return INSTANCE;
	}

	/**
	 * The entity of that name (upper case, e.g. CDS_OBSERVATION), or null when the model has none.
	 */
	public IEntity getEntity(String inputEntityName) {
		for (IEntity entity : entities) {
			if (entity.getEntityName().equals(inputEntityName)) {
				return entity;
			}
		}
		return null;
	}
}
