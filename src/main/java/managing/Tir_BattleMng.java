/*
 * Judges rounds of janken, a rock-paper-scissors game. JankenPon compares the player's and enemy's
 * hands and stores the raw result at BATTLE_COUNTER. It marks a third win or loss in a row as
 * perfect, and advances the counter only on a decisive round. After 15 decisive rounds the counter
 * goes back to 0 and the state becomes JANKEN_END. Hand 3, the skeleton, gives random outcomes.
 * GetBattleResult compares the stored wins with the stored losses, and InitBattleResult clears
 * everything for a new battle.
 */
package managing;

import java.util.Random;

public class Tir_BattleMng {
	
	//!< SystemParam
	public static final int BATTLE_ONCE_MAX = 15;
	/**
	 * Has the same value as JANKEN_SKLT.
	 */
	public static final int BATTLE_FINAL_WEAPON = 3;
	
	public static final int JANKEN_INIT = 0;
	public static final int JANKEN_PROCESS = 1;
	public static final int JANKEN_END = 2;
	
	public static final int JANKEN_GU = 0;
	public static final int JANKEN_CHOKI = 1;
	public static final int JANKEN_PAR = 2;
	public static final int JANKEN_SKLT = 3;
	public static final int JANKEN_NUM = 4;
	
	public static final int BT_RESULT_DRAW = 0;
	public static final int BT_RESULT_LOSE = 1;
	public static final int BT_RESULT_WIN = 2;
	public static final int BT_RESULT_PARFECT_WIN = 3;
	public static final int BT_RESULT_PARFECT_LOSE = 4;
	public static final int BT_RESULT_INVALID = -1;

	//!< Battle Param
	private int NOW_BATTLE_STATE;
	private int BATTLE_COUNTER;
	/**
	 * One slot per decisive round. Unused slots hold BT_RESULT_INVALID.
	 */
	private int[] BATTLE_RESULT = new int[BATTLE_ONCE_MAX];
	
	//!< Game Param
	public static Tir_JankenGameMng JANKEN_MNG;
	public TirNaNog PARENT_FRAME;
	
	
	Tir_BattleMng(Tir_JankenGameMng gameMng, TirNaNog parentFrame){
		PARENT_FRAME = parentFrame;
		JANKEN_MNG = gameMng;
		InitBattleResult();
	}

	public int GetBattleCounter(){
		return BATTLE_COUNTER;
	}
	
	public int GetBattleState(){
		return NOW_BATTLE_STATE;
	}
	
	public int[] GetBattleResults(){
		return BATTLE_RESULT;
	}
	
	public int GetBattleResult(){
		int winNum = 0;
		int loseNum = 0;
		
		// Only WIN and LOSE entries count. DRAW and INVALID slots are ignored, so 8 wins and 7
		// losses gives BT_RESULT_WIN.
		for(int i = 0;i < BATTLE_ONCE_MAX; i++){
			if(BATTLE_RESULT[i] == BT_RESULT_WIN){
				++winNum;
			} else if(BATTLE_RESULT[i] == BT_RESULT_LOSE){
				++loseNum;
			}
		}
		
		if(winNum > loseNum){
			return BT_RESULT_WIN;
		} else if (winNum < loseNum){
			return BT_RESULT_LOSE;
		} else {
			return BT_RESULT_DRAW;
		}

	}
	
