/*
 * Shows the logo background, then on the first 0.3 second tick of updateTimer unschedules the
 * timer and replaces the scene with the menu, so cnt reaches 1 and the switch happens once.
 */
package com.solvorio.layers;

import com.solvorio.global.CustomVar;
import com.solvorio.global.Global;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

public class LogoLayer extends CCLayer {
	public int cnt;
	
	public LogoLayer() {
		cnt = 0;
		
		CustomVar.initGlobalVars();
		
		createBackground();
		schedule("updateTimer", 0.3f);
	}
	
	public void createBackground() {
		Global.newSpritePosA("bgLogo", Global.MP(), this, Global.ZORDER.Z_BG_BACK.ordinal(), Global.RATIO.RATIO_XY, 1f);
	}
	
	public void updateTimer(float delta) {
		cnt++;
		if(cnt == 1) {
			unschedule("updateTimer");
			gotoMenuLayer();
		}
	}
	
	public void gotoMenuLayer() {
		CCScene scene = CCScene.node();
    	scene.addChild(new MenuLayer());
    	CCDirector.sharedDirector().replaceScene(scene);
	}
}
