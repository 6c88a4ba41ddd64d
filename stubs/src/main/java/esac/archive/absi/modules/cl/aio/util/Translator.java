/*
 * Stand-in for the absi framework's request translator (outside code, see README): reads a
 * metadata query from the request. FORMAT, RESOURCE_CLASS, RETURN_TYPE, SELECTED_FIELDS, PAGE and
 * PAGE_SIZE are keywords; every other parameter is a constraint, attribute complete name = value.
 * A query without PAGE is streamed: all its pages go into one answer.
 */
package esac.archive.absi.modules.cl.aio.util;

import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.exceptions.MalformedException;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public final class Translator {

	private static final Logger LOG = Logger.getLogger(Translator.class);

	public static final int DEFAULT_PAGE_SIZE = 100;

	private static final List<String> KEYWORDS =
		Arrays.asList("FORMAT", "RESOURCE_CLASS", "RETURN_TYPE", "SELECTED_FIELDS", "PAGE", "PAGE_SIZE");

	private Translator() {
	}

	public static DataContainer getMetadataQuery(HttpServletRequest input) throws MalformedException {
		LOG.debug("Into Translator.getMetadataQuery()");
		Map<String, String> constraints = new LinkedHashMap<String, String>();
		for (Map.Entry<String, String[]> parameter : input.getParameterMap().entrySet()) {
			if (!KEYWORDS.contains(parameter.getKey())) {
				constraints.put(parameter.getKey(), parameter.getValue()[0]);
			}
		}
		String page = input.getParameter("PAGE");
		String pageSize = input.getParameter("PAGE_SIZE");
		return new DataContainer(input.getParameter("FORMAT"), input.getParameter("RESOURCE_CLASS"),
			input.getParameter("RETURN_TYPE"), constraints,
			page == null ? 1 : wholeNumber("PAGE", page),
			pageSize == null ? DEFAULT_PAGE_SIZE : wholeNumber("PAGE_SIZE", pageSize),
			page == null);
	}

	private static int wholeNumber(String inputName, String inputValue) throws MalformedException {
		try {
			int number = Integer.parseInt(inputValue);
			if (number >= 1) {
				return number;
			}
		} catch (NumberFormatException e) {
			LOG.debug("Not a number: " + inputName + "=" + inputValue);
		}
		throw new MalformedException(inputName + " must be a whole number from 1 on, not [" + inputValue + "]");
	}
}
