// Stand-in for the cocos2d-android engine (no registry serves it): a node showing a texture. It
// draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public class CCSprite extends CCNode {
	CCTexture2D texture;
	boolean flipX;
	public int opacity_ = 255;

	public CCSprite(String file) {
		texture = CCTextureCache.sharedTextureCache().addImage(file);
	}

	public void setTexture(CCTexture2D t) {
		texture = t;
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	public void setFlipX(boolean f) {
		flipX = f;
	}

	public void setOpacity(int o) {
		opacity_ = o;
	}

	/**
	 * Rotation is ignored here, unlike in the engine.
	 */
	public CGRect getBoundingBox() {
		float w = texture.width * scaleX_, h = texture.height * scaleY_;
		return new CGRect(position_.x - anchorPoint_.x * w, position_.y - anchorPoint_.y * h, w, h);
	}
}
