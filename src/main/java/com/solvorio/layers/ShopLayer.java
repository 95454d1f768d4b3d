/*
 * Builds the character-selection screen: a board sprite, labels for best and total score, the
 * current character's name and its unlock requirements, and a Back/Select/Next menu. Each button
 * has a matching "pressed" sprite at the same position. While that sprite is visible the button
 * counts as disabled, and the click handlers check its visibility before acting. Back and Next
 * step CustomVar.currentCharacter between 0 and 2, change the shared hero's look through
 * gHero.changeMe, and rebuild the labels through createLabels. Select works only for an unlocked
 * character and asks the layer that opened the shop to hide it.
 */
package com.solvorio.layers;

import com.solvorio.global.CustomVar;
import com.solvorio.global.Global;
import com.solvorio.global.POSITION;
import com.samurai.timber.R;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class ShopLayer extends CCLayer {
	CCLabel lblBest;
	CCLabel lblBestVal;
	
	CCLabel lblTotal;
	CCLabel lblTotalVal;
	
	CCLabel lblChop;
	CCLabel lblChopVal;
	
	CCLabel lblScore;
	CCLabel lblScoreVal;
	
	CCLabel lblDes; // description
	CCLabel lblLocked;
	
	CCLabel lblcharacterStr; // character name
	
	CCSprite sprShopBoard;
	
	CCSprite sprBack;
	CCSprite sprNext;
	CCSprite sprSelect;
	
	CCMenuItemImage btnBack;
	CCMenuItemImage btnNext;
	CCMenuItemImage btnSelect;
	CCMenu menu;
	
	
	/**
	 * The screen is built in layer order: board, then labels, then menu. Both later steps read
	 * CustomVar.currentCharacter, which indexes the per-character arrays gStrCharacter,
	 * gScoreForUnlock and gChopForUnlock.
	 */
	public ShopLayer() {
		
		super();
		
		createBackground();
		createLabels();
		createMenu();
		
	}
	
	void createBackground() {
		
		// shop board
		sprShopBoard = Global.newSpritePosA("bgShop",
						POSITION.POS_SCOREBOARD, this, Global.ZORDER.Z_BACK.ordinal(), Global.RATIO.RATIO_XY, 1.0f);
		
		// Anchoring at the top centre makes POS_SCOREBOARD mark the board's top edge rather than
		// its middle.
		sprShopBoard.setAnchorPoint(CGPoint.ccp(0.5f, 1.0f));
		
	}
	
	/**
	 * Creates every label from the current CustomVar values and runs again after each character
	 * change. On the first pass the fields are still null; later passes detach the previous labels
	 * first. lblBest stands in for the whole set because all of them are assigned together below.
	 */
	void createLabels() {
		
		if (lblBest != null) { // then delete it from the layer
			
			lblBest.removeFromParentAndCleanup(true);
			lblBestVal.removeFromParentAndCleanup(true);
			
			lblcharacterStr.removeFromParentAndCleanup(true);
			
			lblTotal.removeFromParentAndCleanup(true);
			lblTotalVal.removeFromParentAndCleanup(true);
			
			lblChop.removeFromParentAndCleanup(true);
			lblChopVal.removeFromParentAndCleanup(true);
			
			lblDes.removeFromParentAndCleanup(true);
			
			lblScore.removeFromParentAndCleanup(true);
			lblScoreVal.removeFromParentAndCleanup(true);
			
			// The previous lock-status label is only hidden here; a new one is created below
			// either way.
			lblLocked.setVisible(false);
		}
		
		// "BEST" string
		lblBest = Global.newLabel("BEST", CustomVar.FNT_NAME, CustomVar.FNT_SIZE_NORMAL,
								ccColor3B.ccc3(88, 54, 31), POSITION.POS_LBL_BEST_O, this);
		
		// Best and total are read from CustomVar on every call, so a rebuild refreshes them along
		// with the per-character fields.
		String strTemp = String.valueOf(CustomVar.getMaxScore());
		lblBestVal = Global.newLabel(strTemp, CustomVar.FNT_NAME_BOLD, CustomVar.FNT_SIZE_BOLD,
										ccColor3B.ccWHITE, POSITION.POS_LBL_BEST_VAL_O, this);
		
		//////////////////////////////////////////////////////////////////////////////////////////////////
		
		// "TOTAL" string
		lblTotal = Global.newLabel("TOTAL", CustomVar.FNT_NAME, CustomVar.FNT_SIZE_NORMAL,
									ccColor3B.ccc3(88, 54, 31), POSITION.POS_LBL_TOTAL_O, this);
		
		strTemp = String.valueOf(CustomVar.getTotalScore());
		lblTotalVal = Global.newLabel(strTemp, CustomVar.FNT_NAME_BOLD, CustomVar.FNT_SIZE_BOLD,
										ccColor3B.ccWHITE, POSITION.POS_LBL_TOTAL_VAL_O, this);
		
		//////////////////////////////////////////////////////////////////////////////////////////////////
		
		// character name
		lblcharacterStr = Global.newLabel(CustomVar.gStrCharacter[CustomVar.currentCharacter], CustomVar.FNT_NAME_BOLD, CustomVar.FNT_SIZE_BOLD,
											ccColor3B.ccWHITE, POSITION.POS_CHARACTER_NAME, this);
		
		//////////////////////////////////////////////////////////////////////////////////////////////////
		// locked or unlocked
		lblLocked = Global.newLabel("UNLOCKED", CustomVar.FNT_NAME_BOLD, CustomVar.FNT_SIZE_BOLD,
										ccColor3B.ccc3(0, 255, 0), POSITION.POS_LOCK_SHOP, this);
		
		// Both unlock thresholds, score and chop count, come from arrays indexed by
		// currentCharacter, so they change with the selected character.
		strTemp = String.valueOf(CustomVar.gScoreForUnlock[CustomVar.currentCharacter]);
		lblScoreVal = Global.newLabel(strTemp, CustomVar.FNT_NAME_BOLD, CustomVar.FNT_SIZE_BOLD,
											ccColor3B.ccc3(255, 0, 0), POSITION.POS_SCORE_VAL_O, this);
		
		
		strTemp = String.valueOf(CustomVar.gChopForUnlock[CustomVar.currentCharacter]);
		lblChopVal = Global.newLabel(strTemp, CustomVar.FNT_NAME_BOLD, CustomVar.FNT_SIZE_BOLD,
									ccColor3B.ccc3(255, 0, 0), POSITION.POS_CHOP_VAL, this);
		
		lblScore = Global.newLabel("SCORE", CustomVar.FNT_NAME, CustomVar.FNT_SIZE_NORMAL,
								ccColor3B.ccc3(88, 54, 31), POSITION.POS_SCORE_O, this);
		
		
		lblChop = Global.newLabel("OR CHOP", CustomVar.FNT_NAME, CustomVar.FNT_SIZE_NORMAL,
				ccColor3B.ccc3(88, 54, 31), POSITION.POS_CHOP, this);
		
		lblDes = Global.newLabel("TOTAL TO UNLOCK", CustomVar.FNT_NAME, CustomVar.FNT_SIZE_NORMAL,
									ccColor3B.ccc3(88, 54, 31), POSITION.POS_DESCRIPTION, this);
		
		//////////////////////////////////////////////////////////////////////////////////////////////////
		
		if (CustomVar.isActivCharacter(CustomVar.currentCharacter)) { // unlocked character
			
			// An unlocked character shows only the UNLOCKED label. A locked one hides it and shows
			// the score-or-chop requirement instead. The two branches switch the same six labels
			// in opposite ways.
			lblLocked.setVisible(true);
			lblChop.setVisible(false);
			lblChopVal.setVisible(false);
			lblDes.setVisible(false);
			lblScore.setVisible(false);
			lblScoreVal.setVisible(false);
			
		} else {
			
			lblLocked.setVisible(false);
			lblChop.setVisible(true);
			lblChopVal.setVisible(true);
			lblDes.setVisible(true);
			lblScore.setVisible(true);
			lblScoreVal.setVisible(true);
			
		}
		
		
	}
	
	/**
	 * Each pressed-image sprite sits at the same POSITION as its button: Back at POS_BTN_SCORE,
	 * Next at POS_BTN_SHOP, Select at POS_BTN_PLAY.
	 */
	void createMenu() {
		
		// button sprite
		sprBack = Global.newSpritePosA("btnBackPressed", POSITION.POS_BTN_SCORE, this, Global.ZORDER.Z_SPR.ordinal(),
				Global.RATIO.RATIO_X, 1.0f);
		
		sprNext = Global.newSpritePosA("btnNextPressed", POSITION.POS_BTN_SHOP, this, Global.ZORDER.Z_SPR.ordinal()+1,
				Global.RATIO.RATIO_X, 1.0f);
				
		sprSelect = Global.newSpritePosA("btnSelectPressed", POSITION.POS_BTN_PLAY, this, Global.ZORDER.Z_SPR.ordinal()+1,
						Global.RATIO.RATIO_X, 1.0f);
				
		// All three markers start hidden. Only the index checks below turn on Back or Next, and
		// sprSelect is shown only by the Back and Next handlers.
		sprBack.setVisible(false);
		sprNext.setVisible(false);
		sprSelect.setVisible(false);
		
		// button items
		btnBack = Global.newButtonPosA("Back", POSITION.POS_BTN_SCORE, this, "onClickBack",
				false, Global.RATIO.RATIO_X, CustomVar.F_SCALE_BTN);
		
		// Character 0 has nothing before it, so the Back marker shows and onClickBack ignores
		// clicks.
		if (CustomVar.currentCharacter == 0) {
			sprBack.setVisible(true);
		}
		
		
		// Index 2 is the highest the Next handler can reach, so Next is marked disabled there.
		if (CustomVar.currentCharacter == 2) {
			sprNext.setVisible(true);
		}
		
		btnSelect = Global.newButtonPosA("Select", POSITION.POS_BTN_PLAY, this, "onClickSelect",
											false, Global.RATIO.RATIO_X, CustomVar.F_SCALE_BTN);
		
		btnNext = Global.newButtonPosA("Next", POSITION.POS_BTN_SHOP, this, "onClickNext",
										false, Global.RATIO.RATIO_X, CustomVar.F_SCALE_BTN);
		
		// menu
		menu = CCMenu.menu(btnBack, btnSelect, btnNext);
		// With the menu at the origin, each item's own scaled POSITION is used directly in layer
		// coordinates.
		menu.setPosition(CGPoint.ccp(0, 0));
		addChild(menu, Global.ZORDER.Z_BTN.ordinal());
		
	}
	
	/**
	 * Steps to the previous character unless the Back marker shows that the first one is current.
	 * The Next and Select markers are hidden first, even when no step happens; Select is shown
	 * again only if the new character is locked. Example: from 2 the index becomes 1, Back stays
	 * enabled and Next is enabled again.
	 */
	public void onClickBack(Object sender) {
		
		// previous character
		sprNext.setVisible(false);
		sprSelect.setVisible(false);
		
		if (CustomVar.currentCharacter > 0 && sprBack.getVisible() == false) {
			
			// change gHero Character
			CustomVar.currentCharacter--;
			
			if (CustomVar.currentCharacter == 0) {
				sprBack.setVisible(true);
			}
			
			// The index is updated before changeMe because the hero's animate() reads
			// CustomVar.currentCharacter rather than its argument.
			CustomVar.gHero.changeMe(CustomVar.currentCharacter);
			
			if (CustomVar.isActivCharacter(CustomVar.currentCharacter) == false) {
				sprSelect.setVisible(true);
			}
			
			// change labels
			createLabels();
			
		}
		
		// The click sound plays whether or not a step happened.
		Global.playEffect(R.raw.click1);
		
	}
	
	/**
	 * Mirrors onClickBack, except that the Back and Select markers are hidden only when a step
	 * actually happens. A step from 1 to 2 shows the Next marker, so later clicks are ignored.
	 */
	public void onClickNext(Object sender) {
		
		// next character
		
		if (CustomVar.currentCharacter < 2 && sprNext.getVisible() == false) {
			
			sprBack.setVisible(false);
			sprSelect.setVisible(false);
			
			CustomVar.currentCharacter++;
			
			if (CustomVar.currentCharacter == 2) {
				sprNext.setVisible(true);
			}
			
			CustomVar.gHero.changeMe(CustomVar.currentCharacter);
			
			if (CustomVar.isActivCharacter(CustomVar.currentCharacter) == false) {
				sprSelect.setVisible(true);
			}
			
			// change labels
			createLabels();
			
		}
		
		Global.playEffect(R.raw.click1);
		
	}
	
	/**
	 * For a locked character, or while the Select marker shows, nothing happens, not even the
	 * click sound. Otherwise a scene index is picked and the shop is closed through the layer
	 * chosen by CustomVar.gIsFromMenuLayer.
	 */
	public void onClickSelect(Object sender) {
		
		if (CustomVar.isActivCharacter(CustomVar.currentCharacter) && sprSelect.getVisible() == false) {
			
			// pick a random scene
			CustomVar.currentScene = (int) ((Math.random() * 1000) % 3);
			
			// The scene expression above yields 0, 1 or 2. Math.random() is in [0,1); times 1000
			// that gives [0,1000); %3 leaves a double in [0,3), and the int cast truncates it.
			// Example: 0.4567 gives 456.7, 456.7 % 3 = 0.7, so scene 0.
			Global.playEffect(R.raw.click1);
			
			if (CustomVar.gIsFromMenuLayer) {
				CustomVar.gMenuLayer.hideShopAnim();
			} else {
				CustomVar.gameLayer.hideShopAnim();
			}
			
		}
		
	}

}
