/*
 * Stand-in for the absi framework's servlets (outside code, see README): says whether the HTTP
 * session holds a logged-in user, and which.
 */
package esac.archive.absi.modules.cl.aio.servlet;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class LoginStatus extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final Logger LOG = Logger.getLogger(LoginStatus.class);

	@Override
	public void init() throws ServletException {
		EnvironmentDefs.load(getServletContext());
	}

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		LOG.debug("Into LoginStatus.doGet()");
		UserTO userTO = CredentialsHandler.getUser(request);
		response.setContentType("text/plain");
		response.getWriter().print(userTO == null ? "No user logged in" : "Logged in as " + userTO.getUserName());
	}
}
