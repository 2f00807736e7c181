/*
 * Stand-in for a network printer, used for running and testing the wizard; not part of the
 * product. XML helpers of the stand-in: the device's documents are kept as plain (not namespace
 * aware) DOM trees, because the wizard writes prefixed names such as "dd:Name" without declaring
 * the prefixes in the fragments it sends.
 */
package com.hp.ipg.vca.gdt.wizard.stubs.printer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

final class Xml {

	private Xml() {
	}

	static Document parse(String text) throws IOException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			return factory.newDocumentBuilder().parse(new ByteArrayInputStream(text.trim().getBytes(StandardCharsets.UTF_8)));
		} catch (ParserConfigurationException e) {
			throw new IOException(e);
		} catch (SAXException e) {
			throw new IOException("not well-formed XML: " + e.getMessage(), e);
		}
	}

	static Document newDocument() {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A copy of the node as the only content (document element) of a new document. */
	static Document documentOf(Node node) {
		Document document = newDocument();
		document.appendChild(document.importNode(node, true));
		return document;
	}

	static String text(Node node) {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(node), new StreamResult(writer));
			return writer.toString();
		} catch (TransformerException e) {
			throw new IllegalStateException(e);
		}
	}

	static List<Element> children(Node parent) {
		List<Element> list = new ArrayList<Element>();
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				list.add((Element) child);
			}
		}
		return list;
	}

	/** The first child element with exactly this name, or null. */
	static Element child(Node parent, String name) {
		for (Element child : children(parent)) {
			if (child.getNodeName().equals(name)) {
				return child;
			}
		}
		return null;
	}

	/** The first child element whose name, without its prefix, is localName; or null. */
	static Element childByLocalName(Node parent, String localName) {
		if (parent == null) {
			return null;
		}
		for (Element child : children(parent)) {
			String name = child.getNodeName();
			if (name.equals(localName) || name.endsWith(":" + localName)) {
				return child;
			}
		}
		return null;
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
