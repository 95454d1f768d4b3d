// Stand-in for the cocos2d-android engine (no registry serves it): a rectangle by its lower left corner.
package org.cocos2d.types;

public class CGRect {
	public CGPoint origin;
	public CGSize size;

	public CGRect(float x, float y, float width, float height) {
		origin = CGPoint.ccp(x, y);
		size = new CGSize(width, height);
	}
}
