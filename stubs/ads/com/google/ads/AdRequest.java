/*
 * Stand-in for the old AdMob SDK's AdRequest, which no registry serves; an ad service is not
 * rebuilt, so a request carries nothing.
 */
package com.google.ads;

public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	/**
	 * Ignores the device, unlike the SDK, which marks it to receive test ads.
	 */
	public void addTestDevice(String testDevice) {
	}
}
