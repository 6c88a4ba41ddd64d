/*
 * Stand-in for the absi framework's views (outside code, see README): base of a project's display
 * of a failed metadata query. errorCode is 500 unless the project's display sets another.
 */
package esac.archive.absi.modules.cl.aio.view;

import esac.archive.absi.modules.cl.aio.interfaces.MetadataErrorDisplayInterface;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class MetadataErrorDisplay implements MetadataErrorDisplayInterface {

	protected HttpServletResponse response;
	protected PrintWriter printWriter;
	protected Exception errorException;
	protected String return_type;
	protected int errorCode = 500;

	public MetadataErrorDisplay(HttpServletRequest inputRequest, HttpServletResponse inputResponse,
			Exception inputException, String inputReturnType) {
		this.response = inputResponse;
		this.printWriter = MetadataDisplay.writerOf(inputResponse);
		this.errorException = inputException;
		this.return_type = inputReturnType;
	}
}
