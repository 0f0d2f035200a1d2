/*
 * Drives text entry through Game.OpenInput and the IME done action under Robolectric on a 1280x720
 * dp screen. Each test opens the field through open, which idles the main looper after OpenInput
 * so any work queued there has run before the field is checked. Text goes in through type, which
 * appends to the field's Editable so its input filters apply, and the native calls Game makes are
 * read back from ShadowGame.calls.
 */
package com.solsatra.android.GAND.GloftF3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Text entry: Game.OpenInput shows the field over the GL view; the IME's done action hands the text on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp")
public class CoreTextEntryTest
{
	@Before
	public void start() throws Exception
	{
		StartGame.launch();
		// No GL thread runs in these tests, so the renderer's frame flag is set by hand for any
		// code that waits on it.
		GameRenderer.frameFinished = true;
		// Launching makes native calls of its own, and clearing them lets the exact toString
		// comparison below see only this test's calls.
		ShadowGame.calls.clear();
	}

	@Test
	public void openInputShowsTheFieldOverTheGlViewAndDoneHandsTheTextToTheEngine()
	{
		open(12, 0, 0);
		assertTrue(Game.inputOpen);
		assertEquals(View.VISIBLE, Game.inputField.getVisibility());
		int width = Game.rootLayout.getWidth();
		int height = Game.rootLayout.getHeight();
		// Measuring and laying out the root at its current size applies the field's layout params
		// after it became visible, so that getLeft and getTop report real positions.
		Game.rootLayout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		Game.rootLayout.layout(0, 0, width, height);
		// The 800-wide field is centred on the 1280-wide screen: (1280 - 800) / 2 = 240.
		assertEquals(240, Game.inputField.getLeft());
		assertEquals(105, Game.inputField.getTop());
		assertEquals(800, Game.inputField.getWidth());

		Game.inputField.getText().append("Player1");
		Game.inputField.onEditorAction(EditorInfo.IME_ACTION_DONE);

		assertEquals(View.GONE, Game.inputField.getVisibility());
		assertFalse(Game.inputOpen);
		// The order matters: the text is handed over first and the keyboard is hidden after it.
		assertEquals("[nativeOnEditorEnd[Player1], nativeHideKeyboard[]]", ShadowGame.calls.toString());
	}

	@Test
	public void eachModeSetsItsInputTypeAndFilter()
	{
		open(5, 0, 0);
		assertEquals(InputType.TYPE_CLASS_TEXT, Game.inputField.getInputType());
		// The limit of 5 keeps "ab cd" and cuts the sixth character, "!".
		assertEquals("ab cd", type("ab cd!"));

		// Mode 1 opens prefilled with the saved text.
		Game.savedInputText = "kept";
		open(5, 1, 1);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, Game.inputField.getInputType());
		assertEquals("kept", Game.inputField.getText().toString());
		// "kept" uses 4 of the 5 characters, so only the "x" of "xy" fits.
		assertEquals("keptx", type("xy"));

		// In mode 3 an appended chunk with a rejected character is dropped whole ("ab-c" gives
		// ""). Otherwise chunks are cut at the limit: "abc" plus "defg" gives "abcde", and a full
		// field takes no more.
		open(5, 3, 0);
		assertEquals("", type("ab-c"));
		assertEquals("abc", type("abc"));
		assertEquals("abcde", type("defg"));
		assertEquals("abcde", type("h"));
	}

	/**
	 * Opens the field and runs the main looper's queued work.
	 */
	private static void open(int limit, int mode, int type)
	{
		Game.OpenInput(limit, mode, type);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Appending through the Editable passes the text through the field's filters as typing would;
	 * the whole resulting text is returned.
	 */
	private static String type(String text)
	{
		Game.inputField.getText().append(text);
		return Game.inputField.getText().toString();
	}
}
