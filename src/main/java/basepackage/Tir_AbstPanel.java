/*
 * Base panel for the game's screens. It sizes itself to the given width and height, and each
 * repaint clears the area and then calls draw, which screens override; the default draw fills
 * black. The run, timer and input listener methods are empty hooks for screens to override. The
 * helpers draw an image, a string or a filled rectangle at a given alpha, and each one sets the
 * composite back to opaque afterwards. Screen changes and sound go through the parent
 * Tir_GamePanelMng.
 */
package basepackage;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.io.File;

import javax.swing.JPanel;

import managing.TirNaNog;
import managing.Tir_GamePanelMng;

public class Tir_AbstPanel extends JPanel implements KeyListener,
MouseListener, MouseMotionListener, MouseWheelListener, Runnable {

	private static final long serialVersionUID = 1L;

	
	public int PANEL_WIDTH;
	public int PANEL_HEIGHT;
	public TirNaNog PARENT_FRAME;
	public Tir_GamePanelMng PARENT_GAMEPANELMNG;

	
	/**
	 * Stays -1 until the constructor stores the screen number passed in; getScreenID returns it.
	 */
	private int MY_SCREEN_ID = -1;
	
	
	public Tir_AbstPanel(TirNaNog parentFrame, Tir_GamePanelMng parentGamePanelmng, int screen, int width,int height){
		PANEL_WIDTH = width;
		PANEL_HEIGHT = height;
		PARENT_FRAME = parentFrame;
		PARENT_GAMEPANELMNG = parentGamePanelmng;
		MY_SCREEN_ID = screen;

		// Sets both the preferred size, which layout managers read, and the current size, so the
		// panel has its dimensions before any layout happens.
		setPreferredSize(new Dimension(PANEL_WIDTH, PANEL_HEIGHT));
		setSize(PANEL_WIDTH, PANEL_HEIGHT);
	}
	
	@Override	
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		// Clearing to the background colour first means nothing from the last frame stays where
		// draw leaves pixels untouched.
		g.clearRect(0, 0, PANEL_WIDTH, PANEL_HEIGHT);
		draw(g);
	}
	
	
	//!< Methods for Override
	public void run(){
	}	//!< Main Loop Methods
	

	
	public void draw(Graphics g) {
		g.setColor(Color.black);
		g.fillRect(0, 0, PANEL_WIDTH, PANEL_HEIGHT);
	}
	
	public void hide(){
		

	}	
	
	//!< Screen ID
	public int getScreenID(){
		return MY_SCREEN_ID;
	}


	//!< Override Timer
	public void TimerTimeOut(){
	}
	
	//!< Override key
	@Override
	public void keyTyped(KeyEvent e) {
		
	}

	@Override
	public void keyPressed(KeyEvent e) {
		
	}

	@Override
	public void keyReleased(KeyEvent e) {
		
	}

	
	//!< Override MouseListener
	@Override
	public void mouseClicked(MouseEvent arg0) {
		
	}

	@Override
	public void mouseEntered(MouseEvent arg0) {
		
	}

	@Override
	public void mouseExited(MouseEvent arg0) {
		
	}

	@Override
	public void mousePressed(MouseEvent arg0) {
		
	}

	@Override
	public void mouseReleased(MouseEvent arg0) {
		
	}

	@Override
	public void mouseDragged(MouseEvent arg0) {
		
	}

	@Override
	public void mouseMoved(MouseEvent arg0) {
		
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent arg0) {
		
	}
			
	// Class Methods
	//!< Path Hooks
	public String getNowDirectory(){
		// The result always ends with the separator. When the separator is a backslash, every
		// backslash is doubled: a working directory of C:\game becomes C:\\game\\. Paths that use
		// '/' pass through unchanged.
		String dir = System.getProperty("user.dir")+File.separator;
		String directory = "";
				
		for(int i  = 0;i < dir.length();i++){
			directory += dir.charAt(i);
					
			if('\\' == dir.charAt(i)){
				directory += '\\';
			}
		}

		return directory;
	}	
	public void ShowNextScreen(int nextScreen){
		// The manager does the switch, using the screen number passed in.
		PARENT_GAMEPANELMNG.ShowScreen(nextScreen);
	}
	
	public void ShowScreen(){
		// Only asks Swing to repaint, which reaches draw through paintComponent.
		repaint();
	}


	
	//!< Draw
	//! <summary>
	//! draw color background to [alpha] 
	//! </summary>
	public void drawBackGround(Graphics g, Image img, float alpha) {
		g.setColor( Color.BLACK );
		g.fillRect(0, 0, PANEL_WIDTH, PANEL_HEIGHT);
		
		// The cast relies on Swing passing a Graphics2D to painting code. alpha must be between
		// 0.0 and 1.0, or AlphaComposite.getInstance throws IllegalArgumentException.
		Graphics2D graph2DCmp = (Graphics2D) g;
		AlphaComposite composite = 
			AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
					alpha);
		
		graph2DCmp.setComposite(composite);
	    g.drawImage(img, 0, 0, this);

		// Sets the composite back to fully opaque so later drawing on the same Graphics is not
		// faded.
		composite = 
			AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
					1.0f);
		graph2DCmp.setComposite(composite);

	    
	    return;
	}
	
	
	//!< image to drawing image
	//! <summary>
	//! draw the image
	//! </summary>
	public void drawImageFile( Graphics g,
							   Image img,
							   int posX,
							   int posY,
							   float alpha )
	{
		Graphics2D graph2DCmp = (Graphics2D) g;
		AlphaComposite composite = 
			AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
					alpha);
		
		// The composite is set on the shared Graphics, so the image is drawn at the given alpha;
		// for example, 0.5 blends it half over what is already there.
		graph2DCmp.setComposite(composite);

		g.drawImage(img, posX, posY, this);

		composite = 
			AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
					1.0f);
		graph2DCmp.setComposite(composite);
			
	    return;		
		
	}
	
	public void drawString(Graphics g,
			   				String showStr,
			   				Font font,
			   				Color fontcolor,
			   				int posX,
			   				int posY,
			   				float alpha)
	{
		Graphics2D graph2DCmp = (Graphics2D) g;
		AlphaComposite composite = 
			AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
					alpha);
		
		graph2DCmp.setComposite(composite);
		
		// Font and colour stay set on g after this call returns; only the composite is reset.
		g.setFont(font);
		g.setColor(fontcolor);
		g.drawString(showStr, posX, posY);
		
		composite = 
			AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
					1.0f);
		graph2DCmp.setComposite(composite);

		return;
	}


	//!< draw rect
	//! <summary>
	//! draw the rectangle
	//! </summary>
	public void drawRect( Graphics g,
						  Color rectcolor,
						  int posX,
						  int posY,
						  int width,
						  int height,
						  float alpha )
	{
		Graphics2D graph2DCmp = (Graphics2D) g;
		AlphaComposite composite = 
			AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
					alpha);
		
		graph2DCmp.setComposite(composite);
		
		g.setColor(rectcolor);
		// Filled, not outlined, despite the method name.
		g.fillRect(posX, posY, width, height);
		
		composite = 
			AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
					1.0f);
		graph2DCmp.setComposite(composite);
		
		return;
	}


	//!< load image
	//! <summary>
	//! load the image 
	//! </summary>
	public Image loadImage(String ImgPath) {
		Toolkit tmpToolKit = this.getToolkit();
		// The path is taken relative to the working directory by adding the prefix from
		// getNowDirectory.
		Image retImg = tmpToolKit.getImage( getNowDirectory() + ImgPath);

		MediaTracker tracker = new MediaTracker(this);
		tracker.addImage( retImg, 0 );
		try{
			// Blocks until the image has loaded or failed. If the wait is interrupted, the trace
			// is printed and the image, possibly still incomplete, is returned anyway.
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			e.printStackTrace();
	    }
		
		return retImg;
	}






	//!< sound effect hooks
	public void SoundEffect(int type){
		// The effect number passes through unchanged to the manager.
		PARENT_GAMEPANELMNG.SoundEffect(type);
	}

}
