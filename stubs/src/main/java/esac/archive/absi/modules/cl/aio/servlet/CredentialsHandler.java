/*
 * Stand-in for the absi framework's servlets (outside code, see README): logs a user in. The
 * archive server checks USERNAME and PASSWORD; the user it lets in is kept in the HTTP session,
 * and a refused login leaves the session without one.
 */
package esac.archive.absi.modules.cl.aio.servlet;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.factory.ProjectClassesFactory;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class CredentialsHandler extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final Logger LOG = Logger.getLogger(CredentialsHandler.class);

	/**
	 * Session attribute holding the UserTO of the user logged in
	 */
	public static final String USER_SESSION_ATTRIBUTE = "USER";

	@Override
	public void init() throws ServletException {
		EnvironmentDefs.load(getServletContext());
	}

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		LOG.debug("Into CredentialsHandler.doGet()");
		ProjectClassesFactory factory = EnvironmentDefs.getProjectClassesFactory();
		UserTO userTO;
		try {
			userTO = factory.getServer().doLogin(request.getParameter("USERNAME"), request.getParameter("PASSWORD"));
		} catch (Exception e) {
			LOG.info("Login refused: " + e.getMessage());
			HttpSession session = request.getSession(false);
			if (session != null) {
				session.removeAttribute(USER_SESSION_ATTRIBUTE);
			}
			factory.getCredentialsErrorDisplay(request, response, e).show();
			return;
		}
		request.getSession().setAttribute(USER_SESSION_ATTRIBUTE, userTO);
		factory.getCredentialsDisplay(request, response, userTO).show();
	}

	/**
	 * The user logged in in the request's session, or null.
	 */
	public static UserTO getUser(HttpServletRequest input) {
		HttpSession session = input.getSession(false);
		return session == null ? null : (UserTO) session.getAttribute(USER_SESSION_ATTRIBUTE);
	}
}
