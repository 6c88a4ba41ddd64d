/*
 * Stand-in for the absi framework's environment (outside code, see README): what the web
 * application's context parameters set. The framework servlets load it when they start; the
 * project classes factory named there is made once and shared.
 */
package esac.archive.absi.modules.cl.aio.util;

import esac.archive.absi.modules.cl.aio.factory.ProjectClassesFactory;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.apache.log4j.Logger;

public final class EnvironmentDefs {

	private static final Logger LOG = Logger.getLogger(EnvironmentDefs.class);

	/**
	 * Context parameter naming the project's ProjectClassesFactory class
	 */
	public static final String PROJECT_CLASSES_FACTORY = "PROJECT_CLASSES_FACTORY";

	/**
	 * Context parameter holding the URL the links of the answers start with; it ends with "/"
	 */
	public static final String PRODSERVERURL = "PRODSERVERURL";

	private static ProjectClassesFactory projectClassesFactory;
	private static String prodServerUrl;

	private EnvironmentDefs() {
	}

	public static synchronized void load(ServletContext input) throws ServletException {
		LOG.debug("Into EnvironmentDefs.load()");
		if (projectClassesFactory != null) {
			return;
		}
		String factoryClass = input.getInitParameter(PROJECT_CLASSES_FACTORY);
		try {
			projectClassesFactory = (ProjectClassesFactory) Class.forName(factoryClass).newInstance();
		} catch (Exception e) {
			throw new ServletException("No project classes factory [" + factoryClass + "]", e);
		}
		prodServerUrl = input.getInitParameter(PRODSERVERURL);
	}

	public static synchronized ProjectClassesFactory getProjectClassesFactory() {
		return projectClassesFactory;
	}

	public static synchronized String getPRODSERVERURL() {
		return prodServerUrl;
	}
}
