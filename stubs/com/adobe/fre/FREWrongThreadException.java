// Stand-in for the Adobe AIR runtime's FREWrongThreadException, which only the AIR host program supplies.
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
	public FREWrongThreadException(String message) {
		super(message);
	}
}
