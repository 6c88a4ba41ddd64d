/*
 * An observation of the CDS instrument: an observation, with the attributes of OBSERVATION.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;

public final class ECdsObservation extends AbstractEntity {

	private static final ECdsObservation INSTANCE = new ECdsObservation();

	private ECdsObservation() {
		super("CDS_OBSERVATION", EObservation.getInstance().getAttributes());
	}

	public static ECdsObservation getInstance() {
		return INSTANCE;
	}
}
