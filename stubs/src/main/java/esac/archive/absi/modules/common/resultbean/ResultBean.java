/*
 * Stand-in for the absi framework's result beans (outside code, see README): a page of records
 * and its pagination. The cursor starts before the first record.
 */
package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;

import java.util.List;

public class ResultBean implements IResultBean {

	private final List<IResultBeanItem> resultBeanItems;
	private final PaginationRB paginationRB;
	private int cursor = 0;

	public ResultBean(List<IResultBeanItem> inputResultBeanItems, PaginationRB inputPaginationRB) {
		this.resultBeanItems = inputResultBeanItems;
		this.paginationRB = inputPaginationRB;
	}

	public int size() {
		return resultBeanItems.size();
	}

	public List<IResultBeanItem> getResultBeanItems() {
		return resultBeanItems;
	}

	public boolean hasNextItem() {
		return cursor < resultBeanItems.size();
	}

	public IResultBeanItem nextItem() {
		return resultBeanItems.get(cursor++);
	}

	public PaginationRB getPaginationRB() {
		return paginationRB;
	}
}
