/*
 * Stand-in for the absi framework's exceptions (outside code, see README): the archive server has no free thread for the request.
 */
package esac.archive.absi.interfaces.common.model.exceptions;

public class UnavailableThreadsException extends Exception {

	private static final long serialVersionUID = 1L;

	public UnavailableThreadsException(String inputMessage) {
		super(inputMessage);
	}
}
