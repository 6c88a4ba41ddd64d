/*
 * Reports a failed product request through the inherited HTTP error output, whatever the requested
 * return type. show() catches and logs any exception from that output, so callers never see a
 * failure in the error path itself.
 */
package esac.archive.ssa.cl.aio.view;

import esac.archive.absi.modules.cl.aio.view.DataRequestErrorDisplay;
import esac.archive.ssa.cl.aio.utils.ErrorHandlingUtils;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class SsaDataErrorDisplay extends DataRequestErrorDisplay {

	
	private static final Logger LOG = Logger.getLogger(SsaDataErrorDisplay.class);
	
	public SsaDataErrorDisplay(
			HttpServlet invokingServlet,
			HttpServletRequest inputRequest,
			HttpServletResponse inputResponse,
			Exception inputException)
	{
		super(invokingServlet, inputRequest, inputResponse , inputException);
		this.errorCode = ErrorHandlingUtils.getHttpErrorCodeAssociatedWithException(inputException);
		
    	// inputException must be non-null, because its message is read here after the parent
    	// constructor has run.
    	LOG.debug("Into SsaDataErrorDisplay(" + inputException.getMessage() + ")");
	}
	
	public final void show()
	{
		try{										
			super.displayHTTP();			
		}catch (Exception e){
			LOG.error("Exception in SsaMetadataErrorDisplay.show()", e);			
		}										
	}


}