	public int JankenPon(int player, int enemy){
		// An unrecognised player value falls to the default case and leaves this as WIN.
		int retResult = BT_RESULT_WIN;
		
		NOW_BATTLE_STATE = JANKEN_PROCESS;
		
		switch(player){
		case JANKEN_GU:
			if( JANKEN_GU == enemy ){
				retResult = BT_RESULT_DRAW;
			} else if( JANKEN_CHOKI == enemy ){
				retResult = BT_RESULT_WIN;
			} else if( JANKEN_PAR == enemy ){
				retResult = BT_RESULT_LOSE;
			} else {
				// An ordinary hand against the skeleton is settled at random, with a loss for the
				// player excluded.
				retResult = GetAutoGuardResult();
			}
			break;
		case JANKEN_CHOKI:
			if( JANKEN_GU == enemy ){
				retResult = BT_RESULT_LOSE;
			} else if( JANKEN_CHOKI == enemy ){
				retResult = BT_RESULT_DRAW;
			} else if( JANKEN_PAR == enemy ){
				retResult = BT_RESULT_WIN;
			} else {
				retResult = GetAutoGuardResult();
			}
			break;
		case JANKEN_PAR:
			if( JANKEN_GU == enemy ){
				retResult = BT_RESULT_WIN;
			} else if( JANKEN_CHOKI == enemy ){
				retResult = BT_RESULT_LOSE;
			} else if( JANKEN_PAR == enemy ){
				retResult = BT_RESULT_DRAW;
			} else {
				retResult = GetAutoGuardResult();
			}
			
			break;
		// Uses BATTLE_FINAL_WEAPON, value 3, as the skeleton hand.
		case BATTLE_FINAL_WEAPON:
			if( BATTLE_FINAL_WEAPON == enemy ){
				// scklton vs skelton
				retResult = BT_RESULT_DRAW;
			} else {
				// scklton vs gu or choki or no
				retResult = GetAutoResult();
			}
			break;
		default:
		break;
		}
		
		//!< Count Battle
		BATTLE_RESULT[BATTLE_COUNTER] = retResult;
		retResult = IsFullHit(retResult);
		System.out.println("retResult " + BATTLE_COUNTER + " : " + retResult);

		// Perfect wins and losses also advance the counter.
		if(retResult != BT_RESULT_DRAW){
			++BATTLE_COUNTER;
		}
		// The stored results stay after the wrap, so GetBattleResult still sees them until
		// InitBattleResult clears them.
		if(BATTLE_ONCE_MAX <= BATTLE_COUNTER){
			BATTLE_COUNTER = 0;
			NOW_BATTLE_STATE = JANKEN_END;
		}
		
		//!< Return param
		return retResult;
	}
	
	private int IsFullHit(int result){
		int retResult = result;
		
		// BT_RESULT_WIN, which is 2, is used as the minimum counter, so index BATTLE_COUNTER - 2
		// is never negative. Streaks can only be found from the third slot on.
		if(BT_RESULT_WIN > BATTLE_COUNTER){
			return retResult;
		}
		
		
		// With a counter of 4 this checks slots 2, 3 and 4, where slot 4 is the round just stored.
		// Three WINs give PARFECT_WIN; the first slot that is not a WIN restores the plain result
		// and stops.
		for(int i = BATTLE_COUNTER - 2; i <= BATTLE_COUNTER; ++i){
			if(BT_RESULT_WIN == BATTLE_RESULT[i]){
				retResult = BT_RESULT_PARFECT_WIN;
				continue;
			}
			retResult = result;
			break;
		}

		if(retResult == BT_RESULT_PARFECT_WIN){
			return retResult;
		}
		
		// The same three-slot check is repeated for losses, giving PARFECT_LOSE when all three are
		// LOSE.
		for(int i = BATTLE_COUNTER - 2; i <= BATTLE_COUNTER; ++i){
			if(BT_RESULT_LOSE == BATTLE_RESULT[i]){
				retResult = BT_RESULT_PARFECT_LOSE;
				continue;
			}
			retResult = result;
			break;
		}

		return retResult;
	}
	
	
	public void InitBattleResult(){
		for(int i = 0;i < BATTLE_ONCE_MAX; i++){
			BATTLE_RESULT[i] = BT_RESULT_INVALID;
		}

		BATTLE_COUNTER = 0;
		NOW_BATTLE_STATE = JANKEN_INIT;
	}
	
	private int GetAutoGuardResult(){
		Random rnd = new Random();
		
		// nextInt(3) gives 0, 1 or 2. A 1, which is LOSE, is rolled again, so the result is DRAW
		// or WIN with equal chance.
		int tmp = rnd.nextInt(JANKEN_NUM - 1);  // Janken - Skelton = 3 random

		if(tmp == BT_RESULT_LOSE){
			tmp = GetAutoGuardResult();  // recursive
		}
		
		return tmp;
	}
	
	private int GetAutoResult(){
		Random rnd = new Random();
		
		// nextInt(2) gives 0 or 1, which is DRAW or LOSE for the player.
		return rnd.nextInt(JANKEN_NUM - 2); // Janken - Skelton - no = 2 > random
	}
	
}
