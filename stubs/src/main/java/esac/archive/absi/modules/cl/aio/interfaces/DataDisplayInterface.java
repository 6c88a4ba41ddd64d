/*
 * Stand-in for the absi framework's display contracts (outside code, see README):
 * sends the retrieval that the archive server prepared.
 */
package esac.archive.absi.modules.cl.aio.interfaces;

public interface DataDisplayInterface {

	public void show() throws Exception;
}
