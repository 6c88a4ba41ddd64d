/*
 * The data model description: metadata-action?FORMAT=METADATA.
 */
package esac.archive.ssa.cl.aio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UmlDescriptionTest extends AioTestBase {

	@Test
	public void votableListsEveryEntityAndEachLinkDescribesIt() throws Exception {
		// FORMAT=METADATA describes the model instead of querying records.
		Answer list = get("metadata-action?FORMAT=METADATA&RETURN_TYPE=VOTABLE", null);
		assertTrue(list.contentType.startsWith("text/xml"));
		NodeList rows = xml(list.text()).getElementsByTagName("TR");
		// 21 rows, one for each entity in SSAModel's list.
		assertEquals(21, rows.getLength());
		for (int i = 0; i < rows.getLength(); i++) {
			NodeList cells = ((Element) rows.item(i)).getElementsByTagName("TD");
			String entity = cells.item(0).getTextContent();
			String link = cells.item(1).getTextContent();
			// The first cell is the entity's name, the second a link to its own description, built
			// on PRODSERVERURL.
			assertEquals(PRODSERVERURL + "metadata-action?FORMAT=METADATA&RESOURCE_CLASS=" + entity + "&RETURN_TYPE=VOTABLE", link);
			Document description = xml(get(link, null).text());
			assertEquals(entity, "OK", ((Element) description.getElementsByTagName("INFO").item(0)).getAttribute("value"));
			// Every entity declares at least one attribute, so each description has rows.
			assertTrue(entity, description.getElementsByTagName("TR").getLength() > 0);
		}
	}

	@Test
	public void htmlListLinksEachEntityToItsAttributesInHtml() throws Exception {
		// The return type is matched here in lower case, html.
		Answer list = get("metadata-action?FORMAT=METADATA&RETURN_TYPE=html", null);
		assertTrue(list.contentType.startsWith("text/html"));
		Matcher links = Pattern.compile("<a href=\"([^\"]*)\">").matcher(list.text());
		int count = 0;
		while (links.find()) {
			count++;
			Answer entity = get(links.group(1), null);
			assertTrue(entity.contentType.startsWith("text/html"));
			// Every entity has an INTEGER attribute, since each instrument's observation entity
			// takes OBSERVATION's attributes.
			assertTrue(links.group(1), entity.text().contains("<td>INTEGER</td>"));
		}
		// Each anchor is counted once, so there must be one link per entity.
		assertEquals(21, count);
		// With no RETURN_TYPE the answer is HTML; attributes come in declaration order and the
		// second row has class odd.
		assertTrue(get("metadata-action?FORMAT=METADATA&RESOURCE_CLASS=STUDY", null).text()
			.contains("<td>STUDY_OID</td><td>INTEGER</td></tr><tr class=\"odd\"><td>TITLE</td><td>STRING</td>"));
	}

	@Test
	public void unknownEntityIsReportedWithItsNameEscaped() throws Exception {
		// %3C and %26 decode to < and &, which come back escaped as &lt; and &amp;.
		assertEquals("Entity A&lt;B&amp;C not found in UML",
			get("metadata-action?FORMAT=METADATA&RESOURCE_CLASS=A%3CB%26C", null).text());
		Document votable = xml(get("metadata-action?FORMAT=METADATA&RESOURCE_CLASS=A%3CB%26C&RETURN_TYPE=VOTABLE", null).text());
		Element info = (Element) votable.getElementsByTagName("INFO").item(0);
		assertEquals("ERROR", info.getAttribute("value"));
		// The parsed text still holds &lt; and &amp;, so the name was escaped once more when
		// written into the XML.
		assertTrue(info.getTextContent().contains("&lt;B&amp;C not found in UML"));
		// An unknown entity gives no rows at all.
		assertEquals(0, votable.getElementsByTagName("TR").getLength());
	}
}
