/*
 * An observation of an instrument: its dates, and the study and campaign it belongs to (if any).
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EObservation extends AbstractEntity {

	private static final EObservation INSTANCE = new EObservation();

	public final Attribute ID = attribute("OBSERVATION_OID", LiteralType.INTEGER);

	private EObservation() {
		super("OBSERVATION");
		attribute("INSTRUMENT_OID", LiteralType.INTEGER);
		attribute("STUDY_OID", LiteralType.INTEGER);
		attribute("CAMPAIGN_NUMBER", LiteralType.INTEGER);
		attribute("BEGIN_DATE", LiteralType.DATE);
		attribute("END_DATE", LiteralType.DATE);
	}

	public static EObservation getInstance() {
		return INSTANCE;
	}
}
