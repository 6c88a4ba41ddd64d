/*
 * Turns the items of a metadata result bean into RetrievalElement objects. It copies each item's
 * attribute table and maps its keys onto the fixed key set used for retrieval.
 * getRetrievalElementSet walks the bean and passes each copied table through convertHashTable.
 * That method uses the case-insensitive helpers containsIgnoreCase and getValueIgnoreCase to find
 * entity-model column names and plain keys. The conversion also changes types: observation and
 * study identifiers, campaign number and resolution become Integer, and begin and end dates become
 * Date parsed as day/month/year. Any failure aborts the whole set and yields null rather than a
 * partial set.
 */
package esac.archive.ssa.cl.aio.factory;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.modules.cl.aio.interfaces.RetrievalBeanFactoryInterface;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.ssa.cl.aio.utils.AioConstants;
import esac.archive.ssa.common.entitymodel.ECampaign;
import esac.archive.ssa.common.entitymodel.EInstrument;
import esac.archive.ssa.common.entitymodel.EObservation;
import esac.archive.ssa.common.entitymodel.EStudy;

import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class SsaRetrievalBeanFactory implements RetrievalBeanFactoryInterface{
	
	private static final Logger LOG = Logger.getLogger(SsaRetrievalBeanFactory.class);
	
	public SsaRetrievalBeanFactory(){
		LOG.debug("Into SsaRetrievalBeanFactory()");
	}

	@Override
	public final HashSet<RetrievalElement> getRetrievalElementSet(IResultBean inputResultBean) {
		LOG.debug("Into RetrievalBeanFactorySSA.getRetrievalElementSet()");
		
		try{
			HashSet<RetrievalElement> retrievalElementSet = new HashSet<RetrievalElement>();
			
			while(inputResultBean.hasNextItem()){
				// Any item type other than ResultBeanItem raises ClassCastException, which the
				// catch below turns into a null result.
				ResultBeanItem resultBeanItem = (ResultBeanItem) inputResultBean.nextItem();
				// Hashtable rejects null keys and values, so a null attribute throws here and ends
				// the whole call with null.
				Hashtable<String, Object> modelHashtable = new Hashtable<String, Object>(resultBeanItem.getAttributes());
				Hashtable<String, Object> convertedHashtable = convertHashTable(modelHashtable);
				RetrievalElement retrievalElement = new RetrievalElement(convertedHashtable);
				// Elements go into a HashSet, so items that convert to equal RetrievalElements, as
				// judged by RetrievalElement's equals, collapse into one.
				retrievalElementSet.add(retrievalElement);
				LOG.debug("Retrieval Element ["+ retrievalElement +"]");
			}
			LOG.debug("End of RetrievalBeanFactorySSA.getRetrievalElementSet()");
			return retrievalElementSet;
			
		}catch(Exception e){
			LOG.error("Exception in SsaRetrievalBeanFactory.getRetrievalElementSet()", e);
		}
		// Reached only after an exception. Callers get null, not an empty set, and any elements
		// built before the failure are dropped.
		return null;
	}
	
  
    /**
     *  From the metadata model hashtable, generates the retrieval hashtable
     *  @param modelHashtable Metadata model hashtable
     */
    public static Hashtable<String, Object> convertHashTable(Hashtable<String, Object> modelHashtable) throws Exception{
    	LOG.debug("Into RetrievalBeanFactorySSA.convertHashTable()");
 
    	// Output keys are fixed upper-case names whatever case the input keys use. Only the keys
    	// tested below are carried over; all others are dropped.
    	Hashtable<String, Object> returnHashtable = new Hashtable<String, Object>();
    	
    	// The key dump is built only when debug logging is enabled, so the extra scan costs
    	// nothing otherwise.
    	if(LOG.isDebugEnabled()){

    		Enumeration<String> keys = modelHashtable.keys();
    		LOG.debug("=====================================================");
    		LOG.debug("HashTable to be scanned:");
    		while(keys.hasMoreElements()){
    			String key = keys.nextElement();
    			Object value = modelHashtable.get(key);
    			LOG.debug("[" + key + "]->[" + value + "]");
    		}
    		LOG.debug("=====================================================");
    	}
    	
    	// Parses text such as 25/12/2004 as 25 December 2004. SimpleDateFormat is lenient by
    	// default, so 32/01/2004 becomes 1 February 2004. A new formatter per call avoids sharing
    	// SimpleDateFormat, which is not thread-safe, between threads.
    	SimpleDateFormat format = new SimpleDateFormat(AioConstants.DEFAULT_DATE_FORMAT);
    	
   
    		
    	// RetrievalType is always present in the output. Input without it, in any case, gets
    	// PRODUCT.
    	if(containsIgnoreCase(modelHashtable, "RetrievalType")){
    		returnHashtable.put("RetrievalType", getValueIgnoreCase(modelHashtable, "RetrievalType"));
    		LOG.debug("Hash search: [RetrievalType] found, mapping it in output...");
    	}else{
    		returnHashtable.put("RetrievalType", "PRODUCT");
    		LOG.debug("Hash search: [RetrievalType] NOT found, mapping it to [PRODUCT] in output...");
    	}
    	
    	if(containsIgnoreCase(modelHashtable, EObservation.getInstance().ID.getCompleteName())){
    		
    		// new Integer parses the string value, so non-numeric text throws
    		// NumberFormatException, which leaves this method through its throws clause.
    		returnHashtable.put("OBSERVATION_OID", new Integer(getValueIgnoreCase(modelHashtable, EObservation.getInstance().ID.getCompleteName())));
    		
    	}
   
    	
    	if(containsIgnoreCase(modelHashtable, EStudy.getInstance().ID.getCompleteName())){
    		returnHashtable.put("STUDY_OID", new Integer(getValueIgnoreCase(modelHashtable, EStudy.getInstance().ID.getCompleteName())));
    	}
    	
    	if(containsIgnoreCase(modelHashtable, ECampaign.getInstance().NUMBER.getCompleteName())){
    		returnHashtable.put("CAMPAIGN_NUMBER", new Integer(getValueIgnoreCase(modelHashtable, ECampaign.getInstance().NUMBER.getCompleteName())));
    	}
    	
    	// If both the instrument model column and a plain INSTRUMENT key exist, the next block
    	// overwrites this value, so the plain key wins.
    	if(containsIgnoreCase(modelHashtable, EInstrument.getInstance().NAME.getCompleteName())){
    		returnHashtable.put("INSTRUMENT", getValueIgnoreCase(modelHashtable, EInstrument.getInstance().NAME.getCompleteName()));
    	}
    	

    	if(containsIgnoreCase(modelHashtable, "INSTRUMENT")){
    		returnHashtable.put("INSTRUMENT", getValueIgnoreCase(modelHashtable, "INSTRUMENT"));
    	}
    	
    	if(containsIgnoreCase(modelHashtable, "FILTER")){
    		returnHashtable.put("FILTER", getValueIgnoreCase(modelHashtable, "FILTER"));
    	}
    	
    	if(containsIgnoreCase(modelHashtable, "RESOLUTION")){
    		// Resolution is parsed to Integer the same way as the identifiers, with the same
    		// NumberFormatException on bad text.
    		returnHashtable.put("RESOLUTION", new Integer(getValueIgnoreCase(modelHashtable, "RESOLUTION")));
    	}
    	
    	if(containsIgnoreCase(modelHashtable, "BEGIN_DATE")){
    		// parse throws ParseException when the text does not match dd/MM/yyyy, and that
    		// exception propagates to the caller.
    		returnHashtable.put("BEGIN_DATE", format.parse(getValueIgnoreCase(modelHashtable, "BEGIN_DATE")));
    	}
    	
    	if(containsIgnoreCase(modelHashtable, "END_DATE")){
    		returnHashtable.put("END_DATE", format.parse(getValueIgnoreCase(modelHashtable, "END_DATE")));
    	}
    	
    		
    	LOG.debug("End of RetrievalBeanFactorySSA.convertHashTable()");

    	return returnHashtable;
    }
    
    
    
    /**
     * Returns the String input value that correspond to the specified key. 
     * 
     * @param originHashtable 
     * @param inputKey 
     */

    public static String getValueIgnoreCase(Hashtable<String, Object> originHashtable, String inputKey){
    	LOG.debug("Into RetrievalBeanFactorySSA.getValueIgnoreCase(" + inputKey+")");
    	// Linear scan over every key, so each lookup costs O(n). When several keys differ only by
    	// case, the first one the enumeration yields wins, and Hashtable enumeration order is
    	// unspecified.
    	Enumeration<String> e = originHashtable.keys();

    	while( e.hasMoreElements() ){
    		String key = e.nextElement();
    		if( key.equalsIgnoreCase(inputKey) ){
    			// The cast throws ClassCastException when the stored value is not a String, for
    			// example an Integer attribute.
    			return (String)originHashtable.get(key);
    		}
    	}
    	// An empty string means no key matched. convertHashTable calls this only after
    	// containsIgnoreCase succeeded, so it does not reach this path.
    	return "";
    }
    
    /**
     * Check if Hashtable contains String key ignoring case. 
     * 
     * @param originHashtable 
     * @param inputKey 
     */
    public static boolean containsIgnoreCase(Hashtable<String, Object> originHashtable, String inputKey){
    	LOG.debug("Into RetrievalBeanFactorySSA.containsIgnoreCase(" + inputKey+")");
    	// Same scan and comparison as getValueIgnoreCase, so a key found here is also found there.
    	Enumeration<String> e = originHashtable.keys();

    	while( e.hasMoreElements() ){
    		String key = e.nextElement();
    		if( key.equalsIgnoreCase(inputKey) ){
    			return true;
    		}
    	}
    	return false;
    }


}
