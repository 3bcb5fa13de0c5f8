package org.a.a.a;

import org.apache.xerces.dom.DOMImplementationImpl;
import org.w3c.dom.DOMImplementation;

public class ab extends DOMImplementationImpl {

	/**
	 * e() returns the instance held in singleton.
	 */
	static ab singleton=new ab();

	public static DOMImplementation e() {
		return singleton;
	}

}
