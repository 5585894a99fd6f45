// Stand-in for the Adobe AIR runtime's FRETypeMismatchException, which only the AIR host program supplies.
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {
	public FRETypeMismatchException(String message) {
		super(message);
	}
}
