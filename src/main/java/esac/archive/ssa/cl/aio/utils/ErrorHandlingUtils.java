/*
 * Turns an exception raised while serving a request into an HTTP status code and a readable
 * message. getHttpErrorCodeAssociatedWithException picks the code from the exception or its direct
 * cause. The error displays then pass that code and the same exception to translateHttpError or
 * translateVoTableError to build the text, so both methods must agree on which codes get special
 * wording. The class holds no state, and its constructor throws.
 */
package esac.archive.ssa.cl.aio.utils;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.model.exceptions.UnavailableThreadsException;
import esac.archive.absi.modules.cl.aio.exceptions.MalformedException;

import net.sf.jsqlparser.parser.ParseException;

import org.apache.log4j.Logger;

public class ErrorHandlingUtils {
	private static final Logger LOG = Logger.getLogger(ErrorHandlingUtils.class);
	
	protected ErrorHandlingUtils() {
		throw new UnsupportedOperationException();
	}	
	
	/**
	 * Codes 500 and 400 prefix the exception message with a category, and the limit code returns
	 * fixed text without reading the exception. Any other code returns the bare message, which may
	 * be null. For example, (400, exception with message "bad token") gives "Malformed Request:
	 * bad token". The exception must be non-null for every code except the limit code.
	 */
	public static String translateHttpError(int inputErrorCode, Exception inputErrorException)
	{
		String errorMessage;
		if (inputErrorCode == 500) {
			errorMessage = "Internal Server Error: " + inputErrorException.getMessage();
		} else if (inputErrorCode == AioConstants.MALFORMED_PRODUCT_REQUEST) {
			errorMessage = "Malformed Request: " + inputErrorException.getMessage();
		} else if (inputErrorCode == AioConstants.LIMIT_ERROR){
			errorMessage = "Maximum limit of result records exceeded in query";
		} else {
			errorMessage = inputErrorException.getMessage();
		}
		return errorMessage;
		
	}
	
	public static String translateVoTableError(int inputErrorCode, Exception inputErrorException)
	{
		// Example: (465, e) yields "ERROR 465:Maximum limit of result records exceeded in query",
		// with no space after the colon.
		return "ERROR " + inputErrorCode + ":" + translateHttpError(inputErrorCode, inputErrorException);		
	}
	
	/**
	 * Only one level of cause is unwrapped, and a present cause fully replaces the outer
	 * exception. So an outer MalformedException wrapping a RemoteServiceException maps to 500, not
	 * 400. Checks run in order, the first match wins, and unmatched types fall back to 500.
	 */
	public static int getHttpErrorCodeAssociatedWithException(Exception inputException)
	{	
		Exception originalException = inputException;
		
		Exception exceptionCause = (Exception) inputException.getCause();
		if (exceptionCause != null)
			originalException = exceptionCause;
		
		if (originalException instanceof ArchiveNestedException)
			return 500;
		
		if (originalException instanceof RemoteServiceException)
			return 500;
		
		if (originalException instanceof RuntimeArchiveNestedException)
			return 500;
		
		if (originalException instanceof UnavailableThreadsException)
			return 500;
		
		if (originalException instanceof MalformedException)
			return AioConstants.MALFORMED_PRODUCT_REQUEST;
		
		if (originalException instanceof ParseException)
			return AioConstants.MALFORMED_PRODUCT_REQUEST;
		
		// If there is limit exceeded
		if (originalException instanceof QuotaExceededException)
			return AioConstants.LIMIT_ERROR;		
			
		return 500;		
	}
}
