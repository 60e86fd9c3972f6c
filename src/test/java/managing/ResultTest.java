/*
 * Puts the game manager's result screen up directly for a player 1 against enemy 2 battle. Each
 * result must update the win and loss counts on both sides, both in memory and in the save files,
 * and each of the keys N, Escape and Y must lead to its own next screen.
 */
package managing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

import dalderel.Tir_CharaselectPanel;
import dalderel.Tir_GameBattleSetPanel;
import dalderel.Tir_MenuPanel;
import velvelin.Tir_CharaData;

class ResultTest {

	/** Ends a battle of player 1 against enemy 2 with the gauges left, as the battle screen does. */
	private static void showResult(Tir_JankenGameMng game, int playerHitPoints, int enemyHitPoints) {
		game.SetPlayerCharacter(1);
		game.SetEnemyCharacter(2);
		game.SetBattleResult(playerHitPoints, enemyHitPoints);
		// invokeAndWait returns only after ShowScreen has ended on the event thread, so the counts
		// can be checked at once.
		GameDriver.onEventThread(() -> game.gamePanel.ShowScreen(Tir_GamePanelMng.GAME_RESULT));
	}

	private static Tir_CharaData saved(Tir_JankenGameMng game, String sheet, String save, int id) {
		return new Tir_CharacterMng(game, sheet, save).GetCharacterData(id);
	}

	@Test
	void winsAndLossesAreCountedAndSavedOnBothSidesAndTheKeysLeadOn() {
		Tir_JankenGameMng game = GameDriver.start();
		// The save files may already hold records, so the test reads the counts first and checks
		// only that they went up.
		Tir_CharaData player = game.GetCharacterData(1);
		Tir_CharaData enemy = game.GetEnemyData(2);
		int wins = player.getWinNum(2);
		int losses = player.getLoseNum(2);
		int enemyWins = enemy.getWinNum(1);
		int enemyLosses = enemy.getLoseNum(1);

		showResult(game, 8, 3);
		assertEquals(wins + 1, player.getWinNum(2));
		assertEquals(enemyLosses + 1, enemy.getLoseNum(1));
		assertEquals(wins + 1, saved(game, game.CHARACTER_SHEET, game.CHARACTER_SAVEDATA, 1).getWinNum(2));
		assertEquals(enemyLosses + 1, saved(game, game.ENEMY_SHEET, game.ENEMY_SAVEDATA, 2).getLoseNum(1));
		// N leads back to character select.
		GameDriver.key(KeyEvent.VK_N);
		GameDriver.waitForScreen(Tir_CharaselectPanel.class, 2000);

		showResult(game, 0, 5);
		assertEquals(losses + 1, player.getLoseNum(2));
		assertEquals(enemyWins + 1, enemy.getWinNum(1));
		assertEquals(losses + 1, saved(game, game.CHARACTER_SHEET, game.CHARACTER_SAVEDATA, 1).getLoseNum(2));
		GameDriver.key(KeyEvent.VK_ESCAPE);
		GameDriver.waitForScreen(Tir_MenuPanel.class, 2000);

		// Equal gauges count as a draw, which changes neither the win count nor the loss count.
		showResult(game, 4, 4);
		assertEquals(wins + 1, player.getWinNum(2));
		assertEquals(losses + 1, player.getLoseNum(2));
		GameDriver.key(KeyEvent.VK_Y);
		GameDriver.waitForScreen(Tir_GameBattleSetPanel.class, 2000);
		// The test ends once the new battle takes hands, so no READY or GO timer outlives it.
		GameDriver.waitForBattleActive();
	}
}
