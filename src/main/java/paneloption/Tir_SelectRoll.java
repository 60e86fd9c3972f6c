package paneloption;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.JPanel;

import managing.Tir_CharacterMng;

/**
 * Vertical scrolling picker that draws a window of at most SHOW_MAX_NUM images from IMAGE_LIST,
 * starting at TOP_IMG_IDX, and frames the entry at NOW_IDX.
 */
public class Tir_SelectRoll {
	
	//  Max Image Number Of Select List
	public static int IMG_SELECTROLL_MAX_NUM = Tir_CharacterMng.MAX_CHARACTER_NUM;
	
	//  Image Number Of Select List
	public int IMG_NUM = 0;
	
	//  Show Image Max Num Of Select List
	public int SHOW_MAX_NUM = 0;
	
	//  Select List - Image Width
	public int SELECT_IMG_WIDTH = 0;
	
	//  Select List - Image Height
	public int SELECT_IMG_HEIGHT = 0;
	
	//  Select lIst - Position X
	public int POSITION_X = 0;
	
	//  Select List - Position Y
	public int POSITION_Y = 0;
	
	//  Now Frame Position X
	public int FRAME_POS_X = 0;
	
	//  Now Frame Position Y
	public int FRAME_POS_Y = 0;
	
	//  Frame Color
	public Color color;
	
	//  Images Parent Panel
	public JPanel PARENT_PANEL;
	
	//  Now Index
	public int NOW_IDX;
	
	//  Top Image Index
	public int TOP_IMG_IDX;
	
	//  Images Array
	Tir_ImgforSelect IMAGE_LIST[] = new Tir_ImgforSelect[IMG_SELECTROLL_MAX_NUM];
	
	//  Constructer
	public Tir_SelectRoll(int x, int y, JPanel panel, int width, int height){
		//  Init Parent Panle
		PARENT_PANEL = panel;
		
		//  Init Now Index
		NOW_IDX = 0;
		
		//  Init Select Position X
		POSITION_X = x;
		//  Init Select Position Y
		POSITION_Y = y;
		
		//  Init Select Image Width
		SELECT_IMG_WIDTH = width;
		//  Init Select Image Height
		SELECT_IMG_HEIGHT = height;
		
		//  Init Show Image Max Num Of Select List
		SHOW_MAX_NUM = PARENT_PANEL.getHeight() / SELECT_IMG_HEIGHT;
		
		//  Init Top Index
		TOP_IMG_IDX = 0;
		
		//  Init Now Frame Position X
		FRAME_POS_X = x;
		//  Init Now Frame Position Y
		FRAME_POS_Y = y;
		
		//  Init Frame Color
		color = new Color(190, 190, 255);
	}
	
	//  Add Image
	public void AddImage(String addImg){
		// Capacity is fixed at the character maximum, so images beyond it are silently dropped.
		if(IMG_SELECTROLL_MAX_NUM <= IMG_NUM){
			return;
		}
		// Each image gets its slot index at creation, and draw later hands it NOW_IDX so it can
		// tell whether it is the selected one.
		IMAGE_LIST[IMG_NUM] = new Tir_ImgforSelect(this,
				PARENT_PANEL, IMG_NUM, addImg, POSITION_X, POSITION_Y);
		IMG_NUM++;
	}
	
	//  Draw Image On Panel
	public void draw(Graphics g){
		// Counts rows within the visible window, not list indices; for example, with TOP_IMG_IDX 3
		// and height 40, item 4 is drawn at POSITION_Y + 40.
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
		FRAME_POS_Y = POSITION_Y + SELECT_IMG_HEIGHT * (NOW_IDX - TOP_IMG_IDX);
		//  Draw Frame Line
		drawLightLine(g, FRAME_POS_X, FRAME_POS_Y,
				FRAME_POS_X + SELECT_IMG_WIDTH, FRAME_POS_Y);
		// The four sides are drawn clockwise around the selected cell.
		drawLightLine(g, FRAME_POS_X + SELECT_IMG_WIDTH, FRAME_POS_Y,
				FRAME_POS_X + SELECT_IMG_WIDTH, FRAME_POS_Y + SELECT_IMG_HEIGHT);
		drawLightLine(g, FRAME_POS_X + SELECT_IMG_WIDTH, FRAME_POS_Y + SELECT_IMG_HEIGHT,
				FRAME_POS_X, FRAME_POS_Y + SELECT_IMG_HEIGHT);
		drawLightLine(g, FRAME_POS_X, FRAME_POS_Y + SELECT_IMG_HEIGHT,
				FRAME_POS_X, FRAME_POS_Y);
	}
	
