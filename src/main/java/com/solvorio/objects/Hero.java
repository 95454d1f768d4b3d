/*
 * Player sprite that plays a looping idle animation chosen by whether the current character is
 * unlocked and stands on the left or right of the trunk. chop() resolves a chop against the shared
 * ring of ten trees in CustomVar.gTree. It either makes every tree play its fail move, or scores a
 * point, spawns a flying TreePiece, recycles the chopped tree, advances CustomVar.currentTree and
 * moves all trees down. mState gates chopping: a successful chop sets HSTATE_CHOPPING, and the
 * tree whose mIdx is 9 sets it back to HSTATE_NORMAL when its move-down ends.
 */
package com.solvorio.objects;

import com.solvorio.global.CustomVar;
import com.solvorio.global.Global;
import com.solvorio.global.POSITION;
import com.samurai.timber.R;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;

public class Hero extends CCSprite {
	
	public Global.HERO_STATE mState;
	Global.SIDE mSide = Global.SIDE.LEFT;
	Boolean		mIsActive;
	CCLayer parentLayer;
	static String mStr;

	/**
	 * Constructing a Hero also adds it to the parent layer, through drawMe.
	 */
	public Hero(CCLayer parent, String str) {
		super(str);
		parentLayer = parent;
		drawMe();
		mState = Global.HERO_STATE.HSTATE_NORMAL;
	}
	
	/**
	 * Starts the looping animation for CustomVar.currentCharacter, normal or deactivated frames,
	 * and adds the sprite at Z_HERO. It is placed at the left position to match the default mSide.
	 * The bottom-centre anchor makes the position the spot where its feet stand.
	 */
	public void drawMe() {
		
		mIsActive = CustomVar.isActivCharacter(CustomVar.currentCharacter);
		
		if (mIsActive) {
			runAction(CCRepeatForever.action(CCAnimate.action(CustomVar.gAnimHeroNormal[CustomVar.currentCharacter])));
		} else {
			runAction(CCRepeatForever.action(CCAnimate.action(CustomVar.gAnimHeroDeactive[CustomVar.currentCharacter])));
		}
		
		parentLayer.addChild(this, Global.ZORDER.Z_HERO.ordinal());
		
		setPosition(Global.getScaledPos(POSITION.POS_HERO_LEFT));
		
		setAnchorPoint(CGPoint.ccp(0.5f, 0.0f));
		setScale(Global.G_SCALEY * 0.8f);
		setOpacity(255);
		
		mState = Global.HERO_STATE.HSTATE_NORMAL;
	}
	
	/**
	 * Loads the first frame by file-name pattern: "man", then the index, then "0.png" for an
	 * unlocked character, or "mand" for a locked one. Example: index 1 unlocked gives "man10.png".
	 * animate() picks the loop from CustomVar.currentCharacter, not pCharType, so the two must
	 * match.
	 */
	public void changeMe(int pCharType) {
		
		CCTexture2D texture;
		
		if (CustomVar.isActivCharacter(pCharType)) {
			String str = "man" + String.valueOf(pCharType) + "0.png";
			texture = CCTextureCache.sharedTextureCache().addImage(str);
		} else {
			String str = "mand" + String.valueOf(pCharType) + "0.png";
			texture = CCTextureCache.sharedTextureCache().addImage(str);
		}
		
		setTexture(texture);
		animate();
	}
	
	/**
	 * Ignored when already on the right, so repeated calls don't re-position. Moving right also
	 * mirrors the sprite.
	 */
	public void changeToRightSide() {
		
		if (mSide == Global.SIDE.LEFT) {
			mSide = Global.SIDE.RIGHT;
			setPosition(Global.getScaledPos(POSITION.POS_HERO_RIGHT));
			setFlipX(true);
		}
		
	}
	
	/**
	 * Mirror of changeToRightSide: ignored when already on the left, and the mirroring is undone.
	 */
	public void changeToLeftSide() {
		
		if (mSide == Global.SIDE.RIGHT) {
			mSide = Global.SIDE.LEFT;
			setPosition(Global.getScaledPos(POSITION.POS_HERO_LEFT));
			setFlipX(false);
		}
		
	}
	
	public void animate() {
		
		// Stopping first makes the new loop replace the chop or previous idle animation instead of
		// running alongside it.
		stopAllActions();
		
		if (CustomVar.isActivCharacter(CustomVar.currentCharacter))
			runAction(CCRepeatForever.action(CCAnimate.action(CustomVar.gAnimHeroNormal[CustomVar.currentCharacter])));
		else
			runAction(CCRepeatForever.action(CCAnimate.action(CustomVar.gAnimHeroDeactive[CustomVar.currentCharacter])));
	}
	
