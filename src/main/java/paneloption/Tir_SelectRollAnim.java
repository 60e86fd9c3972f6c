package paneloption;

import java.awt.Graphics;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;

/**
 * Select roll whose frame slides between rows on a background thread instead of jumping.
 */
public class Tir_SelectRollAnim extends Tir_SelectRoll implements Runnable {
	
	//  Constant
	private static final long serialVersionUID = 1L;
	
	//  Moving Animation Position
	public int MOVING_POS = SELECT_IMG_HEIGHT;
	
	//  If Is Now Move Up
	public boolean IS_MOVE_UP = false;
	
	//  If Is Moving
	public boolean IS_MOVING = false;
	
	//  Animation Thread
	private Thread ANIM_THREAD;
	
	public Tir_SelectRollAnim(int x, int y, JPanel panel, int width, int height) {
		super(x, y, panel, width, height);
	}
	
	/**
	 * MOVING_POS equal to one row height places the frame exactly on NOW_IDX, because of the -1
	 * row in the formula.
	 */
	@Override
	public void draw(Graphics g){
		int position = 0;
		//  Draw Select Image List
		for(int i=TOP_IMG_IDX; (i<IMG_NUM) && (i<TOP_IMG_IDX+SHOW_MAX_NUM); ++i){
			IMAGE_LIST[i].setPosition(POSITION_X,
					POSITION_Y + SELECT_IMG_HEIGHT * position);
			IMAGE_LIST[i].setIndex(NOW_IDX);
			IMAGE_LIST[i].draw(g);
			position++;
		}
		//  Select Frame Set
		g.setColor(color);
		//  Select Frame Position Y
		FRAME_POS_Y = POSITION_Y +
				SELECT_IMG_HEIGHT * (NOW_IDX - TOP_IMG_IDX - 1) + MOVING_POS;
		//  Draw Frame Line
		drawLightLine(g, FRAME_POS_X, FRAME_POS_Y,
				FRAME_POS_X + SELECT_IMG_WIDTH, FRAME_POS_Y);
		drawLightLine(g, FRAME_POS_X + SELECT_IMG_WIDTH, FRAME_POS_Y,
				FRAME_POS_X + SELECT_IMG_WIDTH, FRAME_POS_Y + SELECT_IMG_HEIGHT);
		drawLightLine(g, FRAME_POS_X + SELECT_IMG_WIDTH, FRAME_POS_Y + SELECT_IMG_HEIGHT,
				FRAME_POS_X, FRAME_POS_Y + SELECT_IMG_HEIGHT);
		drawLightLine(g, FRAME_POS_X, FRAME_POS_Y + SELECT_IMG_HEIGHT,
				FRAME_POS_X, FRAME_POS_Y);
	}
	
	/**
	 * Steps MOVING_POS by a tenth of the row height every 30 ms, repainting each time, until the
	 * frame reaches the row at NOW_IDX.
	 */
	@Override
	public void run(){
		IS_MOVING = true;
		if(IS_MOVE_UP){
			// Starts one row below the new selection, that is at the old row, and moves upward.
			MOVING_POS = SELECT_IMG_HEIGHT * 2;
			while(true){
				PARENT_PANEL.repaint();
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if(MOVING_POS <= SELECT_IMG_HEIGHT){
					FRAME_POS_Y -= MOVING_POS;
					break;
				} else {
					MOVING_POS -= SELECT_IMG_HEIGHT / 10;
				}
			}
		} else {
			MOVING_POS = 0;
			while(true){
				PARENT_PANEL.repaint();
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if(MOVING_POS >= SELECT_IMG_HEIGHT){
					FRAME_POS_Y += MOVING_POS;
					break;
				} else {
					MOVING_POS += SELECT_IMG_HEIGHT / 10;
				}
			}
		}
		// Puts the frame back at its resting offset and allows new key input.
		MOVING_POS = SELECT_IMG_HEIGHT;
		IS_MOVING = false;
	}
	
	@Override
	public void keyPressed(KeyEvent e){
		// Keys are ignored while an animation runs, so only one animation thread exists at a time.
		// IS_MOVING is set here before a thread starts, so a second key cannot start another.
		if(IS_MOVING){
			return;
		}
		//  Get Key it input
		int key = e.getKeyCode();
		//  コマンド処理
		switch(key){
			case KeyEvent.VK_UP:
				IS_MOVE_UP = true;
				NOW_IDX--;
				if(NOW_IDX < TOP_IMG_IDX){
					TOP_IMG_IDX = NOW_IDX;
				}
				// Unlike the base class, this stops at the first entry instead of wrapping.
				if(NOW_IDX < 0){
					NOW_IDX = 0;
					TOP_IMG_IDX = 0;
				} else {
					IS_MOVING = true;
					ANIM_THREAD =
							new Thread(this);
					ANIM_THREAD.start();
				}
				break;
			case KeyEvent.VK_DOWN:
				IS_MOVE_UP = false;
				NOW_IDX++;
				if(NOW_IDX>=(TOP_IMG_IDX+SHOW_MAX_NUM) && NOW_IDX < IMG_NUM){
					TOP_IMG_IDX++;
				}
				// Stops at the last entry instead of wrapping.
				if(IMG_NUM <= NOW_IDX){
					NOW_IDX = IMG_NUM-1;
				} else {
					IS_MOVING = true;
					ANIM_THREAD =
							new Thread(this);
					ANIM_THREAD.start();
				}
				break;
		}
	}
}
