/*
 * Stand-in for the absi framework's entity model (outside code, see README): base of the entity
 * singletons. Each entity is known by its name once made, which is how QueryBeanFactory finds it.
 * An entity either makes its own attributes with attribute() or shares those of another entity.
 */
package esac.archive.absi.interfaces.common.entitymodel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractEntity implements IEntity {

	private static final Map<String, IEntity> ENTITIES = new ConcurrentHashMap<String, IEntity>();

	private final String entityName;
	private final List<Attribute> attributes = new ArrayList<Attribute>();

	protected AbstractEntity(String inputEntityName, Attribute... inputSharedAttributes) {
		this.entityName = inputEntityName;
		this.attributes.addAll(Arrays.asList(inputSharedAttributes));
		ENTITIES.put(inputEntityName, this);
	}

	protected final Attribute attribute(String inputAttributeName, LiteralType inputLiteralType) {
		Attribute attribute = new Attribute(entityName, inputAttributeName, inputLiteralType);
		attributes.add(attribute);
		return attribute;
	}

	public final String getEntityName() {
		return entityName;
	}

	public final Attribute[] getAttributes() {
		return attributes.toArray(new Attribute[attributes.size()]);
	}

	/**
	 * The entity of that name, or null when none has been made.
	 */
	public static IEntity forName(String inputEntityName) {
		return ENTITIES.get(inputEntityName);
	}
}
