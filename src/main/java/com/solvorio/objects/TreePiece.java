/*
 * Short-lived sprite for a chopped segment. It appears at the scaled point (384, Y_TREE_INITIAL),
 * flies toward the given side while turning half a turn, and removes itself when the turn ends.
 */
package com.solvorio.objects;

import com.solvorio.global.CustomVar;
import com.solvorio.global.Global;
import com.solvorio.global.POSITION;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class TreePiece extends CCSprite {
	
	Global.SIDE mSide;
	Global.TREE_KIND mKind;
	
	CCLayer parentLayer;
	
	public TreePiece(CCLayer parent, Global.SIDE side, Global.TREE_KIND kind, String str) {
		super(str);
		mSide = side;
		mKind = kind;
		parentLayer = parent;
		
		drawMe();
		flyOver();
	}
	
	public void drawMe() {
		
		setFlipX(Global.SIDE.LEFT == mSide);
		
		setPosition(Global.getScaledPos(CGPoint.ccp(384, POSITION.Y_TREE_INITIAL)));
		
		setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
		
		setScale(Global.G_SCALEY);
		setOpacity(255);
		
		parentLayer.addChild(this, Global.ZORDER.Z_TREE.ordinal());
		
	}
	
	/**
	 * The move and the rotation run in parallel with the same INTERVAL_TREE_FLY duration, so
	 * removeMe on the rotation fires when both end. Left pieces go to x -130 and turn -180
	 * degrees; right pieces go to x 915 and turn +180 degrees.
	 */
	public void flyOver() {
		
		float posx = (mSide == Global.SIDE.LEFT)?-130:915;
		
		float rot = (mSide == Global.SIDE.LEFT)?-180:180;
		
		runAction(CCMoveTo.action(CustomVar.INTERVAL_TREE_FLY, 
				Global.getScaledPos(CGPoint.ccp(posx, POSITION.Y_TREE_INITIAL))));
		
		runAction(CCSequence.actions(CCRotateBy.action(CustomVar.INTERVAL_TREE_FLY, rot),
				CCCallFuncN.action(this, "removeMe")));
		
	}
	
	public void removeMe(Object sender) {
		
		// Passing true also stops the actions still attached to this sprite.
		this.removeFromParentAndCleanup(true);
		
	}

}
