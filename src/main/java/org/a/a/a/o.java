package org.a.a.a;

import org.apache.xerces.dom.DOMImplementationImpl;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;

/**
 * A DOMImplementation that hands each call to Xerces' DOMImplementationImpl.
 */
public class o implements DOMImplementation {

	private final DOMImplementation a = DOMImplementationImpl.getDOMImplementation();

	@Override
	public boolean hasFeature(String feature, String version) {
		return a.hasFeature(feature, version);
	}

	@Override
	public DocumentType createDocumentType(String qualifiedName, String publicId, String systemId)
			throws DOMException {
		return a.createDocumentType(qualifiedName, publicId, systemId);
	}

	@Override
	public Document createDocument(String namespaceURI, String qualifiedName, DocumentType doctype)
			throws DOMException {
		return a.createDocument(namespaceURI, qualifiedName, doctype);
	}

	@Override
	public Object getFeature(String feature, String version) {
		return a.getFeature(feature, version);
	}
}
