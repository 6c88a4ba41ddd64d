/*
 * Reports a failed metadata query in the form the client asked for. show() sends VOTable and any
 * unrecognised or null return type to displayVOTable, which writes a whole VOTable document whose
 * INFO element carries the ERROR status and the translated message. JSON and CSV go to
 * displayHTTP, which sends a plain HTTP error with the code and message. errorCode,
 * errorException, return_type, printWriter and response are inherited from MetadataErrorDisplay.
 */
package esac.archive.ssa.cl.aio.view;

import esac.archive.absi.modules.cl.aio.util.VOTABLE;
import esac.archive.absi.modules.cl.aio.view.MetadataErrorDisplay;
import esac.archive.ssa.cl.aio.utils.AioConstants;
import esac.archive.ssa.cl.aio.utils.ErrorHandlingUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class SsaMetadataErrorDisplay extends MetadataErrorDisplay {
	private static final Logger LOG = Logger.getLogger(SsaMetadataErrorDisplay.class);

	public SsaMetadataErrorDisplay(					
			HttpServletRequest inputRequest,
			HttpServletResponse inputResponse,
			Exception inputException,
			String inputReturnType)
	{
		super(inputRequest, inputResponse , inputException, inputReturnType);
		this.errorCode = ErrorHandlingUtils.getHttpErrorCodeAssociatedWithException(inputException);
		
    	LOG.debug("Into SsaMetadataErrorDisplay(" + inputException.getMessage() + "," + inputReturnType + ")");
	}
	
	public final void show()
	{					
		// equalsIgnoreCase returns false for a null return_type, so a missing return type falls
		// through to the VOTable default.
		if (AioConstants.RETURN_TYPE_VOTABLE.equalsIgnoreCase(return_type))
		{	
			displayVOTable();
		}
		else
		{
			if (AioConstants.RETURN_TYPE_JSON.equalsIgnoreCase(return_type))
			{	
				displayHTTP();  
			}
			else
			{
				if (AioConstants.RETURN_TYPE_CSV.equalsIgnoreCase(return_type))
				{
					displayHTTP();
				}
				else
				{
					displayVOTable();  // by default display VOTable.
				}
			}
		}		
	}	
  
    public final void displayVOTable()
    {
	    try{	    	
	    	String errorMessage;
	    	
	    	errorMessage = ErrorHandlingUtils.translateVoTableError(this.errorCode, this.errorException);
	    	
			LOG.info("Displaying error message [" + errorMessage + "]");
			LOG.debug("Displaying error exception", errorException);
			
			VOTABLE voTable = new VOTABLE(this.printWriter);
			// The content type is set before DTD() produces the first output, because a servlet
			// response ignores header changes once it has been committed.
			response.setContentType(AioConstants.CONTENT_TYPE_VOTABLE);

			voTable.DTD();	

			// the numbers are element codes understood by VOTABLE.add()
			voTable.add(0, "version=\"1.1\"");

			voTable.add(2, "type=\"results\"");
			
			voTable.DESCRIPTION("UFA Metadata Query Service");

			// A client reading QUERY_STATUS sees ERROR with text such as "ERROR 400:Malformed
			// Request: bad token".
			voTable.INFO(AioConstants.VOTABLE_QUERY_STATUS, AioConstants.VOTABLE_QUERY_STATUS_FAILED, errorMessage);

			voTable.add(8);

			voTable.add(4);

			voTable.add(5);

			voTable.add(20);

			voTable.add(19);
			
			voTable.add(9);

			voTable.add(3);

			voTable.add(1);
			
		}catch (Exception e){
			LOG.error("Exception in SsaMetadataErrorDisplay.displayVoTable()", e);			
		}		
    }
    
    public final void displayHTTP()
    {
	    try{
	    	String errorMessage;
	    	
	    	errorMessage = ErrorHandlingUtils.translateHttpError(this.errorCode, this.errorException);
	    	
			LOG.info("Displaying error message [" + errorMessage + "]");
			LOG.debug("Displaying error exception [" + errorException.getMessage() + "]");
						
			// sendError sets the status and leaves the error body to the container, so nothing
			// goes through printWriter on this path. If the response is already committed it
			// throws IllegalStateException, which the catch only logs.
			response.sendError(this.errorCode, errorMessage);
			
		}catch (Exception e){
			LOG.error("Exception in SsaMetadataErrorDisplay.displayHTTP()", e);			
		}		
    }

}
