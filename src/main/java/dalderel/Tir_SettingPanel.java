/*
 * Settings screen drawn over the main menu's look: background, logo and the main menu roll, then a
 * dark table that opens from the vertical centre. ShowScreen resets the table height, schedules a
 * one-second timer task and starts a thread running run(). run() grows MENU_BACK_HEIGHT and
 * repaints until the height reaches the panel height. The settings roll is drawn only once the
 * table is taller than half the frame. Its three entries clear all records, toggle character
 * selection or return to the menu; Enter or a click picks the current entry, and Escape or
 * Backspace also returns to the menu.
 */
package dalderel;

import basepackage.Tir_AbstPanel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import managing.TirNaNog;
import managing.Tir_GamePanelMng;
import managing.Tir_SoundMng;

import paneloption.Tir_SelectRollAnim;

import timertasks.Tir_BattleTimerTask;

public class Tir_SettingPanel  extends Tir_AbstPanel{
	private static final long serialVersionUID = 1L;
	
	//BaseImage
	private Image BG_IMAGE;
	private Image TITLE_LOGO;
	//setting table
	private Image SETTING_LOGO;	
	//メニュー選択ロール
	Tir_SelectRollAnim MENUSELECT_ROLL;
	//セッティングメニューセレクト
	Tir_SelectRollAnim SETTING_MENUSELECT;
	//バックパネルの背景
	int MENU_BACK_HEIGHT;
	
	/**
	 * A new thread and a new timer are created on each ShowScreen.
	 */
	private Thread ANIM_THREAD;
	private Timer PANEL_TIMER;
	
	public Tir_SettingPanel(TirNaNog parentFrame, Tir_GamePanelMng parentGamePanelmng, int screenWidth, int screenHeight){
		super(parentFrame, parentGamePanelmng, Tir_GamePanelMng.GAME_SETTING, screenWidth, screenHeight);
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
		
		//セッティングテーブル表示
		drawRect(graphCmp, Color.DARK_GRAY, 90, ((PARENT_FRAME.getHeight() - MENU_BACK_HEIGHT) / 2), 820, MENU_BACK_HEIGHT, 0.8f);
		drawRect(graphCmp, Color.BLACK, 100, ((PARENT_FRAME.getHeight() - MENU_BACK_HEIGHT) / 2), 800, MENU_BACK_HEIGHT, 0.5f);
		//SETTINGのみ描画
		graphCmp.drawImage(SETTING_LOGO, ((PANEL_WIDTH - SETTING_LOGO.getWidth(PARENT_FRAME)) / 2), 50, this);
		//バックパネルが画面の半分を超えたら
		if(MENU_BACK_HEIGHT > (PARENT_FRAME.getHeight() / 2)){
			//メニュー選択ロール描画
			SETTING_MENUSELECT.draw(graphCmp);
		}
	}
	
	//画像ファイル読み込み
	void LoadImageFiles(){
		BG_IMAGE = loadImage(PARENT_GAMEPANELMNG.GetBackGroundImg());
		TITLE_LOGO = loadImage(PARENT_GAMEPANELMNG.GetGameLogoImg());
		SETTING_LOGO = loadImage("material/img/setting.png");
		
		//メニューロール準備
		MENUSELECT_ROLL = new Tir_SelectRollAnim(370, (TITLE_LOGO.getHeight(PARENT_FRAME) + 50), this,300,100);
		// Placed 50 px below the setting logo's height, in the same way the main roll is placed
		// under the title logo.
		SETTING_MENUSELECT = new Tir_SelectRollAnim(370, (SETTING_LOGO.getHeight(PARENT_FRAME) + 50), this,300,100);
		
		MENUSELECT_ROLL.AddImage(getNowDirectory() + "material/img/newgame.png");
		MENUSELECT_ROLL.AddImage(getNowDirectory() + "material/img/setting.png");
		// The order of the adds gives index 0 clear, 1 switch and 2 endsetting, matching the
		// NOW_IDX branches below.
		SETTING_MENUSELECT.AddImage(getNowDirectory() + "material/img/clear.png");
		SETTING_MENUSELECT.AddImage(getNowDirectory() + "material/img/switch.png");
		SETTING_MENUSELECT.AddImage(getNowDirectory() + "material/img/endsetting.png");
	}
	
