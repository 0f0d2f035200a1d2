/*
 * Builds a black container holding a text field and a localized done button, and tracks whether it
 * is showing. show() sets the field's input type, hint and starting text from the page's request,
 * then posts a task that displays it on the UI thread; hide() posts the matching hide task. The
 * visible flag turns repeated show or hide calls into no-ops until the opposite call is made.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

class GLLiveActivity$SoftKeyboard{
	final GLLiveActivity activity;
	boolean        visible;
	RelativeLayout container;
	EditText       editText;
	Button         doneButton;

	Context       context;
	LiveLayout	parentView;
	String        fieldType;
	/**
	 * Text placed in the field when shown; a null request becomes an empty string.
	 */
	String        pendingText;

	GLLiveActivity$SoftKeyboard(GLLiveActivity act, Context ctx, LiveLayout parent){
		activity = act;
		context = ctx;
		parentView = parent;

		visible = false;

		container = new RelativeLayout(context);
		container.setGravity(Gravity.CENTER);
		container.setBackgroundColor(Color.BLACK);

		editText = new EditText(context);
		editText.setFocusable(true);
		editText.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_FILTER);
		editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		editText.setOnEditorActionListener(new EditorActionListener(this, act));
		container.addView(editText);

		doneButton = new Button(context);
		// The label is picked by languageIndex at construction time, so the language must already
		// be resolved. onCreate runs startGLive2 before creating this object.
		doneButton.setText(context.getString(GLLiveActivity.doneStrings[GLLiveActivity.languageIndex]));
		Log.i("GLIVE_LG", "currentLanguage:"+GLLiveActivity.languageIndex);
		Log.i("GLIVE_LG", "done text:"+context.getString(GLLiveActivity.doneStrings[GLLiveActivity.languageIndex]));

		doneButton.setOnClickListener(new DoneClickListener(this, act));
		container.addView(doneButton);
	}

	public final void hide(){
		if(visible){
			Log.i("GLIVE", "********** hide keyboard");

			// The flag is cleared at once on the calling thread, so a second hide() before the
			// posted task runs does nothing.
			visible = false;
			GLLiveActivity.activeInstance.runOnUiThread(new HideKeyboardTask(this));
		}
	}

	public final void show(String text, String type, String hint){
		if(visible){
			return;
		}

		Log.i("GLIVE", "********** show keyboard");

		visible = true;

		if(text == null){
			pendingText = "";
		}else{
			pendingText = text;
		}

		// Field type is matched by substring, so "user_password" gets a masked field. Anything
		// containing neither "password" nor "username" gets plain text.
		if(type.contains("password")){
			editText.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}else if(type.contains("username")){
			editText.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_FILTER);
		}else{
			editText.setInputType(InputType.TYPE_CLASS_TEXT);
		}

		fieldType = type;
		editText.setHint(hint);
		editText.setText(pendingText);

		GLLiveActivity.activeInstance.runOnUiThread(new ShowSoftKeyboardTask(this));
	}
}
