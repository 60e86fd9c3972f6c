/*
 * Shows the outcome of a finished battle and asks whether to continue. ShowScreen reads the player
 * and enemy ids and the battle result from the panel manager, loads the player's battle icon,
 * plays a win or lose sound, records the result, then saves all records before the base ShowScreen
 * runs. draw picks its layout from the stored result. A win or loss shows the player's icon over
 * the background; any other value shows only the draw text. Y, N and Escape lead to a new battle
 * setup, character select or the menu.
 */
package dalderel;

import basepackage.Tir_AbstPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import managing.TirNaNog;
import managing.Tir_BattleMng;
import managing.Tir_GamePanelMng;
import managing.Tir_SoundMng;

import velvelin.Tir_CharaData;

public class Tir_GameResultPanel extends Tir_AbstPanel {
	private static final long serialVersionUID = 1L;
	
	//BaseImage
	private Image BG_IMAGE;
	
	//Battle Character
	private int PLAYER_CHARA_ID;
	private int ENEMY_CHARA_ID;
	private Tir_CharaData PLAYER_CHARA_DATA;

	//1:ENEMY_WIN 2:PLAYER_WIN それ以外:DRAW
	private int BATTLE_RESULT = -1;

	public Tir_GameResultPanel(TirNaNog parentFrame, Tir_GamePanelMng parentGamePanelmng, int screenWidth, int screenHeight){
		super(parentFrame, parentGamePanelmng, Tir_GamePanelMng.GAME_RESULT, screenWidth, screenHeight);
		LoadImageFiles();
		
		PLAYER_CHARA_ID = 0;
		// Seeds the data with character 0; ShowScreen replaces it with the chosen player's data
		// through LoadBattleCharaImageFiles.
		PLAYER_CHARA_DATA = PARENT_GAMEPANELMNG.GetCharacterData(PLAYER_CHARA_ID);

	}
	@Override
	public void draw(Graphics graphCmp){
		if(Tir_BattleMng.BT_RESULT_WIN == BATTLE_RESULT){
			drawBackGround(graphCmp, BG_IMAGE, 0.8f);
			drawString(graphCmp, "YOU WIN !", new Font("Serif",Font.BOLD,50), Color.RED, 400, 400, 1.0f);
			// The icon is centred horizontally as (PANEL_WIDTH - iconWidth) / 2, for example (1000
			// - 200) / 2 = 400. It relies on ShowScreen having loaded CHARACTER_BATTLE_ICON_IMG.
			drawImageFile(graphCmp, PLAYER_CHARA_DATA.CHARACTER_BATTLE_ICON_IMG, ((PANEL_WIDTH - PLAYER_CHARA_DATA.CHARACTER_BATTLE_ICON_IMG.getWidth(this)) / 2), 100, 1.0f);
		}else if(Tir_BattleMng.BT_RESULT_LOSE == BATTLE_RESULT){
			// Same layout as the win branch, but with smaller float arguments: 0.6 and 0.7 against
			// 0.8 and 1.0.
			drawBackGround(graphCmp, BG_IMAGE, 0.6f);
			drawString(graphCmp, "YOU LOSE...", new Font("Serif",Font.BOLD,50), Color.BLUE, 400, 400, 1.0f);
			drawImageFile(graphCmp, PLAYER_CHARA_DATA.CHARACTER_BATTLE_ICON_IMG, ((PANEL_WIDTH - PLAYER_CHARA_DATA.CHARACTER_BATTLE_ICON_IMG.getWidth(this)) / 2), 100, 0.7f);
		}else{
			// Reached for any result that is neither the win nor the lose constant, including the
			// initial -1; no background or icon is drawn here.
			drawString(graphCmp, "- DRAW -", new Font("Serif",Font.BOLD,50), Color.BLUE, 400, 400, 1.0f);
		}
		// The white copy is offset by one pixel and drawn before the black one, so it shows as an
		// edge behind the black text.
		drawString(graphCmp, "Continue? Y/N", new Font("Serif",Font.BOLD,50), Color.WHITE, 350+1, 500+1, 1.0f);
		drawString(graphCmp, "Continue? Y/N", new Font("Serif",Font.BOLD,50), Color.BLACK, 350, 500, 1.0f);
	}
	//画像ファイル読み込み
	void LoadImageFiles(){
		BG_IMAGE = loadImage(PARENT_GAMEPANELMNG.GetBackGroundImg());
	}
	
	//画像ファイル読み込み
	void LoadBattleCharaImageFiles(){
		//戦闘モデル画像読み込み
		PLAYER_CHARA_DATA = PARENT_GAMEPANELMNG.GetCharacterData(PARENT_GAMEPANELMNG.GetPlayerCharacter());
		// The image is stored on the shared character data object, which is where draw reads its
		// width from.
		PLAYER_CHARA_DATA.CHARACTER_BATTLE_ICON_IMG = loadImage(PLAYER_CHARA_DATA.CHARACTER_BATTLE_ICON);
	}
	
	//キーボード入力受け入れ
	@Override
	public void keyPressed(KeyEvent e){
        // Only Y, N and Escape change screen; any other key just repaints.
        repaint();
        int key = e.getKeyCode();
        switch(key) {
    	case KeyEvent.VK_Y:
    		ShowNextScreen(Tir_GamePanelMng.GAME_SET_BATTLE);
    		break;
    	case KeyEvent.VK_N:
    		ShowNextScreen(Tir_GamePanelMng.CHARA_SELECT);
    		break;
    	case KeyEvent.VK_ESCAPE:
    		ShowNextScreen(Tir_GamePanelMng.GAME_MENU);
    		break;
		}
	}
	@Override
	public void mouseClicked(MouseEvent ev) {
	}
	
	@Override
	public void ShowScreen() {
		//プレイヤーキャラクタ、エネミーキャラクタを取得
		PLAYER_CHARA_ID = PARENT_GAMEPANELMNG.GetPlayerCharacter();
		ENEMY_CHARA_ID = PARENT_GAMEPANELMNG.GetEnemyCharacter();
		//画像読み込み
		LoadBattleCharaImageFiles();
		//バトル結果を取得
		BATTLE_RESULT = PARENT_GAMEPANELMNG.GetBattleResult();
		//勝ち負けに応じて効果音再生
		if(Tir_BattleMng.BT_RESULT_WIN == BATTLE_RESULT){
			//勝利
			PARENT_GAMEPANELMNG.SoundEffect(Tir_SoundMng.SE_YOUWIN);
			//プレイヤー勝利処理（引数→プレイヤーキャラID,エネミーキャラID）
			PARENT_GAMEPANELMNG.PlayerWin(PLAYER_CHARA_ID,ENEMY_CHARA_ID);
		}else if(Tir_BattleMng.BT_RESULT_LOSE == BATTLE_RESULT){
			//敗北
			PARENT_GAMEPANELMNG.SoundEffect(Tir_SoundMng.SE_YOULOSE);
			//プレイヤー敗北処理（引数→プレイヤーキャラID,エネミーキャラID）
			PARENT_GAMEPANELMNG.PlayerLose(PLAYER_CHARA_ID,ENEMY_CHARA_ID);
		}
		// Runs on every showing, including a draw, where neither PlayerWin nor PlayerLose was
		// called.
		PARENT_GAMEPANELMNG.SaveAllRecord();
		// The base ShowScreen is called last, once the result, icon and records are ready.
		super.ShowScreen();
	}
}
