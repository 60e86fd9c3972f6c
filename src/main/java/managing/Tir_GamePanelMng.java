/*
 * Builds one panel per game screen, keeps one of them in the parent frame's content pane, and
 * forwards mouse and key events to whichever panel is shown. SHOW_GAME_PANEL is the index into
 * GAME_PANELS of the shown panel, and after construction only ShowScreen changes it. The remaining
 * methods pass their calls straight to the Tir_JankenGameMng given to the constructor, so panels
 * can reach game state, character data, records and sound by calling this class. Both references
 * are static, so constructing another instance replaces them for all instances.
 */
package managing;

import basepackage.Tir_AbstPanel;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import velvelin.Tir_CharaData;

import dalderel.Tir_AntCharaSelectPanel;
import dalderel.Tir_CharaselectPanel;
import dalderel.Tir_GameBattlePanel;
import dalderel.Tir_GameBattleSetPanel;
import dalderel.Tir_GameResultPanel;
import dalderel.Tir_MenuPanel;
import dalderel.Tir_SettingPanel;
import dalderel.Tir_TitlePanel;

/**
 * ゲーム中画面制御を行うクラス
 *
 */
public class Tir_GamePanelMng {

	/**
	 * Static and reassigned by each constructor call; the delegating methods below all read it, so
	 * it must be set before any of them runs.
	 */
	public static Tir_JankenGameMng JANKEN_MNG; 			//親インスタンス
	public static TirNaNog PARENT_FRAME;													//親フレーム
	
	/** 表示メニュー名 */
	public final static byte GAME_TITLE 				= 0; 							//タイトル画面
	public final static byte GAME_MENU 					= 1; 							//メニュー画面
	public final static byte CHARA_SELECT				= 2; 							//キャラ選択画面
	public final static byte ANTCHARA_SELECT			= 3; 							//敵プレイヤー選択画面
	public final static byte GAME_SET_BATTLE			= 4; 							//対戦準備画面
	public final static byte GAME_BATTLE				= 5; 							//対戦画面
	public final static byte GAME_RESULT 				= 6; 							//結果表示
	public final static byte GAME_SETTING 				= 7; 							//設定画面
	public final static byte GAME_RECORD 				= 8; 							//戦績画面
	/**
	 * Sizes GAME_PANELS; the screen constants 0 to 8 double as array indexes, so adding a screen
	 * means adding a constant below this one and raising the count.
	 */
	public final static byte GAME_SCREEN_NUM			= 9; 							//画面数
	/**
	 * -1 is not a valid index into GAME_PANELS.
	 */
	public final static byte SCREEN_NON					= -1; 							//非表示

	/**
	 * The constructor fills eight of the nine slots; the GAME_RECORD slot stays null.
	 */
	private Tir_AbstPanel[] GAME_PANELS = new Tir_AbstPanel[GAME_SCREEN_NUM];			//画面
	
	/**
	 * Stays -1 until the constructor sets it to GAME_TITLE.
	 */
	private int SHOW_GAME_PANEL = -1; 									//現在表示メニュー
	
