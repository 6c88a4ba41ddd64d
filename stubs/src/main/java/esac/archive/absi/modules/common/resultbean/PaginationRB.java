/*
 * Stand-in for the absi framework's result beans (outside code, see README): where a page stands
 * in the whole result. Pages count from 1; lastElement is the number of the page's last record
 * (never past the count), so a page is the last once lastElement reaches getCountItems.
 */
package esac.archive.absi.modules.common.resultbean;

public class PaginationRB {

	private final int page;
	private final int pageSize;
	private final int countItems;

	public PaginationRB(int inputPage, int inputPageSize, int inputCountItems) {
		this.page = inputPage;
		this.pageSize = inputPageSize;
		this.countItems = inputCountItems;
	}

	public int getPage() {
		return page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getCountItems() {
		return countItems;
	}

	public int lastElement() {
		return (int) Math.min((long) page * pageSize, countItems);
	}
}
