/*
 * An object of the Sun that observations look at.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EScienceObject extends AbstractEntity {

	private static final EScienceObject INSTANCE = new EScienceObject();

	/**
	 * Private: INSTANCE, built at class loading, is the only object of this class.
	 */
	private EScienceObject() {
		super("SCIENCE_OBJECT");
		// Its only attribute; no field holds it.
		attribute("SCIENCE_OBJECT_OID", LiteralType.INTEGER);
	}

	public static EScienceObject getInstance() {
		return INSTANCE;
	}
}
