/*
 * A study: observations made to one plan, within a campaign or none.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EStudy extends AbstractEntity {

	private static final EStudy INSTANCE = new EStudy();

	/**
	 * Initialized after super("STUDY") but before the constructor body, so STUDY_OID leads, then
	 * TITLE, then CAMPAIGN_NUMBER, the order the CSV header in MetadataQueryTest expects.
	 */
	public final Attribute ID = attribute("STUDY_OID", LiteralType.INTEGER);

	private EStudy() {
		super("STUDY");
		attribute("TITLE", LiteralType.STRING);
		// Same name as CAMPAIGN's key attribute; the CSV test shows it empty for a study outside
		// any campaign.
		attribute("CAMPAIGN_NUMBER", LiteralType.INTEGER);
	}

	public static EStudy getInstance() {
		return INSTANCE;
	}
}
