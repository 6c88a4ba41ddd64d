/*
 * A slit of a spectrometer.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EScienceSlit extends AbstractEntity {

	private static final EScienceSlit INSTANCE = new EScienceSlit();

	/**
	 * Private: getInstance always returns the single INSTANCE.
	 */
	private EScienceSlit() {
		super("SCIENCE_SLIT");
		// The sole attribute, declared without a field.
		attribute("SCIENCE_SLIT_OID", LiteralType.INTEGER);
	}

	public static EScienceSlit getInstance() {
		return INSTANCE;
	}
}
