/*
 * Produces random device lists for discovery. discoverAllPossibleDevices fills a composite with 1
 * to 10 generated devices and then sleeps between 500 and 1000 ms. All other hooks return their
 * input unchanged. Each generated device gets its model and serial from random substrings of a
 * fixed string, a dotted address of four numbers from 1 to 255, and a random UUID as its DNS name.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.impl.printer;

import com.hp.ipg.vca.gdt.wizard.web.model.Device;
import com.hp.ipg.vca.gdt.wizard.web.model.DeviceComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;

import java.util.Random;
import java.util.UUID;

import org.apache.log4j.Logger;

final public class PrinterServiceFakeRandom  extends AbstractPrinterService {
    /**
     * These limits serve as inclusive bounds, because getRandomNumber includes both ends.
     */
    private static final int MAX_NUMBER_OF_DEVICES = 10;
    private static final int MIN_WAIT_TIME_IN_MILLIS = 500;
    private static final int MAX_WAIT_TIME_IN_MILLIS = 1000;
    private static final int MAX_IP_VALUE = 255; // a bit much but it is a fake

    private static final long serialVersionUID = -6270719403252580746L;
    /**
     * One static Random is shared by all instances and by the static helpers.
     */
    private static Random _random = new Random();
    private final Logger _log = Logger.getLogger(getClass());

    public PrinterServiceFakeRandom(IResourceBundleService resourceBundleService) {
        super(resourceBundleService);
    }

    @Override
    protected IDevice configureForDevice(IDevice devIn) {
         return devIn;
    }

    @Override
    protected IDevice discoverAllPossibleDevices() {
        IDevice discoveredDevices = new DeviceComposite(DEVICE_SERVICE_LIST, "", "", "");

        generateRandomDevices(discoveredDevices);

        return discoveredDevices;
    }

    @Override
    protected IDevice discoveryForDevice(IDevice inputDevice) {
        IDevice retVal = inputDevice;

        return retVal;
    }

    @Override
    protected IDevice getConfigurtionForDevice(IDevice obj) {
         return obj;
    }

    @Override
    protected IDevice processForDevice(String cmd, IDevice obj) {
         return obj;
    }

    /**
     * The count is drawn from 1 to MAX_NUMBER_OF_DEVICES inclusive, so the list is never empty.
     * The pause comes after the devices are added, so the caller waits once per discovery, not
     * once per device.
     */
    private void generateRandomDevices(final IDevice discoveredDevices) {
        // Generate a random number of devices
        int numberOfDevicesToGenerate = getRandomNumber(1, MAX_NUMBER_OF_DEVICES);

        for (int i = 0; i < numberOfDevicesToGenerate; i++) {
            IDevice tmpDevice = generateRandomDevice();
            discoveredDevices.add(tmpDevice);
        }

        // Simulate lengthy process by sleeping.
        pause();
    }

    /**
     * If interrupted, the sleep ends early and the interrupt flag is set again, so code further up
     * can still see it.
     */
    private void pause() {
        try {
            Thread.sleep(getRandomNumber(MIN_WAIT_TIME_IN_MILLIS, MAX_WAIT_TIME_IN_MILLIS));
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static IDevice generateRandomDevice() {
        String model = null;
        final String modelNames = "aksdjh.las.kdjhadu.l.duiyaui.iosau.osuiyaoudyao.idyosuyaoduijkl.ej.akldja.skdklkd.akdkl";

        // low lies in [1, length/2] and high in [low+1, length-1], so low < high <= length and the
        // substring holds high-low characters, at least one. For a 20-character string, low is
        // between 1 and 10 and high is between low+1 and 19.
        int low = getRandomNumber(1, modelNames.length()/2);
        int high = getRandomNumber(low+1, modelNames.length()-1);

        try {
            model = modelNames.substring(low, high);
        } catch(Throwable t) {
            model = "error";
            // ignore exception.
        }

        String serialNumber = null;

        // The serial is drawn the same way as the model but independently, so the two usually
        // differ.
        low = getRandomNumber(1, modelNames.length()/2);
        high = getRandomNumber(low+1, modelNames.length()-1);

        try {
            serialNumber = modelNames.substring(low, high);
        } catch(Throwable t) {
            serialNumber = "error";
            // ignore exception.
        }

        // Each of the four parts is between 1 and 255, so none is 0.
        final String ipAddress = Integer.toString(getRandomNumber(1, MAX_IP_VALUE)) + "." +
                        Integer.toString(getRandomNumber(1, MAX_IP_VALUE)) + "." +
                        Integer.toString(getRandomNumber(1, MAX_IP_VALUE)) + "." +
           Integer.toString(getRandomNumber(1, MAX_IP_VALUE));

        String dnsName = UUID.randomUUID().toString();

        final IDevice retVal =  new Device(model, serialNumber, ipAddress, dnsName);

        return retVal;
    }

    /**
     * Returns a value in the inclusive range between the two bounds, whichever order they come in.
     * For (3, 5), spread is 3, nextInt gives 0 to 2, and the result is 3 to 5; (5, 3) is swapped
     * first and gives the same range. Equal bounds return low without calling Random.
     */
    public static int getRandomNumber(final int low, final int high) {
        int retVal = low;
        int newLow = low;
        int newHigh = high;

        if (newLow == newHigh) { // deal with edge case
            retVal = low;
        } else {
            if (newLow > newHigh) {
                int tmp = newLow;
                newLow = newHigh;
                newHigh = tmp;
            }
            int spread = newHigh-newLow+1;
            int randomVal = _random.nextInt(spread);
            retVal = randomVal+newLow;
        }
        return retVal;
    }

}
