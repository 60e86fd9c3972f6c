/*
 * Saves records in one game, then starts a second game that reads the save files again, and checks
 * that the record table in character select shows the same counts for character 1.
 */
package managing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

import dalderel.Tir_CharaselectPanel;

class RecordsTest {

	@Test
	void recordsSavedByOneGameShowInTheNextGamesRecordTable() {
		Tir_JankenGameMng first = GameDriver.start();
		first.PlayerWin(1, 2);
		first.PlayerLose(1, 0);
		first.SaveAllRecord();
		int wins = first.GetCharacterData(1).getWinNum(2);
		int losses = first.GetCharacterData(1).getLoseNum(0);

		GameDriver.start();
		Tir_CharaselectPanel select = GameDriver.toCharaSelect();
		// Down selects character 1, and Right opens its record table.
		GameDriver.key(KeyEvent.VK_DOWN);
		GameDriver.key(KeyEvent.VK_RIGHT);

		assertTrue((boolean) GameDriver.field(select, "isShowRecord"));
		Object table = GameDriver.field(select, "RECORD_PANEL");
		assertEquals(wins, ((int[]) GameDriver.field(table, "WINNUM"))[2]);
		assertEquals(losses, ((int[]) GameDriver.field(table, "LOSENUM"))[0]);
	}
}
