/*
 * Stand-in for the absi framework's query bean factory (outside code, see README): looks up the
 * attributes of an entity of the project's model by its name.
 */
package esac.archive.absi.modules.common.adqltoquerybean;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;

public class QueryBeanFactory {

	public Attribute[] getAttributes(String inputEntityName) {
		IEntity entity = AbstractEntity.forName(inputEntityName);
		if (entity == null) {
			throw new IllegalArgumentException("No entity [" + inputEntityName + "] in the model");
		}
		return entity.getAttributes();
	}
}