	//キーボード入力
	@Override
	public void keyPressed(KeyEvent e){
        int key = e.getKeyCode();
		System.out.println("Tir_MenuPanel keyPressed : " + key);
        switch(key) {
		// Enter acts on SETTING_MENUSELECT; MENUSELECT_ROLL on this screen only provides the
		// backdrop.
		case KeyEvent.VK_ENTER:
   			//決定
    		if(SETTING_MENUSELECT.NOW_IDX == 0){
    			//全初期化実行
    			PARENT_GAMEPANELMNG.ClearAllRecord();
    			//SE再生
    			PARENT_GAMEPANELMNG.SoundEffect(Tir_SoundMng.SE_DECIDE);
    		}else if(1 == SETTING_MENUSELECT.NOW_IDX){
    			//キャラ選択切替
    			PARENT_GAMEPANELMNG.SwitchCharaSelect();
    			//SE再生
    			PARENT_GAMEPANELMNG.SoundEffect(Tir_SoundMng.SE_DECIDE);
    		}else if(2 == SETTING_MENUSELECT.NOW_IDX){
    			//End Setting
    			ShowNextScreen(Tir_GamePanelMng.GAME_MENU);
    			//SE再生
    			PARENT_GAMEPANELMNG.SoundEffect(Tir_SoundMng.SE_DECIDE);
    		}else{
    			//DO NOTHING
    			//SE再生
    			PARENT_GAMEPANELMNG.SoundEffect(Tir_SoundMng.SE_NG);
    		}
			break;
		case KeyEvent.VK_BACK_SPACE:
		case KeyEvent.VK_ESCAPE:
   			ShowNextScreen(Tir_GamePanelMng.GAME_MENU);
			break;
		// The arrows move only the settings roll; the main menu roll stays fixed.
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			//メニュー選択ロールkeypressed
			SETTING_MENUSELECT.keyPressed(e);
			break;
		case KeyEvent.VK_SPACE:
			// Does the same as entry 1 but plays no sound.
			PARENT_GAMEPANELMNG.SwitchCharaSelect();
			break;
		}
	}
	//マウス動作受入
	@Override
	public void mouseMoved(MouseEvent ev) {
		// Only the settings roll follows the pointer.
		SETTING_MENUSELECT.mouseMoved(ev);
		repaint();
	}
	//マウスクリック受入
	@Override
	public void mouseClicked(MouseEvent ev) {
			//決定
    		if(SETTING_MENUSELECT.NOW_IDX == 0){
    			//全初期化実行
    			PARENT_GAMEPANELMNG.ClearAllRecord();
    			//SE再生
    			PARENT_GAMEPANELMNG.SoundEffect(Tir_SoundMng.SE_DECIDE);
    		}else if(1 == SETTING_MENUSELECT.NOW_IDX){
    			//キャラ選択切替
    			PARENT_GAMEPANELMNG.SwitchCharaSelect();
    			//SE再生
    			PARENT_GAMEPANELMNG.SoundEffect(Tir_SoundMng.SE_DECIDE);
    		}else if(2 == SETTING_MENUSELECT.NOW_IDX){
    			//End Setting
    			ShowNextScreen(Tir_GamePanelMng.GAME_MENU);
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
		SETTING_MENUSELECT.mouseWheelMoved(ev);
		repaint();
	}
	
	@Override
	public void ShowScreen() {
		MENU_BACK_HEIGHT = 0;
		// Keeps the settings entry highlighted in the background menu roll.
		MENUSELECT_ROLL.NOW_IDX = 1;
		//タイマー設定
		PANEL_TIMER = new Timer("battlepaneltimer");
		//タイマータスク初期化
		Tir_BattleTimerTask task = new Tir_BattleTimerTask(this);
		// A one-shot schedule: the task runs once, 1000 ms from now.
		PANEL_TIMER.schedule(task, TimeUnit.SECONDS.toMillis(1));
		
		//バックパネル展開アニメーション用
		ANIM_THREAD = new Thread(this);
		// run resets MENU_BACK_HEIGHT itself, so the table opens from zero on every showing.
		ANIM_THREAD.start();
		
		super.ShowScreen();
	}
	
	// The timer has fired its one task; cancelling it ends its thread.
	@Override
	public void TimerTimeOut() {
		PANEL_TIMER.cancel();
	}

	//アニメーション処理
	@Override
	public void run(){
		MENU_BACK_HEIGHT = 0;
		//バックパネルが画面の高さに達するまで広げながら再描画
		for(;;){
			repaint();
			
			//一旦待機
			try{
				Thread.sleep(20);
			}catch(InterruptedException e){
				// An interrupt is only printed; the loop carries on growing the table.
				e.printStackTrace();
			}
			// Each step adds PANEL_HEIGHT / 20, for example 30 for a 600-pixel panel, so about 20
			// steps of 20 ms. If the height is not a multiple of 20 the last step can overshoot,
			// for example 610 ends at 630.
			if(MENU_BACK_HEIGHT < PANEL_HEIGHT){
				MENU_BACK_HEIGHT += PANEL_HEIGHT / 20;
			}else{
				// One more repaint before the thread exits, with the table at full height.
				repaint();
				break;
			}
		}
	}
}
