/*
 * Draws hit points as a row of images: the first GAUGE_NOW slots use the "on" image and the rest,
 * up to GAUGE_MAX, use the "off" image. Slots are spaced by the width of the "on" image. Both
 * images are loaded in the constructor, which waits on a MediaTracker until they are ready. Hit
 * removes one point and CreticalHit removes two, neither going below zero, and Initialize refills
 * the gauge to the maximum.
 */
package basepackage;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.JPanel;

public class Tir_HitPointGauge {
	
	public int POSITION_X = 0;
	public int POSITION_Y = 0;
	
	private Image GAUGE_IMG_ON;
	private Image GAUGE_IMG_OFF;
	
	private int GAUGE_MAX;
	private int GAUGE_NOW;
	
	private JPanel PARENT_PANEL;
	
	
	public Tir_HitPointGauge(JPanel panel, String imgOn, String imgOff, int maxNum){
		
		GAUGE_MAX = maxNum;
		GAUGE_NOW = maxNum;
		PARENT_PANEL = panel;
		
		Toolkit tmpToolKit = PARENT_PANEL.getToolkit();
		MediaTracker tracker = new MediaTracker(PARENT_PANEL);

		// The path is used as given, with no working-directory prefix.
		GAUGE_IMG_ON = tmpToolKit.getImage( imgOn );
		tracker.addImage( GAUGE_IMG_ON, 0 );
		try{
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			e.printStackTrace();
	    }

		GAUGE_IMG_OFF = tmpToolKit.getImage( imgOff );
		tracker.addImage( GAUGE_IMG_OFF, 0 );
		try{
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			e.printStackTrace();
	    }
	}
	
	public void setPosition(int posx, int posy){
		POSITION_X = posx;
		POSITION_Y = posy;
	}
	
	
	public void draw(Graphics g){
		int drawnum = 0;
		// The wait in the constructor ensures the width is known. An image whose width is still
		// unknown would report -1 here.
		int width = GAUGE_IMG_ON.getWidth(PARENT_PANEL);
		
		// With GAUGE_MAX 5 and GAUGE_NOW 3, slots 0 to 2 draw the "on" image and slots 3 and 4 the
		// "off" image, each at POSITION_X plus width times the slot index.
		for( ; drawnum < GAUGE_NOW; drawnum++ ){
			g.drawImage( GAUGE_IMG_ON,
						 POSITION_X + width * drawnum,
						 POSITION_Y,
						 PARENT_PANEL );
		}
		
		for( ; drawnum < GAUGE_MAX; drawnum++ ){
			g.drawImage( GAUGE_IMG_OFF,
						 POSITION_X + width * drawnum,
						 POSITION_Y,
						 PARENT_PANEL );
		}
		
		return;
	}
	
	
	public void Hit(){
		if(GAUGE_NOW > 0){
			--GAUGE_NOW;
		} else {
			GAUGE_NOW = 0;
		}
		return;
	}
	
	public void CreticalHit(){
		// Needs at least 2 points to subtract. At 1 point the gauge goes to 0 instead of -1.
		if(1 < GAUGE_NOW){
			GAUGE_NOW -= 2;
		} else {
			GAUGE_NOW = 0;
		}
		return;
	}
	
	
	public int GetNowHitPoint(){
		return GAUGE_NOW;
	}
	
	
	public void Initialize(){
		GAUGE_NOW = GAUGE_MAX;
	}
}
