/*
 * Holds the game's mutable global state in static fields and wraps the best and running total
 * scores kept in the private SharedPreferences file named by PREFS. initGlobalVars fills the
 * per-character unlock tables and must run before isActivCharacter or getHeroStr index them.
 * initAnims builds the hero animations from numbered frame files. The score helpers reach the
 * preferences through CCDirector's current activity, so they work only while the director has one
 * attached. The name builders turn currentCharacter and currentScene into sprite file names.
 */
package com.solvorio.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvorio.layers.GameEndLayer;
import com.solvorio.layers.GameLayer;
import com.solvorio.layers.MenuLayer;
import com.solvorio.objects.Hero;
import com.solvorio.objects.Tree;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;

public class CustomVar {
	
	public static String GAME_LINK = "Your Game Link";
	
	public static int gScore;
	public static int currentScene;
	public static int currentLevel;	
	public static int currentCharacter;
	public static int currentTree;
	public static float fProgVal;
	
	/**
	 * Indexed by character number; initAnims fills only indices 0 to 2 of these three arrays.
	 */
	public static CCAnimation[] gAnimHeroNormal = new CCAnimation[7];
	public static CCAnimation[] gAnimHeroDeactive = new CCAnimation[7];
	public static CCAnimation[] gAnimHeroChop = new CCAnimation[7];
	public static CCAnimation gAnimBird;
	
	public static Tree[] gTree = new Tree[10];
	
	public static Global.GAME_STATE currentState;
	public static float tChop;
	public static float tTreeDown;

	/**
	 * These three tables share the character index 0 to 6 and are filled by initGlobalVars.
	 */
	public static String[] gStrCharacter = new String[7];
	public static int[] gScoreForUnlock = new int[7];
	public static int[] gChopForUnlock = new int[7];
	
	public static final String PREFS = "Game_info";
	
	public static Hero gHero;
	public static GameLayer gameLayer;
	public static GameEndLayer gameEndLayer;
	public static MenuLayer gMenuLayer;
	public static Boolean gIsFromMenuLayer;
	
	public static CCSprite sprSpace;
	
	public static float F_SCALE_BTN = 1.0f;
	
	public static float INTERVAL_BIRD_ANIM = 0.25f;
	public static float INTERVAL_HERO_ANIM_NORMAL = 0.3f;
	public static float INTERVAL_HERO_ANIM_CHOP = 0.07f;
	public static float INTERVAL_TREE_DOWN = 0.01f;
	public static float INTERVAL_TREE_DOWN_FAIL = 0.03f;
	
	public static float INTERVAL_TREE_FLY = 0.35f;
	
	public static float INTERVAL_TAP = 0.4f;
	
	public static String KEY_MAX_SCORE = "MAX_SCORE";
	public static String KEY_TOTAL_SCORE = "TOTAL_SCORE";
	
	public static String FNT_NAME = "Minecraftia.ttf";
	public static String FNT_NAME_BOLD = "joystix monospace.ttf";
	public static int FNT_SIZE_NORMAL = 30;
	public static int FNT_SIZE_BOLD = 35;
	
	/**
	 * Returns 0 when no total has been stored yet.
	 */
	public static int getTotalScore(){
		SharedPreferences _sharedPref = CCDirector.sharedDirector().getActivity().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		return _sharedPref.getInt(CustomVar.KEY_TOTAL_SCORE, 0);
	}
	
	/**
	 * Read, add, write: a score of 25 on a stored total of 300 leaves 325, and commit writes
	 * synchronously before returning.
	 */
	public static void addTotalScore(int currentScore){
		SharedPreferences _sharedPref = CCDirector.sharedDirector().getActivity().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		int totalCurrent = _sharedPref.getInt(CustomVar.KEY_TOTAL_SCORE, 0);
		int totalScore = totalCurrent + currentScore;
		
		SharedPreferences.Editor editor = _sharedPref.edit();
		editor.putInt(CustomVar.KEY_TOTAL_SCORE, totalScore);  
		editor.commit();
	}
	
	/**
	 * Returns 0 until GameEndLayer first stores a best score.
	 */
	public static int getMaxScore(){
		SharedPreferences _sharedPref = CCDirector.sharedDirector().getActivity().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		return _sharedPref.getInt(CustomVar.KEY_MAX_SCORE, 0);
	}
	
