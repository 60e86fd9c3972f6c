/*
 * A fresh start must show the title screen, use the default window title, load three player and
 * three enemy characters from the sample sheets, and open no error window.
 */
package managing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import org.junit.jupiter.api.Test;

import dalderel.Tir_TitlePanel;

class StartTest {

	@Test
	void startShowsTitleScreenWithBothCharacterLists() {
		Tir_JankenGameMng game = GameDriver.start();

		assertInstanceOf(Tir_TitlePanel.class, GameDriver.screen());
		assertEquals("Janken Battle", game.PARENT_FRAME.getTitle());
		assertEquals(3, game.GetCharacterNum());
		assertEquals(3, game.GetEnemyNum());
		assertEquals("アカネ", game.GetCharacterData(0).CHARACTER_NAME);
		assertEquals("RAIGOU", game.GetEnemyData(2).CHARACTER_NAME_ALPHA);
		// No error window may have opened while the sheets were loading.
		assertFalse(GameDriver.errorShown());
	}
}
