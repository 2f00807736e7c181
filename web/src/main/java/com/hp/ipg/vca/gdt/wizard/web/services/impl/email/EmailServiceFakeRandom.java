/*
 * Fake email service whose discovery hooks return nothing: discoveryForDevice gives an empty list,
 * so the inherited discover returns no gateways for any non-empty input, and discoverGateway
 * returns null. Its static helpers build random Device entries: the name and location are
 * substrings of selectionPoints cut between two random points, the IP address is four random parts
 * and the jcard is a random UUID. generateRandomDevices appends one to ten such devices to a
 * composite and then sleeps for a random time.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.impl.email;

import com.hp.ipg.vca.gdt.wizard.web.model.Device;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.EmailServiceException;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.apache.log4j.Logger;

/**
 * This class samples random data from a given phrase (selectionPoints).
 * The sampled text is used for device Name and Location, together with a random IPAddress and JCard.
 *
 */
public final class EmailServiceFakeRandom extends AbstractEmailService
{
  private final Logger _log = Logger.getLogger(this.getClass());
  
  /**
   * One Random instance shared by all static helpers and instances.
   */
  private static Random _random = new Random();

  private static final int MAX_IP_VALUE = 255;
  private static final int MAX_NUMBER_OF_DEVICES = 10;
  private static final int MAX_WAIT_TIME_IN_MILLIS = 1000;
  private static final int MIN_WAIT_TIME_IN_MILLIS = 500;
  
  // random text is taken as a chunk between two random points of the string below
  private static final String selectionPoints = 
    "aksdjh.las.kdjhadu.l.duiyaui.iosau.osuiyaoudyao.idyosuyaoduijkl.ej.akldja.skdklkd.akdkl";
  private static final long serialVersionUID = -6270719403252580746L;
  
  public static IDevice generateRandomDevice()
  {
    // a simple random collection generator (just text, not binary)
    
    String name = null;
    // With string length L, firstPoint lies in 1..L/2 and secondPoint in firstPoint+1..L-1. The
    // substring therefore has at least one character, and the first and last characters are never
    // used.
    int firstPoint = EmailServiceFakeRandom.getRandomNumber(1, selectionPoints.length() / 2);
    int secondPoint = EmailServiceFakeRandom.getRandomNumber(firstPoint + 1, selectionPoints.length() - 1);    
    try
    {
      name = selectionPoints.substring(firstPoint, secondPoint);      
    }
    catch(Throwable t)
    {
      // Fallback so that a bad pair of points yields a fixed name instead of an exception.
      name = "error";
    }       
    String location = null;
    firstPoint = EmailServiceFakeRandom.getRandomNumber(1, selectionPoints.length() / 2);
    secondPoint = EmailServiceFakeRandom.getRandomNumber(firstPoint + 1, selectionPoints.length() - 1);    
    try
    {
      location = selectionPoints.substring(firstPoint, secondPoint);      
    }
    catch(Throwable t)
    {
      location = "error";
    }        
    int firstByte = EmailServiceFakeRandom.getRandomNumber(1, MAX_IP_VALUE);
    int secondByte= EmailServiceFakeRandom.getRandomNumber(1, MAX_IP_VALUE);
    int thirdByte = EmailServiceFakeRandom.getRandomNumber(1, MAX_IP_VALUE);
    int fourthByte = EmailServiceFakeRandom.getRandomNumber(1, MAX_IP_VALUE);
    
    String ipAddress = Integer.toString(firstByte) + "." + 
                            Integer.toString(secondByte) + "." + 
                            Integer.toString(thirdByte) + "." + 
                            Integer.toString(fourthByte);
    
    String jcard = UUID.randomUUID().toString();
              
    return new Device(name, location, ipAddress, jcard);
  }
  
  /**
   * Returns a value in the inclusive range between the two bounds, swapping them first if they are
   * given in reverse order. For example, (500, 1000) calls nextInt(501) and adds 500, which gives
   * 500..1000.
   */
  public static int getRandomNumber(int p_nLowBound, int p_nHighBound)
  {
    if (p_nLowBound == p_nHighBound)
      return p_nLowBound;
    if (p_nLowBound > p_nHighBound)
    {
      int temp = p_nLowBound;
      
      p_nLowBound = p_nHighBound;
      p_nHighBound = temp;
    }
    return _random.nextInt(p_nHighBound - p_nLowBound + 1) + p_nLowBound;
  }  

  public EmailServiceFakeRandom(IResourceBundleService resourceBundleService)
  {
      super(resourceBundleService);
  }

  private void generateRandomDevices(IDevice devices)
  {
    // Adds between 1 and 10 devices to the caller's composite, then pauses before returning.
    int numberOfDevices = EmailServiceFakeRandom.getRandomNumber(1, MAX_NUMBER_OF_DEVICES);
    for (int i = 0; i < numberOfDevices; i++)
    {
        IDevice d = generateRandomDevice();
        devices.add(d);
    }
    
    pause();
  }

  private void pause()
  {
    try
    {
      // Waits 500 to 1000 ms inclusive; an interruption ends the wait early and is not passed on.
      Thread.sleep(getRandomNumber(MIN_WAIT_TIME_IN_MILLIS, MAX_WAIT_TIME_IN_MILLIS));
    }
    catch(InterruptedException ie)
    {
      // empty catch clause is acceptable here
    }
  }

  @Override
  protected List<EmailGateway> discoveryForDevice(IDevice devices)
  {
      // Always empty, so the base discover collects no gateways.
      List<EmailGateway> gateways = new ArrayList<EmailGateway>();
      return gateways;
  }

@Override
public EmailGateway discoverGateway(EmailGateway gateway)
        throws EmailServiceException
{
    // Returns null for every gateway passed in.
    return null;
}

}
