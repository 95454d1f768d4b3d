/*
 * Builds the main menu over one of three random sceneries, with the logo and three buttons on
 * subLayer so they can slide away together. Play replaces the scene with a GameLayer, and
 * Leaderboard asks the hosting activity to show scores. Shop slides the menu out, rebuilds the
 * hero and slides a ShopLayer in on a new sub layer. hideShopAnim slides the shop out and rebuilds
 * the whole menu scene, clearing gIsFromMenuLayer.
 */
package com.solvorio.layers;

import com.solvorio.global.CustomVar;
import com.solvorio.global.Global;
import com.solvorio.global.POSITION;
import com.solvorio.objects.Hero;
import com.samurai.timber.MainActivity;
import com.samurai.timber.R;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class MenuLayer extends CCLayer {
	CCSprite sprLogo;
	CCMenuItemImage btnPlay;
	CCMenuItemImage btnScore;
	CCMenuItemImage btnShop;
	CCMenu menu;
	
	CCLayer subLayer;
	
	public MenuLayer() {
		CustomVar.gMenuLayer = this;
		CustomVar.initGlobalVars();
		
		initSubLayer();
		createBackground();
		createMenu();
		drawHero();
	}

	public void initSubLayer() {
		// Each call adds another sub layer and points subLayer at it; the previous one stays a
		// child of this layer.
		subLayer = CCLayer.node();
    	addChild(subLayer, Global.ZORDER.Z_SUB_LAYER.ordinal());
	}

	/**
	 * Display logo and background
	 */
	public void createBackground() {
		// Math.random() * 1000 % 3 yields a float in [0, 3), truncated to 0, 1 or 2. For example,
		// 0.6843 gives 684.3 % 3 = 0.3, so scene 0. GameLayer reads this value for its own
		// backgrounds.
		CustomVar.currentScene = (int) (Math.random() * 1000 % 3);
		
		String bgPlayBackName = "bgPlayBack" + String.valueOf(CustomVar.currentScene);
    	Global.newSpritePosA(bgPlayBackName, Global.MP(), this, Global.ZORDER.Z_BG_BACK.ordinal(), Global.RATIO.RATIO_XY, 1f);
    	
    	String bgPlayName = "bgPlay" + String.valueOf(CustomVar.currentScene);
        Global.newSpritePosA(bgPlayName, Global.MP(), this, Global.ZORDER.Z_BACK.ordinal(), Global.RATIO.RATIO_XY, 1f);
        
        // The logo goes on subLayer rather than on this layer, so it slides off together with the
        // buttons.
        sprLogo = Global.newSpritePosA("sprTitle", POSITION.POS_SPR_LOGO, subLayer, Global.ZORDER.Z_SPR.ordinal(), Global.RATIO.RATIO_X, 1f);
	}

	/**
	 * Creates menu buttons
	 */
	public void createMenu() {
		btnPlay = Global.newButtonPosA("Play", POSITION.POS_BTN_PLAY, this, "onClickPlay", false, Global.RATIO.RATIO_X, CustomVar.F_SCALE_BTN);
		btnScore = Global.newButtonPosA("Leaderboard", POSITION.POS_BTN_SCORE, this, "onClickScore", false, Global.RATIO.RATIO_X, CustomVar.F_SCALE_BTN);
		btnShop = Global.newButtonPosA("Shop", POSITION.POS_BTN_SHOP, this, "onClickShop", false, Global.RATIO.RATIO_X, CustomVar.F_SCALE_BTN);
		
		menu = CCMenu.menu(btnPlay, btnScore, btnShop);
		
		// CCMenu is centred by default; placing it at the origin keeps the buttons at the
		// positions set above.
		menu.setPosition(CGPoint.ccp(0, 0));
		subLayer.addChild(menu, Global.ZORDER.Z_BTN.ordinal());
	}
	
	public void drawHero() {
		CustomVar.gHero = new Hero(this, CustomVar.getHeroStr());
	}
		
	public void hideMenu() {
		CustomVar.gIsFromMenuLayer = true;
		// The slide-out ends in gotoShopLayer, which slides the same layer down again before
		// showShopAnim brings in the shop.
		subLayer.runAction(CCSequence.actions(
    			CCMoveTo.action(0.25f, CGPoint.ccp(0f, Global.getY(-512))),
    			CCCallFuncN.action(this, "gotoShopLayer")
    			));
    }
    
    /**
     * Slides the sub layer in with a shop layer on it
     */
    public void showMenu() {
    	subLayer.setPosition(CGPoint.ccp(0, Global.getY(-512)));
    	subLayer.addChild(new ShopLayer(), Global.ZORDER.Z_HERO.ordinal());
    	
    	subLayer.runAction(CCMoveTo.action(0.25f, CGPoint.ccp(0, 0)));
    }
	
    public void onClickPlay(Object sender) {
    	CCScene scene = CCScene.node();
    	scene.addChild(new GameLayer());
    	CCDirector.sharedDirector().replaceScene(scene);
    	Global.playEffect(R.raw.click1);
    }
    
    public void onClickShop(Object sender) {
    	hideMenu();
    	Global.playEffect(R.raw.click1);
    }
    
    public void onClickScore(Object sender) {
    	// The director's activity must be a MainActivity, or the cast below fails with a
    	// ClassCastException.
    	Global.playEffect(R.raw.click1);
    	((MainActivity)CCDirector.sharedDirector().getActivity()).onShowLeaderboard();
    }
    
    public void gotoShopLayer(Object sender) {
    	CustomVar.gHero.removeFromParentAndCleanup(true);
    	CustomVar.gHero.stopAllActions();
    	CustomVar.gHero = new Hero(this, CustomVar.getHeroStr());
    	subLayer.runAction(CCSequence.actions(
    			CCMoveTo.action(0.25f, CGPoint.ccp(0f, Global.getY(-512))),
    			CCCallFuncN.action(this, "showShopAnim")
    			));
    }
    
    public void showShopAnim(Object sender) {
    	CustomVar.gIsFromMenuLayer = true;
    	// initSubLayer makes a fresh sub layer for the shop instead of reusing the one that just
    	// slid out.
    	initSubLayer();
    	subLayer.setPosition(CGPoint.ccp(0, Global.getY(-512)));
    	subLayer.addChild(new ShopLayer(), Global.ZORDER.Z_HERO.ordinal());
    	
    	subLayer.runAction(CCMoveTo.action(0.25f, CGPoint.ccp(0, 0)));
    }
    
    public void hideShopAnim() {
    	subLayer.runAction(CCSequence.actions(
    			CCMoveTo.action(0.25f, CGPoint.ccp(0, Global.getY(-512))),
    			CCCallFuncN.action(this, "gotoMenuLayer")
    			));
    }
    
    public void gotoMenuLayer(Object sender) {
    	// The flag is cleared and a whole new MenuLayer is built, which draws a new random
    	// scenery.
    	CustomVar.gIsFromMenuLayer = false;
    	CCScene scene = CCScene.node();
    	scene.addChild(new MenuLayer());
    	CCDirector.sharedDirector().replaceScene(scene);
    }
}
