/*
 * Sends keys, touches and accelerometer readings through Game's handlers and checks through
 * ShadowGame.calls what reaches the engine. start launches Game, opens every static gate input
 * needs, moves the clock on a second and empties the call log. The tests then close single gates
 * to show input is dropped, and cover the back and menu timing, the bounds of a touch and the tilt
 * mapping as the orientation turns.
 */
package com.solsatra.android.GAND.GloftF3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;


import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Input to the engine: keys, touches, the accelerometer and the orientation listener. */
@RunWith(RobolectricTestRunner.class)
public class CoreInputTest
{
	/**
	 * Built through the shadow since Robolectric has no real sensor; the same instance is used for
	 * accuracy reports and readings.
	 */
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private Game game;

	@Before
	public void start() throws Exception
	{
		game = StartGame.launch().get();
		GameRenderer.frameFinished = true;
		GameGLSurfaceView.gameRunning = true;
		Game.inputEnabled = true;
		Game.backToHome = false;
		// 1 lets tilt through; the tilt test sets 0 at its end.
		Game.sensorLockMode = 1;
		Game.spinnerMode = -1;
		Game.invertedAccelerometer = false;
		// 0 lets back reach the engine; the toast test sets 1.
		ShadowGame.loadingState = 0;
		// Moves the clock a second so the first back or menu press is outside the half-second
		// window of any earlier press.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		ShadowGame.calls.clear();
	}

