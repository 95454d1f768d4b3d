/*
 * One segment in a ring of tree sprites that scroll down the screen. Each segment gets a random
 * side and, in even slots, usually a branch; segments without a branch are hidden. moveDown and
 * moveFail shift a segment down by half of Y_INTERVAL, scaled. In the segment with mIdx 9, the end
 * callback either lets the hero chop again or starts the fail bubble animation. changeMe re-rolls
 * a chopped segment and places it at a given height, which is how the ring is reused.
 */
package com.solvorio.objects;

import com.solvorio.global.CustomVar;
import com.solvorio.global.Global;
import com.solvorio.global.POSITION;

import java.util.Random;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;

public class Tree extends CCSprite {
	
	public Global.SIDE mSide;
	public Global.TREE_KIND mKind;
	public int mIdx;
	
	CCLayer parentLayer;

	public Tree(CCLayer parent, int idx, String str) {
		super(str);
		mIdx = idx;
		parentLayer = parent;
		
		drawMe();
	}
	
	public void drawMe() {
		
		// Side is a coin flip on an even or odd draw from 0 to 999, with 500 values each.
		int ran = new Random().nextInt(1000);
		
		mSide = (ran % 2 == 0)? Global.SIDE.LEFT:Global.SIDE.RIGHT;
		
		mKind = Global.TREE_KIND.TREE_PURE;
		
		// Slot 0 never starts with a branch. In other even slots, multiples of 8 in 0 to 999 are
		// 125 values, so a branch comes up 875 times in 1000.
		if (mIdx % 2 == 0 && mIdx > 0) {
			
			ran = new Random().nextInt(1000);
			
			if (ran % 8 != 0) {
				mKind = Global.TREE_KIND.TREE_BRANCH;
			}
		}
		
		int xPos = (int) ((mSide == Global.SIDE.LEFT)?POSITION.X_TREE_LEFT:POSITION.X_TREE_RIGHT);
		
		if (mKind == Global.TREE_KIND.TREE_PURE) {
			this.setVisible(false);
		}
		
		// Slots are stacked half an interval apart. Example: mIdx 4 sits 2 × Y_INTERVAL below
		// Y_TREE_INITIAL, before scaling.
		this.setPosition(Global.getScaledPos(CGPoint.ccp(xPos, POSITION.Y_TREE_INITIAL - mIdx*POSITION.Y_INTERVAL/2)));
		
		// The anchor is the edge facing the trunk, so a left segment ends at X_TREE_LEFT and a
		// right one starts at X_TREE_RIGHT.
		this.setAnchorPoint((mSide == Global.SIDE.LEFT)? CGPoint.ccp(1.0f, 0.5f):CGPoint.ccp(0.0f, 0.5f));
		
		// if mSide == LEFT, flip the img
		this.setFlipX(mSide == Global.SIDE.LEFT);
		
		this.setScale(Global.G_SCALEX);
		
		this.setOpacity(255);

		
		parentLayer.addChild(this, Global.ZORDER.Z_TREE.ordinal());
		
		
	}
	
	/**
	 * Moves the segment half an interval down over tTreeDown, with the target computed from
	 * position_ at call time. Only the mIdx 9 segment appends the callback that returns the hero
	 * to HSTATE_NORMAL.
	 */
	public void moveDown() {
		if (mIdx == 9) {
			runAction(CCSequence.actions(CCMoveTo.action(CustomVar.tTreeDown, 
					CGPoint.ccp(this.position_.x, this.position_.y - Global.G_SCALEY*POSITION.Y_INTERVAL/2)),
					CCCallFuncN.action(this, "setHeroToNormalState")));
		} else {
			runAction(CCMoveTo.action(CustomVar.tTreeDown, 
					CGPoint.ccp(this.position_.x, this.position_.y - Global.G_SCALEY*POSITION.Y_INTERVAL/2)));
		}
		
	}
	
	public void setHeroToNormalState(Object sender) {
		
		CustomVar.gHero.mState = Global.HERO_STATE.HSTATE_NORMAL;
		
	}
	
	/**
	 * The same move as moveDown, but timed with INTERVAL_TREE_DOWN. The mIdx 9 segment's callback
	 * starts the game layer's bubble animation instead of releasing the hero.
	 */
	public void moveFail() {
		
		if (mIdx == 9) {
			runAction(CCSequence.actions(CCMoveTo.action(CustomVar.INTERVAL_TREE_DOWN, 
					CGPoint.ccp(this.position_.x, this.position_.y - Global.G_SCALEY*POSITION.Y_INTERVAL/2)),
					CCCallFuncN.action(this, "startBubbleAnim")));
		} else {
			runAction(CCMoveTo.action(CustomVar.INTERVAL_TREE_DOWN, 
					CGPoint.ccp(this.position_.x, this.position_.y - Global.G_SCALEY*POSITION.Y_INTERVAL/2)));
		}
	}
	
	public void startBubbleAnim(Object sender) {
		
		CustomVar.gameLayer.startBubbleAnim();
		
	}
	
	/**
	 * Unlike drawMe, slot 0 may get a branch here. The texture is reloaded from
	 * CustomVar.getTreeStr(), and x goes through Global.getX while posY is used as given.
	 */
	public void changeMe(float posY) {
		
		int ran = new Random().nextInt(1000);
		
		mSide = (ran % 2 == 0)? Global.SIDE.LEFT:Global.SIDE.RIGHT;
		
		mKind = Global.TREE_KIND.TREE_PURE;
		
		if (mIdx % 2 == 0) {
			
			ran = new Random().nextInt(1000);
			
			if (ran % 8 != 0) {
				mKind = Global.TREE_KIND.TREE_BRANCH;
			}
		}
		
		// The segment is made visible first and hidden again if the roll gave a bare segment, so a
		// hidden, chopped segment reappears only with a branch.
		this.setVisible(true);
		
		int xPos = (int) ((mSide == Global.SIDE.LEFT)?POSITION.X_TREE_LEFT:POSITION.X_TREE_RIGHT);
		
		CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(CustomVar.getTreeStr());
		
		this.setTexture(texture);
		
		if (mKind == Global.TREE_KIND.TREE_PURE) {
			this.setVisible(false);
		}
		
		// if mSide == LEFT, flip the img
		this.setFlipX(mSide == Global.SIDE.LEFT);
		
		this.setPosition(CGPoint.ccp(Global.getX(xPos), posY));
		
		this.setAnchorPoint((mSide == Global.SIDE.LEFT)? CGPoint.ccp(1.0f, 0.5f):CGPoint.ccp(0.0f, 0.5f));
		
	}

}
