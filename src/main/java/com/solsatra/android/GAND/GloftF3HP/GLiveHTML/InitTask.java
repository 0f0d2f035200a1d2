/*
 * Fetches the settings reply once and downloads the icon and header images it names into the
 * cache, unless they are already there. It then loads both from the cache into GLLiveActivity's
 * shared bitmaps, which the popups use.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.graphics.Bitmap;
import android.os.Build;

import com.solsatra.android.GAND.GloftF3HP.GLUtils.Device;
import com.solsatra.android.GAND.GloftF3HP.GLUtils.Encrypter;

import java.util.Locale;

/**
 * Runs on its own thread when GLLive opens: asks the settings server for the popup images and
 * keeps them in the cache (GLIcon.png, GLHeader.png) for the popups. The reply has one
 * "name=value" line per setting; "icon" and "header" give the images' addresses.
 */
final class InitTask implements Runnable{
	InitTask(GLLiveActivity activity){
	}

	@Override
	public void run(){
		String url = GLLiveActivity.settingsUrl;
		url = url.replace("UDID", Encrypter.crypt(Device.getDeviceId()));
		url = url.replace("LANG", Locale.getDefault().getLanguage().toUpperCase());
		url = url.replace("DEVICE_ANDROID", Build.MANUFACTURER + "_" + Build.MODEL);
		url = url.replace("FIRMWARE_ANDROID", Build.VERSION.RELEASE);
		// Drops every space, including spaces inside the manufacturer, model or release text.
		url = url.replaceAll(" ", "");

		String settings = GLLiveActivity.getHttpResponse(url);
		// Without a reply nothing is cached or loaded, and the shared bitmaps keep their earlier
		// values.
		if(settings == null){
			return;
		}

		for(String line : settings.split("\n")){
			// Only the first = splits the line, so icon=a?b=1 gives name icon and value a?b=1.
			// Lines without = and unknown names are skipped.
			int separator = line.indexOf('=');
			if(separator < 0){
				continue;
			}
			String name = line.substring(0, separator).trim();
			String value = line.substring(separator + 1).trim();
			if(name.equals("icon")){
				cacheImage(value, "GLIcon.png");
			}else if(name.equals("header")){
				cacheImage(value, "GLHeader.png");
			}
		}

		// The cache is read even if a download failed, so images cached on an earlier run are
		// still used.
		GLLiveActivity.iconBitmap = GLLiveActivity.readFromCache("GLIcon.png");
		GLLiveActivity.headerBitmap = GLLiveActivity.readFromCache("GLHeader.png");
	}

	private static void cacheImage(String url, String imageName){
		// An image that is already cached is never fetched again, even when the settings name a
		// new address.
		if(!GLLiveActivity.existsInCache(imageName)){
			Bitmap image = GLLiveActivity.fetchImage(url);
			if(image != null){
				GLLiveActivity.saveToCache(image, imageName);
			}
		}
	}
}
