package org.a.a.a;

/**
 * The owner document: it keeps the text of each of its nodes by index.
 */
public class ac {

	private final String[] a;

	public ac(String... texts) {
		this.a = texts;
	}

	String h(int index) {
		return a[index];
	}
}
