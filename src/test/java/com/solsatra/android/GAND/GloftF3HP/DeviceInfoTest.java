/*
 * Checks the device facts the engine reads from Game: storage folder, telephony id, SIM state,
 * volume, expansion-file path, language index, and getIMEI's layered fallback. Values are planted
 * through Robolectric shadows, Build fields set by reflection and Settings.Secure, then read back
 * through Game's static methods. The default Locale is captured when each test instance is made
 * and restored afterwards, because the language test changes it for the whole JVM.
 */
package com.solsatra.android.GAND.GloftF3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.solsatra.android.GAND.GloftF3HP.GLUtils.Device;
import com.solsatra.android.GAND.GloftF3HP.GLUtils.SUtils;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** What the engine asks Game about the device. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest
{
	/**
	 * JUnit makes a new instance for each test, so this holds the Locale as it was before that
	 * test.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale()
	{
		Locale.setDefault(locale);
	}

	@Test
	public void engineReadsTheInstallersFolderTheDeviceAndItsSettings() throws Exception
	{
		Game game = start();
		assertEquals(game.getFilesDir().getAbsolutePath(), Game.getSDFolder());
		shadowOf(telephony()).setDeviceId("356938035643809");
		assertEquals("356938035643809", Device.getDeviceId());
		shadowOf(Game.telephonyManager).setSimState(TelephonyManager.SIM_STATE_READY);
		// A ready SIM gives 1.
		assertEquals(1, Game.nativecheckSimCard());
		Game.setDeviceVolume(5);
		assertEquals(5, Game.getDeviceVolume());
		// No expansion folder yet: no file name.
		assertTrue(Game.getObbFileName(0).endsWith("/Android/obb/com.solsatra.android.GAND.GloftF3HP/"));

		// Setting the language also tells the engine through nativeResetIAP and raises a refresh
		// flag. IsNeedRefreshResources returns 1 once and then 0, because reading clears the flag.
		Game.SetCurrentGameLanguage(3);
		assertTrue(ShadowGame.called("nativeResetIAP[3]"));
		assertEquals(1, Game.IsNeedRefreshResources());
		assertEquals(0, Game.IsNeedRefreshResources());
	}

	@Test
	public void phoneLanguageMapsToTheGamesLanguageIndex()
	{
		// Each row is language, country and the expected index. pt_PT, zh_TW and nl_NL give 0, so
		// for pt and zh the country decides as well as the language.
		String[][] cases = {
			{ "en", "GB", "0" }, { "fr", "FR", "1" }, { "es", "ES", "2" }, { "de", "DE", "3" }, { "it", "IT", "4" },
			{ "pt", "BR", "5" }, { "pt", "PT", "0" }, { "ja", "JP", "6" }, { "zh", "CN", "7" }, { "zh", "TW", "0" },
			{ "ko", "KR", "8" }, { "ru", "RU", "9" }, { "nl", "NL", "0" } };
		for (String[] c : cases)
		{
			Locale.setDefault(new Locale(c[0], c[1]));
			// The message names the locale, so a failing row identifies itself.
			assertEquals(c[0] + "_" + c[1], Integer.parseInt(c[2]), Game.GetPhoneLanguage());
		}
	}

	@Test
	public void deviceIdFallsBackFromTelephonyToSerialToAndroidIdToAStoredRandomId() throws Exception
	{
		Game game = start();
		shadowOf(telephony()).setDeviceId("356938035643809");
		// Build.SERIAL is a static final field, so it is set by reflection.
		ReflectionHelpers.setStaticField(Build.class, "SERIAL", "SER42");
		assertEquals("356938035643809", Game.getIMEI());

		// Without a telephony id, the serial is used.
		shadowOf(telephony()).setDeviceId(null);
		assertEquals("SER42", Game.getIMEI());

		// A serial of Build.UNKNOWN counts as absent, so ANDROID_ID is used next.
		ReflectionHelpers.setStaticField(Build.class, "SERIAL", Build.UNKNOWN);
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		assertEquals("a1b2c3", Game.getIMEI());

		// With ANDROID_ID empty, a 32-digit lowercase hex id is made. A second call returns the
		// same id, and that id is also the content of .nomedia in the SD folder.
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "");
		String stored = Game.getIMEI();
		assertTrue(stored, stored.matches("[0-9a-f]{32}"));
		assertEquals(stored, Game.getIMEI());
		assertEquals(stored, SUtils.ReadFile(Game.getSDFolder() + "/.nomedia"));
	}

	/**
	 * Launches Game and drops the native calls made during start-up.
	 */
	private static Game start() throws Exception
	{
		Game game = StartGame.launch().get();
		ShadowGame.calls.clear();
		return game;
	}

	private static TelephonyManager telephony()
	{
		return (TelephonyManager) SUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
	}
}
