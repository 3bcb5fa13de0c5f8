package org.a.a.a;

/**
 * A character data node. Its text is held in data; while the flag set by needsSyncData(true) is
 * on, the text still has to be loaded by synchronizeData().
 */
public abstract class CharacterDataNode {

	protected String data;

	private final DeferredDocument ownerDocument;

	private boolean needsSyncData;

	CharacterDataNode(DeferredDocument ownerDocument, String data) {
		this.ownerDocument = ownerDocument;
		this.data = data;
	}

	protected void needsSyncData(boolean needsSync) {
		this.needsSyncData = needsSync;
	}

	protected void synchronizeData() {
	}

	protected DeferredDocument getOwnerDocument() {
		return ownerDocument;
	}
}
