/*
 * Stand-in for the absi framework's retrieval beans (outside code, see README): the retrieval file
 * that the archive server prepared.
 */
package esac.archive.absi.modules.common.retrievalresultbean;

import java.io.File;

public class RetrievalResultbean {

	private final File file;

	public RetrievalResultbean(File inputFile) {
		this.file = inputFile;
	}

	public File getFile() {
		return file;
	}

	@Override
	public String toString() {
		return file.getPath();
	}
}
