package timertasks;

import basepackage.Tir_AbstPanel;

import java.util.TimerTask;

import javax.swing.SwingUtilities;

/**
 * Timer task that hands each tick to the panel's TimerTimeOut on the event dispatch thread, where
 * the panel's key and mouse handlers run too.
 */
public class Tir_BattleTimerTask extends TimerTask {
	
	//  親のパネル
	Tir_AbstPanel PARENT_PANEL;
	
	public Tir_BattleTimerTask(Tir_AbstPanel parent) {
		PARENT_PANEL = parent;
	}
	
	@Override
	public void run() {
		SwingUtilities.invokeLater(PARENT_PANEL::TimerTimeOut);
	}

}
