/*
 * How a product request's parameters become retrieval elements.
 */
package esac.archive.ssa.cl.aio.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Hashtable;

import org.junit.Test;

public class SsaRetrievalBeanFactoryTest {

	/**
	 * Builds the parameter table from alternating name and value arguments, so "A", "1", "B", "2"
	 * gives A=1 and B=2. An odd count of arguments throws ArrayIndexOutOfBoundsException when
	 * reading i + 1. A repeated name keeps its last value.
	 */
	private static Hashtable<String, Object> parameters(String... inputPairs) {
		Hashtable<String, Object> parameters = new Hashtable<String, Object>();
		for (int i = 0; i < inputPairs.length; i += 2) {
			parameters.put(inputPairs[i], inputPairs[i + 1]);
		}
		return parameters;
	}

	@Test
	public void keysOfAnyCaseBecomeTypedRetrievalKeys() throws Exception {
		// Keys match in any case, and the entity prefix is dropped, so
		// "observation.observation_oid" becomes OBSERVATION_OID. Values become typed: "7" becomes
		// the Integer 7, and "25/12/2004" becomes a Date read as dd/MM/yyyy. With no retrieval
		// type given, RetrievalType is "PRODUCT", and PROTOCOL is not carried over.
		Hashtable<String, Object> converted = SsaRetrievalBeanFactory.convertHashTable(parameters(
			"observation.observation_oid", "7", "Study.Study_Oid", "3", "CAMPAIGN.CAMPAIGN_NUMBER", "10",
			"begin_date", "25/12/2004", "END_DATE", "01/01/2005", "PROTOCOL", "HTTP"));
		assertEquals(7, converted.get("OBSERVATION_OID"));
		assertEquals(3, converted.get("STUDY_OID"));
		assertEquals(10, converted.get("CAMPAIGN_NUMBER"));
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").parse("25/12/2004"), converted.get("BEGIN_DATE"));
		assertEquals("PRODUCT", converted.get("RetrievalType"));
		assertFalse(converted.containsKey("PROTOCOL"));
		// Both "INSTRUMENT.NAME" and "instrument" map to the INSTRUMENT key; the test expects the
		// value "CDS". An explicit RETRIEVALTYPE is kept as given.
		Hashtable<String, Object> postcard = SsaRetrievalBeanFactory.convertHashTable(parameters(
			"INSTRUMENT.NAME", "EIT", "instrument", "CDS", "RETRIEVALTYPE", "POSTCARD"));
		assertEquals("CDS", postcard.get("INSTRUMENT"));
		assertEquals("POSTCARD", postcard.get("RetrievalType"));
	}

	@Test
	public void oneBadValueGivesNoSetAtAll() {
		SsaRetrievalBeanFactory factory = new SsaRetrievalBeanFactory();
		IResultBeanItem good = new ResultBeanItem(parameters("OBSERVATION.OBSERVATION_OID", "1"));
		// Two identical records give a set of one element, so elements built from equal records
		// are equal.
		assertEquals(1, factory.getRetrievalElementSet(new ResultBean(Arrays.asList(good, good), new PaginationRB(1, 2, 2))).size());
		// "x" is neither a dd/MM/yyyy date nor a number. One such record next to a good one makes
		// the whole answer null rather than a smaller set. The key is passed as the assertion
		// message, so a failure names the key that caused it.
		for (String bad : new String[] {"BEGIN_DATE", "STUDY.STUDY_OID"}) {
			IResultBeanItem item = new ResultBeanItem(parameters(bad, "x"));
			assertNull(bad, factory.getRetrievalElementSet(new ResultBean(Arrays.asList(good, item), new PaginationRB(1, 2, 2))));
		}
	}
}
