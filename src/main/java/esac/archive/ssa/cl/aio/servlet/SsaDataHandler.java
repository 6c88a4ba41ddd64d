/*
 * Servlet layered on the generic DataHandler. POST and GET both end in doGet, which logs every
 * request parameter at debug level and then delegates to the superclass. Every exception, checked
 * or runtime, from the superclass doGet is logged and passed to the container. An exception from
 * the superclass init is logged and rethrown as well.
 */
package esac.archive.ssa.cl.aio.servlet;

import esac.archive.absi.modules.cl.aio.servlet.DataHandler;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class SsaDataHandler extends DataHandler {

	private static final long serialVersionUID = 2205779014125181604L;

	/**
	 * Logging engine
	 */
	private static final Logger LOG = Logger.getLogger(SsaDataHandler.class);

	public SsaDataHandler() {
		super();
	}

	/**
	 * Servlet initialization. Called by the servlet container
	 */
	@Override
	public final void init() throws ServletException {
		LOG.debug("Into DataHandlerSsa.init()");
		try {
			// A failed superclass init is logged and rethrown, so the servlet receives no requests.
			super.init();

		} catch (Exception e) {
			LOG.error("Exception in DataHandlerSsa.init()", e);
			throw e;

		}
	}

	/**
	 * Method for POST request. Called by the servlet container
	 *
	 */
	public final void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		LOG.debug("Into DataHandlerSsa.doPost()");
		// POST is handled exactly like GET by calling doGet directly.
		doGet(request, response);

	}

	/**
	 * Method for GET request. Called by the servlet container. It overrides the
	 * default method from DataHandler in order to inject some specific code for
	 * SSA
	 *
	 */
	@Override
	public final void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		LOG.debug("Into DataHandlerSsa.doGet()");

		try {
			// LOGGING
			if (LOG.isDebugEnabled()) {
				LOG.debug("===========================================");
				LOG.debug("DataHandlerSsa -> Request Attributes: ");

				// The map is read only when debug logging is on, so parameter dumping adds no cost
				// otherwise.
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
			LOG.error("ServletException in DataHandlerSsa.doGet()", se);
			throw se;

		} catch (IOException ioe) {
			LOG.error("IOException in DataHandlerSsa.doGet()", ioe);
			throw ioe;

		}catch (Exception e) {
			// Runtime exceptions thrown by the superclass doGet reach the container too.
			LOG.error("Exception in DataHandlerSsa.doGet()", e);
			throw new ServletException(e);
		}
	}

}
