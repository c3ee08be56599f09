/*
 * Loads an image from the app assets as a Drawable. It picks a nine-patch drawable when the
 * decoded bitmap carries a valid nine-patch chunk, and a plain bitmap drawable otherwise.
 */
package com.ym.sdk.lcsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.IOException;
import java.io.InputStream;

public class NinePatchUtils {

	public static Drawable decodeDrawableFromAsset(Context context, String assetPath) throws IOException {
		InputStream in = context.getAssets().open(assetPath);
		Bitmap bitmap = BitmapFactory.decodeStream(in);
		in.close();
		byte[] chunk = bitmap.getNinePatchChunk();
		if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
			// The empty Rect gives the drawable zero padding.
			return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
		}
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
