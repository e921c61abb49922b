package com.ixvovo.api;

/**
 * Thrown when the service refuses a request or can't be reached.
 */
public class ClientException extends Exception {

	public ClientException(String message) {
		super(message);
	}
}
