// Replacement (stand-in) for ThinkAndroid's TADBNotOpenException, written from this app's calls.
package com.ta.exception;

public class TADBNotOpenException extends Exception {
	public TADBNotOpenException(String msg) {
		super(msg);
	}
}
