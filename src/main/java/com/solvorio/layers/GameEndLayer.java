/*
 * Builds the game-over screen: a board sprite, four buttons made by the Global helpers, and score
 * labels. The constructor's order matters beyond layout, because initLabel calls treateScore,
 * which saves a new best and adds the game's score to the stored total, and treateAds then counts
 * the screen for interstitial timing. The Play and Shop handlers pass control back to the shared
 * CustomVar.gameLayer. The share button captures the GL screen to a PNG on external storage and
 * passes the file name to the activity.
 */
package com.solvorio.layers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;

import com.solvorio.global.CustomVar;
import com.solvorio.global.Global;
import com.solvorio.global.POSITION;
import com.samurai.timber.MainActivity;
import com.samurai.timber.R;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class GameEndLayer extends CCLayer {

	CCSprite sprOverBoard;
	
	CCMenuItemImage btnPlay, btnScore, btnShop, btnTW;
	CCMenu menu;

	CCLabel lblBest, lblBestVal;
	CCLabel lblScore, lblScoreVal;
	CCLabel lblShare;
		
	public GameEndLayer(){
		
		createBackground();
		createMenu();
		
		initLabel();
		
		treateAds();
	}
	
	/**
	 * Static and never reset here, so it counts layers across all instances: the third, sixth and
	 * ninth layer built each show an ad.
	 */
	public static int cnt;
	public void treateAds(){
		
		cnt++;
		
		// show an interstitial on every third game over
		if (cnt%3 == 0)
			Global.mainActivity.showInterstitial();
	}

	public void createBackground() {
		sprOverBoard = Global.newSpritePosA("bgOver", POSITION.POS_SCOREBOARD, 
				this, Global.ZORDER.Z_BACK.ordinal(), Global.RATIO.RATIO_XY, 1.0f);
		// Anchor (0.5, 1) places the board by its top centre, so POS_SCOREBOARD's y sets its top
		// edge.
		sprOverBoard.setAnchorPoint(CGPoint.ccp(0.5f, 1.0f));
	}
	
	public void createMenu(){
		
		btnPlay = Global.newButtonPosA("Play", POSITION.POS_BTN_PLAY, this, "onClickPlay", false, Global.RATIO.RATIO_X, CustomVar.F_SCALE_BTN);
		btnScore = Global.newButtonPosA("Leaderboard", POSITION.POS_BTN_SCORE, this, "onClickScore", false, Global.RATIO.RATIO_X, CustomVar.F_SCALE_BTN);
		btnShop = Global.newButtonPosA("Shop", POSITION.POS_BTN_SHOP, this, "onClickShop", false, Global.RATIO.RATIO_X, CustomVar.F_SCALE_BTN);
		btnTW = Global.newButtonPosA("TW", POSITION.POS_BTN_TW, this, "onClickTW", false, Global.RATIO.RATIO_X, CustomVar.F_SCALE_BTN);
		
		
		menu = CCMenu.menu(btnPlay, btnScore, btnShop, btnTW);
		// Placing the menu at the origin keeps each button at its own POSITION point in layer
		// coordinates.
		menu.setPosition(CGPoint.ccp(0.0f, 0.0f));
		addChild(menu, Global.ZORDER.Z_BTN.ordinal());
	}
	
	// stores a new best score, adds this game's score to the total and returns the best score
	int treateScore(){
		
		SharedPreferences _sharedPref = CCDirector.sharedDirector().getActivity().getSharedPreferences(CustomVar.PREFS, Context.MODE_PRIVATE);
		
		int maxScore = _sharedPref.getInt(CustomVar.KEY_MAX_SCORE, 0);
		
		SharedPreferences.Editor editor = _sharedPref.edit();
		// Only a higher score is written, so a tie keeps the stored value: a best of 40 and a
		// score of 55 store and return 55. The total grows by the score in every case.
		if (maxScore < CustomVar.gScore)
		{
			editor.putInt(CustomVar.KEY_MAX_SCORE, CustomVar.gScore);  
			editor.commit();
			maxScore = CustomVar.gScore;
		}
		
		CustomVar.addTotalScore(CustomVar.gScore);
		
		return maxScore;
		
	}
	
	public void initLabel() {	
		
		lblBest = Global.newLabel("BEST", CustomVar.FNT_NAME, 50, ccColor3B.ccc3(88, 54, 31), POSITION.POS_SPR_BEST, this);
		// Calling treateScore here saves the scores, so each constructed layer records the game
		// once.
		lblBestVal = Global.newLabel(String.valueOf(treateScore()), CustomVar.FNT_NAME, 50, ccColor3B.ccWHITE, POSITION.POS_SPR_BEST_VAL, this);
		lblScore = Global.newLabel("Score", CustomVar.FNT_NAME, 50, ccColor3B.ccc3(88, 54, 31), POSITION.POS_SPR_SCORE, this);
		lblScoreVal = Global.newLabel(String.valueOf(CustomVar.gScore), CustomVar.FNT_NAME, 50, ccColor3B.ccWHITE, POSITION.POS_SPR_SCORE_VAL, this);

		lblShare = Global.newLabel("Share", CustomVar.FNT_NAME, 50, ccColor3B.ccc3(88, 54, 31), POSITION.POS_SPR_SHARE, this);
		
	}
	
	public void onClickTW(Object sender) {
		
		Global.playEffect(R.raw.click1);
	
		// Reads the whole screen, so it depends on the current GL framebuffer being the one on
		// display.
		// The file name must match the one SavePNG just wrote; a failed save shares nothing.
		if (SavePNG(0, 0, Global.G_SWIDTH, Global.G_SHEIGHT, "/scores.png", CCDirector.sharedDirector().gl))
			Global.mainActivity.sendTwitterAttach("/scores.png");
	}

	/**
	 * Allocates two int arrays of w*h, about 4 MB each for a 1024 × 1024 capture.
	 */
	public static Bitmap SavePixels(int x, int y, int w, int h, GL10 gl){
		int b[]=new int[w*h];
		int bt[]=new int[w*h];
		IntBuffer ib=IntBuffer.wrap(b);
		ib.position(0);

		gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);

		// swap red and blue and flip the image vertically
		for(int i=0, k=0; i<h; i++, k++){
			for(int j=0; j<w; j++){
				int pix=b[i*w+j];
				// Exchanges bits 0–7 with bits 16–23 and keeps the rest, so 0xFF112233 becomes
				// 0xFF332211.
				int pb=(pix>>16)&0xff;
				int pr=(pix<<16)&0x00ff0000;
				int pix1=(pix&0xff00ff00) | pr | pb;
				// Row i goes to row h − 1 − i (k always equals i), since glReadPixels returns the
				// bottom row first; with h = 3, row 0 lands in row 2.
				bt[(h-k-1)*w+j]=pix1;
			}
		}

		return Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_8888);
	}
	
	public static boolean SavePNG(int x, int y, int w, int h, String filename, GL10 gl){
		// create the bitmap
		Bitmap bmp=SavePixels(x, y, w, h, gl);

		try {
			// Writes into the root of external storage and needs write access there. If the open
			// fails, no file is written and false is returned.
			FileOutputStream fos=new FileOutputStream(Environment.getExternalStorageDirectory().toString()+filename);
			// PNG is lossless, so the quality value 100 has no effect; the result of compress is
			// not checked.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			// Flush and close errors are only printed, so the method returns true whenever the
			// stream opened.
			try{
				fos.flush();
			}
			catch(IOException ioe){
				ioe.printStackTrace();
			}
			try{
				fos.close();
			}
			catch(IOException ioe){
				ioe.printStackTrace();
			}
		}
		catch(FileNotFoundException fnfe){
			fnfe.printStackTrace();
			return false;
		}
		return true;
	}
	
	
	public void onClickPlay(Object sender){
		Global.playEffect(R.raw.click1);
		// This handler and onClickShop both rely on CustomVar.gameLayer being set.
		CustomVar.gameLayer.hideSubLayerAnim();

	}
	
	public void onClickScore(Object sender){
		
		Global.playEffect(R.raw.click1);
				
		((MainActivity)CCDirector.sharedDirector().getActivity()).onShowLeaderboard();
	}

	public void onClickShop(Object sender){
		
		// Cleared before gotoShopLayer runs.
		CustomVar.gIsFromMenuLayer = false;
		Global.playEffect(R.raw.click1);
		CustomVar.gameLayer.gotoShopLayer();
	}

}
