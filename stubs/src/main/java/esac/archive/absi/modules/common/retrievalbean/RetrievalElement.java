/*
 * Stand-in for the absi framework's retrieval beans (outside code, see README): the keys that
 * select what one retrieval takes. Two elements with the same keys and values are equal.
 */
package esac.archive.absi.modules.common.retrievalbean;

import java.util.Hashtable;

public class RetrievalElement {

	private final Hashtable<String, Object> parameters;

	public RetrievalElement(Hashtable<String, Object> inputParameters) {
		this.parameters = inputParameters;
	}

	public Hashtable<String, Object> getParameters() {
		return parameters;
	}

	@Override
	public boolean equals(Object input) {
		return input instanceof RetrievalElement && parameters.equals(((RetrievalElement) input).parameters);
	}

	@Override
	public int hashCode() {
		return parameters.hashCode();
	}

	@Override
	public String toString() {
		return parameters.toString();
	}
}
