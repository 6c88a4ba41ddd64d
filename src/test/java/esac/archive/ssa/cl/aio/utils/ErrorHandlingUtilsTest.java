/*
 * How a failure becomes an HTTP code and the words of the error answers.
 */
package esac.archive.ssa.cl.aio.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.modules.cl.aio.exceptions.MalformedException;

import net.sf.jsqlparser.parser.ParseException;

import org.junit.Test;

public class ErrorHandlingUtilsTest {

	private static int code(Exception input) {
		return ErrorHandlingUtils.getHttpErrorCodeAssociatedWithException(input);
	}

	@Test
	public void codeComesFromTheExceptionOrItsCause() {
		// MalformedException and jsqlparser's ParseException give 400, and QuotaExceededException
		// gives 465. RemoteServiceException, ArchiveNestedException and any other exception give
		// 500.
		assertArrayEquals(new int[] {400, 400, 465, 500, 500, 500},
			new int[] {code(new MalformedException("m")), code(new ParseException("p")), code(new QuotaExceededException("q")),
				code(new RemoteServiceException("r")), code(new ArchiveNestedException("a")), code(new IllegalStateException())});
		assertEquals(500, code(new Exception("outer", new RemoteServiceException("cause"))));
		// ArchiveNestedException alone gives 500, but with a MalformedException as its cause it
		// gives 400, so the cause decides the code.
		assertEquals(400, code(new ArchiveNestedException("outer", new MalformedException("cause"))));
	}

	@Test
	public void messagesNameTheKindOfError() {
		Exception bad = new MalformedException("bad token");
		// For 400 and 500, the message is a fixed prefix followed by the exception's own message.
		assertEquals("Malformed Request: bad token", ErrorHandlingUtils.translateHttpError(400, bad));
		assertEquals("Internal Server Error: bad token", ErrorHandlingUtils.translateHttpError(500, bad));
		// A VOTable error for 465 is fixed text and needs no exception, so null is accepted here.
		assertEquals("ERROR 465:Maximum limit of result records exceeded in query", ErrorHandlingUtils.translateVoTableError(465, null));
		// A code with no prefix of its own, such as 404, gives the exception's message unchanged.
		assertEquals("bad token", ErrorHandlingUtils.translateHttpError(404, bad));
	}
}
