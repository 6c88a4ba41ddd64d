/*
 * Stand-in for the absi framework's factory contract (outside code, see README): the parts a
 * project hands to the framework servlets. web.xml names the project's subclass (EnvironmentDefs).
 */
package esac.archive.absi.modules.cl.aio.factory;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.remoting.IArchiveService;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.interfaces.CredentialsDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.CredentialsErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.DataDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.DataRequestErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.MetadataDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.MetadataErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.RetrievalBeanFactoryInterface;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class ProjectClassesFactory {

	public abstract CredentialsDisplayInterface getCredentialsDisplay(HttpServletRequest request,
			HttpServletResponse response, UserTO userTO);

	public abstract CredentialsErrorDisplayInterface getCredentialsErrorDisplay(HttpServletRequest request,
			HttpServletResponse response, Exception errorException);

	public abstract DataDisplayInterface getDataDisplay(UserTO userTO, HttpServletRequest request,
			HttpServletResponse response, RetrievalResultbean retrievalResultBean);

	public abstract DataRequestErrorDisplayInterface getDataErrorDisplay(HttpServlet invokingServlet,
			HttpServletRequest request, HttpServletResponse response, Exception errorException);

	public abstract MetadataDisplayInterface getMetadataDisplay(HttpServletRequest request,
			HttpServletResponse response, DataContainer dataContainer);

	public abstract MetadataErrorDisplayInterface getMetadataErrorDisplay(HttpServletRequest request,
			HttpServletResponse response, Exception errorException, String errorString);

	public abstract RetrievalBeanFactoryInterface getRetrievalBeanFactory();

	public abstract IArchiveService getServer();
}
