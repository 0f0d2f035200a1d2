/*
 * Error reported by Facebook, with an optional type string and numeric code; the one-argument
 * constructor leaves the code at 0 and the type null.
 */
package com.solsatra.android.GAND.GloftF3HP;

public final class FacebookError extends Throwable {

	private static final long serialVersionUID = 1L;
	private int errorCode = 0;
	private String errorType;

	public FacebookError(String msg) {
		super(msg);
	}

	public FacebookError(String message, String type, int code) {
		super(message);
		this.errorType = type;
		this.errorCode = code;
	}

	private int getErrorCode() {
		return this.errorCode;
	}

	private String getErrorType() {
		return this.errorType;
	}
}
