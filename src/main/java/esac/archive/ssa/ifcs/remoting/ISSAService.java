/*
 * What the SSA archive server does for the inter-operability servlets: the framework's queries,
 * retrievals and logins, and the deletion of a retrieval once it has been sent.
 */
package esac.archive.ssa.ifcs.remoting;

import esac.archive.absi.interfaces.ifcs.remoting.IArchiveService;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

public interface ISSAService extends IArchiveService {

	/**
	 * Deletes the retrieval's files and returns how many it deleted.
	 */
	public Integer doDeleteRetrieval(RetrievalResultbean input);
}
