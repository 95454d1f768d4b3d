// Stand-in for the cocos2d-android engine (no registry serves it): the view the game runs in; it
// renders nothing, and CCDirector takes its touches.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.View;

public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}
}
