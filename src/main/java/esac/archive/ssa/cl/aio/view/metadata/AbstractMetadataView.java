/*
 * Base for the metadata writers. It holds the result bean and the PrintWriter that each subclass's
 * write() renders into, plus option flags and URLs that must be set before write() is called. Each
 * URL setter also switches on its show flag, so a flag is true only after its setter has run, even
 * if the URL passed is null. It also maps an instrument name to the entity name of that
 * instrument's observation entity.
 */
package esac.archive.ssa.cl.aio.view.metadata;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.ssa.common.entitymodel.ECdsObservation;
import esac.archive.ssa.common.entitymodel.ECeliasObservation;
import esac.archive.ssa.common.entitymodel.ECostepObservation;
import esac.archive.ssa.common.entitymodel.EEitObservation;
import esac.archive.ssa.common.entitymodel.EErneObservation;
import esac.archive.ssa.common.entitymodel.EGolfObservation;
import esac.archive.ssa.common.entitymodel.ELascoObservation;
import esac.archive.ssa.common.entitymodel.EMdiObservation;
import esac.archive.ssa.common.entitymodel.ESumerObservation;
import esac.archive.ssa.common.entitymodel.ESwanObservation;
import esac.archive.ssa.common.entitymodel.ESwapObservation;
import esac.archive.ssa.common.entitymodel.EUvcsObservation;
import esac.archive.ssa.common.entitymodel.EVirgoObservation;

import java.io.PrintWriter;

public abstract class AbstractMetadataView implements IMetadataView
{			
	/**
	 * These fields are protected so subclasses read them directly in write(); streamedFormat tells
	 * a writer that the response is split over several pages.
	 */
	protected IResultBean resultBean = null;
	protected PrintWriter printWriter = null;
	
	protected boolean showPostcard = false;
	protected String postcardURL = null;
	
	protected boolean showDetails = false;	
	protected String detailsURL = null;
	
	protected boolean showDownload = false;	
	protected String retrieveURL = null;
	
	protected boolean streamedFormat = false;
		
	public AbstractMetadataView(
		final PrintWriter inputPrintWriter, 
		final IResultBean inputResultBean
	) {
		this.printWriter = inputPrintWriter;
		this.resultBean = inputResultBean;
	}
	
	public final void setStreamedFormat(final boolean inputStreamedFormat) 
	{
		this.streamedFormat = inputStreamedFormat;
	}
	
	/**
	 * The URL and its flag are set together so they stay in step; nothing here turns a flag back
	 * off.
	 */
	public final void setPostcardURL(final String inputPostcardURL) 
	{
		this.showPostcard = true;
		this.postcardURL = inputPostcardURL;
	}
	
	public final void setRetrieveURL(final String inputRetrieveURL) 
	{
		this.showDownload = true;
		this.retrieveURL = inputRetrieveURL; 
	}
	
	public final void setDetailsURL(final String inputDetailsURL) 
	{
		this.showDetails = true;
		this.detailsURL = inputDetailsURL;
	}	
	
	public abstract void write() throws Exception;
	
	/**
	 * Matches exact, case-sensitive instrument names; null, an unknown name or a different case
	 * such as cds returns null. For example, Proba2/SWAP gives ESwapObservation's entity name,
	 * while SWAP alone gives null.
	 */
	public final String retrieveEntityNameFromInstrument(String inputInstrumentName)
	{
		String entityName = null;
		
		if (inputInstrumentName == null) {
			entityName = null;
		} else if ("CDS".equals(inputInstrumentName)) {
			entityName = ECdsObservation.getInstance().getEntityName();
		} else if ("CELIAS".equals(inputInstrumentName)) {
			entityName = ECeliasObservation.getInstance().getEntityName();
		} else if ("COSTEP".equals(inputInstrumentName)) {
			entityName = ECostepObservation.getInstance().getEntityName();
		} else if ("SUMER".equals(inputInstrumentName)) {
			entityName = ESumerObservation.getInstance().getEntityName();
		} else if ("ERNE".equals(inputInstrumentName)) {
			entityName = EErneObservation.getInstance().getEntityName();
		} else if ("GOLF".equals(inputInstrumentName)) {
			entityName = EGolfObservation.getInstance().getEntityName();
		} else if ("SWAN".equals(inputInstrumentName)) {
			entityName = ESwanObservation.getInstance().getEntityName();
		} else if ("Proba2/SWAP".equals(inputInstrumentName)) {
			entityName = ESwapObservation.getInstance().getEntityName();
		}			
		else if ("MDI".equals(inputInstrumentName)) {
			entityName = EMdiObservation.getInstance().getEntityName();
		} else if ("EIT".equals(inputInstrumentName)) {
			entityName = EEitObservation.getInstance().getEntityName();
		} else if ("LASCO".equals(inputInstrumentName)) {
			entityName = ELascoObservation.getInstance().getEntityName();
		} else if ("UVCS".equals(inputInstrumentName)) {
			entityName = EUvcsObservation.getInstance().getEntityName();
		} else if ("VIRGO".equals(inputInstrumentName)) {
			entityName = EVirgoObservation.getInstance().getEntityName();
		}
		
		return entityName;
	}
	
	
	
}
