/*
 * Stand-in for the absi framework's VOTable writer (outside code, see README): writes VOTable
 * elements into a PrintWriter, in the order they are asked for. add() takes an element code:
 * 0/1 VOTABLE, 2/3 RESOURCE, 4 DATA, 5 TABLEDATA, 8/9 TABLE, 10/11 TR, 12/13 TD, 20 /TABLEDATA,
 * 19 /DATA. The text given to DESCRIPTION, INFO and ACREF is escaped, so the document stays
 * well-formed whatever it holds.
 */
package esac.archive.absi.modules.cl.aio.util;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

import java.io.PrintWriter;

public class VOTABLE {

	private static final String[] ELEMENTS = {
		"VOTABLE", "/VOTABLE", "RESOURCE", "/RESOURCE", "DATA", "TABLEDATA", null, null, "TABLE", "/TABLE",
		"TR", "/TR", "TD", "/TD", null, null, null, null, null, "/DATA", "/TABLEDATA"};

	private final PrintWriter printWriter;

	public VOTABLE(PrintWriter inputPrintWriter) {
		this.printWriter = inputPrintWriter;
	}

	public void DTD() {
		printWriter.print("<?xml version=\"1.0\"?>");
	}

	public void add(int inputCode) {
		add(inputCode, null);
	}

	/**
	 * Writes the element of that code; the attributes, as written in XML, go into its opening tag.
	 */
	public void add(int inputCode, String inputAttributes) {
		String element = inputCode >= 0 && inputCode < ELEMENTS.length ? ELEMENTS[inputCode] : null;
		if (element == null) {
			throw new IllegalArgumentException("No VOTABLE element has the code " + inputCode);
		}
		printWriter.print("<" + element + (inputAttributes == null ? "" : " " + inputAttributes) + ">");
	}

	public void DESCRIPTION(String inputText) {
		printWriter.print("<DESCRIPTION>" + escape(inputText) + "</DESCRIPTION>");
	}

	public void INFO(String inputName, String inputValue, String inputText) {
		printWriter.print("<INFO name=\"" + escape(inputName) + "\" value=\"" + escape(inputValue) + "\">"
			+ escape(inputText) + "</INFO>");
	}

	public void ACREF(String inputUrl) {
		printWriter.print(escape(inputUrl));
	}

	/**
	 * The datatype (and arraysize, for text) of a FIELD holding values of that type.
	 */
	public static String getDataTypeFromLiteralType(LiteralType inputLiteralType) {
		switch (inputLiteralType) {
			case INTEGER:
				return "datatype=\"int\"";
			case DOUBLE:
				return "datatype=\"double\"";
			case BOOLEAN:
				return "datatype=\"boolean\"";
			default:
				return "datatype=\"char\" arraysize=\"*\"";
		}
	}

	private static String escape(String inputText) {
		return String.valueOf(inputText).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
			.replace("\"", "&quot;");
	}
}
