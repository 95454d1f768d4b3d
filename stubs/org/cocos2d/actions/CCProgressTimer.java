// Stand-in for the cocos2d-android engine (no registry serves it): a bar showing a percentage of
// its image. It draws nothing.
package org.cocos2d.actions;

import org.cocos2d.nodes.CCSprite;

public class CCProgressTimer extends CCSprite {
	int type;
	float percentage;

	CCProgressTimer(String file) {
		super(file);
	}

	public static CCProgressTimer progress(String file) {
		return new CCProgressTimer(file);
	}

	public void setType(int t) {
		type = t;
	}

	public void setPercentage(float p) {
		percentage = p;
	}
}