	public void chop() {
		
		if (mState == Global.HERO_STATE.HSTATE_NORMAL && CustomVar.currentState == Global.GAME_STATE.GSTATE_PLAYING) {
			
			// The current tree is hidden before the outcome is decided, so it is hidden on the
			// fail paths too.
			CustomVar.gTree[CustomVar.currentTree].setVisible(false);
			
			int idx;
			
			// idx is the slot before currentTree, wrapping so that 0 gives 9. idxFail below is the
			// slot after it, wrapping so that 9 gives 0.
			if (CustomVar.currentTree == 0) {
				idx = 9;
			} else {
				idx = CustomVar.currentTree - 1;
			}
			
			int idxFail;
			
			if (CustomVar.currentTree == 9) {
				idxFail = 0;
			} else {
				idxFail = CustomVar.currentTree + 1;
			}
			
			// A branch on the hero's side in the next slot, or in the current one, fails the chop.
			// All ten trees play moveFail, and the tree with mIdx 9 ends the move by starting the
			// bubble animation.
			if (CustomVar.gTree[idxFail].mSide == mSide && CustomVar.gTree[idxFail].mKind == Global.TREE_KIND.TREE_BRANCH) {
				
				// fail
				
				// all trees move down
				for (int i=0; i<10; i++) {
					CustomVar.gTree[i].moveFail();
				}
				Global.playEffect(R.raw.fail);
				
			} else {
				
				if(CustomVar.gTree[CustomVar.currentTree].mSide == mSide && CustomVar.gTree[CustomVar.currentTree].mKind == Global.TREE_KIND.TREE_BRANCH) {
					
					// fail
					
					// all trees move down
					for (int i=0; i<10; i++) {
						CustomVar.gTree[i].moveFail();
					}
					Global.playEffect(R.raw.fail);
					
				} else {
					
					// score +1
					
					CustomVar.gScore++;
					
					Global.playEffect(R.raw.chop);
					
					CustomVar.gameLayer.showScore();
					
					// hero's state
					mState = Global.HERO_STATE.HSTATE_CHOPPING;
					
					// The idle loop is stopped so the chop animation below runs alone;
					// gotoNoralState restarts the loop afterwards.
					stopAllActions();
					
					// tree piece
					CustomVar.fProgVal += 2;
					
					// The chopped piece flies to the side opposite the hero.
					Global.SIDE s = (mSide == Global.SIDE.LEFT)?Global.SIDE.RIGHT:Global.SIDE.LEFT;
					
					Global.TREE_KIND k = CustomVar.gTree[CustomVar.currentTree].mKind;
					
					new TreePiece(parentLayer, s, k, CustomVar.getTreePieceStr(k));
					
					// Recycles the chopped tree half a segment (Y_INTERVAL/2 scaled) above the previous
					// slot's tree, so the ring keeps climbing.
					CustomVar.gTree[CustomVar.currentTree].changeMe(CustomVar.gTree[idx].getPosition().y + Global.G_SCALEY * POSITION.Y_INTERVAL / 2);
					
					CustomVar.sprSpace.setOpacity(255);
					CustomVar.sprSpace.runAction(CCFadeTo.action(0.2f, 0));
					
					// The advance comes after the recycle step, which must still use the old
					// currentTree, as idx and idxFail did.
					CustomVar.currentTree = (CustomVar.currentTree + 1)%10;
					
					runAction(CCSequence.actions(CCAnimate.action(CustomVar.gAnimHeroChop[CustomVar.currentCharacter]),
							CCCallFuncN.action(this, "gotoNoralState")));
					
					// mState stays HSTATE_CHOPPING until the tree with mIdx 9 finishes this
					// move-down, which blocks further chops meanwhile.
					checkChopState();
					
				}
				
				
			}
			
		}
		
	}
	
	/**
	 * Go To Normal State
	 */
	public void gotoNoralState(Object sender) {
		
		// Only the animation is restored here; mState is reset by the tree move instead.
		CustomVar.gHero.animate();
		
	}
	
	public void checkChopState() {
		
		for (int i=0; i<10; i++) {
			CustomVar.gTree[i].moveDown();
		}
		
	}
	
	

}
