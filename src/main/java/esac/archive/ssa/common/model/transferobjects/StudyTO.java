/*
 * A study's record: its values keyed by the attributes of STUDY, in the entity's order, and the
 * campaign it belongs to (null when none).
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.util.Map;

public class StudyTO extends ResultBeanItem {

	private final CampaignTO campaign;

	public StudyTO(Map<Attribute, Object> inputAttributes, CampaignTO inputCampaign) {
		super(inputAttributes);
		this.campaign = inputCampaign;
	}

	public CampaignTO getCampaign() {
		return campaign;
	}
}
