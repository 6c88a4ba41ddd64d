/*
 * Metadata queries: metadata-action?RESOURCE_CLASS=...&RETURN_TYPE=JSON|VOTABLE|CSV, their pages,
 * streamed answers and errors, on the archive stand-in's data (six observations).
 */
package esac.archive.ssa.cl.aio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.eclipse.jetty.util.ajax.JSON;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MetadataQueryTest extends AioTestBase {

	/**
	 * Always asks for JSON with no cookie; Jetty's JSON parser gives whole numbers as Long and
	 * arrays as Object[], hence the 6L and the casts.
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> json(String input) throws Exception {
		Answer answer = get("metadata-action?RETURN_TYPE=JSON&" + input, null);
		assertTrue(answer.contentType.startsWith("application/json"));
		return (Map<String, Object>) JSON.parse(answer.text());
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> record(Map<String, Object> inputJson, int inputIndex) {
		return (Map<String, Object>) ((Object[]) inputJson.get("data"))[inputIndex];
	}

	@Test
	public void jsonGivesEveryObservationWithItsStudyCampaignAndLinks() throws Exception {
		// With no constraint, all six observations come back, in order of OBSERVATION_OID.
		Map<String, Object> observations = json("RESOURCE_CLASS=OBSERVATION");
		assertEquals(6L, observations.get("total"));
		// 1: its study's campaign; 2: its own; 3: no study, no campaign
		assertEquals("Coronal hole boundaries", record(observations, 0).get("CAMPAIGN.NAME"));
		assertEquals("MEDOC campaign 9", record(observations, 1).get("CAMPAIGN.NAME"));
		assertEquals("Polar plumes", record(observations, 1).get("STUDY.TITLE"));
		// A missing study or campaign is written as "-", not left out or null.
		assertEquals("-", record(observations, 2).get("STUDY.TITLE"));
		assertEquals("-", record(observations, 2).get("CAMPAIGN.NAME"));
		// Quotes and the ampersand come through JSON escaping unchanged.
		assertEquals("Synoptic \"full disk\" & limb", record(observations, 3).get("STUDY.TITLE"));
		// Links are built on PRODSERVERURL; ask maps them back onto the test server.
		assertEquals(PRODSERVERURL + "product-action?OBSERVATION.OBSERVATION_OID=1", record(observations, 0).get("download"));
		assertEquals(PRODSERVERURL + "product-action?OBSERVATION.OBSERVATION_OID=1&RETRIEVALTYPE=POSTCARD",
			record(observations, 0).get("postcard"));
		// The details link of each record names its instrument's entity; the sixth observation has
		// no instrument entity of its own and points to OBSERVATION.
		String[] detailsEntities = {"EIT_OBSERVATION", "CDS_OBSERVATION", "SWAP_OBSERVATION", "MDI_OBSERVATION", "LASCO_OBSERVATION", "OBSERVATION"};
		for (int i = 0; i < 6; i++) {
			String details = (String) record(observations, i).get("details");
			assertTrue(details, details.contains("&RESOURCE_CLASS=" + detailsEntities[i] + "&"));
			// Following each link gives exactly one record, with OID i + 1, so record i is
			// observation i + 1.
			Map<String, Object> followed = (Map<String, Object>) JSON.parse(get(details, null).text());
			assertEquals(1L, followed.get("total"));
			assertEquals((long) i + 1, record(followed, 0).get("OBSERVATION.OBSERVATION_OID"));
		}
	}

	@Test
	public void eachEntityGivesItsOwnRecordsAndLinks() throws Exception {
		Map<String, Object> eit = json("RESOURCE_CLASS=EIT_OBSERVATION");
		assertEquals(1L, eit.get("total"));
		// An EIT record carries a postcard link but no details link, as it is already the
		// instrument's own entity.
		assertTrue(record(eit, 0).containsKey("postcard"));
		assertFalse(record(eit, 0).containsKey("details"));
		Map<String, Object> cds = json("RESOURCE_CLASS=CDS_OBSERVATION");
		assertEquals("CDS", record(cds, 0).get("INSTRUMENT.NAME"));
		assertTrue(record(cds, 0).containsKey("download"));
		// CDS records get a download link but no postcard, so the postcard link depends on the
		// instrument.
		assertFalse(record(cds, 0).containsKey("postcard"));
		Map<String, Object> campaigns = json("RESOURCE_CLASS=CAMPAIGN");
		assertEquals(2L, campaigns.get("total"));
		// Two keys, CAMPAIGN_NUMBER and NAME: a campaign record carries no links.
		assertEquals(2, record(campaigns, 1).size());
		// An entity with no records gives a total of 0, not an error.
		assertEquals(0L, json("RESOURCE_CLASS=OBSERVATORY").get("total"));
	}

	@Test
	public void constraintKeepsOnlyMatchingRecords() throws Exception {
		// Constraints are named ENTITY.ATTRIBUTE and keep only records with that value.
		Map<String, Object> third = json("RESOURCE_CLASS=OBSERVATION&OBSERVATION.OBSERVATION_OID=3");
		assertEquals(1L, third.get("total"));
		assertEquals("Proba2/SWAP", record(third, 0).get("INSTRUMENT.NAME"));
		assertEquals(2L, json("RESOURCE_CLASS=OBSERVATION&OBSERVATION.STUDY_OID=1").get("total"));
		// An empty result is still a full document, with total 0 and an empty data array.
		assertEquals("{\"total\":0,\"data\":[]}",
			get("metadata-action?RETURN_TYPE=JSON&RESOURCE_CLASS=OBSERVATION&OBSERVATION.OBSERVATION_OID=99", null).text());
	}

	@Test
	public void votableHasOneFieldPerColumnAndAPageAlone() throws Exception {
		// Pages count from 1: PAGE=2 of size 2 skips the records with OID 1 and 2 and holds 3 and
		// 4.
		Answer answer = get("metadata-action?RESOURCE_CLASS=OBSERVATION&RETURN_TYPE=VOTABLE&PAGE=2&PAGE_SIZE=2", null);
		assertTrue(answer.contentType.startsWith("text/xml"));
		assertTrue(answer.disposition.startsWith("attachment"));
		Document votable = xml(answer.text());
		String description = votable.getElementsByTagName("DESCRIPTION").item(0).getTextContent();
		// (?s) lets .* span lines; the description ends with the total, the page size and the page
		// number, each after a tab and on its own line.
		assertTrue(description, description.matches("(?s).*records:\t6\nPage Size:\t2\nPage number:\t2"));
		int fields = votable.getElementsByTagName("FIELD").getLength();
		NodeList rows = votable.getElementsByTagName("TR");
		assertEquals(2, rows.getLength());
		for (int i = 0; i < rows.getLength(); i++) {
			NodeList cells = ((Element) rows.item(i)).getElementsByTagName("TD");
			// Every row has as many TD cells as there are FIELD elements, and its first cell is
			// the OID, 3 then 4.
			assertEquals(fields, cells.getLength());
			assertEquals(String.valueOf(i + 3), cells.item(0).getTextContent());
		}
		// Observation 4 of this page has that study; the parsed text matches only if quotes and &
		// were escaped correctly in the XML.
		assertTrue(votable.getDocumentElement().getTextContent().contains("Synoptic \"full disk\" & limb"));
	}

	@Test
	public void csvHasAHeaderOfCompleteNamesThenOneQuotedLinePerRecord() throws Exception {
		Answer answer = get("metadata-action?RESOURCE_CLASS=STUDY&RETURN_TYPE=CSV", null);
		assertTrue(answer.contentType.startsWith("text/csv"));
		// Every value is quoted, inner quotes are doubled and the missing campaign of study 2 is
		// an empty quoted value; each line ends with \n.
		assertEquals("\"STUDY.STUDY_OID\",\"STUDY.TITLE\",\"STUDY.CAMPAIGN_NUMBER\"\n"
			+ "\"1\",\"Polar plumes\",\"10\"\n\"2\",\"Synoptic \"\"full disk\"\" & limb\",\"\"\n", answer.text());
	}

	@Test
	public void streamedAnswerOfSeveralPagesIsStillOneDocument() throws Exception {
		// No PAGE is given, so six records at four a page span two pages, which must come out as
		// one document.
		String query = "metadata-action?RESOURCE_CLASS=OBSERVATION&PAGE_SIZE=4&RETURN_TYPE=";
		String json = get(query + "JSON", null).text();
		assertEquals(6, ((Object[]) ((Map<?, ?>) JSON.parse(json)).get("data")).length);
		// the parser above takes records with no comma between them: count the separators too
		assertEquals(6, json.split("\\},\n\\{").length);
		assertEquals(6, xml(get(query + "VOTABLE", null).text()).getElementsByTagName("TR").getLength());
		String[] csv = get(query + "CSV", null).text().split("\n");
		// A header and six records; split drops the empty piece after the final newline.
		assertEquals(7, csv.length);
		assertTrue(csv[0].startsWith("\"OBSERVATION.OBSERVATION_OID\""));
		assertTrue(csv[5].startsWith("\"5\""));
	}

	@Test
	public void malformedQueriesAreAnsweredInTheRequestedForm() throws Exception {
		// An unknown class, a missing class and a non-numeric page, each answered as a VOTABLE
		// whose INFO carries the error.
		String[] votableErrors = {"RESOURCE_CLASS=NOPE&RETURN_TYPE=VOTABLE", "RETURN_TYPE=VOTABLE", "RESOURCE_CLASS=STUDY&PAGE=x"};
		for (String query : votableErrors) {
			Element info = (Element) xml(get("metadata-action?" + query, null).text()).getElementsByTagName("INFO").item(0);
			assertEquals(query, "ERROR", info.getAttribute("value"));
			assertTrue(info.getTextContent(), info.getTextContent().startsWith("ERROR 400:Malformed Request: "));
		}
		Element unknownType = (Element) xml(get("metadata-action?RESOURCE_CLASS=STUDY&RETURN_TYPE=XML", null).text()).getElementsByTagName("INFO").item(0);
		// An unknown return type is reported as a VOTABLE too, with 500 rather than 400.
		assertEquals("ERROR 500:Internal Server Error: Return Type [XML] not implemented", unknownType.getTextContent());
		// With JSON or CSV asked for, an unknown attribute or a page size of 0 comes back as HTTP
		// 400 with the reason in the body.
		String[] httpErrors = {"RESOURCE_CLASS=STUDY&RETURN_TYPE=JSON&STUDY.NOPE=1", "RESOURCE_CLASS=STUDY&RETURN_TYPE=CSV&PAGE_SIZE=0"};
		for (String query : httpErrors) {
			Answer answer = get("metadata-action?" + query, null);
			assertEquals(query, 400, answer.status);
			assertTrue(answer.text().contains("Malformed Request: "));
		}
	}
}
