// Stand-in for the cocos2d-android engine (no registry serves it): a node of the scene tree with its
// actions and scheduled selectors, stepped by CCDirector's frame loop. It draws nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;

public class CCNode {
	public CGPoint position_ = CGPoint.ccp(0, 0);
	CGPoint anchorPoint_ = CGPoint.ccp(0.5f, 0.5f);
	public float scaleX_ = 1, scaleY_ = 1, rotation_;
	boolean visible = true;
	int tag, zOrder;
	CCNode parent;
	final List<CCNode> children = new ArrayList<>();
	final List<CCAction> actions = new ArrayList<>();
	final Map<String, float[]> timers = new LinkedHashMap<>(); // name -> {interval, elapsed}

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	public void addChild(CCNode child, int z) {
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z)
			i++;
		child.zOrder = z;
		child.parent = this;
		children.add(i, child);
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null)
			parent.children.remove(this);
		parent = null;
		if (cleanup) {
			stopAllActions();
			timers.clear();
		}
	}

	public void setPosition(CGPoint p) {
		position_ = CGPoint.ccp(p.x, p.y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position_.x, position_.y);
	}

	public void setAnchorPoint(CGPoint p) {
		anchorPoint_ = CGPoint.ccp(p.x, p.y);
	}

	public void setScale(float s) {
		scaleX_ = scaleY_ = s;
	}

	public void setScaleX(float s) {
		scaleX_ = s;
	}

	public void setScaleY(float s) {
		scaleY_ = s;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setTag(int t) {
		tag = t;
	}

	public int getTag() {
		return tag;
	}

	public void runAction(CCAction action) {
		action.start(this);
		actions.add(action);
	}

	public void stopAllActions() {
		actions.clear();
	}

	/** Calls this node's public method name(float) every interval seconds. */
	public void schedule(String name, float interval) {
		timers.put(name, new float[] { interval, 0 });
	}

	public void unschedule(String name) {
		timers.remove(name);
	}

	/** One frame of dt seconds for this node and those below it. */
	void step(float dt) {
		for (CCAction a : new ArrayList<>(actions))
			if (actions.contains(a) && a.step(dt) >= 0)
				actions.remove(a);
		for (Map.Entry<String, float[]> e : new ArrayList<>(timers.entrySet())) {
			float[] t = e.getValue();
			t[1] += dt;
			if (timers.get(e.getKey()) == t && t[1] >= t[0]) {
				float elapsed = t[1];
				t[1] = 0;
				try {
					getClass().getMethod(e.getKey(), float.class).invoke(this, elapsed);
				} catch (ReflectiveOperationException ex) {
					throw new RuntimeException(ex);
				}
			}
		}
		for (CCNode c : new ArrayList<>(children))
			if (c.parent == this)
				c.step(dt);
	}
}
