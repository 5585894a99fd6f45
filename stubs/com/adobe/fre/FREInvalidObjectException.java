// Stand-in for the Adobe AIR runtime's FREInvalidObjectException, which only the AIR host program supplies.
package com.adobe.fre;

public class FREInvalidObjectException extends Exception {
	public FREInvalidObjectException(String message) {
		super(message);
	}
}