	/**
	 * Constractor
	 * @param jankenMng
	 * @param parentFrame 
	 */
	Tir_GamePanelMng(Tir_JankenGameMng jankenMng,TirNaNog parentFrame){
		// Set before the panels are built, because each panel receives this manager and the sizes
		// read from JANKEN_MNG.
		JANKEN_MNG = jankenMng;

		PARENT_FRAME = parentFrame;

		//各パネルの作成
		GAME_PANELS[GAME_TITLE]			= new Tir_TitlePanel(PARENT_FRAME,this,JANKEN_MNG.PANERL_WIDTH,JANKEN_MNG.PANERL_HEIGHT);
		GAME_PANELS[GAME_MENU]			= new Tir_MenuPanel(PARENT_FRAME,this,JANKEN_MNG.PANERL_WIDTH,JANKEN_MNG.PANERL_HEIGHT);
		GAME_PANELS[CHARA_SELECT]		= new Tir_CharaselectPanel(PARENT_FRAME,this,JANKEN_MNG.PANERL_WIDTH,JANKEN_MNG.PANERL_HEIGHT);//キャラチョイスパネル
		GAME_PANELS[ANTCHARA_SELECT]	= new Tir_AntCharaSelectPanel(PARENT_FRAME,this,JANKEN_MNG.PANERL_WIDTH,JANKEN_MNG.PANERL_HEIGHT);//敵キャラチョイスパネル
		GAME_PANELS[GAME_SET_BATTLE]	= new Tir_GameBattleSetPanel(PARENT_FRAME,this,JANKEN_MNG.PANERL_WIDTH,JANKEN_MNG.PANERL_HEIGHT);	//対戦準備
		GAME_PANELS[GAME_BATTLE]		= new Tir_GameBattlePanel(PARENT_FRAME,this,JANKEN_MNG.PANERL_WIDTH,JANKEN_MNG.PANERL_HEIGHT);	//対戦画面
		GAME_PANELS[GAME_RESULT]		= new Tir_GameResultPanel(PARENT_FRAME,this,JANKEN_MNG.PANERL_WIDTH,JANKEN_MNG.PANERL_HEIGHT);	//対戦結果
		GAME_PANELS[GAME_SETTING]		= new Tir_SettingPanel(PARENT_FRAME,this,JANKEN_MNG.PANERL_WIDTH,JANKEN_MNG.PANERL_HEIGHT);//設定画面
		
		// Only the title panel is added at first; the others stay detached until ShowScreen adds
		// them.
		Container contentPane = PARENT_FRAME.getContentPane();
		contentPane.add(GAME_PANELS[GAME_TITLE]);

		SHOW_GAME_PANEL = GAME_TITLE;
	}
	
	/**
	 * じゃんけんの計算をする
	 * @param player プレイヤーの手
	 * @param enemy 敵の手
	 * @return
	 */
	public int JankenPon(int player,int enemy){
		// The result comes entirely from JANKEN_MNG; this class keeps no battle state of its own.
		return JANKEN_MNG.JankenPon(player, enemy);
	}

	/**
	 * 画面切り替え
	 * @param screenId
	 */
	public void ShowScreen(int screenId){
		System.out.println("ShowScreen : "+ SHOW_GAME_PANEL + "- next : "+ screenId);
		//前の画面除去
		Container contentPane = PARENT_FRAME.getContentPane();
		// Removal has to use the old index before SHOW_GAME_PANEL is overwritten, or the previous
		// panel would stay in the content pane. screenId is not checked, so it must be a screen
		// constant whose slot holds a panel.
		contentPane.remove(GAME_PANELS[SHOW_GAME_PANEL]);

		System.out.println("ShowScreen : "+ SHOW_GAME_PANEL + "- next : "+ screenId);
		//次の画面表示
		SHOW_GAME_PANEL = screenId;
		contentPane.add(GAME_PANELS[SHOW_GAME_PANEL]);

		System.out.println("ShowScreen : "+ SHOW_GAME_PANEL + "- next : "+ screenId);
		// The panel's own ShowScreen is called only after the panel is in the content pane.
		GAME_PANELS[SHOW_GAME_PANEL].ShowScreen();

		// Focus goes back to the frame after the swap so key input keeps going to it.
		PARENT_FRAME.requestFocus();

		System.out.println("ShowScreen : "+ SHOW_GAME_PANEL + "- next : "+ screenId);
	}

	/**
	 * 背景画像
	 */
	public String GetBackGroundImg() {
		// These image and title getters return values held by JANKEN_MNG, read again on each call.
		return JANKEN_MNG.GAME_BG_FILE;
	}

	/**
	 * キャラセレクト背景画像
	 */
	public String GetCharaBackGroundImg() {
		return JANKEN_MNG.CHARA_SELECT_BG_FILE;
	}

	/**
	 * 敵キャラセレクト背景画像
	 */
	public String GetAntCharaBackGroundImg() {
		return JANKEN_MNG.ANTCHARA_SELECT_BG_FILE;
	}
	
	/**
	 * バトルセット背景画像
	 */
	public String GetBattleSetBackGroundImg() {
		return JANKEN_MNG.GAME_BATTLESET_BG_FILE;
	}
	
