/*
 * A campaign's record: its values keyed by the attributes of CAMPAIGN, in the entity's order.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.util.Map;

public class CampaignTO extends ResultBeanItem {

	public CampaignTO(Map<Attribute, Object> inputAttributes) {
		super(inputAttributes);
	}
}
