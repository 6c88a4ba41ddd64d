/*
 * Stand-in for the absi framework's servlets (outside code, see README): answers a product request.
 * The request's parameters (name -> value) become one record, which the project's retrieval bean
 * factory turns into retrieval elements; the archive server prepares the retrieval for the user
 * logged in (if any), and the project's data display sends it. Any failure is shown by the
 * project's data error display.
 */
package esac.archive.absi.modules.cl.aio.servlet;

import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.exceptions.MalformedException;
import esac.archive.absi.modules.cl.aio.factory.ProjectClassesFactory;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class DataHandler extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final Logger LOG = Logger.getLogger(DataHandler.class);

	@Override
	public void init() throws ServletException {
		EnvironmentDefs.load(getServletContext());
	}

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		LOG.debug("Into DataHandler.doGet()");
		ProjectClassesFactory factory = EnvironmentDefs.getProjectClassesFactory();
		try {
			Map<String, String> parameters = new HashMap<String, String>();
			for (Map.Entry<String, String[]> parameter : request.getParameterMap().entrySet()) {
				parameters.put(parameter.getKey(), parameter.getValue()[0]);
			}
			IResultBeanItem item = new ResultBeanItem(parameters);
			HashSet<RetrievalElement> retrievalElements = factory.getRetrievalBeanFactory()
				.getRetrievalElementSet(new ResultBean(Collections.singletonList(item), new PaginationRB(1, 1, 1)));
			if (retrievalElements == null) {
				throw new MalformedException("The request's parameters do not make a retrieval: "
					+ "identifiers must be numbers and dates dd/MM/yyyy");
			}
			UserTO userTO = CredentialsHandler.getUser(request);
			RetrievalResultbean retrieval = factory.getServer().doRetrieval(userTO, retrievalElements);
			factory.getDataDisplay(userTO, request, response, retrieval).show();
		} catch (Exception e) {
			LOG.info("Product request failed: " + e);
			factory.getDataErrorDisplay(this, request, response, e).show();
		}
	}
}
