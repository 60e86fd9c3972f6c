/*
 * Acts as the central hub of the janken game. The constructor reads setting.dat into the public
 * path and size fields, then builds the sound manager, the two character managers, the screen
 * panel and the battle manager in that order, so the character sheets and save files are opened
 * from paths the settings may have changed. Mouse, key, sound and janken requests are passed on to
 * the panel, sound manager or battle manager. The selected player and enemy numbers and the latest
 * battle result are kept here, so screens can set and read them back between steps. Win and loss
 * records are written to both character managers at once.
 */
package managing;

import basepackage.Tir_ErrorDisposal;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import velvelin.Tir_CharaData;

/*************************************
 * ジャンケンゲーム管理
 *************************************/
public class Tir_JankenGameMng
{
	/* フレーム */
	public TirNaNog PARENT_FRAME;

	/* ゲームパラメータ */
	public int PANERL_WIDTH = 1024;	/* 画面横幅 */
	/**
	 * These window size defaults hold unless a windowwidth or windowheight line in setting.dat
	 * replaces them, which happens before the panel is created.
	 */
	public int PANERL_HEIGHT = 768;	/* 画面縦幅 */

	public String GAME_TITLE_STR = "Sample Game";		/* ゲームタイトル */
	public String GAME_LOGO_FILE = "sample/img/logo.png";	/* タイトルロゴ画像 */
	public String GAME_BG_FILE = "sample/img/background.png";	/* 背景画像 */
	public String GAME_BATTLE_BG_FILE = "sample/img/battlebackground.png";	/* 背景画像 */
	public String GAME_BATTLESET_BG_FILE = "sample/img/battlesetbackground.png";	/* 背景画像 */
	public String CHARA_SELECT_BG_FILE = "sample/img/charabackground.png";	/* 選択画面背景画像 */
	public String ANTCHARA_SELECT_BG_FILE = "sample/img/sntcharabackground.png";	/* 選択画面背景画像 */

	public String CHARACTER_SHEET = "sample/chara/characters.txt";	/* 使用キャラクタリスト */
	public String ENEMY_SHEET = "sample/chara/enemies.txt";	/* 敵キャラクタリスト */
	public String CHARACTER_SAVEDATA = "sample/chara/save.dat";	/* キャラクタデータ */
	public String ENEMY_SAVEDATA = "sample/chara/antsave.dat";	/* 敵キャラクタデータ */

	/**
	 * SwitchCharaSelect swaps charaData and enemyData, so the player side is whichever manager
	 * this field refers to at the time.
	 */
	public Tir_CharacterMng charaData;	/* 保有キャラクタデータ */
	public Tir_CharacterMng enemyData;	/* 敵キャラクタ */

	public Tir_GamePanelMng gamePanel;	/* ゲーム管理パネル */

	public Tir_BattleMng battleMng;	/* 戦闘処理管理 */

	/* サウンド管理 */
	public Tir_SoundMng soundMng;

	/* 状態保持 */
	private int NOW_PLAYER_CHARACTER = 0;	/* 選択キャラNo */
	/**
	 * Both selection numbers are stored as given, with no range check. GetCharacterData and
	 * GetEnemyData return null for an index outside their list.
	 */
	private int NOW_ENEMY_CHARACTER = 0;	/* 敵キャラNo */

	/**
	 * Holds one of Tir_BattleMng's BT_RESULT constants, written by either SetBattleResult overload
	 * and read by GetBattleResult.
	 */
	private int BATTLE_RESULT = 0;	/* 勝者情報保持 */

	/*************************************
	 * コンストラクタ
	 *************************************/
	Tir_JankenGameMng(TirNaNog parentFrame)
	{
		/* 親フレーム保持 */
		PARENT_FRAME = parentFrame;

		/* パラメータ解析 */
		LoadConfigFile();

		/* サウンド管理 */
		soundMng = new Tir_SoundMng(this, parentFrame);

		/* キャラクタデータ読み込み（敵も） */
		charaData = new Tir_CharacterMng(this, CHARACTER_SHEET, CHARACTER_SAVEDATA);
		// Both managers are built after LoadConfigFile, so the characters, enemies, characterssave
		// and enemiessave settings decide which files they read.
		enemyData = new Tir_CharacterMng(this, ENEMY_SHEET, ENEMY_SAVEDATA);
		
		/* パネル作成 */
		gamePanel = new Tir_GamePanelMng(this, parentFrame);
		// battleMng is still null here, so the methods that pass calls to it must not run until
		// the constructor has finished.
		gamePanel.ShowScreen(Tir_GamePanelMng.GAME_TITLE);

		/* 戦闘処理管理作成 */
		battleMng = new Tir_BattleMng(this, parentFrame);
	}

