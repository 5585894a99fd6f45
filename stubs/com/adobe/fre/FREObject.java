// Stand-in for the Adobe AIR runtime's FREObject: an ActionScript value of type String, int or
// Boolean, as the host passes it to a function or gets it back.
package com.adobe.fre;

public class FREObject {
	private final Object value;

	protected FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(int value) throws FREWrongThreadException {
		return new FREObject(Integer.valueOf(value));
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException {
		return new FREObject(Boolean.valueOf(value));
	}

	public String getAsString()
			throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		if (value != null && !(value instanceof String)) {
			throw new FRETypeMismatchException("not a String: " + value);
		}
		return (String) value;
	}

	public int getAsInt()
			throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		if (!(value instanceof Integer)) {
			throw new FRETypeMismatchException("not an int: " + value);
		}
		return (Integer) value;
	}

	public boolean getAsBool()
			throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		if (!(value instanceof Boolean)) {
			throw new FRETypeMismatchException("not a Boolean: " + value);
		}
		return (Boolean) value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
