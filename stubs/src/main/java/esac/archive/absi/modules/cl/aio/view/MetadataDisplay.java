/*
 * Stand-in for the absi framework's views (outside code, see README): base of a project's metadata
 * display. MetadataHandler sets each page's result bean in dataContainerOutput and calls show()
 * once a page; all pages go through the one printWriter.
 */
package esac.archive.absi.modules.cl.aio.view;

import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.interfaces.MetadataDisplayInterface;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class MetadataDisplay implements MetadataDisplayInterface {

	protected HttpServletResponse response;
	protected PrintWriter printWriter;
	protected DataContainer dataContainerOutput;

	public MetadataDisplay(HttpServletRequest inputRequest, HttpServletResponse inputResponse,
			DataContainer inputDataContainer) {
		this.response = inputResponse;
		this.dataContainerOutput = inputDataContainer;
		this.printWriter = writerOf(inputResponse);
	}

	static PrintWriter writerOf(HttpServletResponse inputResponse) {
		try {
			return inputResponse.getWriter();
		} catch (IOException e) {
			throw new RuntimeArchiveNestedException("The response can't be written", e);
		}
	}
}
