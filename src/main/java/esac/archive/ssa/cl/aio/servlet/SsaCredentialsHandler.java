/*
 * Servlet layered on the generic CredentialsHandler. POST and GET both end in doGet, which logs
 * every request parameter when debug logging is on and then delegates to the superclass. A failure
 * in the superclass init, and a ServletException or IOException from its doGet, are logged and
 * passed to the container. Runtime exceptions from doGet are not caught and propagate as well.
 */
package esac.archive.ssa.cl.aio.servlet;

import esac.archive.absi.modules.cl.aio.servlet.CredentialsHandler;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class SsaCredentialsHandler extends CredentialsHandler {

	private static final long serialVersionUID = 6843205693399155603L;

	/**
	 * Logging engine
	 */
	private static final Logger LOG = Logger
			.getLogger(SsaCredentialsHandler.class);

	public SsaCredentialsHandler() {
		super();
	}

	/**
	 * Servlet initialization. Called by the servlet container
	 */
	@Override
	public final void init() throws ServletException {
		LOG.debug("Into CredentialsHandlerSsa.init()");
		try {
			// An exception from the superclass init is logged and rethrown, so the servlet is not
			// put into service if initialisation failed.
			super.init();

		} catch (Exception e) {
			LOG.error("Exception in CredentialsHandlerSsa.init()", e);
			throw e;

		}
	}

	/**
	 * Method for POST request. Called by the servlet container
	 *
	 */
	public final void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		LOG.debug("Into CredentialsHandlerSsa.doPost()");
		// POST is routed through doGet, so both methods share the same logging and delegation.
		doGet(request, response);

	}

	/**
	 * Method for GET request. Called by the servlet container. It overrides the
	 * default method from CredentialsHandler in order to inject some specific
	 * code for SSA
	 *
	 */
	@Override
	public final void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		LOG.debug("Into CredentialsHandlerSsa.doGet()");

		try {

			// LOGGING
			if (LOG.isDebugEnabled()) {
				LOG.debug("===========================================");
				LOG.debug("CredentialsHandlerSsa -> Request Attributes: ");

				// The parameter map is fetched only at debug level, so the dump adds no work in
				// normal operation.
				Map parameterMap = request.getParameterMap();

				if (parameterMap != null) {
					Iterator it = parameterMap.entrySet().iterator();
					Map.Entry pairs = null;
					while (it.hasNext()) {
						pairs = (Map.Entry) it.next();
						LOG.debug("[" + pairs.getKey() + "]=["
								+ pairs.getValue().toString() + "]");
					}
				}
				LOG.debug("===========================================");
			}
			// LOGGING

			super.doGet(request, response);

		} catch (ServletException se) {
			// Only these two checked exceptions are caught, logged and passed on to the container.
			LOG.error("ServletException in CredentialsHandlerSsa.doGet()", se);
			throw se;

		} catch (IOException ioe) {
			LOG.error("IOException in CredentialsHandlerSsa.doGet()", ioe);
			throw ioe;

		}
	}

}
