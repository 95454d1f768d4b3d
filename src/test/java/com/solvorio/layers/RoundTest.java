/*
 * Plays rounds of the game layer through ScreenTestBase taps and clock advances, and checks the
 * rules of a round. These cover start-up sounds and scenery motion, chopping on the tapped side,
 * the ten-slot tree ring advancing, the fall speed for fast taps, and a second finger. They also
 * cover level-ups every 20 points and the three ways a round ends, each saving its score.
 */
package com.solvorio.layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.samurai.timber.R;
import com.solvorio.global.CustomVar;
import com.solvorio.global.Global;
import com.solvorio.global.POSITION;

import org.junit.Test;

public class RoundTest extends ScreenTestBase {
	@Test
	public void playStartsARoundWithMusicAndFlyingBirds() {
		GameLayer game = play();
		assertEquals(game, CustomVar.gameLayer);
		assertEquals(Global.GAME_STATE.GSTATE_READY, CustomVar.currentState);
		assertTrue(shadowOf(Global.soundPool).wasResourcePlayed(R.raw.click1));
		// A loop value of -1 makes SoundPool repeat the background music until it is stopped.
		assertEquals(-1, shadowOf(Global.soundPool).getResourcePlaybacks(R.raw.bg).get(0).loop);
		// Within 300 ms, birds must drift right, clouds left, and the left tap hint right.
		float birdX = game.sprBirds[0].getPosition().x, cloudX = game.sprClouds[0].getPosition().x;
		float tapX = game.sprTapLeft.getPosition().x;
		advance(300);
		assertTrue(game.sprBirds[0].getPosition().x > birdX);
		assertTrue(game.sprClouds[0].getPosition().x < cloudX);
		assertTrue(game.sprTapLeft.getPosition().x > tapX);
	}

	@Test
	public void aTapChopsOnItsSide() {
		GameLayer game = play();
		tap(Global.SIDE.RIGHT);
		advance(200);
		assertEquals(Global.GAME_STATE.GSTATE_PLAYING, CustomVar.currentState);
		// The hero's screen x must match the scaled right-hand hero position to within 0.01.
		assertEquals(Global.getScaledPos(POSITION.POS_HERO_RIGHT).x, CustomVar.gHero.getPosition().x, 0.01);
		assertEquals(1, CustomVar.gScore);
		assertEquals("1", game.lblScore.getString());
		assertTrue(shadowOf(Global.soundPool).wasResourcePlayed(R.raw.chop));
		// One chop advances currentTree from slot 0 to slot 1, after which slot 0 is drawn higher
		// than slot 9.
		assertEquals(1, CustomVar.currentTree);
		assertTrue(CustomVar.gTree[0].getPosition().y > CustomVar.gTree[9].getPosition().y);
	}

	@Test
	public void theHeroTakesTheNextTapOnceTheTreesHaveMovedDown() {
		play();
		tap(Global.SIDE.LEFT);
		// This tap comes with no time passed, while the trees are still moving down, so it is not
		// taken and the score stays 1. After 200 ms, a chop counts again.
		tap(safeSide());
		assertEquals(1, CustomVar.gScore);
		advance(200);
		chopSafely();
		assertEquals(2, CustomVar.gScore);
	}

	@Test
	public void tapsATenthApartFallNoSlowerThanSlowTaps() {
		GameLayer game = play();
		tap(safeSide());
		// lastTapTime counts tenths of a second. Setting it 5 tenths back makes the next tap slow,
		// and 1 tenth back makes it fast, whose tree fall time must not exceed the slow tap's.
		game.lastTapTime = System.currentTimeMillis() / 100 - 5;
		tap(Global.SIDE.LEFT);
		float slow = CustomVar.tTreeDown;
		game.lastTapTime = System.currentTimeMillis() / 100 - 1;
		tap(Global.SIDE.LEFT);
		assertTrue(CustomVar.tTreeDown <= slow);
	}

