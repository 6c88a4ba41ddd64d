/*
 * Stand-in for the absi framework's retrieval contract (outside code, see README): turns the
 * records of a result bean into the elements a retrieval takes; null when they can't be turned.
 */
package esac.archive.absi.modules.cl.aio.interfaces;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;

import java.util.HashSet;

public interface RetrievalBeanFactoryInterface {

	public HashSet<RetrievalElement> getRetrievalElementSet(IResultBean inputResultBean);
}
