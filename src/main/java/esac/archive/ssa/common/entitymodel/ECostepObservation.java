/*
 * An observation of the COSTEP instrument: an observation, with the attributes of OBSERVATION.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;

public final class ECostepObservation extends AbstractEntity {

	private static final ECostepObservation INSTANCE = new ECostepObservation();

	private ECostepObservation() {
		super("COSTEP_OBSERVATION", EObservation.getInstance().getAttributes());
	}

	public static ECostepObservation getInstance() {
		return INSTANCE;
	}
}
