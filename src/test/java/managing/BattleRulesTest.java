/*
 * Exercises the janken rules of Tir_BattleMng directly, without any screen: the win circle, the
 * guard hand, slots that only counted results fill, runs of three, the end of a round and the
 * weighed overall result. A final test checks how the game manager compares the hit points left.
 */
package managing;

import static managing.Tir_BattleMng.BT_RESULT_DRAW;
import static managing.Tir_BattleMng.BT_RESULT_LOSE;
import static managing.Tir_BattleMng.BT_RESULT_PARFECT_LOSE;
import static managing.Tir_BattleMng.BT_RESULT_PARFECT_WIN;
import static managing.Tir_BattleMng.BT_RESULT_WIN;
import static managing.Tir_BattleMng.JANKEN_CHOKI;
import static managing.Tir_BattleMng.JANKEN_END;
import static managing.Tir_BattleMng.JANKEN_GU;
import static managing.Tir_BattleMng.JANKEN_PAR;
import static managing.Tir_BattleMng.JANKEN_PROCESS;
import static managing.Tir_BattleMng.JANKEN_SKLT;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class BattleRulesTest {

	/**
	 * Both constructor arguments are null, since these tests call only the rule methods.
	 */
	private final Tir_BattleMng battle = new Tir_BattleMng(null, null);

	private void win() {
		battle.JankenPon(JANKEN_GU, JANKEN_CHOKI);
	}

	private void lose() {
		battle.JankenPon(JANKEN_GU, JANKEN_PAR);
	}

	@Test
	void theThreeHandsBeatEachOtherInACircle() {
		// Rows are the player's hand and columns the enemy's, indexed by the hand constants; for
		// example, row GU, column CHOKI is WIN, the same throw that win() makes.
		int[][] expected = { { BT_RESULT_DRAW, BT_RESULT_WIN, BT_RESULT_LOSE },
				{ BT_RESULT_LOSE, BT_RESULT_DRAW, BT_RESULT_WIN }, { BT_RESULT_WIN, BT_RESULT_LOSE, BT_RESULT_DRAW } };
		for (int player = JANKEN_GU; player <= JANKEN_PAR; player++) {
			for (int enemy = JANKEN_GU; enemy <= JANKEN_PAR; enemy++) {
				// Resetting before each throw keeps earlier results from building a run of three,
				// which would turn a WIN into a special result.
				battle.InitBattleResult();
				assertEquals(expected[player][enemy], battle.JankenPon(player, enemy), player + " vs " + enemy);
			}
		}
	}

	@Test
	void theGuardHandGivesOnlyItsTwoResultsOnEachSide() {
		Set<Integer> againstGuard = new HashSet<>();
		Set<Integer> guarding = new HashSet<>();
		// i % 3 cycles through the three plain hands, and 200 throws on each side give both of
		// that side's results many chances to appear.
		for (int i = 0; i < 200; i++) {
			battle.InitBattleResult();
			againstGuard.add(battle.JankenPon(i % 3, JANKEN_SKLT));
			battle.InitBattleResult();
			guarding.add(battle.JankenPon(JANKEN_SKLT, i % 3));
		}
		assertEquals(Set.of(BT_RESULT_DRAW, BT_RESULT_WIN), againstGuard);
		assertEquals(Set.of(BT_RESULT_DRAW, BT_RESULT_LOSE), guarding);
		assertEquals(BT_RESULT_DRAW, battle.JankenPon(JANKEN_SKLT, JANKEN_SKLT));
	}

	@Test
	void drawsDoNotUseASlot() {
		battle.JankenPon(JANKEN_PAR, JANKEN_PAR);
		assertEquals(0, battle.GetBattleCounter());
		win();
		assertEquals(1, battle.GetBattleCounter());
		assertEquals(BT_RESULT_WIN, battle.GetBattleResults()[0]);
	}

	@Test
	void threeWinsOrLossesInARowGiveTheSpecialResults() {
		// The third win in a row returns PARFECT_WIN in place of WIN, and the third loss in a row
		// returns PARFECT_LOSE.
		win();
		win();
		assertEquals(BT_RESULT_PARFECT_WIN, battle.JankenPon(JANKEN_GU, JANKEN_CHOKI));

		battle.InitBattleResult();
		lose();
		lose();
		assertEquals(BT_RESULT_PARFECT_LOSE, battle.JankenPon(JANKEN_GU, JANKEN_PAR));

		// A loss between two wins breaks the run, so the third throw gives a plain WIN.
		battle.InitBattleResult();
		win();
		lose();
		assertEquals(BT_RESULT_WIN, battle.JankenPon(JANKEN_GU, JANKEN_CHOKI));
	}

	@Test
	void theFifteenthCountedResultEndsTheRoundAndResetsTheCounter() {
		// Fourteen wins fill the slots one short of BATTLE_ONCE_MAX. The draw that follows leaves
		// the counter at 14 with the round still running, and the loss after it is the fifteenth
		// counted result, so it ends the round and sets the counter back to 0.
		for (int i = 0; i < Tir_BattleMng.BATTLE_ONCE_MAX - 1; i++) {
			win();
		}
		battle.JankenPon(JANKEN_GU, JANKEN_GU);
		assertEquals(14, battle.GetBattleCounter());
		assertEquals(JANKEN_PROCESS, battle.GetBattleState());

		lose();
		assertEquals(0, battle.GetBattleCounter());
		assertEquals(JANKEN_END, battle.GetBattleState());
	}

	@Test
	void battleResultWeighsPlainWinsAgainstLosses() {
		// GetBattleResult weighs wins against losses: 2 to 1 gives WIN, after a reset 1 to 1 gives
		// DRAW, and 1 to 2 gives LOSE.
		win();
		lose();
		win();
		assertEquals(BT_RESULT_WIN, battle.GetBattleResult());

		battle.InitBattleResult();
		lose();
		win();
		assertEquals(BT_RESULT_DRAW, battle.GetBattleResult());

		lose();
		assertEquals(BT_RESULT_LOSE, battle.GetBattleResult());
	}

	@Test
	void gameResultComparesTheHitPointsLeft() {
		// Player hit points come first: more left for the player gives 2, fewer gives 1, and equal
		// gives 0.
		Tir_JankenGameMng game = GameDriver.start();
		game.SetBattleResult(3, 1);
		assertEquals(2, game.GetBattleResult());
		game.SetBattleResult(1, 3);
		assertEquals(1, game.GetBattleResult());
		game.SetBattleResult(2, 2);
		assertEquals(0, game.GetBattleResult());
	}
}
