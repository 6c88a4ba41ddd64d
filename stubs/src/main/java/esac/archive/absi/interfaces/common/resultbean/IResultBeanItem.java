/*
 * Stand-in for the absi framework's result beans (outside code, see README): one record of a
 * result, its values keyed by attribute (or by name, for a request's parameters).
 */
package esac.archive.absi.interfaces.common.resultbean;

import java.util.Map;

public interface IResultBeanItem {

	@SuppressWarnings("rawtypes")
	public Map getAttributes();
}
