/*
 * Main menu with two entries, new game and settings, drawn as a selection roll under a centred
 * logo on a dimmed background. Arrow keys, mouse movement and the wheel change the roll's NOW_IDX.
 * Enter or any mouse click then acts on that index: 0 opens character select, 1 opens settings,
 * and anything else plays the NG sound. Escape or Backspace returns to the title, and Space asks
 * the manager to toggle character selection.
 */
package dalderel;

import basepackage.Tir_AbstPanel;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import managing.TirNaNog;
import managing.Tir_GamePanelMng;
import managing.Tir_SoundMng;

import paneloption.Tir_SelectRollAnim;

public class Tir_MenuPanel extends Tir_AbstPanel {
	private static final long serialVersionUID = 1L;
	
	//BaseImage
	private Image BG_IMAGE;
	private Image TITLE_LOGO;
	
	//メニュー選択ロール
	Tir_SelectRollAnim MENUSELECT_ROLL;
	
	public Tir_MenuPanel(TirNaNog parentFrame, Tir_GamePanelMng parentGamePanelmng, int screenWidth, int screenHeight){
		super(parentFrame, parentGamePanelmng, Tir_GamePanelMng.GAME_MENU, screenWidth, screenHeight);
		LoadImageFiles();
	}
	
	//画面描画
	@Override
	public void draw(Graphics graphCmp){
		//背景描画
		drawBackGround(graphCmp, BG_IMAGE, 0.5f);
		//ロゴ描画
		graphCmp.drawImage(TITLE_LOGO, ((PANEL_WIDTH - TITLE_LOGO.getWidth(PARENT_FRAME)) / 2), 0, this);
		//メニュー選択ロール描画
		MENUSELECT_ROLL.draw(graphCmp);
	}
	
	//画像ファイル読み込み
	void LoadImageFiles(){
		BG_IMAGE = loadImage(PARENT_GAMEPANELMNG.GetBackGroundImg());
		TITLE_LOGO = loadImage(PARENT_GAMEPANELMNG.GetGameLogoImg());
		
		//メニューロール準備
		MENUSELECT_ROLL = new Tir_SelectRollAnim(370, (TITLE_LOGO.getHeight(PARENT_FRAME) + 50), this,300,100);
		// The order of the adds fixes the indices, newgame 0 and setting 1, which the NOW_IDX
		// checks in keyPressed and mouseClicked depend on.
		MENUSELECT_ROLL.AddImage(getNowDirectory() + "material/img/newgame.png");
		MENUSELECT_ROLL.AddImage(getNowDirectory() + "material/img/setting.png");
	}
	
	//キーボード入力
	@Override
	public void keyPressed(KeyEvent e){
        int key = e.getKeyCode();
		System.out.println("Tir_MenuPanel keyPressed : " + key);
        switch(key) {
		case KeyEvent.VK_ENTER:
   			//決定
    		if(MENUSELECT_ROLL.NOW_IDX == 0){
    			// The screen switch is requested before the confirm sound is played.
    			ShowNextScreen(Tir_GamePanelMng.CHARA_SELECT);
    			//SE再生
    			PARENT_GAMEPANELMNG.SoundEffect(Tir_SoundMng.SE_DECIDE);
    		}else if(1 == MENUSELECT_ROLL.NOW_IDX){
    			//SETTING
    			ShowNextScreen(Tir_GamePanelMng.GAME_SETTING);
    			//SE再生
    			PARENT_GAMEPANELMNG.SoundEffect(Tir_SoundMng.SE_DECIDE);
    		}else{
    			//DO NOTHING
    			//SE再生
    			PARENT_GAMEPANELMNG.SoundEffect(Tir_SoundMng.SE_NG);
    		}
			break;
		// Backspace falls through, so both keys go to the title.
		case KeyEvent.VK_BACK_SPACE:
		case KeyEvent.VK_ESCAPE:
   			ShowNextScreen(Tir_GamePanelMng.GAME_TITLE);
			break;
		// All four arrow keys are passed to the roll, which decides how each one moves the
		// selection.
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			//メニュー選択ロールkeypressed
			MENUSELECT_ROLL.keyPressed(e);
			break;
		case KeyEvent.VK_SPACE:
			PARENT_GAMEPANELMNG.SwitchCharaSelect();
			break;
		}
	}
	//マウス動作受入
	@Override
	public void mouseMoved(MouseEvent ev) {
		// The roll updates its selection from the pointer, and the repaint makes the highlight
		// follow.
		MENUSELECT_ROLL.mouseMoved(ev);
		repaint();
	}
	//マウスクリック受入
	@Override
	public void mouseClicked(MouseEvent ev) {
			//決定
    		if(MENUSELECT_ROLL.NOW_IDX == 0){
    			// The click's own coordinates are not examined; it acts on whatever NOW_IDX the
    			// last mouse move, wheel turn or arrow key left.
    			ShowNextScreen(Tir_GamePanelMng.CHARA_SELECT);
    			//SE再生
    			PARENT_GAMEPANELMNG.SoundEffect(Tir_SoundMng.SE_DECIDE);
    		}else if(1 == MENUSELECT_ROLL.NOW_IDX){
    			//SETTING
    			ShowNextScreen(Tir_GamePanelMng.GAME_SETTING);
    			//SE再生
    			PARENT_GAMEPANELMNG.SoundEffect(Tir_SoundMng.SE_DECIDE);
    		}else{
    			//DO NOTHING
    			//SE再生
    			PARENT_GAMEPANELMNG.SoundEffect(Tir_SoundMng.SE_NG);
    		}
	}
	
	//マウスホイール操作受入
	@Override
	public void mouseWheelMoved(MouseWheelEvent ev) {
		MENUSELECT_ROLL.mouseWheelMoved(ev);
		repaint();
	}
}
