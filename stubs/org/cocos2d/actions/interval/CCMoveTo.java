// Stand-in for the cocos2d-android engine (no registry serves it): moves a node to a point.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCAction {
	CGPoint from, to;

	public static CCMoveTo action(float duration, CGPoint to) {
		CCMoveTo a = new CCMoveTo();
		a.duration = duration;
		a.to = to;
		return a;
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		from = node.getPosition();
	}

	@Override
	protected void update(float t) {
		target.setPosition(CGPoint.ccp(from.x + (to.x - from.x) * t, from.y + (to.y - from.y) * t));
	}
}
