/*
 * A campaign: studies and observations coordinated across instruments.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Field initializers run right after super("CAMPAIGN") and before the constructor body, so
 * CAMPAIGN_NUMBER is declared before NAME, and a campaign record has just these two keys.
 */
public final class ECampaign extends AbstractEntity {

	private static final ECampaign INSTANCE = new ECampaign();

	public final Attribute NUMBER = attribute("CAMPAIGN_NUMBER", LiteralType.INTEGER);

	/**
	 * Private, so INSTANCE is the only ECampaign there is, and getInstance returns that one
	 * object.
	 */
	private ECampaign() {
		super("CAMPAIGN");
		attribute("NAME", LiteralType.STRING);
	}

	public static ECampaign getInstance() {
		return INSTANCE;
	}
}
