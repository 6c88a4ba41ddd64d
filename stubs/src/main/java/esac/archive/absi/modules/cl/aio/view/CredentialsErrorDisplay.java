/*
 * Stand-in for the absi framework's views (outside code, see README): refuses a login with 401
 * and the reason.
 */
package esac.archive.absi.modules.cl.aio.view;

import esac.archive.absi.modules.cl.aio.interfaces.CredentialsErrorDisplayInterface;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CredentialsErrorDisplay implements CredentialsErrorDisplayInterface {

	private final HttpServletResponse response;
	private final Exception errorException;

	public CredentialsErrorDisplay(HttpServletRequest inputRequest, HttpServletResponse inputResponse,
			Exception inputException) {
		this.response = inputResponse;
		this.errorException = inputException;
	}

	public void show() throws IOException {
		response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Login refused: " + errorException.getMessage());
	}
}
