/*
 * An instrument whose observations the archive holds.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EInstrument extends AbstractEntity {

	private static final EInstrument INSTANCE = new EInstrument();

	/**
	 * Runs after super("INSTRUMENT") but before the constructor body, so NAME is declared ahead of
	 * INSTRUMENT_OID.
	 */
	public final Attribute NAME = attribute("NAME", LiteralType.STRING);

	private EInstrument() {
		super("INSTRUMENT");
		// Declared but kept in no field; NAME alone is at hand as a field, for instance as
		// SSAModel.INSTRUMENT.NAME.
		attribute("INSTRUMENT_OID", LiteralType.INTEGER);
	}

	public static EInstrument getInstance() {
		return INSTANCE;
	}
}
