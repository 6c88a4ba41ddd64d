/*
 * An observation of the SWAP instrument: an observation, with the attributes of OBSERVATION.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;

public final class ESwapObservation extends AbstractEntity {

	private static final ESwapObservation INSTANCE = new ESwapObservation();

	private ESwapObservation() {
		super("SWAP_OBSERVATION", EObservation.getInstance().getAttributes());
	}

	public static ESwapObservation getInstance() {
		return INSTANCE;
	}
}
