/*
 * An observation of the SUMER instrument: an observation, with the attributes of OBSERVATION.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;

public final class ESumerObservation extends AbstractEntity {

	private static final ESumerObservation INSTANCE = new ESumerObservation();

	private ESumerObservation() {
		super("SUMER_OBSERVATION", EObservation.getInstance().getAttributes());
	}

	public static ESumerObservation getInstance() {
		return INSTANCE;
	}
}
