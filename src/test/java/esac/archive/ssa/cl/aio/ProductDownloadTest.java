/*
 * Product downloads: product-action?..., as the links of the metadata answers ask for them.
 */
package esac.archive.ssa.cl.aio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;

public class ProductDownloadTest extends AioTestBase {

	/**
	 * The test looks for retrievals in the JVM's temporary directory.
	 */
	private static final File TEMP = new File(System.getProperty("java.io.tmpdir"));

	@Test
	public void productIsSentAsAZipAndItsRetrievalDeletedAfterwards() throws Exception {
		Answer answer = get("product-action?OBSERVATION.OBSERVATION_OID=1", null);
		assertEquals("application/zip", answer.contentType);
		// The zip's name without .zip is the retrieval's name, used below as the name of its
		// directory in TEMP.
		Matcher file = Pattern.compile("attachment;filename=(.+)\\.zip").matcher(answer.disposition);
		assertTrue(answer.disposition, file.matches());
		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(answer.body))) {
			ZipEntry entry = zip.getNextEntry();
			// The archive holds one entry, products/1.txt, and nothing after it.
			assertEquals("products/1.txt", entry.getName());
			assertTrue(new Scanner(zip, "UTF-8").nextLine().contains("product of observation 1 (EIT)"));
			assertEquals(null, zip.getNextEntry());
		}
		File retrieval = new File(TEMP, file.group(1));
		// Polls up to 50 times at 100 ms, five seconds in all, since the deletion may come after
		// the client has read the whole answer.
		for (int wait = 0; wait < 50 && retrieval.exists(); wait++) {
			Thread.sleep(100); // the server deletes the retrieval after the last byte is out
		}
		assertFalse(retrieval.exists());
	}

	@Test
	public void htmlProtocolNamesTheRetrievalAndKeepsIt() throws Exception {
		// With PROTOCOL=HTML the answer is a page naming the retrieval, and the zip stays on disk.
		Answer answer = get("product-action?OBSERVATION.OBSERVATION_OID=4&RETRIEVALTYPE=POSTCARD&PROTOCOL=HTML", null);
		assertTrue(answer.contentType.startsWith("text/html"));
		Matcher file = Pattern.compile(".*Retrieval prepared: (\\S+)\\.zip.*").matcher(answer.text());
		assertTrue(answer.text(), file.matches());
		// The zip sits in a directory of its own name: TEMP/name/name.zip.
		File zip = new File(new File(TEMP, file.group(1)), file.group(1) + ".zip");
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
			// A postcard retrieval puts its entries under postcards/ instead of products/.
			assertEquals("postcards/4.txt", in.getNextEntry().getName());
		}
		// The test cleans up itself; deleting the directory succeeds only if the zip was its only
		// content.
		assertTrue(zip.delete() && zip.getParentFile().delete());
	}

	@Test
	public void malformedRequestsAreRefusedWithTheReason() throws Exception {
		// Each pair is a query and a piece of the reason: a non-numeric OID, no selection at all,
		// and a postcard of observation 3, for which nothing is selected.
		String[][] refusals = {
			{"OBSERVATION.OBSERVATION_OID=x", "identifiers must be numbers"},
			{"", "No observation, study, campaign, instrument or date"},
			{"OBSERVATION.OBSERVATION_OID=3&RETRIEVALTYPE=POSTCARD", "selects no file"}};
		for (String[] refusal : refusals) {
			Answer answer = get("product-action?" + refusal[0], null);
			// Every refusal is HTTP 400, with the reason in the body.
			assertEquals(refusal[0], 400, answer.status);
			assertTrue(answer.text(), answer.text().contains(refusal[1]));
		}
	}
}
