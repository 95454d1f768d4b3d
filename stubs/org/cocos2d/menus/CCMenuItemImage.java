// Stand-in for the cocos2d-android engine (no registry serves it): a button of two images whose
// activate(), a tap on it here, calls target.selector(this).
package org.cocos2d.menus;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCSprite {
	CCSprite selected;
	CCCallFuncN call;

	CCMenuItemImage(String normal) {
		super(normal);
	}

	public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
		CCMenuItemImage item = new CCMenuItemImage(normal);
		item.selected = new CCSprite(selected);
		item.call = CCCallFuncN.action(target, selector);
		return item;
	}

	public void activate() {
		call.start(this);
		call.step(0);
	}
}