	@Test
	public void keysTouchesAndTiltReachTheEngineOnlyOnceTheGameRunsAndTakesInput()
	{
		game.onAccuracyChanged(accelerometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
		// Each gate is closed in turn, input disabled and then the game not running; neither pass
		// may reach the engine.
		Game.inputEnabled = false;
		sendKeyTouchAndTilt();
		Game.inputEnabled = true;
		GameGLSurfaceView.gameRunning = false;
		sendKeyTouchAndTilt();
		assertEquals("[]", ShadowGame.calls.toString());

		GameGLSurfaceView.gameRunning = true;
		sendKeyTouchAndTilt();
		// 19 is KEYCODE_DPAD_UP; the touch goes as action 1 with its coordinates and the tilt with
		// x and y swapped and negated.
		assertEquals("[nativeOnKeyDown[19], nativeOnKeyUp[19], nativeOnTouch[1, 10, 20, 0], nativeAccelerator[-2.0, -1.0, 9.5]]",
				ShadowGame.calls.toString());
	}

	@Test
	public void backAndMenuShareOneHalfSecondWindowOnKeyDownAndBackHasItsOwnOnKeyUp()
	{
		// MENU (82) passes and opens the window; BACK at +0 and +499 ms is dropped and does not
		// restart it, so BACK at +500 ms passes, while DPAD_UP is never held back. On key up the
		// first BACK passes, the one straight after is dropped and the one 500 ms later passes.
		down(KeyEvent.KEYCODE_MENU);
		down(KeyEvent.KEYCODE_BACK);
		ShadowSystemClock.advanceBy(Duration.ofMillis(499));
		down(KeyEvent.KEYCODE_BACK);
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		down(KeyEvent.KEYCODE_BACK);
		down(KeyEvent.KEYCODE_DPAD_UP);
		down(KeyEvent.KEYCODE_DPAD_UP);
		up(KeyEvent.KEYCODE_BACK);
		up(KeyEvent.KEYCODE_BACK);
		ShadowSystemClock.advanceBy(Duration.ofMillis(500));
		up(KeyEvent.KEYCODE_BACK);

		assertEquals("[nativeOnKeyDown[82], nativeOnKeyDown[4], nativeOnKeyDown[19], nativeOnKeyDown[19], "
				+ "nativeOnKeyUp[4], nativeOnKeyUp[4]]", ShadowGame.calls.toString());
	}

	@Test
	public void backSendsTheAppHomeWhileBackToHomeAndShowsTheLoadingToastWhileTheEngineLoads()
	{
		Game.backToHome = true;
		// With backToHome set, releasing back starts the home intent instead of reaching the
		// engine.
		up(KeyEvent.KEYCODE_BACK);
		Intent home = shadowOf(game).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

		Game.gameLanguage = 1;
		// While the engine loads, releasing back shows the loading toast, in the FR text that
		// gameLanguage 1 selects, and sends nothing.
		ShadowGame.loadingState = 1;
		up(KeyEvent.KEYCODE_BACK);
		assertEquals(game.getString(R.string.TOAST_MESSAGE_FR), ShadowToast.getTextOfLatestToast());
		assertEquals("[]", ShadowGame.calls.toString());
	}

	@Test
	public void touchesInsideTheRendererAreaPressAndMoveWhileReleasesAndAnyPointOutsideSendZero()
	{
		GameRenderer.screenWidth = 800;
		GameRenderer.screenHeight = 480;
		// Bounds include 0 and the full width and height: (800, 480) down goes as 1 and (0, 0)
		// move as 2, while y 481, x -1 or x 801 goes as 0, the code a release also gets;
		// coordinates always pass unchanged.
		touch(MotionEvent.ACTION_DOWN, 800, 480);
		touch(MotionEvent.ACTION_MOVE, 0, 0);
		touch(MotionEvent.ACTION_MOVE, 400, 481);
		touch(MotionEvent.ACTION_DOWN, -1, 10);
		touch(MotionEvent.ACTION_DOWN, 801, 10);
		touch(MotionEvent.ACTION_UP, 5, 5);

		assertEquals("[nativeOnTouch[1, 800, 480, 0], nativeOnTouch[2, 0, 0, 0], nativeOnTouch[0, 400, 481, 0], "
				+ "nativeOnTouch[0, -1, 10, 0], nativeOnTouch[0, 801, 10, 0], nativeOnTouch[0, 5, 5, 0]]",
				ShadowGame.calls.toString());
	}

	@Test
	public void tiltAxesAreSwappedAndNegatedAndReverseLandscapeInvertsThem()
	{
		Game.isTabletMode = false;
		Game.reorientationEnabled = true;
		// Listens on behalf of the same Game, which both sets the requested orientation and
		// receives the readings.
		OrientationListener orientation = new OrientationListener(game, game);
		tilt();
		game.onAccuracyChanged(accelerometer, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
		tilt();
		// 90 degrees requests reverse landscape; 0 below leaves it as it was and 270 brings back
		// landscape.
		orientation.onOrientationChanged(90);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, game.getRequestedOrientation());
		tilt();
		orientation.onOrientationChanged(0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, game.getRequestedOrientation());
		tilt();
		orientation.onOrientationChanged(270);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
		tilt();
		Game.sensorLockMode = 0;
		tilt();

		// Six readings, four calls: each landscape call is (-2, -1, 9.5) and each
		// reverse-landscape call (2, 1, 9.5); one reading before the turn to 90 and one after the
		// turn back to 270 send nothing.
		assertEquals("[nativeAccelerator[-2.0, -1.0, 9.5], nativeAccelerator[2.0, 1.0, 9.5], "
				+ "nativeAccelerator[2.0, 1.0, 9.5], nativeAccelerator[-2.0, -1.0, 9.5]]", ShadowGame.calls.toString());
	}

	private void sendKeyTouchAndTilt()
	{
		down(KeyEvent.KEYCODE_DPAD_UP);
		up(KeyEvent.KEYCODE_DPAD_UP);
		touch(MotionEvent.ACTION_DOWN, 10, 20);
		tilt();
	}

	private void down(int keyCode)
	{
		game.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	private void up(int keyCode)
	{
		game.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	private void touch(int action, float x, float y)
	{
		game.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void tilt()
	{
		// Every reading is (1, 2, 9.5), so the mapping shows in the order and sign of the first
		// two values.
		game.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 1f, 2f, 9.5f }).build());
	}
}
