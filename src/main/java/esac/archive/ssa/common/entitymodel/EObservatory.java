/*
 * An observatory that carries instruments.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EObservatory extends AbstractEntity {

	private static final EObservatory INSTANCE = new EObservatory();

	/**
	 * Private: the only instance is INSTANCE, built when the class is first loaded.
	 */
	private EObservatory() {
		super("OBSERVATORY");
		// Its single attribute, declared in no field.
		attribute("OBSERVATORY_OID", LiteralType.INTEGER);
	}

	public static EObservatory getInstance() {
		return INSTANCE;
	}
}
