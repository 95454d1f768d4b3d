package com.solvorio.layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
		assertEquals(-1, shadowOf(Global.soundPool).getResourcePlaybacks(R.raw.bg).get(0).loop);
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
		assertEquals(Global.getScaledPos(POSITION.POS_HERO_RIGHT).x, CustomVar.gHero.getPosition().x, 0.01);
		assertEquals(1, CustomVar.gScore);
		assertEquals("1", game.lblScore.getString());
		assertTrue(shadowOf(Global.soundPool).wasResourcePlayed(R.raw.chop));
		assertEquals(1, CustomVar.currentTree);
		assertTrue(CustomVar.gTree[0].getPosition().y > CustomVar.gTree[9].getPosition().y);
	}

	@Test
	public void theHeroTakesTheNextTapOnceTheTreesHaveMovedDown() {
		play();
		tap(Global.SIDE.LEFT);
		tap(safeSide());
		assertEquals(1, CustomVar.gScore);
		advance(200);
		chopSafely();
		assertEquals(2, CustomVar.gScore);
	}

	@Test
	public void every20PointsTheLevelRises() {
		GameLayer game = play();
		for (int i = 0; i < 19; i++)
			chopSafely();
		assertEquals(1, CustomVar.currentLevel);
		chopSafely();
		assertEquals(2, CustomVar.currentLevel);
		assertTrue(game.lblLevel.getVisible());
		assertEquals("2", game.lblLevel.getString());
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
		assertEquals(score, prefs().getInt(CustomVar.KEY_MAX_SCORE, 0));
		assertEquals(score, prefs().getInt(CustomVar.KEY_TOTAL_SCORE, 0));
		assertEquals(String.valueOf(score), board.lblScoreVal.getString());
	}

	@Test
	public void aBranchInTheCurrentSlotEndsTheRoundToo() {
		play();
		chopSafely();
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
		advance(5000);
		assertEquals(Global.GAME_STATE.GSTATE_PLAYING, CustomVar.currentState);
		advance(5000);
		assertEquals(Global.GAME_STATE.GSTATE_OVER, CustomVar.currentState);
		assertTrue(game.subLayer.getChildren().get(0) instanceof GameEndLayer);
		assertEquals(1, prefs().getInt(CustomVar.KEY_TOTAL_SCORE, 0));
	}
}
