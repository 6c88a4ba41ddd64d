/*
 * Stand-in for the absi framework's exceptions (outside code, see README): the archive server could not be reached or failed.
 */
package esac.archive.absi.interfaces.common.model.exceptions;

public class RemoteServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public RemoteServiceException(String inputMessage) {
		super(inputMessage);
	}
}
