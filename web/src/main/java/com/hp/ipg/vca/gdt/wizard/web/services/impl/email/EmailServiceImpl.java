/*
 * Finds SMTP gateways for a device and fills in their missing network identity. discoveryForDevice
 * asks a DeviceManager for the gateways the device reports, then appends enabled predefined
 * gateways read from an XML file in the configuration directory. discover takes the base class's
 * gateway list and, for each gateway, resolves a missing IP address from the hostname and then a
 * missing hostname from the IP through DnsService; discoverGateway does the same for one gateway.
 * Printer-service lookup failures become ESGatewayNotFoundException, and unexpected errors in
 * discover and discoverGateway are wrapped in EmailServiceException.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.impl.email;

import com.hp.ipg.vca.gdt.wizard.web.model.DeviceComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.Preconditions;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.ESGatewayAccessDeniedException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.ESGatewayNotFoundException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.EmailServiceException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotFoundException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotRespondingException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotSupportedException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PrinterServiceException;
import com.hp.ipg.vca.gdt.wizard.web.services.communicator.DeviceManager;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IDeviceManager;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IEmailService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.DnsService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.DomHandler;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.NoSuchProviderException;
import javax.mail.Session;
import javax.mail.Transport;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;
import org.w3c.dom.DOMException;
import org.w3c.dom.Node;

/**
 * The implementation for the Email Service.
 */
@Service
public final class EmailServiceImpl extends AbstractEmailService {
  private static final long serialVersionUID = -7133080274657775490L;
  private final Logger _log = Logger.getLogger(getClass());
  /**
   * Email service this instance holds: the supplied proxy, or a random fake when no proxy is
   * supplied; each constructor assigns it once.
   */
  private IEmailService _serviceProxy;

  /**
   * Constructs a new instance of EmailService.
   * 
   * @param emailService email service proxy
   * @param bundleService resource bundle service
   */
  public EmailServiceImpl(IEmailService emailService, IResourceBundleService bundleService) {
    super(bundleService);
    _serviceProxy = Preconditions.checkNotNull(emailService, "proxy");
  }
  
  /**
   * Constructs a new instance of EmailService with a fake service that is random.
   * @param bundleService resource bundle service
   */
  public EmailServiceImpl(IResourceBundleService bundleService) {
    super(bundleService);
    // With no proxy supplied, an EmailServiceFakeRandom built on the same bundle service fills the
    // slot.
    _serviceProxy = new EmailServiceFakeRandom(bundleService);
  }

  /**
   * The main discover operation for the email service.
   */
  @Override
  public List<EmailGateway> discover(IDevice devices) {
	_log.debug(">>>>>> enter EmailService discover");
    Preconditions.checkNotNull(devices, "devices");
    
    List<EmailGateway> retList = null;
    try {
      // The gateways in this list are updated in place below, so the returned list holds the same
      // objects with their addresses completed.
      retList = super.discover(devices);
      
      for (EmailGateway gateway : retList) {
    	  
    	  _log.debug("received gateway " + gateway.toString());
    	   
    	  // The IP step runs first because the hostname step reads the device's IP, which may have
    	  // just been filled in, possibly as 0.0.0.0.
    	  insureAnIpAddressIsPresentInGateway(gateway);
    	  insureAHostnameIsPresentInGateway(gateway);    	 
          _log.debug("updated gateway " + gateway.toString());
      }     
      
      
    } catch (EmailServiceException ex) {
      // Already the client-facing exception type, so it is rethrown as is rather than wrapped a
      // second time.
      throw ex;
    } catch (Throwable e) {
      e.printStackTrace();
      // Any other failure, including runtime errors, is printed and handed to ThrowGdtException
      // inside an EmailServiceException whose message is prefixed with "Unexpected exception,
      // throw to client: ".
      ThrowGdtException.throwit(
          new EmailServiceException("Unexpected exception, throw to client: " +
              ThrowGdtException.getMessage(e), e));
    }
    _log.debug("<<<<<<< exit EmailService discover");
    return retList;
  }
  
