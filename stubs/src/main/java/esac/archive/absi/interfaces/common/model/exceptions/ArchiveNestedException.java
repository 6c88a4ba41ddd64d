/*
 * Stand-in for the absi framework's exceptions (outside code, see README): an archive operation failed.
 */
package esac.archive.absi.interfaces.common.model.exceptions;

public class ArchiveNestedException extends Exception {

	private static final long serialVersionUID = 1L;

	public ArchiveNestedException(String inputMessage) {
		super(inputMessage);
	}

	public ArchiveNestedException(String inputMessage, Throwable inputCause) {
		super(inputMessage, inputCause);
	}
}
