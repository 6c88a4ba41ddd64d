/*
 * Stand-in for the absi framework's entity model (outside code, see README): one attribute of an
 * entity. Its complete name is ENTITY.ATTRIBUTE, e.g. OBSERVATION.OBSERVATION_OID.
 */
package esac.archive.absi.interfaces.common.entitymodel;

public class Attribute {

	private final String entityName;
	private final String attributeName;
	private final LiteralType literalType;

	public Attribute(String inputEntityName, String inputAttributeName, LiteralType inputLiteralType) {
		this.entityName = inputEntityName;
		this.attributeName = inputAttributeName;
		this.literalType = inputLiteralType;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public String getCompleteName() {
		return entityName + "." + attributeName;
	}

	public LiteralType getLiteralType() {
		return literalType;
	}
}