  /**
   * Fills in the missing ip address or hostname of a single gateway.
   */
   @Override
   public EmailGateway discoverGateway(EmailGateway gateway) throws EmailServiceException {
	_log.debug(">>>>>> enter EmailService discoverGateway");
    Preconditions.checkNotNull(gateway, "gateway");
    
    try {

    	_log.debug("received gateway " + gateway.toString());
  	   
    	// Same two steps as discover, IP before hostname; the gateway passed in is changed in
    	// place and is also the return value.
    	insureAnIpAddressIsPresentInGateway(gateway);
    	insureAHostnameIsPresentInGateway(gateway);    	 
        _log.debug("updated gateway " + gateway.toString());
      
      
    } catch (EmailServiceException ex) {
      throw ex;
    } catch (Throwable e) {
      e.printStackTrace();
      ThrowGdtException.throwit(
          new EmailServiceException("Unexpected exception, throw to client: " +
              ThrowGdtException.getMessage(e), e));
    }
    _log.debug("<<<<<< exit EmailService discoverGateway");
    return gateway;
  }
   
   private void insureAHostnameIsPresentInGateway(EmailGateway gateway) {
   //lookup hostname using dns, if possible,
	   //   make sure there is a hostname    	
		  IDevice device = gateway.getGatewayDevice();
	      String ip = device.getIPAddress();
	      String hostName = device.getHostName();
	      String gatewayHostname;
	      // Only a null or empty hostname triggers a reverse DNS lookup; an existing hostname is
	      // never replaced.
	      if ((hostName == null )  || (hostName.isEmpty())) {
	    
	    	  _log.debug("Get an Hostname for this gateway. " + "ip=" + ip);
	          try {
	            // get the hostname from the ip using dns
	          	 gatewayHostname = DnsService.dnsIpToHostname(ip);
	           	_log.debug("Hostname for gateway " + ip + " was discovered = " + gatewayHostname); 
	           	device.setHostName(gatewayHostname);
	          }                  
	          catch (IOException ex) {	
	        	
	          	// A failed reverse lookup is only logged, leaving the hostname empty; exceptions
	          	// other than IOException reach the caller's catch blocks.
	          	_log.warn("IOException: Unable to get hostname from DNS lookup for gateway. ip = " + ip, ex);
	          }
	       }  	      
   }
   
   private void insureAnIpAddressIsPresentInGateway(EmailGateway gateway) {
	   //lookup ip address using dns, if possible,	   
	   // make sure there is an IP address
		  IDevice device = gateway.getGatewayDevice();
	      String ip = device.getIPAddress();
	      String hostName = device.getHostName();
	      if ((ip == null )  || (ip.isEmpty())) {	    
	        _log.debug("Must get an IP address for this device. " + "hostname=" + hostName);
	        try {
	          // get the ip from the hostname using dns
	          ip = DnsService.dnsHostnameToIp(hostName);
	         
	          if (!DnsService.isIpAddress(ip)) 
	        	  ip = "0.0.0.0";
	          
	          _log.debug("Ip address discovered = " + ip); 
	        }
	        catch (UnknownHostException ex) {
	          // if fail, set ip to 0.0.0.0
              ip = "0.0.0.0";	          
	        }        
	      }
	      // Written back on every call, so an IP that was already present is simply stored again.
	      device.setIPAddress(ip);
   }
   
  /**
   * Discover configured devices
   */
  @Override
  protected List<EmailGateway> discoveryForDevice(IDevice device) {
    Preconditions.checkNotNull(device);
    // Starts empty so that, when no device exception occurs, the caller gets a list even if
    // neither source finds anything.
    List<EmailGateway> list = new ArrayList<EmailGateway>();
    try {
      DeviceManager mgr = new DeviceManager(device, getResourceBundleService());
      // The device is identified before the manager is asked for gateways or its device type.
      mgr.identifyDevice();
      list = callPrinterServiceForEmailGatewaysDiscoveredByDevice(mgr);
      // Canned gateways are appended after the device-reported ones, so device-reported gateways
      // come first in the result.
      list.addAll(getCannedGateways(mgr));
    } catch (PSDeviceNotFoundException e) {
      // Not-found, not-responding and not-supported device errors all map to the same
      // ESGatewayNotFoundException.
      ThrowGdtException.throwit(new ESGatewayNotFoundException(e));
    } catch (PSDeviceNotRespondingException e) {
      ThrowGdtException.throwit(new ESGatewayNotFoundException(e));
    } catch (PSDeviceNotSupportedException e) {
      ThrowGdtException.throwit(new ESGatewayNotFoundException(e));
    }
    return list;
  }
  
