/*
 * An observation of the GOLF instrument: an observation, with the attributes of OBSERVATION.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;

public final class EGolfObservation extends AbstractEntity {

	private static final EGolfObservation INSTANCE = new EGolfObservation();

	private EGolfObservation() {
		super("GOLF_OBSERVATION", EObservation.getInstance().getAttributes());
	}

	public static EGolfObservation getInstance() {
		return INSTANCE;
	}
}