	//  Keyboard Event
	public void keyPressed(KeyEvent e){
		//  Get Key it input
		int key = e.getKeyCode();
		//  コマンド処理
		switch(key){
			case KeyEvent.VK_UP:
				// The window scrolls only when the selection leaves it, so TOP_IMG_IDX trails
				// NOW_IDX by the smallest amount.
				NOW_IDX--;
				if(NOW_IDX < TOP_IMG_IDX){
					TOP_IMG_IDX = NOW_IDX;
				}
				// Going above the first entry wraps to the last one and scrolls so the last page
				// fills the view; for example, with 10 images and 4 shown, the top becomes 6. With
				// fewer images than rows the top stays 0.
				if(NOW_IDX < 0){
					NOW_IDX = IMG_NUM-1;
					TOP_IMG_IDX = Math.max(0, IMG_NUM - SHOW_MAX_NUM);
				}
				break;
			case KeyEvent.VK_DOWN:
				// Moving past the bottom row scrolls the window by one row.
				NOW_IDX++;
				if(NOW_IDX>=(TOP_IMG_IDX+SHOW_MAX_NUM)){
					TOP_IMG_IDX++;
				}
				// Going past the last entry wraps back to the first one and resets the scroll.
				if(IMG_NUM <= NOW_IDX){
					NOW_IDX = 0;
					TOP_IMG_IDX = 0;
				}
				break;
		}
	}
	
	//  Draw Light Line
	public void drawLightLine(Graphics g, int x1, int y1, int x2, int y2){
		// The caller's colour is saved and restored, so the four calls in draw all start from the
		// frame colour.
		Color c = g.getColor();
		
		//  Draw Gray Line
		g.drawLine(x1 - 1, y1, x2 - 1, y2);
		g.drawLine(x1, y1 + 1, x2, y2 + 1);
		//  Draw White Line
		g.setColor(Color.WHITE);
		g.drawLine(x1, y1, x2, y2);
		
		g.setColor(c);
	}
	
	public void mouseMoved(MouseEvent ev){
		int posY = ev.getY();
		int position = 0;
		if(posY < POSITION_Y) {
			NOW_IDX = TOP_IMG_IDX;
			return;
		}
		// Works out which visible row lies under the pointer by walking the visible rows.
		for(int i=TOP_IMG_IDX; i<IMG_NUM; ++i) {
			// Past the last visible row, the pointer is on that row or below the window.
			if(i>=TOP_IMG_IDX+SHOW_MAX_NUM) {
				NOW_IDX = i-1;
				break;
			}
			// The first row whose top lies below the pointer means the pointer is in the row
			// before it.
			if(POSITION_Y + SELECT_IMG_HEIGHT * position > posY) {
				NOW_IDX = i-1;
				break;
			}
			// If no row boundary lies below the pointer, the last entry stays selected.
			NOW_IDX = IMG_NUM-1;
			position++;
		}
	}
	
	//  Wheel Move
	public void mouseWheelMoved(MouseWheelEvent ev){
		int wheel = ev.getWheelRotation();
		// A rotation of more than one notch moves several entries at once, but the window scrolls
		// by only one row per event.
		NOW_IDX = NOW_IDX + wheel;
		if(NOW_IDX < TOP_IMG_IDX){
			TOP_IMG_IDX = NOW_IDX;
		}
		if(NOW_IDX < 0){
			NOW_IDX = IMG_NUM-1;
			TOP_IMG_IDX = Math.max(0, IMG_NUM - SHOW_MAX_NUM);
		}
		if(NOW_IDX>=(TOP_IMG_IDX+SHOW_MAX_NUM)){
			TOP_IMG_IDX++;
		}
		if(IMG_NUM <= NOW_IDX){
			NOW_IDX = 0;
			TOP_IMG_IDX = 0;
		}
	}
}
