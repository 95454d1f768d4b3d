// Stand-in for the cocos2d-android engine (no registry serves it): repeats an action until stopped.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	CCAction inner;

	public static CCRepeatForever action(CCAction inner) {
		CCRepeatForever a = new CCRepeatForever();
		a.inner = inner;
		return a;
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		inner.start(node);
	}

	@Override
	public float step(float dt) {
		if (inner.step(dt) >= 0)
			inner.start(target);
		return -1;
	}
}
