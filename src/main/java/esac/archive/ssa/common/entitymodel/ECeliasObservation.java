/*
 * An observation of the CELIAS instrument: an observation, with the attributes of OBSERVATION.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;

public final class ECeliasObservation extends AbstractEntity {

	private static final ECeliasObservation INSTANCE = new ECeliasObservation();

	private ECeliasObservation() {
		super("CELIAS_OBSERVATION", EObservation.getInstance().getAttributes());
	}

	public static ECeliasObservation getInstance() {
		return INSTANCE;
	}
}
