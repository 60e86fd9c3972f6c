/*
 * Program entry point and main window. main builds the frame, which shows a loading label while it
 * creates the static Tir_JankenGameMng. It then removes the label, takes its title and size from
 * that manager, and registers itself for key, mouse, motion and wheel events. Each event handler
 * forwards the event to JankenMng, so all input handling lives in the manager. run is empty.
 */
package managing;

import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class TirNaNog extends JFrame
	implements KeyListener, MouseListener, MouseMotionListener,
	MouseWheelListener, Runnable{

	private static final long serialVersionUID = 1L;

	/**
	 * Static and assigned once in the constructor. The listeners are registered only after it is
	 * set, so the forwarding handlers never see it unset.
	 */
	public static Tir_JankenGameMng JankenMng;

	
	
	TirNaNog(){
		//-----InitWindow-----
	    getContentPane().setLayout(new FlowLayout());
	    
	    this.setDefaultCloseOperation(EXIT_ON_CLOSE);
	    // The window is made visible before the manager is built, so the loading label can show
	    // while construction runs.
	    this.setVisible(true);

	    //---Loading---
	    JLabel label = new JLabel("Now Loading...");
	    getContentPane().add(label);

	    //---InitWindowSize---
	    setTitle("Now Loading");
	    setSize(1024, 768);

	    JankenMng = new Tir_JankenGameMng(this);
	    
	    //----InitGame_End----
	    getContentPane().remove(label);
	    
	    // InitWindow
	    this.setTitle(JankenMng.GAME_TITLE_STR);
	    // The final size comes from the manager's fields, replacing the 1024 by 768 used while
	    // loading.
	    this.setSize(JankenMng.PANERL_WIDTH, JankenMng.PANERL_HEIGHT);
	    
	    //!< setListener
	    this.setFocusable(true);
	    addKeyListener(this);
	    addMouseListener(this);
	    addMouseMotionListener(this);
	    addMouseWheelListener(this);

	}
	
	
	
	public static void main( String[] args )
	{
		// The constructor does all of the setup.
		new TirNaNog();

	}

	@Override
	public void run() {
		
	}


	//!< ------Mouse Listener Hooks--------!>
	@Override
	public void mouseClicked(MouseEvent ev) {
		JankenMng.mouseClicked(ev);
		
	}



	@Override
	public void mouseEntered(MouseEvent ev) {
		JankenMng.mouseEntered(ev);
		
	}



	@Override
	public void mouseExited(MouseEvent ev) {
		JankenMng.mouseExited(ev);
		
	}



	@Override
	public void mousePressed(MouseEvent ev) {
		JankenMng.mouseEntered(ev);
		
	}



	@Override
	public void mouseReleased(MouseEvent ev) {
		JankenMng.mouseReleased(ev);
		
	}



	@Override
	public void mouseDragged(MouseEvent ev) {
		JankenMng.mouseDragged(ev);
		
	}



	@Override
	public void mouseMoved(MouseEvent ev) {
		JankenMng.mouseMoved(ev);
	}



	@Override
	public void mouseWheelMoved(MouseWheelEvent ev) {
		JankenMng.mouseWheelMoved(ev);
		
	}



	@Override
	public void keyPressed(KeyEvent ev) {
		JankenMng.keyPressed(ev);
		
	}



	@Override
	public void keyReleased(KeyEvent ev) {
		JankenMng.keyReleased(ev);
		
	}



	@Override
	public void keyTyped(KeyEvent ev) {
		JankenMng.keyTyped(ev);
		
	}



}
