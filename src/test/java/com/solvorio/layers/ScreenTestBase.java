package com.solvorio.layers;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.samurai.timber.MainActivity;
import com.solvorio.global.CustomVar;
import com.solvorio.global.Global;
import com.solvorio.objects.Tree;

import java.util.concurrent.TimeUnit;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Starts the game from MainActivity and plays it as a player would: buttons, taps, time. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
	MainActivity activity;

	@Before
	public void startAtMenu() {
		// CustomVar's statics outlive a test in the same JVM, so the hero would otherwise carry
		// over from the last test.
		CustomVar.currentCharacter = 0; // as in a new process
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// 350 ms takes the logo through to the menu.
		advance(350);
	}

	static void advance(int ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	static CCNode layer() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	SharedPreferences prefs() {
		// Name and mode 0 (private) must match the preferences the game writes.
		return activity.getSharedPreferences("Game_info", 0);
	}

	GameLayer play() {
		((MenuLayer) layer()).btnPlay.activate();
		// 50 ms lets the GameLayer replace the menu.
		advance(50);
		return (GameLayer) layer();
	}

	/** A tap on the game's view left or right of the middle. */
	void tap(Global.SIDE side) {
		// A quarter and three quarters of the width fall either side of the middle.
		float x = Global.G_SWIDTH * (side == Global.SIDE.LEFT ? 0.25f : 0.75f);
		((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
	}

	/** The side of a branch in the current or the next slot, or null. */
	static Global.SIDE branchSide() {
		for (int i = 0; i < 2; i++) {
			// % 10 wraps round the ring of ten slots.
			Tree t = CustomVar.gTree[(CustomVar.currentTree + i) % 10];
			if (t.mKind == Global.TREE_KIND.TREE_BRANCH)
				return t.mSide;
		}
		return null;
	}

	static Global.SIDE safeSide() {
		// With no branch near, null gives LEFT.
		return branchSide() == Global.SIDE.LEFT ? Global.SIDE.RIGHT : Global.SIDE.LEFT;
	}

	void chopSafely() {
		tap(safeSide());
		advance(200);
	}

	/** Chops n times, then taps on a branch's side; answers the game-over board once it is in. */
	GameEndLayer loseByBranch(GameLayer game, int n) {
		// Keeps chopping past n until a branch lies in the current or next slot, so even n = 0 may
		// chop, and the last tap surely hits one.
		for (int i = 0; i < n || branchSide() == null; i++)
			chopSafely();
		tap(branchSide());
		// 1000 ms lets the board arrive.
		advance(1000);
		return (GameEndLayer) game.subLayer.getChildren().get(0);
	}
}
