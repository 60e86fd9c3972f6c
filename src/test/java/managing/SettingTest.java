/*
 * Checks two setting rows. Switching makes character select list the enemy sheet and the enemy
 * list the player sheet, and ending setting returns to the menu. Clearing empties the records in
 * memory and in both save files, and records made after the clear are saved on their own.
 */
package managing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import dalderel.Tir_CharaselectPanel;
import dalderel.Tir_MenuPanel;
import dalderel.Tir_SettingPanel;
import velvelin.Tir_CharaData;

class SettingTest {

	private static void toSetting() {
		GameDriver.key(KeyEvent.VK_ENTER);
		GameDriver.waitForScreen(Tir_MenuPanel.class, 2000);
		GameDriver.key(KeyEvent.VK_DOWN);
		GameDriver.key(KeyEvent.VK_ENTER);
		GameDriver.waitForScreen(Tir_SettingPanel.class, 2000);
	}

	/** Arrow keys are taken again once the roll has slid to its row. */
	private static void arrow(int keyCode) {
		GameDriver.key(keyCode);
		GameDriver.pause(500);
	}

	/** The game starts with an enemy sheet of four, one more than the player sheet. */
	@Test
	void switchListsTheEnemySheetInCharacterSelectAndEndSettingReturnsToMenu() throws IOException {
		// setting.dat is changed and a four-enemy sheet is written in the working directory; the
		// finally block restores the first and deletes the second, so later games start from the
		// original files.
		Path setting = Path.of("setting.dat");
		Path sheet = Path.of("sample/chara/enemies4.txt");
		String settingText = Files.readString(setting, StandardCharsets.UTF_8);
		String enemies = Files.readString(Path.of("sample/chara/enemies.txt"), StandardCharsets.UTF_8);
		// Copies the sample enemy sheet with charanum raised from 3 to 4 and appends a fourth
		// block.
		Files.writeString(sheet, enemies.replace("charanum=3", "charanum=4") + "!!\nid=3\ncharactor=シオン\n",
				StandardCharsets.UTF_8);
		Files.writeString(setting, settingText + "enemies=" + sheet + "\n", StandardCharsets.UTF_8);
		try {
			Tir_JankenGameMng game = GameDriver.start();
			toSetting();
			arrow(KeyEvent.VK_DOWN);
			// Enter on the second setting row switches the sheets, and the click then ends setting
			// and returns to the menu.
			GameDriver.key(KeyEvent.VK_ENTER);
			arrow(KeyEvent.VK_DOWN);
			GameDriver.click(500, 400);
			GameDriver.waitForScreen(Tir_MenuPanel.class, 2000);

			arrow(KeyEvent.VK_UP);
			GameDriver.key(KeyEvent.VK_ENTER);
			Tir_CharaselectPanel select = GameDriver.waitForScreen(Tir_CharaselectPanel.class, 2000);
			// After the switch, character select lists the enemy sheet, while the enemy list
			// starts with the player sheet's first character.
			assertEquals("クロガネ", ((Tir_CharaData) GameDriver.field(select, "SELECT_CHARA_DATA")).CHARACTER_NAME);
			assertEquals("アカネ", game.GetEnemyData(0).CHARACTER_NAME);
			// Up from the first row wraps to the fourth, a character only the new sheet has.
			arrow(KeyEvent.VK_UP);
			assertEquals("シオン", ((Tir_CharaData) GameDriver.field(select, "SELECT_CHARA_DATA")).CHARACTER_NAME);
		} finally {
			Files.writeString(setting, settingText, StandardCharsets.UTF_8);
			Files.delete(sheet);
		}
	}

	@Test
	void clearEmptiesTheRecordsInMemoryAndInTheSaveFiles() {
		Tir_JankenGameMng game = GameDriver.start();
		game.PlayerWin(0, 1);
		game.SaveAllRecord();

		toSetting();
		// Enter on the first setting row clears all records.
		GameDriver.key(KeyEvent.VK_ENTER);
		assertEquals(0, game.GetCharacterData(0).getWinNum(1));
		assertEquals(0, game.GetEnemyData(1).getLoseNum(0));

		// Records made after the clear are saved on their own: the old win against enemy 1 stays
		// gone from both files.
		game.PlayerLose(0, 2);
		game.SaveAllRecord();
		Tir_CharacterMng saved = new Tir_CharacterMng(game, game.CHARACTER_SHEET, game.CHARACTER_SAVEDATA);
		Tir_CharacterMng enemySaved = new Tir_CharacterMng(game, game.ENEMY_SHEET, game.ENEMY_SAVEDATA);
		assertEquals(0, saved.GetCharacterData(0).getWinNum(1));
		assertEquals(1, saved.GetCharacterData(0).getLoseNum(2));
		assertEquals(0, enemySaved.GetCharacterData(1).getLoseNum(0));
		assertEquals(1, enemySaved.GetCharacterData(2).getWinNum(0));
	}
}
