/*
 * Title screen: a faint background, a logo centred on both axes and a "press enter" prompt.
 * Showing it starts the opening BGM. Enter, Space, the arrow keys, or any mouse press or click
 * move to the menu, and every exit through ShowNextScreen stops the BGM first.
 */
package dalderel;

import basepackage.Tir_AbstPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import managing.TirNaNog;
import managing.Tir_GamePanelMng;
import managing.Tir_SoundMng;

public class Tir_TitlePanel extends Tir_AbstPanel {
	private static final long serialVersionUID = 1L;
	
	//BaseImage
	private Image BG_IMAGE;
	private Image TITLE_LOGO;

	public Tir_TitlePanel(TirNaNog parentFrame, Tir_GamePanelMng parentGamePanelmng, int screenWidth, int screenHeight){
		super(parentFrame, parentGamePanelmng, Tir_GamePanelMng.GAME_TITLE, screenWidth, screenHeight);
		LoadImageFiles();
		// The preferred size and the actual size are both set to the panel dimensions given to the
		// base class.
		setPreferredSize(new Dimension(PANEL_WIDTH, PANEL_HEIGHT));
		setSize(PANEL_WIDTH, PANEL_HEIGHT);
	}
	
	@Override
	public void draw(Graphics g){
		drawBackGround(g, BG_IMAGE, 0.3f);
		// For example, a 1000x600 panel and a 400x200 logo put the logo at (300, 200).
		g.drawImage(TITLE_LOGO,((PANEL_WIDTH - TITLE_LOGO.getWidth(PARENT_FRAME)) / 2),((PANEL_HEIGHT - TITLE_LOGO.getHeight(PARENT_FRAME)) / 2), this);
		
		Font font = new Font("Serif",Font.ITALIC,40);
		drawString(g, "press enter", font, Color.RED, 420, 540, 0.7f);
	}

	//画像ファイル読み込み
	void LoadImageFiles(){
		// Prints the resolved background path for debugging.
		System.out.println("Tir_TitlePanel background : " + getNowDirectory() + PARENT_GAMEPANELMNG.GetBackGroundImg());
		BG_IMAGE = loadImage(PARENT_GAMEPANELMNG.GetBackGroundImg());
		TITLE_LOGO = loadImage(PARENT_GAMEPANELMNG.GetGameLogoImg());
	}

	//キーボード入力受け入れ（改めてオーバーライド）
	@Override
	public void keyPressed(KeyEvent e){
		int key = e.getKeyCode();
        switch(key) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_SPACE:
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
        case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			// Every listed key goes to the menu; any other key is ignored.
			ShowNextScreen(Tir_GamePanelMng.GAME_MENU);
			break;
		}
	}
	
	//BGMスタート
	@Override
	public void ShowScreen() {
		PARENT_GAMEPANELMNG.startBGM(Tir_SoundMng.BGM_OPENING);
		super.ShowScreen();
	}
	
	//現在流してるBGMを停止
	@Override
	public void ShowNextScreen(int nextScreenCode) {
		//BGMストップ
		PARENT_GAMEPANELMNG.stopBGM();
		// The BGM is stopped before the base switch, so the opening music does not carry into the
		// next screen.
		super.ShowNextScreen(nextScreenCode);
	}

	@Override
	public void mouseClicked(MouseEvent ev){
		//タイトルからメニューへ強制推移
		ShowNextScreen(Tir_GamePanelMng.GAME_MENU);
	}
	/**
	 * A click delivers mousePressed before mouseClicked, so both handlers call ShowNextScreen, and
	 * stopBGM, for the same click.
	 */
	@Override
	public void mousePressed(MouseEvent ev){
		//タイトルからメニューへ強制推移
		ShowNextScreen(Tir_GamePanelMng.GAME_MENU);
	}
}
