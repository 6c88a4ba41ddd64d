/*
 * Servlet layered on the generic LoginStatus. POST and GET both end in doGet, which logs every
 * request parameter when debug logging is on and then delegates to the superclass. Exceptions from
 * the superclass init, and ServletException or IOException from its doGet, are logged and
 * rethrown. Runtime exceptions from doGet propagate to the container as well.
 */
package esac.archive.ssa.cl.aio.servlet;

import esac.archive.absi.modules.cl.aio.servlet.LoginStatus;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class SsaLoginStatus extends LoginStatus {

	private static final long serialVersionUID = -2149989091291703684L;

	/**
	 * Logging engine
	 */
	private static final Logger LOG = Logger.getLogger(SsaLoginStatus.class);

	public SsaLoginStatus() {
		super();
	}

	/**
	 * Servlet initialization. Called by the servlet container
	 */
	@Override
	public final void init() throws ServletException {
		LOG.debug("Into LoginStatusSsa.init()");
		try {
			// A failure in the superclass init is logged and rethrown, so the servlet is not put in
			// service.
			super.init();

		} catch (Exception e) {
			LOG.error("Exception in LoginStatusSsa.init()", e);
			throw e;

		}
	}

	/**
	 * Method for POST request. Called by the servlet container
	 *
	 */
	public final void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		LOG.debug("Into SsaLoginStatus.doPost()");
		// POST takes the same path as GET, logging included.
		doGet(request, response);

	}

	/**
	 * Method for GET request. Called by the servlet container. It overrides the
	 * default method from LoginStatus in order to inject some specific code for
	 * SSA
	 *
	 */
	@Override
	public final void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		LOG.debug("Into SsaLoginStatus.doGet()");

		try {

			// LOGGING
			if (LOG.isDebugEnabled()) {
				LOG.debug("===========================================");
				LOG.debug("SsaLoginStatus -> Request Attributes: ");

				// The parameter dump runs only at debug level, so the map is not read otherwise.
				Map parameterMap = request.getParameterMap();

				if (parameterMap != null) {
					Iterator it = parameterMap.entrySet().iterator();
					Map.Entry pairs = null;
					while (it.hasNext()) {
						pairs = (Map.Entry) it.next();
						LOG.debug("[" + pairs.getKey() + "]=["
								+ Arrays.toString((String[]) pairs.getValue()) + "]");
					}
				}
				LOG.debug("===========================================");
			}
			// LOGGING

			super.doGet(request, response);

		} catch (ServletException se) {
			// The error is logged and passed on, so the container reports it.
			LOG.error("ServletException in SsaLoginStatus.doGet()", se);
			throw se;

		} catch (IOException ioe) {
			LOG.error("IOException in SsaLoginStatus.doGet()", ioe);
			throw ioe;

		}
	}

}
