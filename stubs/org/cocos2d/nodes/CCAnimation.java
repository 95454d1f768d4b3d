// Stand-in for the cocos2d-android engine (no registry serves it): named frames and their delay.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.opengl.CCTexture2D;

public class CCAnimation {
	public final List<CCTexture2D> frames = new ArrayList<>();
	public float delay;

	public static CCAnimation animation(String name, float delay) {
		// The engine keeps the name; this stub drops it.
		CCAnimation a = new CCAnimation();
		a.delay = delay;
		return a;
	}

	public void addFrame(String file) {
		frames.add(CCTextureCache.sharedTextureCache().addImage(file));
	}
}
