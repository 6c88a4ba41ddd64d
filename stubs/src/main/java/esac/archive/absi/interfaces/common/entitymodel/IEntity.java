/*
 * Stand-in for the absi framework's entity model (outside code, see README): an entity of a
 * project's data model, with its attributes.
 */
package esac.archive.absi.interfaces.common.entitymodel;

public interface IEntity {

	public String getEntityName();

	public Attribute[] getAttributes();
}
