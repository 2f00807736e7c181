package com.hp.ipg.vca.gdt.wizard.web.services.utilities;

import com.hp.ipg.vca.gdt.wizard.web.model.Preconditions;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * DomHandler.java - A DOM utility class with built-in XML loading capabilities.
 *
 */
public class DomHandler
{
  
  /**
   * Logger named by a plain string, not by the class.
   */
  private static Logger _log = Logger.getLogger("DomHandler");
  
  /**
   * Null until a parsing constructor, setDocument or readFileToDom sets it. getDocumentRootNode
   * assumes it is set.
   */
  private Document _document;
  
	/**
	 * DomHandler Constructor
	 */
	public DomHandler() {
	
	}
	

	/**
	 * Builds the handler by parsing the given stream.
	 */
	public DomHandler(InputStream in) throws ParserConfigurationException, SAXException, IOException
    {
		Preconditions.checkNotNull(in);
		// The whole stream is read and cleaned before parsing; see cleanStream.
		this.setDocument(loadDom(in));
    }
	
	public DomHandler(String in) throws ParserConfigurationException, SAXException, IOException
    {
		Preconditions.checkNotNull(in);
		// The string is trimmed and encoded as UTF-8 before parsing.
		this.setDocument(loadDom(new ByteArrayInputStream(in.trim().getBytes("UTF-8"))));
    }
  
	
  /**
   * Get the node corresponding to the DOM root element.
   *
   * @return A Node as the root for this document.
   */
  public Node getDocumentRootNode()
  {
    return _document.getDocumentElement();
  }  
  
  
  /**
   * Find the given sub attribute name associated with the given node
   *
   * @param name The label of the attribute to check the presence of
   * @return The given sub attribute name, or null if not present
   */
  public final Node findSubAttribute(String name, Node desireNode)
  {
    // Looks only at this element's own attributes and returns the first exact, case-sensitive name
    // match. A non-element node logs an error and yields null.
    if (desireNode.getNodeType() != Node.ELEMENT_NODE)
    {
      _log.error("Error: Search node not of element type");
      return null;
    }
    
    if (! desireNode.hasAttributes())
    {
      return null;
    }
        
    NamedNodeMap desireNodeAttrList = desireNode.getAttributes();
    for (int i = 0; i < desireNodeAttrList.getLength(); i++)
    {
      Node currentNode = desireNodeAttrList.item(i);
      if (currentNode.getNodeType() == Node.ATTRIBUTE_NODE)
      {
        if (currentNode.getNodeName().equals(name))
        {
          return currentNode;
        }
      }
    }
      
    // No matching attribute name so return null
    return null;
 }   
 
  /**
   * Find the first child element with the given name under the given node
   *
   * @param name The name of the child element to look for
   * @return The matching child element, or null if not present
   */
  public final Node findSubNode(String name, Node desireNode)
  {
    // Searches direct children only, not deeper descendants, and returns the first match in
    // document order.
    if (desireNode.getNodeType() != Node.ELEMENT_NODE)
    {
      _log.error("Error: Search node not of element type");
      return null;
    }
    
    if (! desireNode.hasChildNodes())
    {
      return null;
    }
     
    NodeList desireNodeChildList = desireNode.getChildNodes();
    for (int i = 0; i < desireNodeChildList.getLength(); i++)
    {
      Node currentNode = desireNodeChildList.item(i);
      if (currentNode.getNodeType() == Node.ELEMENT_NODE)
      {
        if (currentNode.getNodeName().equals(name))
        {
          return currentNode;
        }
      }
    }
      
    // No matching child element so return null
    return null;
 }
  
  /**
   * Find all child elements with the given name under the given node
   *
   * @param name The name of the child elements to look for
   * @return The matching child elements, or an empty list if none are present
   */
  public final List<Node> findSubNodeArray(String name, Node desireNode)
  {
    // Keeps document order. The result is never null; on no match or a non-element node it is
    // empty.
    List<Node> returnList = new ArrayList<Node>();
    
    if (desireNode.getNodeType() != Node.ELEMENT_NODE)
    {
      _log.error("Error: Search node not of element type");
      return returnList;
    }

    if (! desireNode.hasChildNodes())
    {
      return returnList;
    }
    
    NodeList desireNodeChildList = desireNode.getChildNodes();
    for (int i = 0; i < desireNodeChildList.getLength(); i++)
    {
      Node currentNode = desireNodeChildList.item(i);
      if (currentNode.getNodeType() == Node.ELEMENT_NODE)
      {
        if (currentNode.getNodeName().equals(name))
        {
          returnList.add(currentNode);
        }
      }
    }
      
    return returnList;
 }    
  
