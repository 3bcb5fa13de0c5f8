package org.a.a.a;

import org.w3c.dom.DOMImplementation;

public class ab extends o {

	/**
	 * e() returns the instance held in c.
	 */
	static ab c=new ab();

	public static DOMImplementation e() {
		return c;
	}

}
