/*
 * Stand-in for the absi framework's exceptions (outside code, see README): an unchecked failure
 * of the archive framework.
 */
package esac.archive.absi.interfaces.common.model.exceptions;

public class RuntimeArchiveNestedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public RuntimeArchiveNestedException(String inputMessage, Throwable inputCause) {
		super(inputMessage, inputCause);
	}
}
