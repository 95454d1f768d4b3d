// Stand-in for the cocos2d-android engine (no registry serves it): runs a scene with a frame loop
// on the main looper, stepping its actions and schedules by the time passed, and hands the view's
// touches to the touch-enabled layers of the running scene. The renderer is not rebuilt: gl draws
// nothing and glReadPixels leaves the buffer as it is.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;

public class CCDirector {
	static final CCDirector director = new CCDirector();
	static final float FRAME = 1 / 60f;

	public GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> null);
	View view;
	CCScene runningScene, nextScene;
	Handler handler;
	long lastTime;
	final Runnable frame = this::mainLoop;

	public static CCDirector sharedDirector() {
		return director;
	}

	public void attachInView(View v) {
		if (handler != null)
			handler.removeCallbacks(frame);
		view = v;
		runningScene = nextScene = null;
		handler = new Handler(Looper.getMainLooper());
		view.setOnTouchListener((target, event) -> {
			int action = event.getActionMasked();
			// Only down events reach layers here; the engine also passes moves, ends and cancels.
			if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
				touchesBegan(runningScene, event);
			return true;
		});
	}

	public Activity getActivity() {
		return (Activity) view.getContext();
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
		lastTime = SystemClock.uptimeMillis();
		handler.postDelayed(frame, (long) (FRAME * 1000));
	}

	public void replaceScene(CCScene scene) {
		nextScene = scene;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	/** From the view's space, y down, to the engine's, y up. */
	public CGPoint convertToGL(CGPoint p) {
		return CGPoint.ccp(p.x, view.getHeight() - p.y);
	}

	void mainLoop() {
		long now = SystemClock.uptimeMillis();
		if (nextScene != null) {
			runningScene = nextScene;
			nextScene = null;
		}
		((CCNode) runningScene).step((now - lastTime) / 1000f);
		lastTime = now;
		handler.postDelayed(frame, (long) (FRAME * 1000));
	}

	void touchesBegan(CCNode node, MotionEvent event) {
		if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled())
			((CCLayer) node).ccTouchesBegan(event);
		for (CCNode c : new ArrayList<>(node.children))
			touchesBegan(c, event);
	}
}
