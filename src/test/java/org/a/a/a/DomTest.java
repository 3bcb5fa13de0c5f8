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
		aa text = new aa(new ac("first", "second"), 1);
		assertNull(text.a);
		text.d_();
		assertEquals("second", text.a);
		assertEquals(1, text.e_());
	}

	@Test
	public void intListGrowsPastSixteen() {
		ad list = new ad();
		for (int i = 0; i < 40; i++) {
			list.b(i * 3);
		}
		assertEquals(40, list.a());
		assertEquals(117, list.a(39));
		list.b();
		assertEquals(0, list.a());
	}
}
