/*
 * Writes the result of a metadata query in the requested format. show() first checks that the
 * resource class names an entity in the SSA model. It then picks a JSON, VOTable or CSV view from
 * the return type and sets the response content type, plus a download header for the file formats.
 * Before writing, it gives the view the product-server URL for the link kinds that entity
 * supports. Any exception, including an unknown class or return type, is logged and rethrown, so
 * the caller reports it through the metadata error display.
 */
package esac.archive.ssa.cl.aio.view;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.cl.aio.view.MetadataDisplay;
import esac.archive.ssa.cl.aio.utils.AioConstants;
import esac.archive.ssa.cl.aio.view.metadata.CsvView;
import esac.archive.ssa.cl.aio.view.metadata.IMetadataView;
import esac.archive.ssa.cl.aio.view.metadata.JsonView;
import esac.archive.ssa.cl.aio.view.metadata.VoTableView;
import esac.archive.ssa.common.entitymodel.ECdsObservation;
import esac.archive.ssa.common.entitymodel.ECeliasObservation;
import esac.archive.ssa.common.entitymodel.ECostepObservation;
import esac.archive.ssa.common.entitymodel.EEitObservation;
import esac.archive.ssa.common.entitymodel.EErneObservation;
import esac.archive.ssa.common.entitymodel.EGolfObservation;
import esac.archive.ssa.common.entitymodel.ELascoObservation;
import esac.archive.ssa.common.entitymodel.EMdiObservation;
import esac.archive.ssa.common.entitymodel.EObservation;
import esac.archive.ssa.common.entitymodel.ESumerObservation;
import esac.archive.ssa.common.entitymodel.ESwanObservation;
import esac.archive.ssa.common.entitymodel.ESwapObservation;
import esac.archive.ssa.common.entitymodel.EUvcsObservation;
import esac.archive.ssa.common.entitymodel.EVirgoObservation;
import esac.archive.ssa.common.entitymodel.SSAModel;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class SsaMetadataDisplay extends MetadataDisplay {
	private static final Logger LOG = Logger.getLogger(SsaMetadataDisplay.class);

	public SsaMetadataDisplay(
			HttpServletRequest inputRequest,
			HttpServletResponse inputResponse,
			DataContainer inputDataContainer)
	{
		super(inputRequest, inputResponse, inputDataContainer);
		LOG.debug("Into SsaMetadataDisplay()");
	}

	public final void show() throws Exception
	{
		LOG.debug("Into SsaMetadataDisplay.show()");
		try{
			// The name is upper-cased before lookup, so the SSA model is queried only by
			// upper-case names. A null resource class throws NullPointerException here, which the
			// catch below logs and rethrows.
			String resourceClass = dataContainerOutput.getResourceClass().toUpperCase();
			
			// let's check if the resourceClass is a valid SSA entity
			IEntity resourceClassEntity = SSAModel.getInstance().getEntity(resourceClass);

			// Rejecting at this point means no content type or header has been set for an unknown
			// class.
			if (resourceClassEntity == null)
			{
				throw new IllegalArgumentException("ResourceClass [" + resourceClass + "] could not be mapped to an Entity in SSA model.");
			}
			
			IMetadataView metadataView;						
			// Matching ignores case, so "json" and "Json" both select JSON. Only the VOTable and
			// CSV branches add a Content-disposition attachment header, which makes browsers save
			// those formats as files.
			if (AioConstants.RETURN_TYPE_JSON.equalsIgnoreCase(dataContainerOutput.getReturnType()))
			{
				response.setContentType(AioConstants.CONTENT_TYPE_JSON);
				metadataView = initJsonView();
			}
			else
			{
				if(AioConstants.RETURN_TYPE_VOTABLE.equalsIgnoreCase(dataContainerOutput.getReturnType()))
				{
					response.setContentType(AioConstants.CONTENT_TYPE_VOTABLE);
					response.addHeader(AioConstants.CONTENT_DISPOSITION_HEADER, AioConstants.CONTENT_DISPOSITION_VOTABLE);
					metadataView = initVOTableView();					
				}
				else
				{
					if(AioConstants.RETURN_TYPE_CSV.equalsIgnoreCase(dataContainerOutput.getReturnType()))
					{
						response.setContentType(AioConstants.CONTENT_TYPE_CSV);
						response.addHeader(AioConstants.CONTENT_DISPOSITION_HEADER, AioConstants.CONTENT_DISPOSITION_CSV);
						metadataView = initCsvView();
					}
					else
					{						
						LOG.error("Return Type [" + dataContainerOutput.getReturnType() + "] not allowed");
						// No content type has been set yet, so the caller can still report the
						// rejected format.
						throw new IllegalArgumentException("Return Type [" + dataContainerOutput.getReturnType() + "] not implemented");
					}
				}
			}
			
			// set the URLs that apply to the resource class
			if (resourceClassEntity.equals(EObservation.getInstance()))
			{
				metadataView.setDetailsURL(EnvironmentDefs.getPRODSERVERURL());
				metadataView.setPostcardURL(EnvironmentDefs.getPRODSERVERURL());
				metadataView.setRetrieveURL(EnvironmentDefs.getPRODSERVERURL());
			}
			else if (  resourceClassEntity.equals(EMdiObservation.getInstance())
					|| resourceClassEntity.equals(EEitObservation.getInstance())
					|| resourceClassEntity.equals(ELascoObservation.getInstance()))
			{
				metadataView.setPostcardURL(EnvironmentDefs.getPRODSERVERURL());
				metadataView.setRetrieveURL(EnvironmentDefs.getPRODSERVERURL());
			}
			else if (   resourceClassEntity.equals(ECdsObservation.getInstance())
					 || resourceClassEntity.equals(ECeliasObservation.getInstance())
					 || resourceClassEntity.equals(ECostepObservation.getInstance())
					 || resourceClassEntity.equals(ESumerObservation.getInstance())
					 || resourceClassEntity.equals(EErneObservation.getInstance())
					 || resourceClassEntity.equals(EGolfObservation.getInstance())
					 || resourceClassEntity.equals(ESwanObservation.getInstance())
					 || resourceClassEntity.equals(ESwapObservation.getInstance())
					 || resourceClassEntity.equals(EUvcsObservation.getInstance())
					 || resourceClassEntity.equals(EVirgoObservation.getInstance()))
			{
				metadataView.setRetrieveURL(EnvironmentDefs.getPRODSERVERURL());
			}			
			
			// Writing comes last, so every URL the entity allows is set on the view first.
			metadataView.write();
		}
		catch (Exception e)
		{
			LOG.error("Exception in UFAMetadataDisplay.show()", e);
			throw e;
		}		
		LOG.info("End of SsaMetadataDisplay.show()");
	}
	
	/**
	 * The three init methods differ only in the view class. Each wraps the inherited printWriter
	 * and the container's result bean, then copies the container's streamed-format flag onto the
	 * view before show() adds the URLs.
	 */
	private IMetadataView initJsonView() throws Exception {
		LOG.info("Into SsaMetadataDisplay.initJsonView()");		

		IResultBean resultBean      = dataContainerOutput.getResultBean();		
		JsonView jsonView           = new JsonView(printWriter, resultBean);
		jsonView.setStreamedFormat(dataContainerOutput.isStreamedFormat());
		
		LOG.info("End of SsaMetadataDisplay.initJsonView()");		
		return jsonView;
	}
	
	private IMetadataView initVOTableView() throws Exception {
		LOG.info("Into SsaMetadataDisplay.initVOTableView()");		

		IResultBean resultBean      = dataContainerOutput.getResultBean();		
		VoTableView voTableView     = new VoTableView(printWriter, resultBean);
		voTableView.setStreamedFormat(dataContainerOutput.isStreamedFormat());
		
		LOG.info("End of SsaMetadataDisplay.initVOTableView()");		
		return voTableView;
	}
	
	private IMetadataView initCsvView() throws Exception {
		LOG.info("Into SsaMetadataDisplay.initCsvView()");		

		IResultBean resultBean      = dataContainerOutput.getResultBean();		
		CsvView csvView             = new CsvView(printWriter, resultBean);
		csvView.setStreamedFormat(dataContainerOutput.isStreamedFormat());
		
		LOG.info("End of SsaMetadataDisplay.initCsvView()");		
		return csvView;
	}

}
