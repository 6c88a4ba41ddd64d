/*
 * Stand-in for the absi framework's exceptions (outside code, see README): a request that can't be
 * understood or answered as asked.
 */
package esac.archive.absi.modules.cl.aio.exceptions;

public class MalformedException extends Exception {

	private static final long serialVersionUID = 1L;

	public MalformedException(String inputMessage) {
		super(inputMessage);
	}
}
