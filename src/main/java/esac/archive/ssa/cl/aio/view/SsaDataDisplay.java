/*
 * Renders a product retrieval through the inherited DataDisplay. For HTTP-protocol requests only,
 * it then asks the SSA server to delete the retrieval just served. The delete must follow
 * super.show(), which still needs the retrieval bean. If super.show() throws, no delete happens.
 */
package esac.archive.ssa.cl.aio.view;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.cl.aio.view.DataDisplay;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.ssa.cl.aio.utils.AioConstants;
import esac.archive.ssa.ifcs.remoting.ISSAService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class SsaDataDisplay extends DataDisplay {
	private static final Logger LOG = Logger.getLogger(SsaDataDisplay.class);
	
	public SsaDataDisplay(
			UserTO inputUserTO,
			HttpServletRequest inputRequest,
			HttpServletResponse inputResponse,
			RetrievalResultbean inputRetrievalResultbean)
	{
		super(inputUserTO, inputRequest, inputResponse, inputRetrievalResultbean);
	}
	
	@Override
	public final void show() throws Exception
	{		
		LOG.debug("Into SsaDataDisplay.show()");
		
		super.show();
		// protocol is a field inherited from the parent class. The match ignores case, and a null
		// protocol skips the delete because equalsIgnoreCase(null) returns false.
		if (AioConstants.HTTP_PROTOCOL.equalsIgnoreCase(this.protocol)) {
			
			LOG.debug("About to call doDeleteRetrieval(" + this.retrievalResultbean + ")");
			
			ISSAService service = (ISSAService)EnvironmentDefs.getProjectClassesFactory().getServer();			
			// The returned count is only logged. An exception from the delete propagates out of
			// show() after super.show() has already completed.
			Integer result = service.doDeleteRetrieval(this.retrievalResultbean);
			
			LOG.debug("doDeleteRetrieval() -> [" + result + "]");
		}
	}

}
