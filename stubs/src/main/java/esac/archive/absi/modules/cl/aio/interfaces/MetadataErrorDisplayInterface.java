/*
 * Stand-in for the absi framework's display contracts (outside code, see README):
 * writes the answer to a metadata query that failed.
 */
package esac.archive.absi.modules.cl.aio.interfaces;

public interface MetadataErrorDisplayInterface {

	public void show();
}
