/*
 * Stand-in for the absi framework's exceptions (outside code, see README): a query asks for more records than allowed.
 */
package esac.archive.absi.interfaces.common.model.exceptions;

public class QuotaExceededException extends Exception {

	private static final long serialVersionUID = 1L;

	public QuotaExceededException(String inputMessage) {
		super(inputMessage);
	}
}
