// Stand-in for com.webobjects.foundation.NSDisposableRegistry, written from this library's calls: a plain class the archives receive.
package com.webobjects.foundation;

public class NSDisposableRegistry {
	public NSDisposableRegistry() {
	}
}