	/*************************************
	 * サウンドイベント
	 *************************************/
	/* ジャンケン */
	public int JankenPon(int playerHands, int antHands)
	{
		return battleMng.JankenPon(playerHands, antHands);
	}
	/* 効果音 */
	public void SoundEffect(int index)
	{
		soundMng.SoundEffect(index);
	}
	/* 背景音 */
	public void startBGM(int index)
	{
		soundMng.startBGM(index);
	}
	public void stopBGM()
	{
		soundMng.stopBGM();
	}

	/*************************************
	 * データ取得
	 *************************************/
	/* 操作キャラ数取得 */
	int GetCharacterNum()
	{
		return charaData.CHARACTER_NUM;
	}
	/* 敵キャラ数取得 */
	int GetEnemyNum()
	{
		return enemyData.CHARACTER_NUM;
	}
	/* 操作キャラリスト取得 */
	Tir_CharaData[] GetCharacterList()
	{
		return charaData.GetCharacterList();
	}
	/* 敵キャラリスト取得 */
	Tir_CharaData[] GetEnemyList()
	{
		return enemyData.GetCharacterList();
	}
	/* 操作キャラ取得 */
	Tir_CharaData GetCharacterData(int index)
	{
		/* 範囲チェック */
		if(index < 0) return null;
		// For example, with CHARACTER_NUM of 4, index -1 and index 4 both return null before the
		// manager is asked, and only 0 to 3 are passed on.
		if(index < charaData.CHARACTER_NUM)
		{
			return charaData.GetCharacterData(index);
		}
		return null;
	}
	/* 敵キャラ取得 */
	Tir_CharaData GetEnemyData(int index)
	{
		/* 範囲チェック */
		if(index < 0) return null;
		// The range rule is the same as for player characters, checked against the enemy manager's
		// own count.
		if(index < enemyData.CHARACTER_NUM)
		{
			return enemyData.GetCharacterData(index);
		}
		return null;
	}

	/*************************************
	 * 選択，保持データセット
	 *************************************/
	/* 選択キャラNo．セット */
	void SetPlayerCharacter(int index)
	{
		NOW_PLAYER_CHARACTER = index;
	}
	/* 選択キャラNo．取得 */
	int GetPlayerCharacter()
	{
		return NOW_PLAYER_CHARACTER;
	}

	/* 敵キャラNo．セット */
	void SetEnemyCharacter(int index)
	{
		NOW_ENEMY_CHARACTER = index;
	}
	/* 敵キャラNo．取得 */
	int GetEnemyCharacter()
	{
		return NOW_ENEMY_CHARACTER;
	}

	/* 戦闘結果セット */
	void SetBattleResult()
	{
		// Copies the battle manager's result at this moment. GetBattleResult returns this copy, so
		// it does not follow later changes in battleMng until this is called again.
		BATTLE_RESULT = battleMng.GetBattleResult();
	}
	void SetBattleResult(int hand1, int hand2)
	{
		/* 結果判定（2:hand1が大きい 1:hand2が大きい 0:同値） */
		if(hand1 > hand2)
		{
			// The hands are compared as plain ints, not by janken rules. For example, hand1 5
			// against hand2 3 gives WIN, 3 against 5 gives LOSE, and 4 against 4 gives DRAW.
			BATTLE_RESULT = Tir_BattleMng.BT_RESULT_WIN;
		}
		else if(hand1 < hand2)
		{
			BATTLE_RESULT = Tir_BattleMng.BT_RESULT_LOSE;
		}
		else
		{
			BATTLE_RESULT = Tir_BattleMng.BT_RESULT_DRAW;
		}
	}
	
	/* 戦闘結果取得 */
	int GetBattleResult()
	{
		return BATTLE_RESULT;
	}

	/* 戦闘カウンタ取得 */
	public int GetBattleCounter()
	{
		return battleMng.GetBattleCounter();
	}
	
	/* 戦闘状態取得 */
	public int GetBattleState()
	{
		return battleMng.GetBattleState();
	}
	
	/* 戦闘結果配列取得 */
	public int[] GetBattleResults()
	{
		return battleMng.GetBattleResults();
	}
	
	/* 戦闘結果初期化 */
	public void InitBattleResult()
	{
		battleMng.InitBattleResult();
	}

