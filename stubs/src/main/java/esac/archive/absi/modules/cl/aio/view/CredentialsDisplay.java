/*
 * Stand-in for the absi framework's views (outside code, see README): says which user is now
 * logged in.
 */
package esac.archive.absi.modules.cl.aio.view;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.interfaces.CredentialsDisplayInterface;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CredentialsDisplay implements CredentialsDisplayInterface {

	private final HttpServletResponse response;
	private final UserTO userTO;

	public CredentialsDisplay(HttpServletRequest inputRequest, HttpServletResponse inputResponse, UserTO inputUserTO) {
		this.response = inputResponse;
		this.userTO = inputUserTO;
	}

	public void show() throws IOException {
		response.setContentType("text/plain");
		response.getWriter().print("User " + userTO.getUserName() + " logged in");
	}
}
