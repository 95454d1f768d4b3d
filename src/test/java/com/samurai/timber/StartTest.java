/*
 * Checks the launch flow. After setup, the running scene's first child is the logo layer. After
 * 350 ms of main-looper time it has become the menu layer, which holds the shared hero sprite.
 */
package com.samurai.timber;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solvorio.global.CustomVar;
import com.solvorio.layers.LogoLayer;
import com.solvorio.layers.MenuLayer;

import java.util.concurrent.TimeUnit;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void logoThenMenu() {
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(layer() instanceof LogoLayer);
		ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS);
		assertTrue(layer() instanceof MenuLayer);
		assertTrue(layer().getChildren().contains(CustomVar.gHero));
	}

	/**
	 * Returns the layer currently shown, which is the running scene's first child.
	 */
	static CCNode layer() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}
}
