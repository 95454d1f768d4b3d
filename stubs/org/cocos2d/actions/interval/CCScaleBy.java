// Stand-in for the cocos2d-android engine (no registry serves it): multiplies a node's scale.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCScaleBy extends CCAction {
	float by, fromX, fromY;

	public static CCScaleBy action(float duration, float by) {
		CCScaleBy a = new CCScaleBy();
		a.duration = duration;
		a.by = by;
		return a;
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		fromX = node.scaleX_;
		fromY = node.scaleY_;
	}

	@Override
	protected void update(float t) {
		float f = 1 + (by - 1) * t;
		target.setScaleX(fromX * f);
		target.setScaleY(fromY * f);
	}
}
