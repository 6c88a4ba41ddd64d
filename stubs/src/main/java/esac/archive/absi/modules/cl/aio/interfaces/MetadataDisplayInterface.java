/*
 * Stand-in for the absi framework's display contracts (outside code, see README):
 * writes the current page of a metadata query's result.
 */
package esac.archive.absi.modules.cl.aio.interfaces;

public interface MetadataDisplayInterface {

	public void show() throws Exception;
}
