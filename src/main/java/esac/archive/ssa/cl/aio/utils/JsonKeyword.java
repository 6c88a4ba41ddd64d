/*
 * Tokens for building the JSON metadata response by string concatenation: an outer object holding
 * a total count and a data array of element objects, plus separators and link names. EQUALS here
 * is the JSON key separator ':', unlike AioConstants.EQUALS. The constructor throws, so only the
 * static fields are used.
 */
package esac.archive.ssa.cl.aio.utils;

public class JsonKeyword {
	
	public static final String FILE_START           = "{" ;
	public static final String FILE_END             = "}" ;
	
	public static final String TOTAL_KEYWORD        = "total";
	
	public static final String DATA_KEYWORD         = "data";
	public static final String DATA_BLOCK_START     = "["  ;
	public static final String DATA_BLOCK_END       = "]"  ;
	
	public static final String DATA_ELEMENT_START   = "{";
	public static final String DATA_ELEMENT_END     = "}";
	
	// General characters
    public static final String END_OF_LINE          = "\n";
    public static final String EQUALS               = ":";
    public static final String QUOTES               = "\"";
    /**
     * Holds five spaces, not one.
     */
    public static final String EMPTY_SPACE          = "     ";
    public static final String COMMA                = ",";
    
    // links
    public static final String LINK_DOWNLOAD        = "download";
    public static final String LINK_POSTCARD        = "postcard";
    public static final String LINK_DETAILS         = "details";
	
	protected JsonKeyword() {
		throw new UnsupportedOperationException();
	}
}
