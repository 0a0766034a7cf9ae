// Stand-in for com.webobjects.foundation.NSData, written from this library's calls (not the real WebObjects class).
package com.webobjects.foundation;

public class NSData {
	protected byte[] bytes;

	public NSData(byte[] bytes) {
		this.bytes = bytes;
	}

	public byte[] bytes() {
		return bytes;
	}
}
