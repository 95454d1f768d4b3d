// Stand-in for the cocos2d-android engine (no registry serves it): fades a sprite to an opacity.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CCFadeTo extends CCAction {
	int from, to;

	public static CCFadeTo action(float duration, int opacity) {
		CCFadeTo a = new CCFadeTo();
		a.duration = duration;
		a.to = opacity;
		return a;
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		from = ((CCSprite) node).opacity_;
	}

	@Override
	protected void update(float t) {
		((CCSprite) target).setOpacity(Math.round(from + (to - from) * t));
	}
}
