package esac.archive.ssa.cl.aio.view.metadata;

/**
 * This interface defines the skeleton of the classes which receive a 
 * result bean instance and generate the output response in the proper 
 * format (e.g. CSV). 
 */
public interface IMetadataView
{	
	
	/**
	 * Sets the flag indicating if the response is sent in streamed mode,
	 * i.e. split over several pages.
	 * 
	 * @param inputStreamedFormat indicator
	 */	
	public void setStreamedFormat(boolean inputStreamedFormat);
		
	/**
	 * Sets the postcard URL.
	 * @param inputPostcardURL 
	 */
	public void setPostcardURL(String inputPostcardURL);
	
	/**
	 * Sets the retrieve URL.
	 * @param inputRetrieveURL 
	 */
	public void setRetrieveURL(String inputRetrieveURL);
	
	/**
	 * Sets the details URL.
	 * @param inputDetailsURL
	 */
	public void setDetailsURL(String inputDetailsURL);
	
	/**
	 * Generates the output response and writes it down to
	 * the printWriter
	 */
	public void write() throws Exception;
		
	
}
