/*
 * An observation of the MDI instrument: an observation, with the attributes of OBSERVATION.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;

public final class EMdiObservation extends AbstractEntity {

	private static final EMdiObservation INSTANCE = new EMdiObservation();

	private EMdiObservation() {
		super("MDI_OBSERVATION", EObservation.getInstance().getAttributes());
	}

	public static EMdiObservation getInstance() {
		return INSTANCE;
	}
}
