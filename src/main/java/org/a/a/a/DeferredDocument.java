package org.a.a.a;

/**
 * The owner document: it keeps the text of each of its nodes by index.
 */
public class DeferredDocument {

	private final String[] texts;

	public DeferredDocument(String... texts) {
		this.texts = texts;
	}

	String getNodeText(int index) {
		return texts[index];
	}
}
