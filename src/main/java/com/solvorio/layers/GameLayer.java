/*
 * Runs one round of the chopping game. The constructor initialises the shared CustomVar state and
 * builds the scenery, labels, hero, ten trees and countdown bar. The first tap switches from ready
 * to playing and schedules watchTimer, which drains the bar. Each tap picks the hero's side and
 * sets chop and tree-fall timings from the gap since the last tap. When the bar nearly empties,
 * bubbles burst from the hero and the end screen slides in on subLayer, whose later slides lead to
 * a new round, the shop or the menu.
 */
package com.solvorio.layers;

import android.view.MotionEvent;

import com.solvorio.global.CustomVar;
import com.solvorio.global.Global;
import com.solvorio.global.POSITION;
import com.solvorio.objects.Hero;
import com.solvorio.objects.Tree;
import com.samurai.timber.R;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class GameLayer extends CCLayer {
	//-----------------------------------------------------------------------
	// for progress bar
    CCProgressTimer mProgTimer;
    CCSprite sprProgBase;
    CCSprite sprProgBar;
    CCSprite sprProgBack;
    
	CCLabel lblScore;
    CCLabel lblLevel;
    
    // Sprite on touch layer( to display the direction of chopping )
    CCSprite sprTapLeft;
    CCSprite sprTapRight;
    
    CCSprite[] sprBubble = new CCSprite[4]; 	// All the bubble sprites
    CCSprite[] sprBirds = new CCSprite[3];
    CCSprite[] sprClouds = new CCSprite[3];		// All the cloud sprites
    
    CCLayer subLayer;		// Holds the game end and shop screens that slide in

    public GameLayer() {

        // Enable touch of this layer
        this.setIsTouchEnabled(true);
        CustomVar.gameLayer = this;
        CustomVar.currentTree = 0;
        
        CustomVar.initGlobalVars();
        createBackground();		// creats and displays all the background of game
        initLabel();	// Creates the score and level labels
        initObjects();
        initProgressTimer();
        
        Global.Playbackground(R.raw.bg);
    }
    
    /**
     * Initializes all the components of progress bar and displays it
     */
    public void initProgressTimer() {
    	// Displays base and empty sprite background of progress bar
        sprProgBase = Global.newSpritePosA("progressBase", POSITION.POS_PROG_BASE, this, Global.ZORDER.Z_PROG_BASE.ordinal(), Global.RATIO.RATIO_X, 1f);
        sprProgBack = Global.newSpritePosA("progressEmpty", POSITION.POS_PROG_BASE, this, Global.ZORDER.Z_PROG_EMPTY.ordinal(), Global.RATIO.RATIO_X, 1f);
        
        // Creates timer
        mProgTimer = CCProgressTimer.progress("progressBar.png");
        mProgTimer.setPosition(Global.getScaledPos(POSITION.POS_PROG_BASE));
        mProgTimer.setScale(Global.G_SCALEX);
        mProgTimer.setType(2);
        // The bar starts at 60 percent, and fProgVal is set to the same 60 below because
        // watchTimer counts that field down and copies it to the bar on each tick.
        mProgTimer.setPercentage(60);
        addChild(mProgTimer, Global.ZORDER.Z_PROG_BAR.ordinal());
        
        CustomVar.fProgVal = 60;
    }
    
    /**
     * Displays bubble animation when player's progress bar is 0
     * fProgVal is the time of progress bar
     */
    public void watchTimer(float delta) {
    	
    	// Timer of each turn 
    	CustomVar.fProgVal -= 0.15f;
    	// Scheduled every 0.01 s, each tick removes 0.15, so from 60 it takes 399 ticks to fall
    	// below 0.2, which is at least about 4 seconds.
    	mProgTimer.setPercentage(CustomVar.fProgVal);
    	
    	// Display bubble animation of player
    	if(CustomVar.fProgVal < 0.2) {
    		startBubbleAnim();
    		Global.playEffect(R.raw.fail);
    		unschedule("watchTimer");
    	}	
    }
    
    /**
     * Creates the score and level labels
     */
    public void initLabel() {
        // The score label uses a fixed font size of 60. The level label is built once here with
        // the text Level 2 and stays hidden until showScore raises the level.
        lblScore = Global.newLabel("0", CustomVar.FNT_NAME_BOLD, 60, ccColor3B.ccWHITE, POSITION.POS_LBL_SCORE, this);
        lblLevel = Global.newLabel("Level 2", CustomVar.FNT_NAME_BOLD, CustomVar.FNT_SIZE_BOLD, ccColor3B.ccYELLOW, POSITION.POS_LBL_LEVEL, this);
        lblLevel.setVisible(false);
    }
    
    /**
     * Shows the current score; every 20 points the level goes up and is shown
     */
    public void showScore() { 
    	String str = String.valueOf(CustomVar.gScore);
    	lblScore.setString(str);
    	
    	// A level-up happens only when the score is a positive multiple of 20, such as 20, 40 or
    	// 60; a score of 0 or 37 just updates the text.
    	if(CustomVar.gScore > 0 && CustomVar.gScore % 20 == 0) {
    		CustomVar.currentLevel++;
    		Global.playEffect(R.raw.level);
    		String strLevel = "Level " + String.valueOf(CustomVar.currentLevel);
    		lblLevel.setString(strLevel);
    		// The label is moved back to its start each time, because the previous level-up left
    		// it at POS_LBL_LEVEL_END.
    		lblLevel.setPosition(Global.getScaledPos(POSITION.POS_LBL_LEVEL));
    		lblLevel.setVisible(true);
    		// The label stays visible for 2 s, then slides for 0.5 s to the end position, after
    		// which hideLevelLabel hides it again.
    		lblLevel.runAction(CCSequence.actions(
    				CCDelayTime.action(2), 
    				CCMoveTo.action(0.5f, Global.getScaledPos(POSITION.POS_LBL_LEVEL_END)),
    				CCCallFuncN.action(this, "hideLevelLabel")
    				));
    	}
    }
    
    public void hideLevelLabel(Object sender) {
    	lblLevel.setVisible(false);
    }
    
    /**
     * Creates all the sprites in background
     */
    public void createBackground() {
    	// The sprite names end in CustomVar.currentScene, which MenuLayer.createBackground draws
    	// as 0, 1 or 2, choosing one of three scenery pairs.
    	String bgPlayBackName = "bgPlayBack" + String.valueOf(CustomVar.currentScene);
    	String bgPlayName = "bgPlay" + String.valueOf(CustomVar.currentScene);
    	Global.newSpritePosA(bgPlayBackName, Global.MP(), this, Global.ZORDER.Z_BG_BACK.ordinal(), Global.RATIO.RATIO_XY, 1f);
        Global.newSpritePosA(bgPlayName, Global.MP(), this, Global.ZORDER.Z_BACK.ordinal(), Global.RATIO.RATIO_XY, 1f);
        
        // Birds are tagged 0 to 2 and clouds 3 to 5, then each flies across from its start
        for(int i = 0; i < 3; i++) {
        	// Each bird and cloud is created at the screen middle, but the call right after moves
        	// it to a random start and begins its endless flight.
        	sprBirds[i] = Global.newSpritePosA("sprBird", Global.MP(), this, Global.ZORDER.Z_BG_BACK.ordinal(), Global.RATIO.RATIO_X, 1f);
        	// The tag is also the index into sprBirds that gotoOriginalPos reads back from its
        	// sender.
        	sprBirds[i].setTag(i);
        	gotoOriginalPos(sprBirds[i]);
        	sprClouds[i] = Global.newSpritePosA("sprCloud", Global.MP(), this, Global.ZORDER.Z_BG_BACK.ordinal(), Global.RATIO.RATIO_X, 1f);
        	sprClouds[i].setTag(i + 3);
        	gotoOriginalCloud(sprClouds[i]);
        }
        
        CustomVar.sprSpace = Global.newSpritePosA("sprSpace", POSITION.POS_SPR_SPACE, this, Global.ZORDER.Z_BTN.ordinal(), Global.RATIO.RATIO_XY, 1f);
        CustomVar.sprSpace.setOpacity(0);
        sprTapLeft = Global.newSpritePosA("sprTapLeft", POSITION.POS_SPR_TAP_LEFT_START, this, Global.ZORDER.Z_BTN.ordinal(), Global.RATIO.RATIO_XY, 1f);
        sprTapRight = Global.newSpritePosA("sprTapRight", POSITION.POS_SPR_TAP_RIGHT_START, this, Global.ZORDER.Z_BTN.ordinal(), Global.RATIO.RATIO_XY, 1f);
        
        // Each hint moves to its end and back, INTERVAL_TAP seconds each way, forever. The first
        // tap removes both with cleanup, which also stops these actions.
        sprTapLeft.runAction(CCRepeatForever.action(CCSequence.actions(
        		CCMoveTo.action(CustomVar.INTERVAL_TAP, Global.getScaledPos(POSITION.POS_SPR_TAP_LEFT_END)),
        		CCMoveTo.action(CustomVar.INTERVAL_TAP, Global.getScaledPos(POSITION.POS_SPR_TAP_LEFT_START))
        		)));
        sprTapRight.runAction(CCRepeatForever.action(CCSequence.actions(
        		CCMoveTo.action(CustomVar.INTERVAL_TAP, Global.getScaledPos(POSITION.POS_SPR_TAP_RIGHT_END)),
        		CCMoveTo.action(CustomVar.INTERVAL_TAP, Global.getScaledPos(POSITION.POS_SPR_TAP_RIGHT_START))
        		)));
    }
    
    public void initObjects() {
    	CustomVar.gHero = new Hero(this, CustomVar.getHeroStr());

    	for(int i = 0; i < 10; i++) {
    		CustomVar.gTree[i] = new Tree(this, i, CustomVar.getTreeStr());
    	}
    }
    
    /**
     * Puts the bird back at a random start position and flies it across again
     * @param sender
     */
    public void gotoOriginalPos(Object sender) {
    	int idx = ((CCNode) sender).getTag();
    	// Math.random() * 1000 % 10 lies in [0, 10), so birds start at the left edge, at heights
    	// in [300, 650) before scaling.
    	float xPos = (float) (Math.random() * 1000 % 10);
    	float yPos = (float) (Math.random() * 1000 % 350 + 300);
    	
    	sprBirds[idx].setPosition(Global.getScaledPos(CGPoint.ccp(xPos, yPos)));
    	// The bird flies 850 units right in 12 s at the same height. This method then runs again
    	// with the bird as sender, so the loop never ends.
    	sprBirds[idx].runAction(CCSequence.actions(
    			CCMoveTo.action(12, CGPoint.ccp(Global.getX(850 + xPos), Global.getY(yPos))),
    			CCCallFuncN.action(this, "gotoOriginalPos")
    			));
    }
    
    public void gotoOriginalCloud(Object sender) {
    	int idx = ((CCNode) sender).getTag() - 3;
    	// Clouds start at x in [550, 900) and y in [200, 450), and drift 850 units left in 12 s
    	// before restarting the same way.
    	float xPos = (float) (Math.random() * 1000 % 350 + 550);
    	float yPos = (float) (Math.random() * 1000 % 250 + 200);
    	
    	sprClouds[idx].setPosition(Global.getScaledPos(CGPoint.ccp(xPos, yPos)));
    	sprClouds[idx].runAction(CCSequence.actions(
    			CCMoveTo.action(12, CGPoint.ccp(Global.getX(xPos - 850), Global.getY(yPos))),
    			CCCallFuncN.action(this, "gotoOriginalCloud")
    			));
    }
    
    /**
     * Launches when player died, shows bubble animation is performed
     */
    public void startBubbleAnim() {
    	unschedule("watchTimer");
    	// GSTATE_OVER makes ccTouchesBegan ignore later taps, since it acts only in the ready and
    	// playing states.
    	CustomVar.currentState = Global.GAME_STATE.GSTATE_OVER;
    	
    	CGPoint[] ptDest = new CGPoint[4];
    	
    	CustomVar.gHero.stopAllActions();
    	for(int i = 0; i < 4; i++) {
    		// Every bubble starts at the centre of the hero's bounding box at scale 0.01, so it is
    		// almost invisible before it grows.
    		sprBubble[i] = Global.newSpriteA("sprBubble", CustomVar.gHero.getBoundingBox().origin.x + CustomVar.gHero.getBoundingBox().size.width / 2, CustomVar.gHero.getBoundingBox().origin.y + CustomVar.gHero.getBoundingBox().size.height / 2, this, Global.ZORDER.Z_BUBBLE.ordinal(), Global.RATIO.RATIO_X, 0.01f);
    		sprBubble[i].setOpacity(80);
    		
    		// Angles 45, 135, 225 and 315 put the bubbles on the diagonals. With sin for x and cos
    		// for y, 45 gives an offset of about (+24.7, +24.7) and 135 about (+24.7, -24.7),
    		// times G_SCALEX.
    		float angle = i * 90 + 45;
    		
    		float xPos = (float) (sprBubble[i].getPosition().x + 35 * Math.sin(angle / 180 * Math.PI) * Global.G_SCALEX);
    		float yPos = (float) (sprBubble[i].getPosition().y + 35 * Math.cos(angle / 180 * Math.PI) * Global.G_SCALEX);
    		
    		ptDest[i] = CGPoint.ccp(xPos, yPos);
    	}
    	
    	// All four bubbles move for 0.2 s and scale by 80, from 0.01 to 0.8, over 0.3 s. Only the
    	// last one's sequence calls gotoOverPlayer, so the end screen is triggered once, after the
    	// growth ends.
    	for(int i = 0; i < 4; i++) { 
    		if(i < 3) {
    			sprBubble[i].runAction(CCMoveTo.action(0.2f, ptDest[i]));
    			sprBubble[i].runAction(CCScaleBy.action(0.3f, 80));
    		}
    		else { 
    			sprBubble[i].runAction(CCMoveTo.action(0.2f, ptDest[i]));
    			sprBubble[i].runAction(CCSequence.actions(
    					CCScaleBy.action(0.3f, 80),
    					CCCallFuncN.action(this, "gotoOverPlayer")
    					));
    		}
    	}
    }
    
    /**
     * This holds the time of the previous tap in tenths of a second. Zero means no tap yet this
     * round, since a fresh GameLayer starts it at zero.
     */
    long lastTapTime;
    float tMin = 0.04f;
    
    /**
     * Receives touch event when tap is pressed
     */
    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        int nTouches = event.getPointerCount();

        for(int i = 0; i < nTouches; i++) {
            int pointerId = event.getPointerId(i);
            int pointerIndex = event.findPointerIndex(pointerId);
            // Only the pointer that just went down taps; fingers still held have had their tap.
            if(pointerIndex != event.getActionIndex())
            	continue;

            // Android reports y downward from the top; convertToGL turns it into the layer's
            // bottom-up coordinates before the side test.
            CGPoint touchLocation = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(pointerIndex), event.getY(pointerIndex)));
            // The first tap of a round removes the hints and starts the countdown, then falls into
            // the playing branch below so it chops as well. Taps left of Global.getX(384) send the
            // hero to the left side.
            if(CustomVar.currentState == Global.GAME_STATE.GSTATE_READY) {
            	// Hide two sprites showing direction indicator
            	CustomVar.currentState = Global.GAME_STATE.GSTATE_PLAYING;
            	sprTapLeft.removeFromParentAndCleanup(true);
            	sprTapRight.removeFromParentAndCleanup(true);
            	schedule("watchTimer", 0.01f);
            }
            // Do the following if user is playing the game
            if(CustomVar.currentState == Global.GAME_STATE.GSTATE_PLAYING) {
            	// Start hero animation(chopping one tree)
            	if(touchLocation.x < Global.getX(384))
            		CustomVar.gHero.changeToLeftSide();
            	else
            		CustomVar.gHero.changeToRightSide();
            	
            	if(lastTapTime != 0) {
            		long currentTapTime = System.currentTimeMillis()/100;
            		long tapinterval = currentTapTime - lastTapTime;
            		// Example gaps in tenths: 0 gives tTreeDown 0, lifted to tMin 0.04. A gap of 1
            		// gives a tenth of INTERVAL_TREE_DOWN, but never under 0.04. A gap of 2 or
            		// more resets it to INTERVAL_TREE_DOWN.
            		CustomVar.tTreeDown = (currentTapTime - lastTapTime) / 10f * CustomVar.INTERVAL_TREE_DOWN;
        			if(currentTapTime - lastTapTime > 1)
        				CustomVar.tTreeDown = CustomVar.INTERVAL_TREE_DOWN;
        			if(CustomVar.tTreeDown < tMin)
        				CustomVar.tTreeDown = tMin;
        			
        			// Faster tapping shortens the chop: a gap of 5 tenths gives 0.05, 7 gives
        			// 0.06, 9 gives 0.07, 15 gives 0.08, and 20 or more gives
        			// INTERVAL_HERO_ANIM_CHOP.
        			if(tapinterval < 6) {
            			CustomVar.tChop = 0.05f;
            		}
        			else if(tapinterval < 8) {
            			CustomVar.tChop = 0.06f;	
            		}
            		else if(tapinterval < 10) {
            			CustomVar.tChop = 0.07f;	
            		}
            		else if(tapinterval < 20) {
            			CustomVar.tChop = 0.08f;
            		}	
            		else
            			CustomVar.tChop = CustomVar.INTERVAL_HERO_ANIM_CHOP;
            		
            		lastTapTime = currentTapTime;
            	}
            	else {
            		// The first tap of a round only records its time, so tTreeDown and tChop keep
            		// the values they already had.
            		lastTapTime = System.currentTimeMillis()/100;
            	}
            	CustomVar.gHero.chop();
            }
        }
        return super.ccTouchesBegan(event);
    }
    
    /**
     * Slides the sub layer 512 units down in 0.25 s, then startNewGame builds a fresh scene whose
     * GameLayer constructor restarts the round.
     */
    public void hideSubLayerAnim() {
    	subLayer.runAction(CCSequence.actions(
    			CCMoveTo.action(0.25f, CGPoint.ccp(0, Global.getY(-512))),
    			CCCallFuncN.action(this, "startNewGame")
    			));
    }
    
    public void startNewGame(Object sender) {
    	CCScene scene = CCScene.node();
    	scene.addChild(new GameLayer());
    	CCDirector.sharedDirector().replaceScene(scene);
    }
    
    /**
     * Hides the game display after the bubble animation and slides in the game end layer
     */
    public void gotoOverPlayer(Object sender) {
    	Global.SetVolume(false);
    	sprProgBack.setVisible(false);
    	mProgTimer.setVisible(false);
    	sprProgBase.setVisible(false);
    	CustomVar.gHero.setVisible(false);
    	lblScore.setVisible(false);
    	lblLevel.setVisible(false);
    	
    	for(int i = 0; i < 4; i++) {
    		sprBubble[i].setVisible(false);
    	}
    	
    	// A new sub layer is made on each call, placed 512 units below the screen and slid up to
    	// the origin in 0.25 s with the game end screen on it.
    	subLayer = CCLayer.node();
    	addChild(subLayer, Global.ZORDER.Z_SUB_LAYER.ordinal());
    	subLayer.setPosition(CGPoint.ccp(0, Global.getY(-512)));
    	subLayer.addChild(new GameEndLayer(), Global.ZORDER.Z_HERO.ordinal());
    	subLayer.runAction(CCMoveTo.action(0.25f, CGPoint.ccp(0, 0)));
    }

    /**
     * Recreates the hero, hides the lower trees and slides the sub layer out before the shop is shown
     */
    public void gotoShopLayer() {
    	CustomVar.gHero.removeFromParentAndCleanup(true);
    	for(int i = 0; i < 10; i++) {
    		// Trees below Global.getY(500) are hidden; the ones higher up stay visible.
    		if(CustomVar.gTree[i].getPosition().y < Global.getY(500))
    			CustomVar.gTree[i].setVisible(false);
    	}

    	Global.SetVolume(false);
    	CustomVar.gHero = new Hero(this, CustomVar.getHeroStr());
    	// The game end sub layer slides out first. showShopAnim then creates a new sub layer for
    	// the shop, and subLayer refers to that one afterwards.
    	subLayer.runAction(CCSequence.actions(
    			CCMoveTo.action(0.25f, CGPoint.ccp(0f, Global.getY(-512))),
    			CCCallFuncN.action(this, "showShopAnim")
    			));
    }
    
    public void showShopAnim(Object sender) {
    	subLayer = CCLayer.node();
    	addChild(subLayer, Global.ZORDER.Z_SUB_LAYER.ordinal());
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
    	Global.SetVolume(false);
    	CCScene scene = CCScene.node();
    	scene.addChild(new MenuLayer());
    	CCDirector.sharedDirector().replaceScene(scene);
    }
}
