/*
 * Servlet layered on the generic MetadataHandler that intercepts one output format. doGet first
 * translates the request into a DataContainer with Translator. For the METADATA format it renders
 * an SsaUmlDisplay for the requested resource class and return type and never calls the
 * superclass. Every other format is delegated to the superclass doGet. POST is routed through
 * doGet. A request Translator rejects is handed to the superclass, which reports it; every other
 * exception is logged and passed to the container.
 */
package esac.archive.ssa.cl.aio.servlet;

import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.exceptions.MalformedException;
import esac.archive.absi.modules.cl.aio.servlet.MetadataHandler;
import esac.archive.absi.modules.cl.aio.util.Translator;
import esac.archive.ssa.cl.aio.utils.AioConstants;
import esac.archive.ssa.cl.aio.view.SsaUmlDisplay;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class SsaMetadataHandler extends MetadataHandler {

	private static final long serialVersionUID = 1953638367649933618L;

	/**
	 * Logging engine
	 */
	private static final Logger LOG = Logger
			.getLogger(SsaMetadataHandler.class);

	public SsaMetadataHandler() {
		super();
	}

	/**
	 * Servlet initialization. Called by the servlet container
	 */
	@Override
	public final void init() throws ServletException {
		LOG.debug("Into MetadataHandlerSsa.init()");
		try {
			// Initialisation errors in the superclass are logged and rethrown, so the servlet is
			// not put into service.
			super.init();

		} catch (Exception e) {
			LOG.error("Exception in MetadataHandlerSsa.init()", e);
			throw e;

		}
	}

	/**
	 * Method for POST request. Called by the servlet container
	 *
	 */
	public final void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		LOG.debug("Into MetadataHandlerSsa.doPost()");
		// POST goes through the same format check and delegation as GET.
		doGet(request, response);

	}

	/**
	 * Method for GET request. Called by the servlet container. It overrides the
	 * default method from MetadataHandler in order to inject some specific code
	 * for SSA
	 *
	 */
	@Override
	public final void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		LOG.debug("Into MetadataHandlerSsa.doGet()");

		try {

			// LOGGING
			if (LOG.isDebugEnabled()) {
				LOG.debug("===========================================");
				LOG.debug("MetadataHandlerSsa -> Request Attributes: ");

				// The request parameters are dumped only when debug logging is on, so the map is
				// not read otherwise.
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

			DataContainer dataContainerInput = Translator
					.getMetadataQuery(request);

			// Translation happens before the format check. A request that Translator cannot handle
			// fails here and goes to the superclass, which reports it through the error display.
			String outputFormat = dataContainerInput.getFormat();

			// The constant comes first in equalsIgnoreCase, so a null format falls through to the
			// superclass instead of throwing. Both metadata and METADATA take this branch.
			if (AioConstants.FORMAT_METADATA.equalsIgnoreCase(outputFormat)) {
				String resourceClass = dataContainerInput.getResourceClass();
				String returnType = dataContainerInput.getReturnType();
				SsaUmlDisplay umlDisplay = new SsaUmlDisplay(response,
						resourceClass, returnType);
				// The superclass is skipped on this path, so SsaUmlDisplay alone writes the
				// response.
				umlDisplay.show();

			} else {

				super.doGet(request, response);
			}

		} catch (MalformedException me) {
			super.doGet(request, response);

		} catch (ServletException se) {
			LOG.error("ServletException in MetadataHandlerSsa.doGet()", se);
			throw se;

		} catch (IOException ioe) {
			LOG.error("IOException in MetadataHandlerSsa.doGet()", ioe);
			throw ioe;

		}catch (Exception e) {
			// Runtime exceptions from the UML path or the superclass reach the container too.
			LOG.error("Exception in MetadataHandlerSsa.doGet()", e);
			throw new ServletException(e);
		}
	}

}
