/*
 * An observation of the SWAN instrument: an observation, with the attributes of OBSERVATION.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;

public final class ESwanObservation extends AbstractEntity {

	private static final ESwanObservation INSTANCE = new ESwanObservation();

	private ESwanObservation() {
		super("SWAN_OBSERVATION", EObservation.getInstance().getAttributes());
	}

	public static ESwanObservation getInstance() {
		return INSTANCE;
	}
}