	/**
	 * With the tables from initGlobalVars, character 1 with a total of 500 and a best of 120 is
	 * unlocked because 120 reaches 100, while 500 and 80 keep it locked.
	 */
	public static Boolean isActivCharacter(int nCharacter){
		
		// locked only while neither the chop total nor the best score reaches its unlock value
		if (getTotalScore() < CustomVar.gChopForUnlock[nCharacter])
		{
			if (getMaxScore() < CustomVar.gScoreForUnlock[nCharacter]) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Frame files follow man<i><digit>.png: for i = 1, normal alternates man11 and man10, chop
	 * man13 and man12, and the inactive look mand11 and mand10. Index 0 gets no inactive frames.
	 */
	public static void initAnims(){

		for (int i = 0; i < 3; i++){
			gAnimHeroNormal[i] = CCAnimation.animation("HERO_NORMAL", INTERVAL_HERO_ANIM_NORMAL);
			gAnimHeroDeactive[i] = CCAnimation.animation("HERO_DEACTIVE", INTERVAL_HERO_ANIM_NORMAL);
			gAnimHeroChop[i] = CCAnimation.animation("HERO_CHOP", INTERVAL_HERO_ANIM_CHOP);

			String strFrame1 = "man" + String.valueOf(i) + "1" + ".png";
			String strFrame2 = "man" + String.valueOf(i) + "0" + ".png";
			
			gAnimHeroNormal[i].addFrame(strFrame1);
			gAnimHeroNormal[i].addFrame(strFrame2);
			
			strFrame1 = "man" + String.valueOf(i) + "3" + ".png";
			strFrame2 = "man" + String.valueOf(i) + "2" + ".png";
			
			gAnimHeroChop[i].addFrame(strFrame1);
			gAnimHeroChop[i].addFrame(strFrame2);
			
			if (i > 0) {
				strFrame1 = "mand" + String.valueOf(i) + "1" + ".png";
				strFrame2 = "mand" + String.valueOf(i) + "0" + ".png";
				
				gAnimHeroDeactive[i].addFrame(strFrame1);
				gAnimHeroDeactive[i].addFrame(strFrame2);
			}
		}
	}
	
	/**
	 * Resets the score, level and state for a new run and refills the unlock tables; currentScene
	 * and currentCharacter keep their values.
	 */
	public static void initGlobalVars() {
		
		gScore = 0;
		currentLevel = 1;
		
		currentState = Global.GAME_STATE.GSTATE_READY;

		
		gStrCharacter[0] = "Jack";
		gStrCharacter[1] = "Hand";
		gStrCharacter[2] = "Henny";
		gStrCharacter[3] = "Chris";
		gStrCharacter[4] = "David";
		gStrCharacter[5] = "John";
		gStrCharacter[6] = "Richard";
		
		gScoreForUnlock[0] = 0;
		gScoreForUnlock[1] = 100;
		gScoreForUnlock[2] = 150;
		gScoreForUnlock[3] = 200;
		gScoreForUnlock[4] = 250;
		gScoreForUnlock[5] = 300;
		gScoreForUnlock[6] = 350;
		
		gChopForUnlock[0] = 0;
		gChopForUnlock[1] = 1000;
		gChopForUnlock[2] = 2500;
		gChopForUnlock[3] = 2800;
		gChopForUnlock[4] = 3000;
		gChopForUnlock[5] = 3200;
		gChopForUnlock[6] = 4000;
		
		// The working chop and tree-fall times start from the default interval constants.
		tChop = INTERVAL_HERO_ANIM_CHOP;
		tTreeDown = INTERVAL_TREE_DOWN;
		
	}
	
	/**
	 * Gives the first frame of the current character, taken from the mand set while that character
	 * is still locked.
	 */
	public static String getHeroStr(){
		
		if (isActivCharacter(currentCharacter)){
			return "man" + String.valueOf(currentCharacter) + "0" + ".png";
		}
		else {
			return "mand" + String.valueOf(currentCharacter) + "0" + ".png";
		}
		
	}
	
	public static String getTreeStr(){

		return "tree" + String.valueOf(currentScene) + ".png";
	}
	
	/**
	 * Appends the piece's enum ordinal to the scene number, so scene 2 with ordinal 1 gives
	 * tree21.png.
	 */
	public static String getTreePieceStr(Global.TREE_KIND tk){
		
		int treeKind = tk.ordinal();
		return "tree" + String.valueOf(currentScene) + String.valueOf(treeKind) + ".png";
	}
	
}
