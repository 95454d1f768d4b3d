// Stand-in for the cocos2d-android engine (no registry serves it): an action that runs on a node
// over its duration, stepped by the node each frame.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;
	protected float duration, elapsed;

	public void start(CCNode node) {
		target = node;
		elapsed = 0;
	}

	/** Advances by dt seconds; answers the time left over once the action is done, else -1. */
	public float step(float dt) {
		elapsed += dt;
		update(duration > 0 ? Math.min(1, elapsed / duration) : 1);
		return elapsed >= duration ? elapsed - duration : -1;
	}

	/** Sets the target to the state at t, 0 to 1, of the action. */
	protected void update(float t) {
	}
}
