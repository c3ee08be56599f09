/*
 * Checked exception built only through factory methods for HTTP status, HTTP and network failures;
 * the status variant carries no cause.
 */
package com.ym.sdk.lcsdk;

public class AppException extends Exception {

	private AppException(String message, Throwable cause) {
		super(message, cause);
	}

	public static AppException http(int statusCode) {
		return new AppException("http status " + statusCode, null);
	}

	public static AppException http(Exception e) {
		return new AppException("http error", e);
	}

	public static AppException network(Exception e) {
		return new AppException("network error", e);
	}
}