	/* プレイヤーの勝ち */
	public void PlayerWin(int player, int ant)
	{
		// Records one match from both sides. The player manager gets a win with (player, ant), and
		// the enemy manager gets a loss with the arguments reversed, so each manager receives its
		// own index first.
		charaData.PlayerWin(player, ant);
		enemyData.PlayerLose(ant, player);
	}
	/* プレイヤーの負け */
	public void PlayerLose(int player, int ant)
	{
		// This mirrors PlayerWin: a loss for the player side and a win for the enemy side, again
		// with the indexes swapped for the enemy manager.
		charaData.PlayerLose(player, ant);
		enemyData.PlayerWin(ant, player);
	}
	
	/* 保有データ保存 */
	public void SaveAllRecord()
	{
		// Both managers are saved on every call, whichever one changed.
		charaData.SaveAllData();
		enemyData.SaveAllData();
	}

	/*************************************
	 * 設定ファイル読み込み
	 *************************************/
	void LoadConfigFile()
	{
		// The reader is closed on every path. A missing file, or a window size that is not a
		// number, reaches the handler below; settings not read by then keep the defaults above.
		/* 設定ファイルオブジェクト生成 */
		File file = new File("setting.dat");

		/* 設定ファイルオープン（設定ファイル有無チェック） */
		System.out.println("--- Read Config File Start ---");
		try (BufferedReader br = new BufferedReader(new FileReader(file)))
		{
			String str;

			/* 行を読み込んで解析 */
			while((str = br.readLine()) != null)
			{
				// Lines are applied in file order, so a later line with the same key overwrites an
				// earlier value.
				LoadConfigLine(str);
			}
		}
		catch(IOException | NumberFormatException e)
		{
			/* エラーメッセージ */
			System.out.println(e);
			Tir_ErrorDisposal.ShowError("Error Read config file.");
		}
		System.out.println("--- Read Config File End ---");
	}
	/* 設定データ1行解析 */
	void LoadConfigLine(String readLine)
	{
		/* コメント行判定 */
		if(readLine.indexOf("#") == 0) return;
		
		/* 設定行判定 */
		int getLine = readLine.indexOf('=');
		// Only a '#' in the very first column marks a comment, so " #x=1" goes on as a setting
		// line. A line with no '=', including an empty line, is reported here and skipped.
		if(-1 == getLine)
		{
			/* 設定行でない */
			System.out.println("This is not setting line. :" + readLine);
			return;
		}
		/* 設定項目分割 */
		String getStrs[] = readLine.split("=");
		// For example, "gametitle=A=B" splits into 3 parts and is rejected. "gametitle=" gives 1
		// part because split drops trailing empty strings. "=x" gives 2 parts and passes but
		// matches no key.
		if(2 != getStrs.length)
		{
			/* 正しい設定行ではない */
			System.out.println("Invalid setting line. :" + readLine);
			return;
		}

		/* 設定種別判定 */
		/* ゲームタイトル設定 */
		if(getStrs[0].equals("gametitle"))
		{
			// Keys are matched exactly and are case-sensitive, with no trimming. "gametitle = Foo"
			// has the key "gametitle " and matches nothing, and a matched value keeps any spaces
			// it has.
			GAME_TITLE_STR = getStrs[1];
			System.out.println("Game Title :" + GAME_TITLE_STR);
		}
		/* ウィンドウ横幅設定 */
		else if(getStrs[0].equals("windowwidth"))
		{
			// A value that is not a number throws NumberFormatException, which LoadConfigFile's
			// handler reports like a failed read.
			PANERL_WIDTH = Integer.parseInt(getStrs[1]);
			System.out.println("Panel Width :" + PANERL_WIDTH);
		}
		/* ウィンドウ縦幅設定 */
		else if(getStrs[0].equals("windowheight"))
		{
			// This parse follows the same rule as the width: any non-numeric text, including
			// surrounding spaces, throws.
			PANERL_HEIGHT = Integer.parseInt(getStrs[1]);
			System.out.println("Panel Height :" + PANERL_HEIGHT);
		}
		/* 戦闘背景画像パス設定 */
		else if(getStrs[0].equals("battlebgfile"))
		{
			GAME_BATTLE_BG_FILE = getStrs[1];
			System.out.println("Battle BackGround Pict :" + GAME_BATTLE_BG_FILE);
		}
		/* 手選択背景画像パス設定 */
		else if(getStrs[0].equals("battlesetbgfile"))
		{
			GAME_BATTLESET_BG_FILE = getStrs[1];
			System.out.println("Battle Set BackGround Pict :" + GAME_BATTLESET_BG_FILE);
		}
		/* 背景画像パス設定 */
		else if(getStrs[0].equals("bgfile"))
		{
			GAME_BG_FILE = getStrs[1];
			System.out.println("BackGround Pict :" + GAME_BG_FILE);
		}
		/* キャラ背景画像パス設定 */
		else if(getStrs[0].equals("charabgfile"))
		{
			CHARA_SELECT_BG_FILE = getStrs[1];
			System.out.println("Charaselect Pict :" + CHARA_SELECT_BG_FILE);
		}
		/* 敵キャラ背景画像パス設定 */
		else if(getStrs[0].equals("antcharabgfile"))
		{
			ANTCHARA_SELECT_BG_FILE = getStrs[1];
			System.out.println("Charaselect Pict :" + ANTCHARA_SELECT_BG_FILE);
		}
		/* タイトルロゴ画像パス設定 */
		else if(getStrs[0].equals("logofile"))
		{
			GAME_LOGO_FILE = getStrs[1];
			System.out.println("Title Logo Pict :" + GAME_LOGO_FILE);
		}
		/* キャラリストパス設定 */
		else if(getStrs[0].equals("characters"))
		{
			// The constructor reads these sheet and save paths when it builds the two character
			// managers.
			CHARACTER_SHEET = getStrs[1];
			System.out.println("Character sheet :" + CHARACTER_SHEET);
		}
		/* 敵キャラリストパス設定 */
		else if(getStrs[0].equals("enemies"))
		{
			ENEMY_SHEET = getStrs[1];
			System.out.println("Enemy sheet :" + ENEMY_SHEET);
		}
		/* キャラデータ保存パス設定 */
		else if(getStrs[0].equals("characterssave"))
		{
			CHARACTER_SAVEDATA = getStrs[1];
			System.out.println("Character savedata :" + CHARACTER_SAVEDATA);
		}
		/* 敵キャラデータ保存パス設定 */
		else if(getStrs[0].equals("enemiessave"))
		{
			ENEMY_SAVEDATA = getStrs[1];
			// A key that matches none of these branches is ignored without any message.
			System.out.println("Enemy savedata :" + ENEMY_SAVEDATA);
		}
	}

