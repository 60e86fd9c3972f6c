/*
 * Drives the game with keys, mouse wheel events and clicks through the title, the menu, the
 * setting screen, character select, enemy select, the pre-battle screen and the battle. The checks
 * cover which screen each choice leads to, when the chosen character is set, and how long the
 * timed screens wait.
 */
package managing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.MouseWheelEvent;

import org.junit.jupiter.api.Test;

import dalderel.Tir_AntCharaSelectPanel;
import dalderel.Tir_CharaselectPanel;
import dalderel.Tir_GameBattlePanel;
import dalderel.Tir_GameBattleSetPanel;
import dalderel.Tir_MenuPanel;
import dalderel.Tir_SettingPanel;
import dalderel.Tir_TitlePanel;
import velvelin.Tir_CharaData;

class ScreenFlowTest {

	@Test
	void titleAndMenuLeadToEachScreen() {
		Tir_JankenGameMng game = GameDriver.start();
		GameDriver.key(KeyEvent.VK_ENTER);
		GameDriver.waitForScreen(Tir_MenuPanel.class, 2000);
		// A wheel rotation of -1 moves the menu up from its first row.
		MouseWheelEvent up = new MouseWheelEvent(game.PARENT_FRAME, MouseWheelEvent.MOUSE_WHEEL, 0, 0, 500, 300, 0,
				false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1);
		GameDriver.onEventThread(() -> game.mouseWheelMoved(up));
		GameDriver.paint(GameDriver.screen()); // the wheel wraps to the last row, and the menu still draws
		GameDriver.key(KeyEvent.VK_DOWN);
		GameDriver.key(KeyEvent.VK_ENTER);
		GameDriver.waitForScreen(Tir_SettingPanel.class, 2000);
		GameDriver.key(KeyEvent.VK_ESCAPE);
		GameDriver.waitForScreen(Tir_MenuPanel.class, 2000);
		GameDriver.key(KeyEvent.VK_ESCAPE);
		GameDriver.waitForScreen(Tir_TitlePanel.class, 2000);

		GameDriver.key(KeyEvent.VK_ENTER);
		GameDriver.waitForScreen(Tir_MenuPanel.class, 2000);
		GameDriver.pause(500); // the menu roll may still slide from the Down above, and takes no key till then
		GameDriver.key(KeyEvent.VK_UP);
		GameDriver.key(KeyEvent.VK_ENTER);
		GameDriver.waitForScreen(Tir_CharaselectPanel.class, 2000);
	}

	@Test
	void characterSelectSetsThePlayerAfterItsWaitAndBackspaceLeaves() {
		Tir_JankenGameMng game = GameDriver.start();
		GameDriver.toCharaSelect();
		GameDriver.key(KeyEvent.VK_BACK_SPACE);
		GameDriver.waitForScreen(Tir_MenuPanel.class, 2000);
		GameDriver.key(KeyEvent.VK_ENTER);
		Tir_CharaselectPanel select = GameDriver.waitForScreen(Tir_CharaselectPanel.class, 2000);

		GameDriver.key(KeyEvent.VK_DOWN);
		// Down moves the selection from the first character to the second.
		assertEquals("ソウタ", ((Tir_CharaData) GameDriver.field(select, "SELECT_CHARA_DATA")).CHARACTER_NAME);
		long decided = System.currentTimeMillis();
		// Enter sets the player at once, but the select screen stays up through its wait, and
		// enemy select only appears at least 900 ms later.
		GameDriver.key(KeyEvent.VK_ENTER);
		assertEquals(1, game.GetPlayerCharacter());
		assertInstanceOf(Tir_CharaselectPanel.class, GameDriver.screen());
		GameDriver.waitForScreen(Tir_AntCharaSelectPanel.class, 3000);
		assertTrue(System.currentTimeMillis() - decided >= 900);
	}

	@Test
	void chosenEnemyIsFoughtAfterThePreBattleScreen() {
		Tir_JankenGameMng game = GameDriver.start();
		GameDriver.toEnemySelect();
		// Image.getWidth returns -1 while the width is unknown, so a positive value shows the
		// enemy's whole image was loaded.
		assertTrue(game.GetEnemyData(0).CHARACTER_WHOLE_IMG.getWidth(null) > 0);
		GameDriver.key(KeyEvent.VK_DOWN);
		GameDriver.key(KeyEvent.VK_ENTER);
		assertEquals(1, game.GetEnemyCharacter());

		GameDriver.waitForScreen(Tir_GameBattleSetPanel.class, 3000);
		// The pre-battle screen has to stay up for at least 2500 ms before the battle screen
		// replaces it.
		long shown = System.currentTimeMillis();
		Tir_GameBattlePanel battle = GameDriver.waitForScreen(Tir_GameBattlePanel.class, 5000);
		assertTrue(System.currentTimeMillis() - shown >= 2500);
		// The enemy picked with Down is the one the battle screen fights.
		assertEquals("ヨミ", ((Tir_CharaData) GameDriver.field(battle, "ENEMY_CHARA_DATA")).CHARACTER_NAME);
		GameDriver.waitForBattleActive();
	}
}
