package com.solvorio.global;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.samurai.timber.MainActivity;
import com.samurai.timber.R;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * Shared types, screen scale and helpers: sprites, buttons and labels placed by the 768 x 1024
 * layout of POSITION, whose y runs down from the top, and the game's sounds.
 */
public class Global {
	
	public enum GAME_STATE { GSTATE_READY, GSTATE_PLAYING, GSTATE_OVER }
	public enum TREE_KIND { TREE_PURE, TREE_BRANCH }
	public enum SIDE { LEFT, RIGHT }
	public enum HERO_STATE { HSTATE_NORMAL, HSTATE_CHOPPING }
	/**
	 * Drawing order, from back to front.
	 */
	public enum ZORDER { Z_BG_BACK, Z_BACK, Z_TREE, Z_HERO, Z_BTN, Z_SPR, Z_PROG_BASE, Z_PROG_EMPTY, Z_PROG_BAR, Z_BUBBLE, Z_SUB_LAYER }
	/**
	 * RATIO_X scales both axes by G_SCALEX; RATIO_XY scales x by G_SCALEX and y by G_SCALEY.
	 */
	public enum RATIO { RATIO_X, RATIO_XY }
	
	public static final float LAYOUT_WIDTH = 768.0f;
	public static final float LAYOUT_HEIGHT = 1024.0f;
	
	/**
	 * Set by MainActivity.onCreate. Until then both scales are 0, and every scaled position, size
	 * and font is 0.
	 */
	public static int G_SWIDTH;
	public static int G_SHEIGHT;
	public static float G_SCALEX;
	public static float G_SCALEY;
	
	public static MainActivity mainActivity;
	
	public static SoundPool soundPool;
	/**
	 * Maps a raw resource id to its SoundPool id. A resource that loadSounds did not load maps to
	 * 0, which is no loaded sound.
	 */
	static SparseIntArray soundIds = new SparseIntArray();
	/**
	 * Stream of the looping background, 0 until Playbackground first runs.
	 */
	static int bgStreamId;
	
	public static float getX(float x) {
		return x * G_SCALEX;
	}
	
	public static float getY(float y) {
		return y * G_SCALEY;
	}
	
	/**
	 * A layout point, y down from the top, on the screen, y up from the bottom.
	 */
	public static CGPoint getScaledPos(CGPoint pos) {
		// Flips y to count up from the bottom. On 1080 x 1920, layout (768, 0), the top right,
		// becomes (1080, 1920).
		return CGPoint.ccp(getX(pos.x), getY(LAYOUT_HEIGHT - pos.y));
	}
	
	/**
	 * The middle of the layout.
	 */
	public static CGPoint MP() {
		// This is in layout units, so pass it through getScaledPos or newSpritePosA, not to
		// newSpriteA.
		return CGPoint.ccp(LAYOUT_WIDTH / 2, LAYOUT_HEIGHT / 2);
	}
	
	static void setScale(CCNode node, RATIO ratio, float scale) {
		node.setScaleX(G_SCALEX * scale);
		// RATIO_X keeps the image's shape on screens that are not 3:4. RATIO_XY stretches it to
		// the screen's shape.
		node.setScaleY((ratio == RATIO.RATIO_X ? G_SCALEX : G_SCALEY) * scale);
	}
	
	/**
	 * Adds name + ".png" to parent at the screen point x, y.
	 */
	public static CCSprite newSpriteA(String name, float x, float y, CCNode parent, int z, RATIO ratio, float scale) {
		CCSprite spr = new CCSprite(name + ".png");
		// x and y are already screen pixels and are not scaled here.
		spr.setPosition(CGPoint.ccp(x, y));
		setScale(spr, ratio, scale);
		parent.addChild(spr, z);
		return spr;
	}
	
	/**
	 * Adds name + ".png" to parent at the layout point pos.
	 */
	public static CCSprite newSpritePosA(String name, CGPoint pos, CCNode parent, int z, RATIO ratio, float scale) {
		CGPoint p = getScaledPos(pos);
		return newSpriteA(name, p.x, p.y, parent, z, ratio, scale);
	}
	
	/**
	 * A button of "btn" + name + ".png" at the layout point pos that calls target.selector(sender);
	 * pressed it shows "btn" + name + "Pressed.png", or the same image when isOneImage.
	 */
	public static CCMenuItemImage newButtonPosA(String name, CGPoint pos, Object target, String selector, boolean isOneImage, RATIO ratio, float scale) {
		String normal = "btn" + name + ".png";
		CCMenuItemImage btn = CCMenuItemImage.item(normal, isOneImage ? normal : "btn" + name + "Pressed.png", target, selector);
		btn.setPosition(getScaledPos(pos));
		setScale(btn, ratio, scale);
		return btn;
	}
	
	/**
	 * Adds a label in front of the sprites of parent at the layout point pos.
	 */
	public static CCLabel newLabel(String str, String font, int size, ccColor3B color, CGPoint pos, CCNode parent) {
		// Font size follows the width only: 40 at G_SCALEX 1.40625 gives 56.25.
		CCLabel lbl = CCLabel.makeLabel(str, font, size * G_SCALEX);
		lbl.setColor(color);
		lbl.setPosition(getScaledPos(pos));
		parent.addChild(lbl, ZORDER.Z_BTN.ordinal());
		return lbl;
	}
	
	/**
	 * Loads the game's sounds once; a sound played before its load ends is silent.
	 */
	public static void loadSounds(Context context) {
		// At most five streams at once, counting the looping background.
		soundPool = new SoundPool.Builder().setMaxStreams(5).build();
		for (int resId : new int[] { R.raw.click1, R.raw.chop, R.raw.fail, R.raw.level, R.raw.bg }) {
			soundIds.put(resId, soundPool.load(context, resId, 1));
		}
	}
	
	public static void playEffect(int resId) {
		// Plays once at full volume and normal rate.
		soundPool.play(soundIds.get(resId), 1, 1, 1, 0, 1);
	}
	
	/**
	 * Loops resId at full volume in place of the background that played before.
	 */
	public static void Playbackground(int resId) {
		// Stopping the old stream first keeps a single background playing.
		soundPool.stop(bgStreamId);
		// A loop of -1 repeats until stopped. A new background starts at full volume, whatever
		// SetVolume set.
		bgStreamId = soundPool.play(soundIds.get(resId), 1, 1, 1, -1, 1);
	}
	
	/**
	 * Turns the background music on or silences it.
	 */
	public static void SetVolume(boolean on) {
		float volume = on ? 1 : 0;
		// Only the background stream changes, and it keeps playing at volume 0, so effects stay
		// audible.
		soundPool.setVolume(bgStreamId, volume, volume);
	}
}
