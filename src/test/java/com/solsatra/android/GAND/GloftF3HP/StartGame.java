/*
 * Starts Game under Robolectric the way a device launch would. start is a check run on demand,
 * while launch is the helper that other tests call. launch resets the static start flags and takes
 * the activity-for-result request that Game makes during setup. It then runs GameInstaller on that
 * request's intent and feeds the installer's result code and intent back to Game before resuming
 * it. Landscape qualifiers and native graphics mode give start a real layout and real pixels to
 * dump.
 */
package com.solsatra.android.GAND.GloftF3HP;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.solsatra.android.GAND.GloftF3HP.installer.GameInstaller;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the game as Android would (run on demand: mvn -q test -Dtest=StartGame): grants the
 * manifest's permissions as an install does, launches Game, runs the installer Game asks for with
 * request 100 and hands its result back, resumes Game, then prints the view tree and writes
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class StartGame
{
	@Test
	public void start() throws Exception
	{
		ActivityController<Game> game = launch();
		View root = game.get().getWindow().getDecorView();
		print(root, "");
		// createBitmap throws on a width or height of 0, so the decor view must already be laid
		// out; visible() in launch takes care of that.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// FileOutputStream does not create folders, so target has to exist first.
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/start.png"))
		{
			// The quality argument is ignored for PNG, which is lossless.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/start.png");
	}

	/** The launcher's and the installer's part of a start; returns Game resumed. */
	static ActivityController<Game> launch() throws Exception
	{
		// A new process: the installer has not run and Game is not set up.
		GameInstaller.sbStarted = false;
		Game.gameInitialized = false;
		Application app = RuntimeEnvironment.getApplication();
		// GET_PERMISSIONS fills requestedPermissions from the manifest.
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
		// Grants them all as an install would, so that permission checks in Game pass.
		shadowOf(app).grantPermissions(info.requestedPermissions);

		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<Game> game = Robolectric.buildActivity(Game.class, launcher).setup();
		ShadowActivity shadow = shadowOf(game.get());
		// Game is expected to have asked for the installer during setup; this takes that request
		// off the shadow's queue.
		ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
		// Game is paused and stopped, as it would be while the installer screen covers it.
		game.pause().stop();

		ActivityController<GameInstaller> installer = Robolectric.buildActivity(GameInstaller.class, request.intent).setup();
		ShadowActivity installerShadow = shadowOf(installer.get());
		// receiveResult looks up the request code Game used for this intent and delivers the
		// installer's result code and intent to Game's onActivityResult.
		shadow.receiveResult(request.intent, installerShadow.getResultCode(), installerShadow.getResultIntent());
		installer.pause().stop().destroy();

		// visible() attaches the window so that views are measured and laid out; idle then runs
		// the work posted during the start.
		game.restart().start().resume().visible();
		shadowOf(Looper.getMainLooper()).idle();
		return game;
	}

	static void print(View view, String indent)
	{
		// Each line gives the class, the laid-out size and the visibility, indented two spaces per
		// level of depth.
		System.out.println(indent + view.getClass().getName() + " " + view.getWidth() + "x" + view.getHeight() + " "
				+ (view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.GONE ? "gone" : "invisible"));
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				print(group.getChildAt(i), indent + "  ");
		}
	}
}