	/*************************************
	 * マウスイベント
	 *************************************/
	/* マウスクリック */
	public void mouseClicked(MouseEvent ev)
	{
		gamePanel.mouseClicked(ev);
	}
	/* マウス進入 */
	public void mouseEntered(MouseEvent ev)
	{
		gamePanel.mouseEntered(ev);
	}
	/* マウス退出 */
	public void mouseExited(MouseEvent ev)
	{
		gamePanel.mouseExited(ev);
	}
	/* マウスボタン押下 */
	public void mousePressed(MouseEvent ev)
	{
		// Press events are sent to the panel's mouseEntered handler, not to its press handler, so a
		// click on the title moves on once, through mouseClicked.
		gamePanel.mouseEntered(ev);
	}
	/* マウスボタン解放 */
	public void mouseReleased(MouseEvent ev)
	{
		gamePanel.mouseReleased(ev);
	}
	/* マウスドラッグ */
	public void mouseDragged(MouseEvent ev)
	{
		gamePanel.mouseDragged(ev);
	}
	/* マウス移動 */
	public void mouseMoved(MouseEvent ev)
	{
		gamePanel.mouseMoved(ev);
	}
	/* マウスホイール */
	public void mouseWheelMoved(MouseWheelEvent ev)
	{
		gamePanel.mouseWheelMoved(ev);
	}

	/*************************************
	 * キーイベント
	 *************************************/
	/* キー押下 */
	public void keyPressed(KeyEvent ev)
	{
		gamePanel.keyPressed(ev);
	}
	/* キー解放 */
	public void keyReleased(KeyEvent ev)
	{
		gamePanel.keyReleased(ev);
	}
	/* キータイプ */
	public void keyTyped(KeyEvent ev)
	{
		gamePanel.keyTyped(ev);
	}

	/*************************************
	 * キャラクタ選択状態トグル
	 *************************************/
	void SwitchCharaSelect()
	{
		/* 操作キャラと敵キャラのデータを入れ替え */
		Tir_CharacterMng tmpItem;
		// Only the two references are swapped, and both managers keep their own data. Afterwards
		// the list, lookup, count and win/lose methods work on the other manager, and a second
		// call restores the original order.
		tmpItem = charaData;
		charaData = enemyData;
		enemyData = tmpItem;
	}

	/*************************************
	 * 全戦績データ削除
	 *************************************/
	 void ClearAllRecord()
	 {
		 /* データ消去 */
		 charaData.DeleteAllData();
		 // Clears both managers, whichever one is currently on the player side.
		 enemyData.DeleteAllData();
	 }
}
