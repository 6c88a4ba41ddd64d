/*
 * An observation of the EIT instrument: an observation, with the attributes of OBSERVATION.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;

public final class EEitObservation extends AbstractEntity {

	private static final EEitObservation INSTANCE = new EEitObservation();

	private EEitObservation() {
		super("EIT_OBSERVATION", EObservation.getInstance().getAttributes());
	}

	public static EEitObservation getInstance() {
		return INSTANCE;
	}
}
