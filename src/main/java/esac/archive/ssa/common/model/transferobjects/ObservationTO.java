/*
 * An observation's record: its values keyed by the attributes of OBSERVATION, then INSTRUMENT.NAME,
 * the same keys in the same order for every observation. The study and the campaign it belongs to
 * come apart (null when none); the views add their attributes to the record.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.util.Map;

public class ObservationTO extends ResultBeanItem {

	private final StudyTO study;
	private final CampaignTO campaign;

	public ObservationTO(Map<Attribute, Object> inputAttributes, StudyTO inputStudy, CampaignTO inputCampaign) {
		super(inputAttributes);
		this.study = inputStudy;
		this.campaign = inputCampaign;
	}

	public StudyTO getStudy() {
		return study;
	}

	public CampaignTO getCampaign() {
		return campaign;
	}
}
