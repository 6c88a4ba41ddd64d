/*
 * An observation of the LASCO instrument: an observation, with the attributes of OBSERVATION.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;

public final class ELascoObservation extends AbstractEntity {

	private static final ELascoObservation INSTANCE = new ELascoObservation();

	private ELascoObservation() {
		super("LASCO_OBSERVATION", EObservation.getInstance().getAttributes());
	}

	public static ELascoObservation getInstance() {
		return INSTANCE;
	}
}
