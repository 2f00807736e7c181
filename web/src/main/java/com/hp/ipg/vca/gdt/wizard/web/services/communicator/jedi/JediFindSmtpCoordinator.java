/*
 * Hands a list of discovered SMTP gateways from one thread to another, matched by a GUID. put
 * stores the list and wakes a waiter; get waits up to 15 seconds, returns the list and clears the
 * slot. Both methods are synchronized on the instance and ignore calls whose GUID differs from the
 * one given at construction.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.communicator.jedi;

import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

class JediFindSmtpCoordinator {
	Logger _log = Logger.getLogger(this.getClass());
	
	String _guid = "";
	List<EmailGateway> _foundGateways;
	
	/**
	 * True between a matching put and the next matching get.
	 */
	boolean valueSet = false;
	
	
	
	public JediFindSmtpCoordinator(String guid) {
		_guid = guid;
	}
	
	public String getGuid() {
		return _guid;
	}
	
	public synchronized List<EmailGateway> get(String in) {
		List<EmailGateway> gw = new ArrayList<EmailGateway>();
		
		// A mismatched GUID returns an empty list at once, without waiting or clearing anything.
		if (_guid.equals(in)) {
			if (!valueSet) {
				try {
					// Waits up to 15 seconds in total. After a timeout or interrupt it returns
					// whatever is stored, which may be an empty list.
					long deadline = System.currentTimeMillis() + 15000L;  //15 seconds
					long remaining = 15000L;
					// The loop waits again after a wakeup that arrives before a put; for example,
					// a wakeup after 4 seconds leaves remaining at about 11000 ms.
					while (!valueSet && remaining > 0) {
						wait(remaining);
						remaining = deadline - System.currentTimeMillis();
					}
				} catch (InterruptedException ex) {
					_log.debug("get InterruptedException caught. exception=" + ex.getMessage());
					Thread.currentThread().interrupt();
				}
			}
			
			if (_foundGateways != null) {
				gw = _foundGateways;
			}
			_log.debug("Got gateways: " + gw.toString());
			// Clearing both fields lets each stored list be read once; a second get waits for a
			// new put.
			valueSet = false;
			_foundGateways = null;
			notify();
		} else {
			_log.debug("Get for wrong object. input=" + in + "  object guid=" + _guid);
		}
		
		return gw;
	}
		
	public synchronized void put(String guid, List<EmailGateway> gateways) {
		if (_guid.equals(guid)) {
			
			if (_foundGateways != null) {
				_log.debug("Put gateways: already has content " + _foundGateways.toString());
			}
			_foundGateways = gateways;
			valueSet = true;
			notify();
		} else {
			_log.debug("Put for wrong object. input=" + guid + "  object guid=" + _guid);
		}
	}
}
