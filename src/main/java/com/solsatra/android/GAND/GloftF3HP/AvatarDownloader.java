/*
 * Fetches the large profile picture of GLFacebook.currentId from pictureServer, cuts it to a
 * square, rescales it to GLFacebook's avatarWidth by avatarHeight, and writes it under
 * Game.sdFolder, publishing the path in the static currentAvatarPath. The result goes to the
 * owning GLFacebook's pictureState field. All network and disk work happens on whatever thread
 * calls run.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads the current user's Facebook picture, crops it to a square, scales
 * it and saves it as the avatar file.
 */
final class AvatarDownloader implements Runnable {
	/** The server the pictures come from (a setting, so a run can point it at another server). */
	static String pictureServer = "http://graph.facebook.com/";

	final GLFacebook facebook;

	AvatarDownloader(GLFacebook facebook) {
		this.facebook = facebook;
	}

	/**
	 * Ends with pictureState 2 on success, or 4 on a decode, folder or I/O failure.
	 */
	public final void run() {
		try {
			// The id sits between the server and the picture?type=large path, so pictureServer
			// must end with a slash.
			InputStream pictureStream = new URL(pictureServer + GLFacebook.currentId
					+ "/picture?type=large").openConnection().getInputStream();
			Bitmap avatar = BitmapFactory.decodeStream(pictureStream);
			pictureStream.close();
			Log.i("NFL Pro 2013", "2. currentID = " + GLFacebook.currentId);
			// decodeStream yields null rather than throwing when the bytes are not an image.
			if (avatar == null) {
				Log.e("GLFacebook", "Could not decode stream, check settings.");
				facebook.pictureState = 4;
			} else {
				int width = avatar.getWidth();
				int height = avatar.getHeight();
				int x = 0;
				// Example: 200x150 gives x = 25 and a 150x150 crop from the middle; 150x200 gives
				// height 150 and keeps the top rows, since the crop's y is the literal 0.
				if (width > height) {
					x = (width - height) / 2;
					width = height;
				} else {
					height = width;
				}
				Bitmap cropedAvatar = Bitmap.createBitmap(avatar, x, 0, width, height);
				avatar = Bitmap.createScaledBitmap(cropedAvatar, GLFacebook.avatarWidth, GLFacebook.avatarHeight, true);
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				// The quality argument 0 has no effect on lossless PNG.
				avatar.compress(Bitmap.CompressFormat.PNG, 0, os);
				byte[] imageBytes = os.toByteArray();
				// Assigned before the folder check, so it stays set even when saving fails.
				GLFacebook.currentAvatarPath = Game.sdFolder + "/" + GLFacebook.currentId + "_avatar_sns.jpg";
				Log.i("NFL Pro 2013", "currentSavedFilePath = " + GLFacebook.currentAvatarPath);
				String savePath = Game.sdFolder + "/";
				File saveFolder = new File(savePath);
				if (!saveFolder.exists() && !saveFolder.mkdirs()) {
					Log.e("GLFacebook", "Could not create save folder." + savePath);
					facebook.pictureState = 4;
				} else {
					File saveFile = new File(GLFacebook.currentAvatarPath);
					if (saveFile.exists()) {
						saveFile.delete();
					}
					saveFile.createNewFile();
					FileOutputStream saveStream = new FileOutputStream(saveFile);
					try {
						saveStream.write(imageBytes);
					} finally {
						saveStream.close();
					}
					Log.i("GLFacebook", "Saved image for " + GLFacebook.currentAvatarPath + " successfully.");
					try {
						Thread.sleep(100);
					} catch (Exception e) {
					}
					facebook.pictureState = 2;
				}
			}
		} catch (MalformedURLException e) {
			Log.e("GLFacebook-Error", "getPicture-MIE");
			facebook.pictureState = 4;
		} catch (IOException e) {
			// Failures from opening the connection, closing the stream, creating the file and
			// writing to it all end here.
			Log.e("GLFacebook-Error", "getPicture-IOE");
			facebook.pictureState = 4;
		}
	}
}
