/*
 * An observation of the ERNE instrument: an observation, with the attributes of OBSERVATION.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;

public final class EErneObservation extends AbstractEntity {

	private static final EErneObservation INSTANCE = new EErneObservation();

	private EErneObservation() {
		super("ERNE_OBSERVATION", EObservation.getInstance().getAttributes());
	}

	public static EErneObservation getInstance() {
		return INSTANCE;
	}
}