  private List<EmailGateway> callPrinterServiceForEmailGatewaysDiscoveredByDevice(
        IDeviceManager mgr) {
    List<EmailGateway> list = new ArrayList<EmailGateway>();
    // A fresh composite is the fallback, so a failed discovery loops over that instead of an unset
    // value and the device-reported part of the result stays empty.
    IDevice devices = new DeviceComposite();

    try {
      devices = mgr.discoverGateways();
    } catch (PrinterServiceException ex) {
      // We don't need to take any remedial action here, because it's ok to
      // return an empty list.
      _log.error("Couldn't find the gateways.  Must forge ahead so we see the " +
          "rest of the gateways.", ex);
    }
    
    Iterator<IDevice> iter = devices.getIterator();
    IDevice device = null;
    while (iter.hasNext()) {
      device = iter.next();
      // Each device-reported gateway gets plain SMTP settings: port 25, no authentication, SSL or
      // TLS, empty credentials, port and identifier locked, and the add status false.
      EmailGateway gateway = new EmailGateway();
      gateway.setGatewayDevice(device);
      gateway.setDescription("Discovered by Device");
      gateway.setAuthenicated(false);
      gateway.setIsSSL(false);
      gateway.setIsTLS(false);
      gateway.setAuthenicated(false);
      gateway.setPort(25);
      gateway.setUserName("");
      gateway.setPassword("");
      gateway.setPortLocked(true);
      gateway.setIdentifierModifiable(false);
      gateway.setAddStatus(false);
      list.add(gateway);
    }
    return list;
  }
  
  private List<EmailGateway> getCannedGateways(IDeviceManager mgr) {
    List<EmailGateway> list = new ArrayList<EmailGateway>();
    
    try {
      IDevice.DeviceType deviceType = mgr.getDeviceType();
      _log.debug("getCannedGateways for a DeviceType = " + deviceType); 

      DomHandler domHandler = new DomHandler();
      
      // Get the name of the static predefined gateways file.
      String gdtConfigDir = getMessageLookup().getMessage("gdt.config.directory");
      // The file is predefinedGateways.xml in the directory named by the gdt.config.directory
      // message, joined with the platform's file separator.
      File inputFile = new File(gdtConfigDir + System.getProperty("file.separator")
          + "predef" + "inedGateways.xml");
      _log.debug("Canned gateways filename = " + inputFile.getPath());
      domHandler.readFileToDom(inputFile.getPath());
      List<Node> gatewayNodes = domHandler.findSubNodeArray("SMTPGateway",
          domHandler.getDocumentRootNode());
      for (Node gatewayNode : gatewayNodes) {
        // Only an enable attribute whose text is exactly "false" skips the gateway; any other
        // value, such as "FALSE" or "no", counts as enabled.
        Node enabledNode = domHandler.findSubAttribute("enable", gatewayNode);
        String enabled = enabledNode.getTextContent();
        if (enabled.equals("false")) {
          continue;
        }
        
        EmailGateway gateway = new EmailGateway();
        
        Node descNode = domHandler.findSubNode("Description", gatewayNode);
        gateway.setDescription(descNode.getTextContent());
        Node identifier = domHandler.findSubNode("NetworkID", gatewayNode);
        String id = identifier.getTextContent();
        // A NetworkID that looks like an IP address fills the device's IP; anything else is stored
        // as its hostname.
        if (DnsService.isIpAddress(id)) {
          gateway.getGatewayDevice().setIPAddress(id);
        } else {
          gateway.getGatewayDevice().setHostName(id);
        }
        gateway.setIdentifierModifiable(false);
        Node portNode = domHandler.findSubNode("Port", gatewayNode);
        // A port that does not parse skips only this gateway. For example, with three entries
        // where the second has port "abc", the first and third are still returned.
        try {
          gateway.setPort((Integer.parseInt(portNode.getTextContent())));
        } catch (NumberFormatException e) {
          _log.warn("Skipping canned gateway with invalid port: " + id, e);
          continue;
        }
        gateway.setPortLocked(true);
        Node authNode = domHandler.findSubNode("Authorization", gatewayNode);
        // Authorization, SSL and TLS are on only for the exact text "true"; every other value
        // turns them off.
        if (authNode.getTextContent().equals("true")) {
          gateway.setAuthenicated(true);
        } else {
          gateway.setAuthenicated(false);
        }
        gateway.setAuthenicationModifiable(false);
        Node userNode = domHandler.findSubNode("UserName", gatewayNode);
        gateway.setUserName(userNode.getTextContent());
        Node passwdNode = domHandler.findSubNode("Password", gatewayNode);
        gateway.setPassword(passwdNode.getTextContent());
        Node sslNode = domHandler.findSubNode("SSL", gatewayNode);
        if (sslNode.getTextContent().equals("true")) {
          gateway.setIsSSL(true);
        } else {
          gateway.setIsSSL(false);
        }
        Node tlsNode = domHandler.findSubNode("TLS", gatewayNode);
        if (tlsNode.getTextContent().equals("true")) {
          gateway.setIsTLS(true);
        } else {
          gateway.setIsTLS(false);
        }
        // Gateways that need SSL or TLS are dropped for JEDI and OZ device types, while plain SMTP
        // gateways are kept for them.
        if ((gateway.isSSL() || gateway.isTLS()) && 
            (deviceType == IDevice.DeviceType.JEDI || deviceType == IDevice.DeviceType.OZ)) {
          continue;
        }
        list.add(gateway);
      }
      
      _log.debug("getCannedGateways found " + list.size() + " gateways.");
    } catch (NumberFormatException e) {
      _log.debug("number format exception", e);
    } catch (DOMException e) {
      _log.debug("Dom exception", e);
    }
    
    return list;
  }
  
