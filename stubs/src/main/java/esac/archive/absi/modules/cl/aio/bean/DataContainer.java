/*
 * Stand-in for the absi framework's request bean (outside code, see README): a metadata query as
 * Translator reads it, the page being served, and that page's result once the server gave it.
 * A streamed query is served page after page into one answer.
 */
package esac.archive.absi.modules.cl.aio.bean;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;

import java.util.Map;

public class DataContainer {

	private final String format;
	private final String resourceClass;
	private final String returnType;
	private final Map<String, String> constraints;
	private final int pageSize;
	private final boolean streamedFormat;
	private int page;
	private IResultBean resultBean;

	public DataContainer(String inputFormat, String inputResourceClass, String inputReturnType,
			Map<String, String> inputConstraints, int inputPage, int inputPageSize, boolean inputStreamedFormat) {
		this.format = inputFormat;
		this.resourceClass = inputResourceClass;
		this.returnType = inputReturnType;
		this.constraints = inputConstraints;
		this.page = inputPage;
		this.pageSize = inputPageSize;
		this.streamedFormat = inputStreamedFormat;
	}

	public String getFormat() {
		return format;
	}

	public String getResourceClass() {
		return resourceClass;
	}

	public String getReturnType() {
		return returnType;
	}

	/**
	 * Attribute complete name -> the value the records must have.
	 */
	public Map<String, String> getConstraints() {
		return constraints;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int inputPage) {
		this.page = inputPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public boolean isStreamedFormat() {
		return streamedFormat;
	}

	public IResultBean getResultBean() {
		return resultBean;
	}

	public void setResultBean(IResultBean inputResultBean) {
		this.resultBean = inputResultBean;
	}
}
