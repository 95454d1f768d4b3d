// Stand-in for the cocos2d-android engine (no registry serves it): steps a sprite through an
// animation's frames.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

public class CCAnimate extends CCAction {
	CCAnimation animation;

	public static CCAnimate action(CCAnimation animation) {
		CCAnimate a = new CCAnimate();
		a.animation = animation;
		a.duration = animation.frames.size() * animation.delay;
		return a;
	}

	@Override
	protected void update(float t) {
		int n = animation.frames.size();
		if (n > 0)
			((CCSprite) target).setTexture(animation.frames.get(Math.min(n - 1, (int) (t * n))));
	}
}
