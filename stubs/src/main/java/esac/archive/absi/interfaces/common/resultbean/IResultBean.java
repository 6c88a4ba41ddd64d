/*
 * Stand-in for the absi framework's result beans (outside code, see README): one page of a result,
 * read as a list or through a cursor, with its place in the whole result.
 */
package esac.archive.absi.interfaces.common.resultbean;

import esac.archive.absi.modules.common.resultbean.PaginationRB;

import java.util.List;

public interface IResultBean {

	public int size();

	public List<IResultBeanItem> getResultBeanItems();

	public boolean hasNextItem();

	public IResultBeanItem nextItem();

	public PaginationRB getPaginationRB();
}
