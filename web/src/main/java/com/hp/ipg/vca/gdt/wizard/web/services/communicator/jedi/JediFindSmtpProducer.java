/*
 * Delivers a given gateway list to a JediFindSmtpCoordinator from a background thread that the
 * constructor starts. The thread waits 10 seconds and then calls put with the coordinator's own
 * GUID, which is within get's 15-second limit.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.communicator.jedi;

import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;

import java.util.ArrayList;
import java.util.List;

public class JediFindSmtpProducer implements Runnable {

	JediFindSmtpCoordinator coordinator;
	List<EmailGateway> _gateways = new ArrayList<EmailGateway>();
	
	public JediFindSmtpProducer(JediFindSmtpCoordinator c, List<EmailGateway> val) {
		coordinator = c;
		_gateways = val;
    	Thread t = new Thread(this, "JediFindSmtpProducer");
    	t.start();
	}

	@Override
	public void run() {
		
		//Fake the delay as receiving a call back
		try {
			Thread.sleep(10000L);
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
			// An interrupt skips the put, so a waiting get returns an empty list once its deadline
			// passes.
			return;
		}

		//Now send the validated response
		coordinator.put(coordinator.getGuid(), _gateways);
	}

}
