/*
 * Supplies the SSA-specific objects that the generic ProjectClassesFactory contract hands out.
 * Each getter builds a new display or factory from the request, response and payload it receives.
 * getServer instead returns whatever SSAServiceProxy.getInstance() yields. The credentials and
 * credentials-error displays are the generic CredentialsDisplay and CredentialsErrorDisplay
 * classes. The data, data-error, metadata and metadata-error displays and the retrieval bean
 * factory are SSA classes. Every getter except getServer creates a fresh instance, so callers own
 * what they receive and no state is shared between calls. All getters are final, so a further
 * subclass cannot replace one part while keeping the rest.
 */
package esac.archive.ssa.cl.aio.factory;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.remoting.IArchiveService;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.factory.ProjectClassesFactory;
import esac.archive.absi.modules.cl.aio.interfaces.CredentialsDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.CredentialsErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.DataDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.DataRequestErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.MetadataDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.MetadataErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.RetrievalBeanFactoryInterface;
import esac.archive.absi.modules.cl.aio.view.CredentialsDisplay;
import esac.archive.absi.modules.cl.aio.view.CredentialsErrorDisplay;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.ssa.cl.aio.view.SsaDataDisplay;
import esac.archive.ssa.cl.aio.view.SsaDataErrorDisplay;
import esac.archive.ssa.cl.aio.view.SsaMetadataDisplay;
import esac.archive.ssa.cl.aio.view.SsaMetadataErrorDisplay;
import esac.archive.ssa.cl.remoting.SSAServiceProxy;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * The only field is the static logger, so instances carry no per-request state and one instance
 * can serve every call.
 */
public class SsaProjectClassesFactory extends ProjectClassesFactory{
	
	/**
	 * Logging engine
	 */
	private static final Logger LOG = Logger.getLogger(SsaProjectClassesFactory.class);
	
	/**
	 * Does nothing beyond the implicit super() call to ProjectClassesFactory.
	 */
	public SsaProjectClassesFactory(){
		
	}
	
	/**
	 * Return the SSA-specific implementation of the CredentialsDisplayInterface
	 * @param request HTTP request object
	 * @param response HTTP response object
	 */
	public final CredentialsDisplayInterface getCredentialsDisplay(HttpServletRequest request, HttpServletResponse response, UserTO userTO){
		LOG.debug("Into SsaProjectClassesFactory.getCredentialsDisplay()");
		// Unlike the other display getters, this returns the generic CredentialsDisplay rather
		// than an SSA subclass. The user object is passed straight through.
		return new CredentialsDisplay(request, response, userTO);
		
	}
	
	/**
	 * Returns the SSA-specific implementation of the CredentialsErrorDisplayInterface
	 * @param request HTTP request object
	 * @param response HTTP response object
	 * @param errorException Exception thrown when error occurred
	 */
	public final CredentialsErrorDisplayInterface getCredentialsErrorDisplay(HttpServletRequest request, HttpServletResponse response, Exception errorException){
		LOG.debug("Into SsaProjectClassesFactory.getCredentialsErrorDisplay()");
		// The exception is concatenated into the message, so only its toString output (class name
		// and message) is logged here, not its stack trace.
		LOG.debug("About to display error: Exception ["+ errorException +"]");
		return new CredentialsErrorDisplay(request, response, errorException);
	}
	
	/**
	 * Returns the SSA-specific implementation of the DataDisplayInterface
	 * @param request HTTP request object
	 * @param response HTTP response object
	 */
	public final DataDisplayInterface getDataDisplay(UserTO userTO, HttpServletRequest request, HttpServletResponse response, RetrievalResultbean retrievalResultBean){
		LOG.debug("Into SsaProjectClassesFactory.getDataDisplay()");
		// The argument order differs from the other display getters: the user object comes first,
		// and the SsaDataDisplay constructor takes the same order.
		return new SsaDataDisplay(userTO, request, response, retrievalResultBean);
	}
	
	
	/**
	 * Returns the SSA-specific implementation of the DataErrorDisplayInterface
	 * @param invokingServlet Servlet from where the display is created and called
	 * @param request HTTP request object
	 * @param response HTTP response object
	 * @param errorException Exception thrown
	 */
	public final DataRequestErrorDisplayInterface getDataErrorDisplay(HttpServlet invokingServlet, HttpServletRequest request, HttpServletResponse response, Exception errorException){
		LOG.debug("Into SsaProjectClassesFactory.getDataErrorDisplay()");
		// The invoking servlet is forwarded unchanged, together with the request, response and
		// exception, so the error display receives the same context as the caller.
		return new SsaDataErrorDisplay(invokingServlet, request, response, errorException);
	}
	
	/**
	 * Returns the SSA-specific implementation of the MetadataDisplayInterface
	 * @param request HTTP request object
	 * @param response HTTP response object
	 * @param dataContainer DataContainer bean containing the information for the metadata display
	 */
	public final MetadataDisplayInterface getMetadataDisplay(HttpServletRequest request, HttpServletResponse response, DataContainer dataContainer){
		LOG.debug("Into SsaProjectClassesFactory.getMetadataDisplay()");
		// The DataContainer carries what the metadata display renders. It is forwarded as-is, with
		// no checks here.
		return new SsaMetadataDisplay(request, response, dataContainer);
	
		
	}
	
	/**
	 * Returns the SSA-specific implementation of the MetadataErrorDisplayInterface
	 * @param request HTTP request object
	 * @param response HTTP response object
	 * @param errorException Exception thrown
	 * @param errorString Error text
	 */
	public final MetadataErrorDisplayInterface getMetadataErrorDisplay(HttpServletRequest request, HttpServletResponse response, Exception errorException, String errorString){
		LOG.debug("Into SsaProjectClassesFactory.getMetadataErrorDisplay()");
		// Both the exception and the separate error text are forwarded, so the display receives
		// both.
		return new SsaMetadataErrorDisplay(request, response, errorException, errorString);
	
		
	}
	
	/**
	 * Returns the SSA-specific implementation of the RetrievalBeanFactoryInterface
	 */
	public final RetrievalBeanFactoryInterface getRetrievalBeanFactory(){
		LOG.debug("Into SsaProjectClassesFactory.getRetrievalBeanFactory()");
		// A new factory is created on every call. It holds only its static logger, so a fresh
		// instance costs little.
		return new SsaRetrievalBeanFactory();
		
	}
	
	@Override
	public final IArchiveService getServer() {
		LOG.debug("Into SsaProjectClassesFactory.getServer()");
		// Obtains the service from SSAServiceProxy.getInstance() instead of constructing it,
		// unlike every other getter in this class.
		return SSAServiceProxy.getInstance();
	}
}
