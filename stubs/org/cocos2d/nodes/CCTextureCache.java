// Stand-in for the cocos2d-android engine (no registry serves it): loads each image of the app's
// assets once; a missing file fails as on a device.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	static final CCTextureCache shared = new CCTextureCache();
	final Map<String, CCTexture2D> textures = new HashMap<>();

	public static CCTextureCache sharedTextureCache() {
		return shared;
	}

	public CCTexture2D addImage(String file) {
		CCTexture2D t = textures.get(file);
		if (t == null) {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(file)) {
				BitmapFactory.decodeStream(in, null, o);
			} catch (IOException e) {
				throw new RuntimeException("Couldn't load image " + file, e);
			}
			t = new CCTexture2D(file, o.outWidth, o.outHeight);
			textures.put(file, t);
		}
		return t;
	}
}
