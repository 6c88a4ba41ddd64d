/*
 * Stand-in for the absi framework's remoting interface (outside code, see README): what the
 * handlers ask of a project's archive server.
 */
package esac.archive.absi.interfaces.ifcs.remoting;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.exceptions.MalformedException;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

import java.util.Set;

public interface IArchiveService {

	/**
	 * The page of the query's result that the container asks for.
	 */
	public IResultBean doMetadataQuery(DataContainer input) throws MalformedException;

	/**
	 * Prepares one retrieval file holding all that the elements select.
	 */
	public RetrievalResultbean doRetrieval(UserTO inputUserTO, Set<RetrievalElement> inputRetrievalElements)
			throws MalformedException, ArchiveNestedException;

	/**
	 * The user, when the password is right; else an exception that says why not.
	 */
	public UserTO doLogin(String inputUserName, String inputPassword) throws ArchiveNestedException;
}
