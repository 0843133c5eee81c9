/*
 * Runnable that constructs a DiscoveryTest with the given address against a fixed host on port
 * 3478, printing any exception.
 */
package com.welmelia.demo;

import java.net.InetAddress;

public class DiscoveryTestDemo implements Runnable {
    InetAddress iaddress;
	public DiscoveryTestDemo(InetAddress iaddress) {
        this.iaddress = iaddress;
	}
	
	public void run() {
		try {
			new DiscoveryTest(iaddress, "welmelia.javawi.de", 3478);
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
}