	/**
	 * バトル背景画像
	 */
	public String GetBattleBackGroundImg() {
		return JANKEN_MNG.GAME_BATTLE_BG_FILE;
	}
	
	/**
	 * ロゴ画像
	 */
	public String GetGameLogoImg() {
		return JANKEN_MNG.GAME_LOGO_FILE;
	}
	
	/**
	 * ゲームタイトル
	 */
	public String GetGameTitle() {
		return JANKEN_MNG.GAME_TITLE_STR;
	}
	
	/**
	 * プレイヤーのキャラ数を返す
	 */
	public int GetCharacterNum(){
		// Player-side and enemy-side counts, lists and records are separate calls on JANKEN_MNG.
		return JANKEN_MNG.GetCharacterNum();
	}
	
	/**
	 * 敵のキャラ数を返す
	 */
	public int GetEnemyNum(){
		return JANKEN_MNG.GetEnemyNum();
	}

	/**
	 * プレイヤー側のキャラ別リストの取得
	 * 
	 * @return
	 */
	public Tir_CharaData [] GetCharacterList(){
		// The array is returned as JANKEN_MNG gives it; no copy is made here.
		return JANKEN_MNG.GetCharacterList();
	}
	
	/**
	 * 敵側のキャラ別リストの取得
	 * 
	 * @return
	 */
	public Tir_CharaData [] GetEnemyList(){
		return JANKEN_MNG.GetEnemyList();
	}
	
	/**
	 * プレイヤー側のキャラクターデータの取得
	 * @param charaId
	 * @return
	 */
	public Tir_CharaData GetCharacterData(int charaId) {
		return JANKEN_MNG.GetCharacterData(charaId);
	}

	/**
	 * 敵側のキャラクターデータの取得
	 * @param charaId
	 * @return
	 */
	public Tir_CharaData GetEnemyData(int charaId) {
		return JANKEN_MNG.GetEnemyData(charaId);
	}
		
	/**
	 * 対戦結果をゲーム側で計算させる
	 */
	public void SetBattleResult() {
		// Two overloads: one lets JANKEN_MNG work out the result itself, and the other passes the
		// player and enemy values in.
		JANKEN_MNG.SetBattleResult();
	}
	
	/**
	 * 対戦結果をゲーム側で計算させる
	 */
	public void SetBattleResult(int player,int enemy) {
		JANKEN_MNG.SetBattleResult(player,enemy);
	}
	
	/**
	 * 対戦結果を取得する
	 * @return
	 */
	public int GetBattleResult(){
		// Result, counter, state and result list are fetched from JANKEN_MNG on each call and are
		// not cached here.
		return JANKEN_MNG.GetBattleResult();
	}
	
	/**
	 * 対決時に使用するカウンター値を取得する
	 * @return
	 */
	public int GetBattleCounter(){
		return JANKEN_MNG.GetBattleCounter();
	}
	
	/**
	 * 対戦状態を取得する
	 * @return
	 */
	public int GetBattleState(){
		return JANKEN_MNG.GetBattleState();
	}
	
	/**
	 * 対戦のリザルトを取得する
	 * @return
	 */
	public int [] GetBattleResults(){
		return JANKEN_MNG.GetBattleResults();
	}
	
	/**
	 * 対戦結果を初期化する
	 */
	public void InitBattleResult(){
		JANKEN_MNG.InitBattleResult();
	}
	
	/**
	 * 戦績を保存する
	 */
	public void SaveAllRecord(){
		// Writing records is a separate call from PlayerWin and PlayerLose, which only forward
		// each result to JANKEN_MNG.
		JANKEN_MNG.SaveAllRecord();
	}
	
	/**
	 * プレイヤーの戦績をセーブする
	 * @param player 勝ったプレイヤー
	 * @param enemy 負けたプレイヤー
	 */
	public void  PlayerWin(int player,int enemy){
		JANKEN_MNG.PlayerWin(player, enemy);
	}
	
	/**
	 * プレイヤーの戦績をセーブする
	 * @param player 負けたプレイヤー
	 * @param enemy 勝ったプレイヤー
	 */
	public void  PlayerLose(int player,int enemy){
		JANKEN_MNG.PlayerLose(player, enemy);
	}
	
