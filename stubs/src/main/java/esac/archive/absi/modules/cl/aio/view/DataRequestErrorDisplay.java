/*
 * Stand-in for the absi framework's views (outside code, see README): base of a project's display
 * of a failed product request. errorCode is 500 unless the project's display sets another.
 */
package esac.archive.absi.modules.cl.aio.view;

import esac.archive.absi.modules.cl.aio.interfaces.DataRequestErrorDisplayInterface;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class DataRequestErrorDisplay implements DataRequestErrorDisplayInterface {

	protected HttpServletResponse response;
	protected Exception errorException;
	protected int errorCode = 500;

	public DataRequestErrorDisplay(HttpServlet invokingServlet, HttpServletRequest inputRequest,
			HttpServletResponse inputResponse, Exception inputException) {
		this.response = inputResponse;
		this.errorException = inputException;
	}

	/**
	 * Sends errorCode with the exception's message.
	 */
	public void displayHTTP() throws IOException {
		response.sendError(errorCode, errorException.getMessage());
	}
}
