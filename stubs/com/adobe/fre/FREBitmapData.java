// Stand-in for the Adobe AIR runtime's FREBitmapData: an ActionScript BitmapData, made by the host
// from its width, height and 4-byte pixels (bytes blue, green, red, alpha, as AIR holds them), and
// read by a function between acquire and release.
package com.adobe.fre;

import java.nio.ByteBuffer;

public class FREBitmapData extends FREObject {
	private final int width;
	private final int height;
	private final byte[] pixels;
	private boolean acquired;

	public FREBitmapData(int width, int height, byte[] pixels) {
		super(pixels);
		this.width = width;
		this.height = height;
		this.pixels = pixels;
	}

	public void acquire() throws FREInvalidObjectException, FREWrongThreadException {
		acquired = true;
	}

	public void release() throws FREInvalidObjectException, FREWrongThreadException {
		if (!acquired) {
			throw new IllegalStateException("release without acquire");
		}
		acquired = false;
	}

	public int getWidth() throws FREInvalidObjectException, FREWrongThreadException {
		return width;
	}

	public int getHeight() throws FREInvalidObjectException, FREWrongThreadException {
		return height;
	}

	public ByteBuffer getBits() throws FREInvalidObjectException, FREWrongThreadException {
		return ByteBuffer.wrap(pixels);
	}
}
