/*
 * Stand-in for the absi framework's result beans (outside code, see README): a record holding the
 * map it is given; callers may change that map in place.
 */
package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;

import java.util.Map;

@SuppressWarnings("rawtypes")
public class ResultBeanItem implements IResultBeanItem {

	private final Map attributes;

	public ResultBeanItem(Map inputAttributes) {
		this.attributes = inputAttributes;
	}

	public Map getAttributes() {
		return attributes;
	}
}
