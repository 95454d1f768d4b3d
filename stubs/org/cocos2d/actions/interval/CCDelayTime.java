// Stand-in for the cocos2d-android engine (no registry serves it): waits its duration.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

public class CCDelayTime extends CCAction {
	public static CCDelayTime action(float duration) {
		CCDelayTime a = new CCDelayTime();
		a.duration = duration;
		return a;
	}
}
