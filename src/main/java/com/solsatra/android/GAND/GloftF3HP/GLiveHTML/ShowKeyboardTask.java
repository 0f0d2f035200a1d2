/*
 * Carries a keyboard request from the page's JavaScript interface to the activity's soft keyboard,
 * passing the text, type and hint through unchanged.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

/**
 * Runs on the UI thread: opens the keyboard overlay the page asked for.
 */
final class ShowKeyboardTask implements Runnable{
	final GLLiveActivity$GLiveJavascriptInterface jsInterface;
	final String text;
	final String type;
	final String hint;

	ShowKeyboardTask(GLLiveActivity$GLiveJavascriptInterface jsInterface, String text, String type, String hint){
		this.jsInterface = jsInterface;
		this.text = text;
		this.type = type;
		this.hint = hint;
	}

	@Override
	public void run(){
		// The keyboard used is the one belonging to the activity the interface was made for.
		jsInterface.activity.softKeyboard.show(text, type, hint);
	}
}
