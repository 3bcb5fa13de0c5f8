package org.a.a.a;

public class aa extends CharacterDataNode implements DeferredNode {

    protected transient int nodeIndex;

	/**
	 * The index is kept in nodeIndex and returned by getNodeIndex().
	 */
	aa(DeferredDocument ownerDocument, int index) {
        super(ownerDocument, null);
        this.nodeIndex = index;
        needsSyncData(true);
    }

    // loads the data lazily from the owner by index
    @Override
    protected void synchronizeData() {
  		needsSyncData(false);
        data=getOwnerDocument().getNodeText(nodeIndex);
    }

    @Override
    public int getNodeIndex() {
		return nodeIndex;
	}
}
