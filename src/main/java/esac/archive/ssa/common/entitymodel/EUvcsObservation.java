/*
 * An observation of the UVCS instrument: an observation, with the attributes of OBSERVATION.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;

public final class EUvcsObservation extends AbstractEntity {

	private static final EUvcsObservation INSTANCE = new EUvcsObservation();

	private EUvcsObservation() {
		super("UVCS_OBSERVATION", EObservation.getInstance().getAttributes());
	}

	public static EUvcsObservation getInstance() {
		return INSTANCE;
	}
}
