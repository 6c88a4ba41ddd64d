/*
 * Stand-in for the absi framework's servlets (outside code, see README): answers a metadata query.
 * The request is translated, the project's display made, and then page after page is asked of the
 * archive server and shown: one page, or, for a streamed query, every page up to the last record.
 * Any failure is shown by the project's metadata error display.
 */
package esac.archive.absi.modules.cl.aio.servlet;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.factory.ProjectClassesFactory;
import esac.archive.absi.modules.cl.aio.interfaces.MetadataDisplayInterface;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.cl.aio.util.Translator;
import esac.archive.absi.modules.common.resultbean.PaginationRB;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class MetadataHandler extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final Logger LOG = Logger.getLogger(MetadataHandler.class);

	@Override
	public void init() throws ServletException {
		EnvironmentDefs.load(getServletContext());
	}

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		LOG.debug("Into MetadataHandler.doGet()");
		ProjectClassesFactory factory = EnvironmentDefs.getProjectClassesFactory();
		try {
			DataContainer dataContainer = Translator.getMetadataQuery(request);
			MetadataDisplayInterface display = factory.getMetadataDisplay(request, response, dataContainer);
			PaginationRB pagination;
			do {
				IResultBean resultBean = factory.getServer().doMetadataQuery(dataContainer);
				dataContainer.setResultBean(resultBean);
				display.show();
				response.flushBuffer();
				pagination = resultBean.getPaginationRB();
				dataContainer.setPage(pagination.getPage() + 1);
			} while (dataContainer.isStreamedFormat() && pagination.lastElement() < pagination.getCountItems());
		} catch (Exception e) {
			LOG.info("Metadata query failed: " + e);
			factory.getMetadataErrorDisplay(request, response, e, request.getParameter("RETURN_TYPE")).show();
		}
	}
}
