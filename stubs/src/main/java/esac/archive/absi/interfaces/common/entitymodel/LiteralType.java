/*
 * Stand-in for the absi framework's entity model (outside code, see README): the kinds of value an
 * attribute holds.
 */
package esac.archive.absi.interfaces.common.entitymodel;

public enum LiteralType {
	STRING, INTEGER, DOUBLE, DATE, BOOLEAN
}
