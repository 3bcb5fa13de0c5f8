package org.a.a.a;

/**
 * A character data node. Its text is held in a; while the flag set by d(true) is on, the text
 * still has to be loaded by d_().
 */
public abstract class h {

	protected String a;

	private final ac b;

	private boolean c;

	h(ac ownerDocument, String data) {
		this.b = ownerDocument;
		this.a = data;
	}

	protected void d(boolean needsSync) {
		this.c = needsSync;
	}

	protected void d_() {
	}

	protected ac m() {
		return b;
	}
}
