/*
 * Shared string and integer constants for the SSA AIO layer. They cover request parameter keys and
 * their accepted values, the MIME types and download headers set on responses, VOTable status
 * values, and the numeric error codes that ErrorHandlingUtils maps exceptions to and turns into
 * messages. The display classes compare return-type values case-insensitively, so the casing here
 * does not constrain clients. The protected constructor throws, so the class only holds static
 * fields.
 */
package esac.archive.ssa.cl.aio.utils;

public class AioConstants {
	// UtilityFunctions
    public static final String DEFAULT_DATE_FORMAT = "dd/MM/yyyy";
	
	// Protocols
    public static final String HTTP_PROTOCOL                = "HTTP" ;
    public static final String HTML_PROTOCOL                = "HTML" ;
    
    // format Strings
    public static final String FORMAT_KEY                   = "FORMAT";
    public static final String FORMAT_METADATA              = "METADATA";
    
    // parameter keywords
    public static final String PROTOCOL_KEY                 = "PROTOCOL";
    public static final String RETURN_TYPE_KEY              = "RETURN_TYPE";
    public static final String RESOURCE_CLASS_KEY           = "RESOURCE_CLASS";
    public static final String SELECTED_FIELDS_KEY          = "SELECTED_FIELDS";
        
    // return type values
    public static final String RETURN_TYPE_JSON             = "JSON";
    public static final String RETURN_TYPE_HTML             = "HTML";
    public static final String RETURN_TYPE_VOTABLE          = "VOTABLE";
    public static final String RETURN_TYPE_CSV              = "CSV";
        
    // content types
    public static final String CONTENT_TYPE_VOTABLE         = "text/xml";
    public static final String CONTENT_TYPE_HTML            = "text/html";
    public static final String CONTENT_TYPE_JSON            = "application/json";
    public static final String CONTENT_TYPE_CSV            	= "text/csv";
    
    // Http heder parameter
    public static final String CONTENT_DISPOSITION_HEADER   = "Content-disposition";
    /**
     * These are full header values naming a fixed attachment file, so every CSV or VOTable
     * metadata download is offered under the same name whatever the query.
     */
    public static final String CONTENT_DISPOSITION_CSV      = "attachment;filename=SSA-Results.csv";
    public static final String CONTENT_DISPOSITION_VOTABLE  = "attachment;filename=SSA-Results.xml";
    
    // default values for optional parameters
    public static final String JSON_STRING_NULL_VALUE        = "-";
    public static final String VOTABLE_STRING_NULL_VALUE     = "-";
        
    // Votable parameters
    public static final String VOTABLE_QUERY_STATUS         = "QUERY_STATUS";
    public static final String VOTABLE_QUERY_STATUS_OK      = "OK";
    public static final String VOTABLE_QUERY_STATUS_FAILED  = "ERROR";
    
    // General characters
    public static final String END_OF_LINE                  = "\n";
    public static final String EQUALS                       = "=";
    public static final String AMPERSAND                    = "&";
    
    // connection related constants
    public static final String METADATA_ACTION_SERVLET      = "metadata-action?";
    public static final String PRODUCT_ACTION_SERVLET       = "product-action?";
    
    // http request error codes parameters
    public static final int MALFORMED_PRODUCT_REQUEST       = 400;
    public static final int LIMIT_ERROR                     = 465;
	
	/**
	 * Throws so that neither this class nor a subclass can be instantiated.
	 */
	protected AioConstants() {
		throw new UnsupportedOperationException();
	}
}
