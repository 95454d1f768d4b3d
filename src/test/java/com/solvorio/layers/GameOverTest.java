/*
 * Drives rounds to a game-over board through ScreenTestBase and checks the board's effects. These
 * cover the saved best and total scores, the interstitial count and restarting a round. They also
 * cover sharing a screenshot, opening the leaderboard with the best score, and turning GL pixel
 * rows into a Bitmap.
 */
package com.solvorio.layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.solvorio.global.CustomVar;
import com.solvorio.global.Global;

import games.Leaderboard;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;

public class GameOverTest extends ScreenTestBase {
	@Test
	public void aLowerScoreKeepsTheBestAndAddsToTheTotal() {
		// Starts with a best of 1000 and a total of 7. A round lost after a chop or two stays
		// below 1000, so the best is kept and the total becomes 7 plus that round's score.
		prefs().edit().putInt(CustomVar.KEY_MAX_SCORE, 1000).putInt(CustomVar.KEY_TOTAL_SCORE, 7).commit();
		GameEndLayer board = loseByBranch(play(), 1);
		int score = CustomVar.gScore;
		assertEquals(1000, prefs().getInt(CustomVar.KEY_MAX_SCORE, 0));
		assertEquals(7 + score, prefs().getInt(CustomVar.KEY_TOTAL_SCORE, 0));
		assertEquals("1000", board.lblBestVal.getString());
		assertEquals(String.valueOf(score), board.lblScoreVal.getString());
	}

	@Test
	public void everyThirdBoardShowsAnInterstitial() {
		// With the counter set to 1, the first board leaves the shown-ad count at 0 and the second
		// board raises it to 1.
		GameEndLayer.cnt = 1;
		GameEndLayer board = loseByBranch(play(), 0);
		assertEquals(0, activity.interstitial.shown);
		board.btnPlay.activate();
		// Waiting 400 ms lets the new game layer replace the old one before layer() is read.
		advance(400);
		loseByBranch((GameLayer) layer(), 0);
		assertEquals(1, activity.interstitial.shown);
	}

	@Test
	public void playStartsANewRound() {
		GameLayer game = play();
		loseByBranch(game, 2).btnPlay.activate();
		advance(400);
		assertNotSame(game, layer());
		assertEquals(layer(), CustomVar.gameLayer);
		assertEquals(Global.GAME_STATE.GSTATE_READY, CustomVar.currentState);
		assertEquals(0, CustomVar.gScore);
	}

	@Test
	public void twSharesAScreenshotWithTheLink() {
		loseByBranch(play(), 0).btnTW.activate();
		// Tapping the share button must leave a non-empty scores.png in external storage. The
		// chooser must wrap an ACTION_SEND intent carrying that file's Uri and the game link as
		// text.
		File png = new File(Environment.getExternalStorageDirectory(), "scores.png");
		assertTrue(png.length() > 0);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(png), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(CustomVar.GAME_LINK, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void leaderboardFromMenuAndBoardCarriesTheBest() {
		prefs().edit().putInt(CustomVar.KEY_MAX_SCORE, 42).commit();
		((MenuLayer) layer()).btnScore.activate();
		// The menu's score button submits the stored 42 before opening the leaderboard, so its
		// intent's score extra is 42. After a lost round, the extra must match whatever best is
		// then stored.
		assertEquals(42, shadowOf(activity).getNextStartedActivity().getLongExtra(Leaderboard.EXTRA_SCORE, 0));
		loseByBranch(play(), 0).btnScore.activate();
		Intent shown = shadowOf(activity).getNextStartedActivity();
		assertEquals(Leaderboard.ACTION_SHOW, shown.getAction());
		assertEquals(prefs().getInt(CustomVar.KEY_MAX_SCORE, 0), shown.getLongExtra(Leaderboard.EXTRA_SCORE, 0));
	}

	@Test
	public void savePixelsTurnsGlRowsIntoABitmap() {
		// GL rows bottom-up, each pixel's bytes R, G, B, A: bottom row red, green; top row blue, white
		int[] gl = { 0xff0000ff, 0xff00ff00, 0xffff0000, 0xffffffff };
		// The proxy answers any GL call by writing the four pixels into the call's seventh
		// argument, which is the position where glReadPixels takes its IntBuffer.
		GL10 fake = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> ((IntBuffer) args[6]).put(gl));
		Bitmap bmp = GameEndLayer.SavePixels(0, 0, 2, 2, fake);
		// Bitmap row 0 is the top of the image, so the top GL row, blue then white, must land
		// there and the bottom GL row, red then green, in row 1. SavePixels therefore flips the
		// row order as well as converting each pixel to an Android color.
		assertEquals(Color.BLUE, bmp.getPixel(0, 0));
		assertEquals(Color.WHITE, bmp.getPixel(1, 0));
		assertEquals(Color.RED, bmp.getPixel(0, 1));
		assertEquals(Color.GREEN, bmp.getPixel(1, 1));
	}
}
