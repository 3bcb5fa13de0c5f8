/*
 * Checks what the tests expect of the bundled DOM classes: ab.e() builds Xerces documents, aa
 * reads its text from a DeferredDocument only on synchronizeData, and ad holds ints.
 */
package org.a.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.w3c.dom.Document;

public class DomTest {

	@Test
	public void domImplementationCreatesDocumentsThroughXerces() {
		Document document = ab.e().createDocument(null, "feed", null);
		assertEquals("feed", document.getDocumentElement().getNodeName());
		assertEquals("org.apache.xerces.dom.DocumentImpl", document.getClass().getName());
	}

	@Test
	public void textIsLoadedLazilyFromTheOwnerByIndex() {
		// Index 1 selects "second", and data stays null until synchronizeData fetches it.
		aa text = new aa(new DeferredDocument("first", "second"), 1);
		assertNull(text.data);
		text.synchronizeData();
		assertEquals("second", text.data);
		assertEquals(1, text.getNodeIndex());
	}

	@Test
	public void intListGrowsPastSixteen() {
		ad list = new ad();
		for (int i = 0; i < 40; i++) {
			list.add(i * 3);
		}
		assertEquals(40, list.size());
		// Forty adds go past sixteen, and the last is 39 * 3 = 117.
		assertEquals(117, list.elementAt(39));
		list.clear();
		assertEquals(0, list.size());
	}
}
