// Stand-in for the cocos2d-android engine (no registry serves it): holds menu items.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;

public class CCMenu extends CCLayer {
	public static CCMenu menu(CCMenuItemImage... items) {
		CCMenu m = new CCMenu();
		for (CCMenuItemImage item : items)
			m.addChild(item);
		return m;
	}
}
