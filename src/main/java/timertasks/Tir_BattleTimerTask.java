package timertasks;

import basepackage.Tir_AbstPanel;

import java.util.TimerTask;

/**
 * Timer task that hands each tick to the panel's TimerTimeOut on the timer's thread.
 */
public class Tir_BattleTimerTask extends TimerTask {
	
	//  親のパネル
	Tir_AbstPanel PARENT_FUNC;
	
	public Tir_BattleTimerTask(Tir_AbstPanel parent) {
		PARENT_FUNC = parent;
	}
	
	@Override
	public void run() {
		PARENT_FUNC.TimerTimeOut();
	}

}