	/**
	 * キャラ設定
	 */
	public void SetPlayerCharacter(int charaId) {
		// The selected player and enemy ids are held by JANKEN_MNG, not here, so they persist
		// across screen swaps.
		JANKEN_MNG.SetPlayerCharacter(charaId);
	}
	
	/**
	 * 戦闘中のプレイヤーIDのゲッター
	 */
	public int GetPlayerCharacter(){
		return JANKEN_MNG.GetPlayerCharacter();
	}
	
	
	/**
	 * 戦闘相手設定
	 */
	public void SetEnemyCharacter(int charaId) {
		JANKEN_MNG.SetEnemyCharacter(charaId);
	}
	
	/**
	 * 戦闘中の敵IDのゲッター
	 */
	public int GetEnemyCharacter(){
		return JANKEN_MNG.GetEnemyCharacter();
	}
	
	/**
	 * サウンド再生
	 * @param type サウンドタイプ
	 */
	public void SoundEffect(int type) {
		// Sound calls go straight to JANKEN_MNG; the type and bgm values are not checked here.
		JANKEN_MNG.SoundEffect(type);
	}
	
	/**
	 * BGMを鳴らす
	 */
	public void startBGM(int bgm) {
		JANKEN_MNG.startBGM(bgm);
	}

	/**
	 * BGMを止める
	 */
	public void stopBGM() {
		JANKEN_MNG.stopBGM();
	}


	/**
	 * マウスのクリック
	 */
	public void mouseClicked(MouseEvent ev) {
		// Each input handler sends the event to the panel at SHOW_GAME_PANEL, so input reaches
		// only the screen currently shown.
		GAME_PANELS[SHOW_GAME_PANEL].mouseClicked(ev);
	}

	/**
	 * マウス侵入
	 */
	public void mouseEntered(MouseEvent ev) {
		GAME_PANELS[SHOW_GAME_PANEL].mouseEntered(ev);
	}

	/**
	 * マウス退出
	 */
	public void mouseExited(MouseEvent ev) {
		GAME_PANELS[SHOW_GAME_PANEL].mouseExited(ev);
	}

	/**
	 * マウスのプレス
	 */
	public void mousePressed(MouseEvent ev) {
		GAME_PANELS[SHOW_GAME_PANEL].mouseEntered(ev);
	}

	/**
	 * マウスリリース
	 */
	public void mouseReleased(MouseEvent ev) {
		GAME_PANELS[SHOW_GAME_PANEL].mouseReleased(ev);
	}

	/**
	 * マウスドラッグ
	 */
	public void mouseDragged(MouseEvent ev) {
		GAME_PANELS[SHOW_GAME_PANEL].mouseDragged(ev);
	}

	/**
	 * マウス移動
	 */
	public void mouseMoved(MouseEvent ev) {
		GAME_PANELS[SHOW_GAME_PANEL].mouseMoved(ev);
	}
	
	/**
	 * マウスホイール移動
	 */
	public void mouseWheelMoved(MouseWheelEvent ev) {
		GAME_PANELS[SHOW_GAME_PANEL].mouseWheelMoved(ev);
	}

	/**
	 * キー入力開始
	 */
	public void keyPressed(KeyEvent ev) {
		// Key events follow the same routing as the mouse handlers above.
		GAME_PANELS[SHOW_GAME_PANEL].keyPressed(ev);
	}

	/**
	 * キーリリース
	 */
	public void keyReleased(KeyEvent ev) {
		GAME_PANELS[SHOW_GAME_PANEL].keyReleased(ev);
	}

	/**
	 * キータイプ
	 */
	public void keyTyped(KeyEvent ev) {
		GAME_PANELS[SHOW_GAME_PANEL].keyTyped(ev);
	}

	/**
	 * 選択キャラの切り替え
	 */
	public void SwitchCharaSelect() {
		// This call and ClearAllRecord act on JANKEN_MNG and leave the shown panel unchanged.
		JANKEN_MNG.SwitchCharaSelect();
	}

	
	/**
	 * セーブデータ削除
	 *
	 */
	public void ClearAllRecord(){
		JANKEN_MNG.ClearAllRecord();
	}

}
