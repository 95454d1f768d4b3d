/*
 * Opens the shop from the menu or from a game-over board and checks three things. These are
 * browsing characters 0 to 2, labels showing what a character needs to unlock, and where Select
 * leads when a character is chosen.
 */
package com.solvorio.layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solvorio.global.CustomVar;

import org.junit.Test;

public class ShopTest extends ScreenTestBase {
	ShopLayer openFromMenu() {
		MenuLayer menu = (MenuLayer) layer();
		menu.btnShop.activate();
		// Waiting 700 ms lets the shop appear in the menu's subLayer before it is read.
		advance(700);
		return (ShopLayer) menu.subLayer.getChildren().get(0);
	}

	/**
	 * The hero sprite's texture name shows which character's image is currently on.
	 */
	static String hero() {
		return CustomVar.gHero.getTexture().name;
	}

	@Test
	public void backAndNextBrowseCharactersZeroToTwo() {
		ShopLayer shop = openFromMenu();
		assertEquals("Jack", shop.lblcharacterStr.getString());
		shop.btnNext.activate();
		assertEquals("Hand", shop.lblcharacterStr.getString());
		// A character not yet unlocked is shown with a "mand" image. Character 0 and unlocked
		// characters use "man".
		assertEquals("mand10.png", hero());
		shop.btnNext.activate();
		// Next at character 2 keeps it at 2, and the three Backs go 2, 1, 0 and then stay at 0.
		shop.btnNext.activate();
		assertEquals(2, CustomVar.currentCharacter);
		assertEquals("Henny", shop.lblcharacterStr.getString());
		assertEquals("mand20.png", hero());
		shop.btnBack.activate();
		shop.btnBack.activate();
		shop.btnBack.activate();
		assertEquals(0, CustomVar.currentCharacter);
		assertEquals("Jack", shop.lblcharacterStr.getString());
		assertEquals("man00.png", hero());
	}

	@Test
	public void aCharacterUnlocksByBestScoreOrByTotal() {
		ShopLayer shop = openFromMenu();
		shop.btnNext.activate();
		assertFalse(shop.lblLocked.getVisible());
		// Character 1 needs a best of 100 or a total of 1000. With neither met, Select leaves the
		// shop open in the menu.
		assertEquals("100", shop.lblScoreVal.getString());
		assertEquals("1000", shop.lblChopVal.getString());
		assertTrue(shop.lblChopVal.getVisible());
		shop.btnSelect.activate();
		advance(700);
		assertSame(shop, CustomVar.gMenuLayer.subLayer.getChildren().get(0));

		// A best of 100 alone unlocks it: the label reads UNLOCKED and the chop requirement hides.
		// Back then Next makes the shop read the prefs again.
		prefs().edit().putInt(CustomVar.KEY_MAX_SCORE, 100).commit();
		shop.btnBack.activate();
		shop.btnNext.activate();
		assertTrue(shop.lblLocked.getVisible());
		assertEquals("UNLOCKED", shop.lblLocked.getString());
		assertFalse(shop.lblChopVal.getVisible());

		// Clearing the best and storing a total of 1000 also unlocks it, switching the hero to the
		// man10 image.
		prefs().edit().clear().putInt(CustomVar.KEY_TOTAL_SCORE, 1000).commit();
		shop.btnBack.activate();
		shop.btnNext.activate();
		assertTrue(shop.lblLocked.getVisible());
		assertEquals("man10.png", hero());
	}

	@Test
	public void selectFromTheMenuReturnsToAMenuWithThatHero() {
		prefs().edit().putInt(CustomVar.KEY_MAX_SCORE, 100).commit();
		MenuLayer menu = (MenuLayer) layer();
		ShopLayer shop = openFromMenu();
		shop.btnNext.activate();
		shop.btnSelect.activate();
		advance(400);
		// Selecting an unlocked character builds a new menu layer that holds the hero with that
		// character's image.
		assertNotSame(menu, layer());
		assertTrue(layer() instanceof MenuLayer);
		assertTrue(layer().getChildren().contains(CustomVar.gHero));
		assertTrue(hero().startsWith("man1"));
	}

	@Test
	public void selectFromGameOverReturnsToAMenu() {
		GameLayer game = play();
		loseByBranch(game, 0).btnShop.activate();
		advance(400);
		// From a game-over board, the shop opens in the game layer's subLayer, and Select from
		// there still leads to a menu with the hero.
		ShopLayer shop = (ShopLayer) game.subLayer.getChildren().get(0);
		shop.btnSelect.activate();
		advance(400);
		assertTrue(layer() instanceof MenuLayer);
		assertTrue(layer().getChildren().contains(CustomVar.gHero));
	}
}
