/*
 * Error passed to DialogListener.onDialogError, carrying a message, a numeric code and the failing
 * URL; it extends Throwable directly, so it is neither an Exception nor an Error.
 */
package com.solsatra.android.GAND.GloftF3HP;

public final class DialogError extends Throwable {

	private static final long serialVersionUID = 1L;
	private int errorCode;
	private String errorUrl;

	public DialogError(String msg, int errorCode, String errorUrl) {
		super(msg);
		this.errorCode = errorCode;
		this.errorUrl = errorUrl;
	}

	private int getErrorCode() {
		return this.errorCode;
	}

	private String getErrorUrl() {
		return this.errorUrl;
	}
}
