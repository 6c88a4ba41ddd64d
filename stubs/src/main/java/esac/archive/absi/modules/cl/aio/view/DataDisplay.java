/*
 * Stand-in for the absi framework's views (outside code, see README): sends a prepared retrieval.
 * With the HTTP protocol (PROTOCOL=HTTP, or none) the retrieval file goes out as an attachment;
 * with any other protocol an HTML page names the retrieval, which stays prepared on the server.
 */
package esac.archive.absi.modules.cl.aio.view;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.interfaces.DataDisplayInterface;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

import java.io.File;
import java.nio.file.Files;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class DataDisplay implements DataDisplayInterface {

	private static final Logger LOG = Logger.getLogger(DataDisplay.class);

	protected HttpServletResponse response;
	protected String protocol;
	protected RetrievalResultbean retrievalResultbean;

	public DataDisplay(UserTO inputUserTO, HttpServletRequest inputRequest, HttpServletResponse inputResponse,
			RetrievalResultbean inputRetrievalResultbean) {
		this.response = inputResponse;
		this.retrievalResultbean = inputRetrievalResultbean;
		String requestedProtocol = inputRequest.getParameter("PROTOCOL");
		this.protocol = requestedProtocol == null ? "HTTP" : requestedProtocol;
	}

	public void show() throws Exception {
		LOG.debug("Into DataDisplay.show()");
		File file = retrievalResultbean.getFile();
		if ("HTTP".equalsIgnoreCase(protocol)) {
			response.setContentType("application/zip");
			response.setHeader("Content-Disposition", "attachment;filename=" + file.getName());
			response.setContentLength((int) file.length());
			Files.copy(file.toPath(), response.getOutputStream());
		} else {
			response.setContentType("text/html");
			response.getWriter().print("<html><body>Retrieval prepared: " + file.getName() + "</body></html>");
		}
	}
}
