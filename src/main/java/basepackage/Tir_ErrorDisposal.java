/*
 * Shows an error message in a new 400 by 300 window holding one label. Closing that window exits
 * the whole application.
 */
package basepackage;

import java.awt.FlowLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class Tir_ErrorDisposal extends JFrame {
	
	private static final long serialVersionUID = 1L;
	
	private int ERROR_PANERL_WIDTH = 400;
	private int ERROR_PANERL_HEIGHT = 300;

	Tir_ErrorDisposal(){
		getContentPane().setLayout(new FlowLayout());
		
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setTitle("Error Message.");
		setSize( ERROR_PANERL_WIDTH, ERROR_PANERL_HEIGHT );
		
		// Starts hidden. SetVisible adds the label and then shows the window, so the message is in
		// place before it appears.
		setVisible(false);
	}
	
	public static void ShowError(String ErrorMsg){
		Tir_ErrorDisposal errorWin = new Tir_ErrorDisposal();
		
		errorWin.SetVisible(true, ErrorMsg);
		
		return;
	}
	
	public void SetVisible(boolean isShow, String ErrorMsg){
		
		JLabel label = new JLabel(ErrorMsg);
		getContentPane().add(label);
				
		this.setVisible(true);
		
		return;
	}
}
