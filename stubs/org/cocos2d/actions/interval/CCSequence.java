// Stand-in for the cocos2d-android engine (no registry serves it): runs actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCAction {
	CCAction[] list;
	int current;

	public static CCSequence actions(CCAction... list) {
		CCSequence a = new CCSequence();
		a.list = list;
		return a;
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		current = 0;
		list[0].start(node);
	}

	@Override
	public float step(float dt) {
		while ((dt = list[current].step(dt)) >= 0) {
			if (++current == list.length)
				return dt;
			list[current].start(target);
		}
		return -1;
	}
}
