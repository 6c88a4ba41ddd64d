/*
 * An observation of the VIRGO instrument: an observation, with the attributes of OBSERVATION.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;

public final class EVirgoObservation extends AbstractEntity {

	private static final EVirgoObservation INSTANCE = new EVirgoObservation();

	private EVirgoObservation() {
		super("VIRGO_OBSERVATION", EObservation.getInstance().getAttributes());
	}

	public static EVirgoObservation getInstance() {
		return INSTANCE;
	}
}
