/*
 * Renders the result bean as CSV: one line per result item, every value wrapped in quotes with any
 * inner quotes doubled, and the columns taken from the item's attribute map. Observation items
 * first get their study and campaign attributes merged in, or a dash for each attribute that is
 * missing, so those columns always appear. A header line of attribute complete names is built from
 * the first item, and in streamed mode it is written only on page 1, so later pages carry rows
 * only.
 */
package esac.archive.ssa.cl.aio.view.metadata;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ssa.common.entitymodel.ECampaign;
import esac.archive.ssa.common.entitymodel.EStudy;
import esac.archive.ssa.common.model.transferobjects.ObservationTO;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class provides a CSV response from a search query data.<br>
 */
public class CsvView extends AbstractMetadataView
{
	//Class name for logger
	private static Logger logger=Logger.getLogger(CsvView.class);
	
	// CONSTANTS
	private static final String CSV_SEPARATOR= ",";
	
	/** PreDefined quotes character. */
	public static final String QUOTES 		= "\"";
	/** PreDefined new line character. */
	public static final String END_OF_LINE = "\n";	
	
	/**
	 * Class constructor.
	 * @param inputPrintWriter
	 * @param inputResultBean
	 */
	public CsvView(
		final PrintWriter inputPrintWriter, 
		final IResultBean inputResultBean
	) {
		super(inputPrintWriter, inputResultBean);		
	}

	public final void write() throws Exception 
	{
		logger.debug("Into CsvView.write()");
		         
		// An empty bean writes nothing, not even a header.
		if(this.resultBean.size() == 0) 
		{
			logger.warn("No results found. Returning empty CSV document.");
			return;
		}
		
		
		//Check what is the page number of this result bean, from the pagination RB
		PaginationRB pagination = 
			this.resultBean.getPaginationRB();
		
		// The page number matters only in streamed mode; unstreamed output always gets a header.
		int numberOfPage = pagination.getPage();
		
		//Get the list of entity items from the result bean.
		List<IResultBeanItem> rbiList = this.resultBean.getResultBeanItems();  
					
		//Every result resource bean is converted to a CSV line.
		int recordNumber = 0;		
		for(int i = 0; i < rbiList.size(); i++)
		{
			ResultBeanItem resultBeanItem = (ResultBeanItem)rbiList.get(i);
			
			Map<Attribute, Object> attributeMap = resultBeanItem.getAttributes();
			// For observations, study attributes come from the attached study or are all set to a
			// dash. Campaign attributes come from the observation's campaign, else from the
			// study's campaign, else are all set to a dash. The extra keys are put into the map
			// obtained from the item.
			if (resultBeanItem instanceof ObservationTO) {
				ObservationTO observationTO = (ObservationTO) resultBeanItem;
				if (observationTO.getStudy() != null)
					attributeMap.putAll(observationTO.getStudy().getAttributes());
				else // fill it with dummy values
					for (Attribute studyAttribute : EStudy.getInstance().getAttributes())
						attributeMap.put(studyAttribute, "-");
				
				if (observationTO.getCampaign() != null)
					attributeMap.putAll(observationTO.getCampaign().getAttributes());
				else if ((observationTO.getStudy() != null)&&(observationTO.getStudy().getCampaign() != null))
					attributeMap.putAll(observationTO.getStudy().getCampaign().getAttributes());
				else // fill it with dummy values
					for (Attribute campaignAttribute : ECampaign.getInstance().getAttributes())
						attributeMap.put(campaignAttribute, "-");
			}
			
			StringBuffer recordLine = new StringBuffer();
			StringBuffer headerLine = new StringBuffer();
			// Header and record are built in one pass over the same key set, so each header name
			// lines up with its value. Column order is the map's iteration order, and the header
			// reflects only the first item's keys.
			for (Iterator<Attribute> it=attributeMap.keySet().iterator(); it.hasNext();) 
			{
			    Attribute att   = it.next();
			    Object objValue= attributeMap.get(att) ;
			    // A null value becomes an empty quoted field.
			    String value= "";
			    if(objValue!=null) {
			    	value=objValue.toString();
			    }
				
				// For example, streamed page 2 builds no header, while streamed page 1 or any
				// unstreamed call builds it for record 0.
				if ( (!this.streamedFormat || numberOfPage == 1) && recordNumber == 0) 
				{
					headerLine.append(QUOTES);
					headerLine.append(escapeCharactersForCsv(att.getCompleteName()));
					headerLine.append(QUOTES);
				    if (it.hasNext()) {
				    	headerLine.append(CSV_SEPARATOR);
				    }					 
				}
				recordLine.append(QUOTES);
				recordLine.append(escapeCharactersForCsv(value));
				recordLine.append(QUOTES);
			    // A separator is added only when more keys follow, so no line ends with a trailing
			    // comma.
			    if (it.hasNext()) {
			    	recordLine.append(CSV_SEPARATOR);
			    }
			}
			
			// Write the header line
			if ( (!this.streamedFormat || numberOfPage == 1) && recordNumber == 0) 
			{
				printWriter.print(headerLine);					
				printWriter.print(END_OF_LINE);
		    }
			
			// Write the record line
			printWriter.print(recordLine);					
			printWriter.print(END_OF_LINE);
			
			recordNumber++;
		}
				
		logger.debug("End of CsvView.write()");		
	}	
	
	/**
	 * Doubles each quote, as CSV quoting expects: He said "hi" becomes He said ""hi"". A null
	 * record returns null.
	 */
	private String escapeCharactersForCsv(String record) 
	{
		if( record == null)
			return null;
		return record.replace(QUOTES, QUOTES + QUOTES);
	}
	
}
