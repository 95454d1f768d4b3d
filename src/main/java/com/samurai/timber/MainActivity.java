/*
 * Hosts the game: onCreate puts a cocos2d GL view on screen and publishes the activity in
 * Global.mainActivity. It then derives the screen scale from the display size against the 768 x
 * 1024 layout and loads sounds and animations. Only after all of that does it run a scene holding
 * the logo layer.
 */
package com.samurai.timber;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.solvorio.global.CustomVar;
import com.solvorio.global.Global;
import com.solvorio.layers.LogoLayer;

import java.io.File;

import ads.InterstitialAd;
import games.Leaderboard;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

/**
 * Starts the engine in its view with the logo screen, and serves the layers' ad, share and
 * leaderboard calls.
 */
public class MainActivity extends Activity {
	CCGLSurfaceView mGLSurfaceView;
	public InterstitialAd interstitial = new InterstitialAd();
	Leaderboard leaderboard = new Leaderboard();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGLSurfaceView = new CCGLSurfaceView(this);
		setContentView(mGLSurfaceView);
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);
		// Stored before any scene or layer is created, so code built later can reach this activity
		// through Global.
		Global.mainActivity = this;
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Global.G_SWIDTH = dm.widthPixels;
		Global.G_SHEIGHT = dm.heightPixels;
		// This is the number of real pixels per layout unit on each axis, computed in float
		// because the layout sizes are float. For example, a 1080 x 1920 display gives G_SCALEX =
		// 1080 / 768 = 1.40625 and G_SCALEY = 1920 / 1024 = 1.875.
		Global.G_SCALEX = Global.G_SWIDTH / Global.LAYOUT_WIDTH;
		Global.G_SCALEY = Global.G_SHEIGHT / Global.LAYOUT_HEIGHT;
		
		Global.loadSounds(this);
		CustomVar.initAnims();
		
		CCScene scene = CCScene.node();
		scene.addChild(new LogoLayer());
		CCDirector.sharedDirector().runWithScene(scene);
	}
	
	public void showInterstitial() {
		interstitial.show();
	}
	
	/**
	 * Shares the file at external storage + fileName with the game's link.
	 */
	public void sendTwitterAttach(String fileName) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/png");
		// No separator is added between the storage directory and fileName, so fileName must begin
		// with a slash. The share test expects exactly the file scores.png directly under external
		// storage.
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + fileName)));
		share.putExtra(Intent.EXTRA_TEXT, CustomVar.GAME_LINK);
		startActivity(Intent.createChooser(share, "Share"));
	}
	
	public void onShowLeaderboard() {
		// The stored best is submitted before the intent is built, so the opened leaderboard's
		// intent carries that score as its score extra.
		leaderboard.submitScore(CustomVar.getMaxScore());
		startActivity(leaderboard.getLeaderboardIntent());
	}
}
