/*
 * Timer task that asks the given panel to repaint on each tick, calling it from the timer's
 * thread.
 */
package timertasks;

import java.util.TimerTask;

import javax.swing.JPanel;

public class Tir_PreBattleTimerTask extends TimerTask {

	//  親のパネル
	JPanel PARENT_PANEL;
	
	public Tir_PreBattleTimerTask(JPanel parent) {
		PARENT_PANEL = parent;
	}
	
	@Override
	public void run() {
		PARENT_PANEL.repaint();
	}

}