  /**
   * Parse the XML document read from the given stream after cleaning it.
   *
   * @param in The stream holding the XML data.
   * @return The Document object that corresponds to the XML data.
   */
  private Document loadDom(InputStream in) throws ParserConfigurationException, SAXException, IOException
  {
    DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
    // External general and parameter entities are off, so parsing never pulls in outside files or
    // URLs.
    domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    
    DocumentBuilder builder = domFactory.newDocumentBuilder();
    
    Document doc = null;
    
    try
    {
      doc = builder.parse(cleanStream(in));
    }
    catch (SAXParseException pe)
    {
      _log.error("SAXParse exception on input stream", pe);
      throw new SAXParseException("Unable to parse input stream.",null, pe);
    }
    
    return doc;
  }

	public void setDocument(Document document) {
		this._document = document;
	}


	public Document getDocument() {
		return this._document;
	}
	
	
	  /**
	 * Return the given input stream converted to a String as well as removing the
	 * password from the output.  Provides a good debugging tool for logging info.
	 *
	 * @param in String form of the given input stream
	 * @return A String that represents the given InputStream with the password removed
	 * @throws IOException If the input stream conversion cannot be performed
	 */
	public static final String streamToStringFiltered(InputStream in)
		    throws IOException 
	{		
	  String rawString = streamToString(in);
	  
	  return filterPassword(rawString);		
	}
	
	  /**
	   * Remove the password text from the incoming String
	   *
	   * @param enc The String that will have any password stuff stripped off of it
	   * @return The given String without any password text
	   */
	  private static String filterPassword(String enc) {
		// The greedy .* runs to the last quote on the line, since '.' stops at line ends. `<A
		// Password="p" User="u"/>` becomes `<A Password="xxxxxx"/>`, which drops the later
		// attributes too.
		Pattern p = Pattern.compile("Password=\".*\"");
		Matcher m = p.matcher(enc);
		StringBuffer sb = new StringBuffer();
		boolean result = m.find();
		while (result) {
		  // The replacement holds no '$' or backslash, so appendReplacement copies it literally.
		  m.appendReplacement(sb, "Password=\"xxxxxx\"");
		  result = m.find();
		}
		m.appendTail(sb);
		return sb.toString();
	  }

	  
	  /**
	   * Return the given input stream converted to a String.  Useful for debugging
	   * operations in that you probably want to print the document out.
	   *
	   * @param in String form of the given input stream
	   * @return A String that represents the given InputStream
	   * @throws IOException If the input stream conversion cannot be performed
	   */
	  public static final String streamToString(InputStream in)
	    throws IOException 
	  {
	    // Reads line by line. Every line, the last included, gets "\n", and "\r\n" endings lose
	    // the '\r'. DataInputStream.readLine maps each byte to one char without charset decoding.
	    DataInputStream inStream = new DataInputStream(in);
	    StringBuffer strBuf = new StringBuffer();
	   
	    try 
	    {
	      String line = null;
	      while ((line = inStream.readLine()) != null) 
	      {
	        strBuf.append(line + "\n");
	      }
	    } 
	    finally 
	    {
	      // The stream passed in is always closed, even when reading fails.
	      inStream.close();
	    }
	  
	    return strBuf.toString();
	  }	  
	  
	  
	  /**
	   * Return the given String converted to an InputStream.  This involves
	   * trimming the String of white space before and after the main essence
	   * of the String.
	   *
	   * @param name String form of the given input stream
	   * @return A String that represents the given InputStream
	   * @throws IOException If the input stream conversion cannot be performed
	   */
	  public static final InputStream stringToStream(String fileTxt)
	      throws UnsupportedEncodingException {
	    // Null in gives null out. Otherwise each char of the trimmed text becomes one byte, so text
	    // from streamToString gives back the bytes it was read from.
	    if (null == fileTxt) {
	      return null;
	    } else {
	      fileTxt = fileTxt.trim();
	    }
	    
	    return new ByteArrayInputStream(fileTxt.getBytes("ISO-8859-1"));
	  }  
	  

