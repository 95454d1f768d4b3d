// Stand-in for the cocos2d-android engine (no registry serves it): turns a node by an angle.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCRotateBy extends CCAction {
	float angle, from;

	public static CCRotateBy action(float duration, float angle) {
		CCRotateBy a = new CCRotateBy();
		a.duration = duration;
		a.angle = angle;
		return a;
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		from = node.rotation_;
	}

	@Override
	protected void update(float t) {
		target.rotation_ = from + angle * t;
	}
}