	@Test
	public void aSecondFingerChopsOnceOnItsOwnSide() {
		play();
		tap(safeSide());
		advance(200);
		// The current slot gets a left branch and the next slot a plain trunk, so only a chop on
		// the right side is safe.
		CustomVar.gTree[CustomVar.currentTree].mKind = Global.TREE_KIND.TREE_BRANCH;
		CustomVar.gTree[CustomVar.currentTree].mSide = Global.SIDE.LEFT;
		CustomVar.gTree[(CustomVar.currentTree + 1) % 10].mKind = Global.TREE_KIND.TREE_PURE;
		// the first finger still held on the left, a second one comes down on the right
		MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		for (int i = 0; i < 2; i++) {
			props[i].id = i;
			coords[i].x = Global.G_SWIDTH * (i == 0 ? 0.25f : 0.75f);
			coords[i].y = 100;
		}
		// Pointer index 1 shifted into the index bits gives 0x100, so with ACTION_POINTER_DOWN,
		// which is 5, the action is 0x105. This describes a second finger going down at three
		// quarters of the width while the first stays held at one quarter.
		int action = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		advance(200);
		assertEquals(Global.GAME_STATE.GSTATE_PLAYING, CustomVar.currentState);
		// A score of 2 means the second finger chopped exactly once, on its own right side rather
		// than against the left branch.
		assertEquals(2, CustomVar.gScore);
		assertEquals(Global.getScaledPos(POSITION.POS_HERO_RIGHT).x, CustomVar.gHero.getPosition().x, 0.01);
	}

	@Test
	public void every20PointsTheLevelRises() {
		GameLayer game = play();
		// Nineteen safe chops after the start leave level 1. The twentieth raises it to 2, shows
		// "Level 2" and plays the level sound.
		for (int i = 0; i < 19; i++)
			chopSafely();
		assertEquals(1, CustomVar.currentLevel);
		chopSafely();
		assertEquals(2, CustomVar.currentLevel);
		assertTrue(game.lblLevel.getVisible());
		assertEquals("Level 2", game.lblLevel.getString());
		assertTrue(shadowOf(Global.soundPool).wasResourcePlayed(R.raw.level));
	}

	@Test
	public void aBranchOnTheHerosSideEndsTheRound() {
		GameLayer game = play();
		GameEndLayer board = loseByBranch(game, 3);
		assertEquals(Global.GAME_STATE.GSTATE_OVER, CustomVar.currentState);
		assertTrue(shadowOf(Global.soundPool).wasResourcePlayed(R.raw.fail));
		int score = CustomVar.gScore;
		assertTrue(score >= 3);
		// With no prefs stored beforehand, the lost round's score becomes both the saved best and
		// the saved total.
		assertEquals(score, prefs().getInt(CustomVar.KEY_MAX_SCORE, 0));
		assertEquals(score, prefs().getInt(CustomVar.KEY_TOTAL_SCORE, 0));
		assertEquals(String.valueOf(score), board.lblScoreVal.getString());
	}

	@Test
	public void aBranchInTheCurrentSlotEndsTheRoundToo() {
		play();
		chopSafely();
		// After one chop, currentTree is 1. That slot gets a right branch and the next slot a
		// plain trunk, so the right tap hits the branch and the score stays at 1.
		CustomVar.gTree[1].mKind = Global.TREE_KIND.TREE_BRANCH;
		CustomVar.gTree[1].mSide = Global.SIDE.RIGHT;
		CustomVar.gTree[2].mKind = Global.TREE_KIND.TREE_PURE;
		tap(Global.SIDE.RIGHT);
		advance(1000);
		assertEquals(Global.GAME_STATE.GSTATE_OVER, CustomVar.currentState);
		assertEquals(1, CustomVar.gScore);
	}

	@Test
	public void theTimerRunningOutEndsTheRound() {
		GameLayer game = play();
		tap(Global.SIDE.LEFT);
		// With no further taps, the round is still playing after 5 s and over after 10 s. The
		// total then holds the single point scored.
		advance(5000);
		assertEquals(Global.GAME_STATE.GSTATE_PLAYING, CustomVar.currentState);
		advance(5000);
		assertEquals(Global.GAME_STATE.GSTATE_OVER, CustomVar.currentState);
		assertTrue(game.subLayer.getChildren().get(0) instanceof GameEndLayer);
		assertEquals(1, prefs().getInt(CustomVar.KEY_TOTAL_SCORE, 0));
	}
}