	  /**
	   * In some cases, we find that we get responses back from devices with some artifacts that don't process
	   * well in the DOM document builder of the XML Parser.  This method trims spaces around the document
	   * and beats tags back to the last XML tag end token (#62) to remove possible artifacts.
	   *
	   * @param in The raw input stream that may or may not have artifacts at it's ends
	   * @return A nicely trimmed off input stream.
	   * @throws IOException If the String manipulation cannot be performed
	   * @throws UnsupportedEncodingException  If the String to stream conversion cannot be performed
	   */
	  public static InputStream cleanStream(InputStream in) 
	        throws UnsupportedEncodingException, IOException 
      {
	    // Massage the String to make sure the stream looks good (not having random stuff at the beginning or end
	    String inStream2String = streamToString(in);
	    // Only whitespace is removed from the front. Junk before the first tag stays.
	    inStream2String = inStream2String.trim();

	    // Drops trailing characters until the text ends with '>'. For example, "<r/>junk" becomes
	    // "<r/>".
	    while (inStream2String.length() > 0 && ! inStream2String.endsWith(">")) {
	      inStream2String = inStream2String.substring(0, inStream2String.length()-1);
	    }
	    
	    return stringToStream(inStream2String);
	  }
	  
	  


  /**
   * Errors are logged and swallowed. On failure _document keeps its previous value. Entity
   * settings match loadDom.
   */
  public void readFileToDom(String name) 
  {

    //DocumentBuilderFactory acts as a (reusable) factory for configuring parsers to
    // produce DOM object trees from XML documents.
    DocumentBuilderFactory readerFactory = DocumentBuilderFactory.newInstance();
    
    //create a reader
    try
    {          
      readerFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      readerFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

      File readerFile = new File(name);
      DocumentBuilder reader = readerFactory.newDocumentBuilder();
      _document = reader.parse( readerFile );
    } 
    catch (SAXParseException spe)
    {
      //error generated by the parser 
      _log.error("** Parsing error, line " + spe.getLineNumber() 
          + ", uri " + spe.getSystemId());
    }
    catch (SAXException se) 
    {
      _log.error("** Sax error, uri ");
    }
    catch (ParserConfigurationException pce) 
    {
      _log.error("** Parsing error, uri ");
    }
    catch (java.io.IOException ioe) 
    {
      //I/O error 
      _log.error("** IO error, uri ");
    }
    
  } 
  
  
  /**
   * Transformer errors are logged, not thrown. Output uses the default transformer settings, and
   * an existing file is overwritten.
   */
  public void writeDomToFile(String name) 
  {

    DocumentBuilderFactory.newInstance();
    
    try
    {          

      File writerFile = new File(name);
      
      _document.getDocumentElement();
     
      
      Transformer transformer = 
              TransformerFactory.newInstance().newTransformer();
     transformer.transform(new DOMSource(_document), new StreamResult(writerFile));

      
    } 
    catch (TransformerConfigurationException tce) 
    {
      _log.error("** Transformer configuration error on document to " + name);
    } 
    catch (TransformerException te) 
    {
      _log.error("** Transformer error on document to " + name);
    } 

    
  } 
  
  /**
   * FileWriter uses the platform default charset. An existing file is overwritten, and I/O errors
   * are only logged.
   */
  public static void writeStringToFile(String name, String content) 
  {    
    try
    {          
      File fileIO = new File(name);
      FileWriter fw = new FileWriter(fileIO);
    
      try
      {
        fw.write(content);
      }
      finally
      {
        fw.close(); 
      }
    } 
    catch (IOException ioe)
    {
      //I/O error 
      _log.error("IO error writing string to file = " + name);
    }
    
  } 

  
  /**
   * Returns null when the transform fails; the stack trace goes to standard error.
   */
  public static String xmlToString(Node node) {
    
    try {
      
      Source source = new DOMSource(node);
      StringWriter stringWriter = new StringWriter();
      Result result = new StreamResult(stringWriter);
      TransformerFactory factory = TransformerFactory.newInstance();
      Transformer transformer = factory.newTransformer();
      transformer.transform(source, result);
      return stringWriter.getBuffer().toString();
      
    } catch (TransformerConfigurationException e) {
      
      e.printStackTrace();
      
    } catch (TransformerException e) {
      
      e.printStackTrace();
      
    }
    
    return null;
    
  }    
  
  
  /**
   * Omits the XML declaration and indents the output. Unlike xmlToString, errors propagate to the
   * caller.
   */
  public static String documentToString(Document document) throws TransformerException
  { 
    
    Transformer transformer = TransformerFactory.newInstance().newTransformer();

    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
    transformer.setOutputProperty(OutputKeys.INDENT, "yes");//prettyPrint

    StringWriter sw=new StringWriter();
    
    StreamResult result = new StreamResult(sw);
    DOMSource source = new DOMSource(document);
    
    transformer.transform(source, result);
    
    return sw.toString();
    
  }
  
  public static Document createDocument() 
    throws ParserConfigurationException {
    // This creates an empty document
    Document document = 
      DocumentBuilderFactory.newInstance().
      newDocumentBuilder().
      newDocument();
      return document;
    }
  
}
