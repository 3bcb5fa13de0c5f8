package org.a.a.a;

/**
 * A node whose data is kept by its owner document under an index.
 */
interface DeferredNode {

	int getNodeIndex();
}
