/*
 * A mode an instrument observes in.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EObservingMode extends AbstractEntity {

	private static final EObservingMode INSTANCE = new EObservingMode();

	/**
	 * Private, so every caller shares INSTANCE through getInstance.
	 */
	private EObservingMode() {
		super("OBSERVING_MODE");
		// The one attribute of OBSERVING_MODE, an integer kept in no field.
		attribute("OBSERVING_MODE_OID", LiteralType.INTEGER);
	}

	public static EObservingMode getInstance() {
		return INSTANCE;
	}
}
