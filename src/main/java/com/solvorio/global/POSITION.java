/*
 * Fixed layout coordinates shared by the layers: tree and hero x positions, the vertical tree
 * constants, and points for buttons, labels and the score board. x = 384 is the midpoint of the
 * two hero positions ((186.5 + 581.5) / 2), and most centred items use it.
 */
package com.solvorio.global;

import org.cocos2d.types.CGPoint;

public class POSITION {
	
	/**
	 * The two tree x values sit nearly symmetric around 384: 384 − 289.5 = 94.5 and 478 − 384 =
	 * 94.
	 */
	public static final float X_TREE_LEFT = 289.5f;
	public static final float X_TREE_RIGHT = 478.0f;
	
	public static final float Y_INTERVAL = 270.0f;	
	public static final float Y_TREE_INITIAL = 745.0f;
	
	public static final float Y_FAIL = 50.0f;
	
	public static final CGPoint POS_SPR_LOGO = CGPoint.ccp(384.0f, 165.0f);
	public static final CGPoint POS_HERO_LEFT = CGPoint.ccp(186.5f, 836.0f);
	public static final CGPoint POS_HERO_RIGHT = CGPoint.ccp(581.5f, 836.0f);
	
	public static final CGPoint POS_BTN_SCORE = CGPoint.ccp(190.0f, 940.0f);
	public static final CGPoint POS_BTN_PLAY = CGPoint.ccp(384.0f, 940.0f);
	public static final CGPoint POS_BTN_SHOP = CGPoint.ccp(570.0f, 940.0f);
	
	/**
	 * The tap markers mirror each other around x = 384, since 180 and 588 both lie 204 away, and
	 * each end point is 40 closer to the centre than its start.
	 */
	public static final CGPoint POS_SPR_TAP_LEFT_START = CGPoint.ccp(180.0f, 920.0f);
	public static final CGPoint POS_SPR_TAP_LEFT_END = CGPoint.ccp(220.0f, 920.0f);	
	public static final CGPoint POS_SPR_TAP_RIGHT_START = CGPoint.ccp(588.0f, 920.0f);
	public static final CGPoint POS_SPR_TAP_RIGHT_END = CGPoint.ccp(548.0f, 920.0f);	
	public static final CGPoint POS_SPR_SPACE = CGPoint.ccp(384.0f, 745.0f);
	
	/**
	 * Shares its point with POS_SPR_BEST, just as POS_LBL_LEVEL_END shares (384, 95) with
	 * POS_PROG_BASE.
	 */
	public static final CGPoint POS_LBL_SCORE = CGPoint.ccp(384.0f, 315.0f);
	
	public static final CGPoint POS_LBL_LEVEL = CGPoint.ccp(384.0f, 200.0f);
	public static final CGPoint POS_LBL_LEVEL_END = CGPoint.ccp(384.0f, 95.0f);
	public static final CGPoint POS_PROG_BASE = CGPoint.ccp(384.0f, 95.0f);
		
	/**
	 * GameEndLayer anchors its board here by the board's top centre.
	 */
	public static final CGPoint POS_SCOREBOARD = CGPoint.ccp(384.0f, 0.0f);
	public static final CGPoint POS_BTN_TW = CGPoint.ccp(384.0f, 645.0f);
	public static final CGPoint POS_SPR_BEST = CGPoint.ccp(384.0f, 315.0f);

	/**
	 * The game-over titles and values run in y order 315, 387, 442, 510, 572, each value following
	 * its title.
	 */
	public static final CGPoint POS_SPR_BEST_VAL = CGPoint.ccp(384.0f, 387.0f);
	public static final CGPoint POS_SPR_SCORE = CGPoint.ccp(384.0f, 442.0f);
	public static final CGPoint POS_SPR_SCORE_VAL = CGPoint.ccp(384.0f, 510.0f);
	public static final CGPoint POS_SPR_SHARE = CGPoint.ccp(384.0f, 572.0f);
	
	/**
	 * Title and value pairs form two columns at x 258 and 510, with each value 55 to 56 units from
	 * its title in y.
	 */
	public static final CGPoint POS_LBL_BEST_O = CGPoint.ccp(258.0f, 190.0f);
	public static final CGPoint POS_LBL_TOTAL_O = CGPoint.ccp(510.0f, 190.0f);
	public static final CGPoint POS_LBL_TOTAL_VAL_O = CGPoint.ccp(510.0f, 245.0f);
	public static final CGPoint POS_LBL_BEST_VAL_O = CGPoint.ccp(258.0f, 246.0f);
	
	public static final CGPoint POS_CHARACTER_NAME = CGPoint.ccp(384.0f, 328.0f);
	
	public static final CGPoint POS_SCORE_O = CGPoint.ccp(334.0f, 402.0f);
	public static final CGPoint POS_SCORE_VAL_O = CGPoint.ccp(478.0f, 402.0f);
	public static final CGPoint POS_CHOP = CGPoint.ccp(270.0f, 467.0f);
	public static final CGPoint POS_CHOP_VAL = CGPoint.ccp(478.0f, 467.0f);
	
	public static final CGPoint POS_DESCRIPTION = CGPoint.ccp(384.0f, 550.0f);
	public static final CGPoint POS_LOCK_SHOP = CGPoint.ccp(384.0f, 450.0f);
	
}