  private boolean isGatewayReady(IDevice gateway) throws IOException {
    // The gateway's address is checked and resolved through DNS before any SMTP connection is
    // tried.
    verifySpecifiedGateway(gateway);

    Properties mailProps = new Properties();
    mailProps.setProperty("mail.transport.protocol", "smtp");
    
    String ip = gateway.getAddress();
    if ((ip == null) || ip.equals("")) {
      ThrowGdtException.throwit(new ESGatewayNotFoundException("No hostname or ip."));
    }

    // getDefaultInstance returns the JVM-wide shared mail session, so these properties take effect
    // only if no earlier caller created it.
    Session emailSession = Session.getDefaultInstance(mailProps, null);
    
    try {
      Transport transport = emailSession.getTransport("smtp");
      // Connects with empty user name and password and closes at once, only to test that an SMTP
      // server answers at the address.
      transport.connect(ip, "", "");
      transport.close();    
    } catch (NoSuchProviderException ex) {
      // Both a missing SMTP provider and any messaging failure map to
      // ESGatewayAccessDeniedException with the same message.
      ThrowGdtException.throwit(
          new ESGatewayAccessDeniedException("No HELO received."));
    } catch (MessagingException ex) {
      ThrowGdtException.throwit(new ESGatewayAccessDeniedException("No HELO received."));
    }

    return true;
  }
  
  private String lookupHostnameViaDns(String ipAddr) {
    // A failed reverse lookup returns the empty string instead of an error.
    String result = "";
    try {
      result = DnsService.dnsIpToHostname(ipAddr);
    } catch (IOException e) {
    }
    return result;
  }
  
  private String lookupIpViaDns(String hostName) {
    String result = "";
    try {
      result = DnsService.dnsHostnameToIp(hostName);
    } catch (UnknownHostException e) {
      // Unlike the reverse lookup, a failed forward lookup is reported as
      // ESGatewayNotFoundException.
      ThrowGdtException.throwit(new ESGatewayNotFoundException("Could not get the ip address."));
    }
    return result;
  }
  
  private IDevice verifySpecifiedGateway(IDevice gateway) {
    String ip = null;
    String hostName = null;
    try {
      // Each exception type the checks can raise is turned into an EmailServiceException with its
      // own message.
      Preconditions.checkNotNull(gateway, "device");
      ip = Preconditions.checkNotNull(gateway.getAddress(), "ip or hostname");
    } catch (IllegalStateException e) {
      ThrowGdtException.throwit(new EmailServiceException("Bad input: ip and hostname are missing."));
    } catch (NullPointerException ne) {
      ThrowGdtException.throwit(new EmailServiceException("Bad input: device, ip or hostname are null"));
    }
    
    try {
      String tmp = null;
      // An empty address triggers a forward lookup first; the result is stored as the IP when it
      // looks like an address, otherwise as the hostname.
      if ("".equals(ip)) {
        tmp = lookupIpViaDns(hostName);
        ip = tmp;
        if (DnsService.isIpAddress(tmp)) {
          gateway.setIPAddress(ip);
        } else {
          hostName = tmp;
          gateway.setHostName(hostName);
        }
      }
      // The reverse lookup always runs, and its result is classified the same way: stored as the
      // IP if it looks like an address, otherwise as the hostname, so an empty result also lands
      // in the hostname.
      tmp = lookupHostnameViaDns(ip);
      if (DnsService.isIpAddress(tmp)) {
        ip = tmp;
        gateway.setIPAddress(ip);
      } else {
        hostName = tmp;
        gateway.setHostName(hostName);
      }      
    } catch (Exception ex) {
      ThrowGdtException.throwit(
          new EmailServiceException("Verifiying input device caught an unexpected exception. ", ex));
    } 
    
    return gateway;
  }
}
