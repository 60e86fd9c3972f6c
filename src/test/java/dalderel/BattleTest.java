package dalderel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import managing.GameDriver;
import managing.TirNaNog;
import managing.Tir_BattleMng;

class BattleTest {

	private static boolean paused(Tir_GameBattlePanel battle) {
		return (boolean) GameDriver.field(battle, "IS_BATTLE_PAUSE");
	}

	/**
	 * Presses the key until the battle takes it: a repaint of the last result that runs on while
	 * its timer ends can start one more timer, and the battle drops keys until that one ends too.
	 */
	private static void press(Tir_GameBattlePanel battle, int keyCode, BooleanSupplier taken) {
		// The first try always presses, because the condition may already hold before the key is
		// sent.
		for (int tries = 0; tries == 0 || !taken.getAsBoolean(); tries++) {
			assertTrue(tries < 10, "key " + keyCode + " is not taken");
			GameDriver.waitFor(() -> GameDriver.takesHands(battle), 8000, "the battle to take keys");
			GameDriver.key(keyCode);
		}
	}

	/**
	 * Throws the hand of key 1 to 4 and waits until the battle takes hands again or has ended. The
	 * hand is taken once the battle shows a result: a timer alone may be one more timer.
	 */
	private static void throwHand(Tir_GameBattlePanel battle, int hand) {
		press(battle, KeyEvent.VK_1 + hand,
				() -> (int) GameDriver.field(battle, "BATTLE_STATE") != Tir_GameBattlePanel.BATTLE_STATE_ACTIVE);
		assertEquals(hand, battle.PLAYER_SELECT_ROLL.NOW_IDX);
		GameDriver.waitFor(() -> GameDriver.screen() != battle || GameDriver.takesHands(battle), 8000,
				"the hand's result");
	}

	@Test
	void handsAreJudgedGaugesFallPauseHoldsAndTheBattleEndsOnTheResult() {
		GameDriver.start();
		GameDriver.toPreBattle();
		Tir_GameBattlePanel battle = GameDriver.waitForBattleActive();

		// Draws use no slot, so hands are thrown until one counted result is in.
		while (TirNaNog.JankenMng.GetBattleCounter() == 0) {
			throwHand(battle, 0);
		}
		boolean won = TirNaNog.JankenMng.GetBattleResults()[0] == Tir_BattleMng.BT_RESULT_WIN;
		// One counted result takes one point from the loser: the loser shows 7 and the winner
		// keeps 8.
		assertEquals(won ? 7 : 8, battle.ENEMY_GAUGE.GetNowHitPoint());
		assertEquals(won ? 8 : 7, battle.PLAYER_GAUGE.GetNowHitPoint());

		press(battle, KeyEvent.VK_ESCAPE, () -> paused(battle));
		// A hand key during the pause must be dropped: the battle still takes hands afterwards,
		// with no result up.
		GameDriver.key(KeyEvent.VK_2);
		assertTrue(GameDriver.takesHands(battle));
		press(battle, KeyEvent.VK_ENTER, () -> !paused(battle));

		// Hand keys 2, 3, 4, 1 are thrown in turn, so the judged results vary until the battle
		// leaves its screen.
		for (int hand = 1; GameDriver.screen() == battle; hand = (hand + 1) % 4) {
			throwHand(battle, hand);
		}
		GameDriver.waitForScreen(Tir_GameResultPanel.class, 2000);
		GameDriver.pause(300);

		GameDriver.key(KeyEvent.VK_Y);
		GameDriver.waitForBattleActive();
		// Escape pauses the new battle, and Escape from the pause leaves to the menu, which has no
		// timer pending.
		press(battle, KeyEvent.VK_ESCAPE, () -> paused(battle));
		press(battle, KeyEvent.VK_ESCAPE, () -> GameDriver.screen() instanceof Tir_MenuPanel);
	}
}
