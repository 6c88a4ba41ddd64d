/*
 * Stand-in for the absi framework's display contracts (outside code, see README):
 * writes the answer to a login that succeeded.
 */
package esac.archive.absi.modules.cl.aio.interfaces;

import java.io.IOException;

public interface CredentialsDisplayInterface {

	public void show() throws IOException;
}
