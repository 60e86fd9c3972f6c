/*
 * Runs the character choice screen: the highlighted character's name, caption, detail lines,
 * battle image and dialog lines are drawn around a scrolling icon roll, with an optional win/lose
 * table laid over them. Keys, mouse motion and the wheel move the roll, and each move reloads the
 * shown character through SelectedCharacter, while Enter, Space or a click commits the roll's
 * index through DecidedCharacter. Input is acted on only while IS_READY is set (by ShowScreen) and
 * IS_DECIDED is clear. Deciding starts a one-second timer and an enlarging dialog animation
 * thread, and TimerTimeOut then clears the decision and moves to the ANTCHARA_SELECT screen.
 */
package dalderel;

import basepackage.Tir_AbstPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import managing.TirNaNog;
import managing.Tir_CharacterMng;
import managing.Tir_GamePanelMng;
import managing.Tir_SoundMng;

import paneloption.Tir_CharaSelectRoll;
import paneloption.Tir_RecordMatrix;

import timertasks.Tir_BattleTimerTask;

import velvelin.Tir_CharaData;
import velvelin.Tir_FontData;

public class Tir_CharaselectPanel extends Tir_AbstPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * 背景画像
	 */
	private Image BG_IMAGE;
	/**
	 * アイコン画像
	 */
	private Image TITLE_ICON;

	/**
	 * 名前枠画像１
	 */
	private Image NAME_LINE;
	/**
	 * フレーム画像１
	 */
	public Image FRAME_IMG_L;
	/**
	 * フレーム画像２
	 */
	public Image FRAME_IMG_R;
	/**
	 * キャラクター数
	 */
	private int SELECT_CHARA_NUM;

	/**
	 * 関数：選んでいるキャラクター
	 */
	private int SELECT_CHARA_ID;
	/**
	 * 関数：選んでいるデータデータ
	 */
	private Tir_CharaData SELECT_CHARA_DATA;
	/**
	 * 関数：選んでいるキャラクターの画像全体
	 */
	private Image CHARA_IMG_WHOLE;
	/**
	 * キャラクター選択ロール
	 */
	Tir_CharaSelectRoll CHARASELECT_ROLL;

	/**
	 * セリフフォントのデータ
	 */
	Tir_FontData FONT_DATA;
	/**
	 * Second font, loaded from its own file and used only for the large character name.
	 */
	Tir_FontData KIRE_FONT_DATA;

	/**
	 * 関数：決定フラグ（処理待ち用）
	 */
	private boolean IS_DECIDED;
	/**
	 * 関数：用意できたよフラグ
	 */
	private boolean IS_READY;

	/**
	 * 移動スレッド
	 */
	private Thread ANIM_THREAD;
	/**
	 * One-shot timer created for each decision and cancelled in TimerTimeOut.
	 */
	private Timer PANEL_TIMER;
	/**
	 * 移動位置
	 */
	private int MOVING_POS;
	/**
	 * フォントサイズ（動的変化用）
	 */
	private int FONT_SIZE;
	/**
	 * デフォルトフォントサイズ
	 */
	private int DEFAULT_FONT_SIZE = 25;
	/**
	 * 最大フォントサイズ
	 */
	private int MAX_FONT_SIZE = 150;

	/**
	 * 関数：レコードの対応表示
	 */
	boolean isShowRecord;
	/**
	 * Win/lose table shown while isShowRecord is true; its icons come from the enemy list and its
	 * counts from setShowWinNum.
	 */
	Tir_RecordMatrix RECORD_PANEL;

	/**
	 * コンストラクタ：キャラクター選択画面
	 *
	 * @param parentFrame
	 * @param parentGamePanelmng
	 * @param width
	 * @param height
	 */
	public Tir_CharaselectPanel(TirNaNog parentFrame,
			Tir_GamePanelMng parentGamePanelmng, int width, int height) {
		// CHARA_SELECT is this panel's screen kind; the menu and the enemy select lead away from
		// it.
		super(parentFrame, parentGamePanelmng, Tir_GamePanelMng.CHARA_SELECT, width, height);

		SELECT_CHARA_NUM = PARENT_GAMEPANELMNG.GetCharacterNum();
		// The roll and record panel must exist before initPanelState, which initializes and
		// refills both.
		CHARASELECT_ROLL = new Tir_CharaSelectRoll(50, 0, this, 150, 100);
		RECORD_PANEL = new Tir_RecordMatrix(280, 20, this, 100, 300);

		LoadImageFiles();

		FONT_DATA = new Tir_FontData("material/font/HuiFont.ttf");
		KIRE_FONT_DATA = new Tir_FontData("material/font/kirieji.ttf");

		initPanelState();
	}

	/**
	 * 関数：選んでいるキャラクター
	 *
	 * @param select
	 */
	public void SelectedCharacter(int select) {

		// Only an index at or above the character count falls back to 0; e.g. with 4 characters,
		// select 4 gives id 0 while select 2 stays 2.
		if (SELECT_CHARA_NUM > select) {
			SELECT_CHARA_ID = select;
		} else {
			SELECT_CHARA_ID = 0;
		}
		SELECT_CHARA_DATA = PARENT_GAMEPANELMNG
				.GetCharacterData(SELECT_CHARA_ID);
		// loadImage is called again on each selection change, so every step through the roll loads
		// one battle image.
		CHARA_IMG_WHOLE = loadImage(SELECT_CHARA_DATA.CHARACTER_BATTLE_IMAGE);
		// Refreshes the record table so it shows this character's counts.
		setShowWinNum();
		System.out.println("Selected character :" + SELECT_CHARA_ID + "="
				+ SELECT_CHARA_DATA.CHARACTER_NAME);
	}

	/**
	 * 関数：選択されたキャラクター
	 *
	 * @param select
	 */
	public void DecidedCharacter(int select) {

		if (SELECT_CHARA_NUM > select) {
			SELECT_CHARA_ID = select;
		} else {
			SELECT_CHARA_ID = 0;
		}
		// The player character comes from the roll's current index rather than the clamped
		// SELECT_CHARA_ID, and SELECT_CHARA_DATA stays as the last selection loaded it.
		PARENT_GAMEPANELMNG.SetPlayerCharacter(CHARASELECT_ROLL.NOW_IDX);
		PARENT_GAMEPANELMNG.SoundEffect(Tir_SoundMng.SE_DECIDE);

		PANEL_TIMER = new Timer("selectpaneltimer");
		Tir_BattleTimerTask task = new Tir_BattleTimerTask(this);
		// The task fires after one second, and the decided state lasts until TimerTimeOut clears
		// it.
		PANEL_TIMER.schedule(task, TimeUnit.SECONDS.toMillis(1));
		// Set before repaint so the dialog is drawn in red and further input is ignored.
		IS_DECIDED = true;
		repaint();
		// A new thread runs run(), the dialog enlarging animation, alongside the timer.
		ANIM_THREAD = new Thread(this);
		ANIM_THREAD.start();

		System.out.println("Selected character :" + SELECT_CHARA_ID + "="
				+ SELECT_CHARA_DATA.CHARACTER_NAME);

	}

	/**
	 * 関数：描画
	 */
	public void draw(Graphics graphCmp) {

		// Nothing is drawn until a character's data is loaded.
		if (SELECT_CHARA_DATA == null) {
			return;
		}

		// ベースの描画
		drawBackGround(graphCmp, BG_IMAGE, 1.0f);

		// The name strip and the battle image both follow the roll's MOVING_POS and CHARA_ALPHA,
		// but in opposite directions: the strip moves right as the image moves left.
		drawImageFile(graphCmp, NAME_LINE, 0 + CHARASELECT_ROLL.MOVING_POS,
				80, CHARASELECT_ROLL.CHARA_ALPHA);
		CHARASELECT_ROLL.draw(graphCmp);

		// フレームの描画
		drawImageFile(graphCmp, FRAME_IMG_L, 30, 0, 0.8f);
		drawImageFile(graphCmp, FRAME_IMG_R, 200, 0, 0.8f);

		// 名前の描画
		Font font = new Font("Serif", Font.ITALIC, 50);
		// Black first, then white 2 pixels up and to the left, giving a drop shadow.
		drawString(graphCmp, SELECT_CHARA_DATA.CHARACTER_NAME_ALPHA, font,
				Color.BLACK, PANEL_WIDTH / 2, 100, 0.7f);
		drawString(graphCmp, SELECT_CHARA_DATA.CHARACTER_NAME_ALPHA, font,
				Color.WHITE, PANEL_WIDTH / 2 - 2, 98, 0.9f);

		// キャプション
		font = new Font("Serif", Font.ITALIC, 40);
		// Detail entry 0 serves as the caption; the text box below starts at entry 1.
		drawString(graphCmp, SELECT_CHARA_DATA.CHARACTER_DETAIL[0], font,
				Color.WHITE, PANEL_WIDTH / 2, 140, 1.0f);


		drawImageFile(graphCmp, CHARA_IMG_WHOLE,
				PANEL_WIDTH / 2 - 180 - CHARASELECT_ROLL.MOVING_POS, 50,
				CHARASELECT_ROLL.CHARA_ALPHA);

		// 説明て欄
		drawRect(graphCmp, Color.BLACK, 250, 500, 700, 200, 0.7f);
		font = new Font(FONT_DATA.getCharaFontName(), Font.PLAIN, 25);

		// 一番目は説明
		for (int i = 1; i < Tir_CharaData.READLINE_MAX; i++) {
			drawString(graphCmp, SELECT_CHARA_DATA.CHARACTER_DETAIL[i], font,
					Color.WHITE, 270, 525 + 30 * i, 1.0f);
		}

		// 名前
		font = new Font(KIRE_FONT_DATA.getCharaFontName(), Font.BOLD, 50);
		drawString(graphCmp, SELECT_CHARA_DATA.CHARACTER_NAME, font,
				Color.WHITE, 246, 476, 1.0f);
		drawString(graphCmp, SELECT_CHARA_DATA.CHARACTER_NAME, font,
				Color.BLACK, 250, 480, 1.0f);
		drawString(graphCmp, SELECT_CHARA_DATA.CHARACTER_NAME, font, Color.RED,
				248, 478, 1.0f);

		// セリフ文字（拡大アニメーション）
		font = new Font(Font.MONOSPACED, Font.BOLD, FONT_SIZE);
		for (int i = 0; i < Tir_CharaData.READLINE_MAX; i++) {
			drawString(graphCmp, SELECT_CHARA_DATA.CHARACTER_DIALOG[i], font,
					Color.WHITE, 530 + 15 * i + 1 - MOVING_POS * 2, 180
							+ FONT_SIZE * i + 1 + MOVING_POS / 2, 0.5f);
			drawString(graphCmp, SELECT_CHARA_DATA.CHARACTER_DIALOG[i], font,
					Color.BLACK, 530 + 15 * i - MOVING_POS * 2, 180 + FONT_SIZE
							* i + MOVING_POS / 2, 0.5f);
		}

		// セリフ文字
		font = new Font(Font.MONOSPACED, Font.BOLD, DEFAULT_FONT_SIZE);
		for (int i = 0; i < Tir_CharaData.READLINE_MAX; i++) {
			drawString(graphCmp, SELECT_CHARA_DATA.CHARACTER_DIALOG[i], font,
					Color.WHITE, 530 + 15 * i + 1, 180 + DEFAULT_FONT_SIZE * i
							+ 1, 1.0f);
			// Red text marks a decided choice until TimerTimeOut clears IS_DECIDED.
			if (IS_DECIDED) {
				drawString(graphCmp, SELECT_CHARA_DATA.CHARACTER_DIALOG[i],
						font, Color.RED, 530 + 15 * i, 180 + DEFAULT_FONT_SIZE
								* i, 1.0f);
			} else {
				drawString(
						graphCmp,
						SELECT_CHARA_DATA.CHARACTER_DIALOG[i],
						font,
						Color.BLACK,
						530 + 15 * i,
						180 + DEFAULT_FONT_SIZE * i,
						1.0f);
			}
		}

		drawImageFile(graphCmp, TITLE_ICON, 0, 0, 1);

		// Drawn last so the translucent box and the table cover the rest of the screen.
		if (isShowRecord) {
			drawRect(graphCmp, Color.BLACK, 250, 10, 700, 740, 0.8f);
			RECORD_PANEL.draw(graphCmp);

		}

	}

	/**
	 * 関数：画像ファイルの読み込み
	 */
	void LoadImageFiles() {
		BG_IMAGE = loadImage(PARENT_GAMEPANELMNG.GetCharaBackGroundImg());
		TITLE_ICON = loadImage("material/img/selectchara2.png");
		FRAME_IMG_L = loadImage("material/img/waku1.jpg");
		FRAME_IMG_R = loadImage("material/img/waku2.jpg");
		NAME_LINE = loadImage("material/img/cnameline.jpg");
	}

	/**
	 * 関数：アイコン画像ファイルの読み込み
	 */
	void LoadCharaImageFiles() {
		// Characters with null data are skipped, so a gap in the list shifts later icons down one
		// slot in the roll.
		for (int i = 0; i < SELECT_CHARA_NUM; i++) {
			Tir_CharaData loadCharaData = PARENT_GAMEPANELMNG
					.GetCharacterData(i);
			if (loadCharaData != null) {
				CHARASELECT_ROLL.AddImage(getNowDirectory()
						+ loadCharaData.CHARACTER_SELECT_ICON);
			}
		}
		// The record table gets one icon for each non-null enemy slot up to MAX_CHARACTER_NUM, not
		// one for each player character.
		for (int i = 0; i < Tir_CharacterMng.MAX_CHARACTER_NUM; i++) {
			Tir_CharaData loadEnemyData = PARENT_GAMEPANELMNG
					.GetEnemyData(i);
			if (loadEnemyData != null) {
				RECORD_PANEL.AddImage(getNowDirectory()
						+ loadEnemyData.CHARACTER_SELECT_ICON);
			}
		}
	}

	/**
	 * 関数：アイコン画像ファイルの解放
	 */
	void RemoveCharaImageFiles() {
		CHARASELECT_ROLL.RemoveImage();
		RECORD_PANEL.RemoveImage();

	}

	/**
	 * 関数：キーイベントの取得
	 */
	public void keyPressed(KeyEvent e) {
		if (IS_DECIDED) {
			return;
		}
		if (!IS_READY) {
			return;
		}

		int key = e.getKeyCode();
		switch (key) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_SPACE:
			// With the record table open, Enter or Space only closes it, and a second press
			// decides.
			if (isShowRecord) {
				isShowRecord = false;
				break;
			}
			DecidedCharacter(CHARASELECT_ROLL.NOW_IDX);
			break;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			// The roll moves first, then the shown character follows the roll's new index.
			CHARASELECT_ROLL.keyPressed(e);
			SelectedCharacter(CHARASELECT_ROLL.NOW_IDX);
			break;
		case KeyEvent.VK_LEFT:
			isShowRecord = false;
			break;
		case KeyEvent.VK_RIGHT:
			isShowRecord = true;
			break;
		case KeyEvent.VK_BACK_SPACE:
			// Backspace closes the table if it is open, and otherwise leaves for the game menu.
			if (isShowRecord) {
				isShowRecord = false;
				break;
			}
			ShowNextScreen(Tir_GamePanelMng.GAME_MENU);
			break;
		default:
			break;
		}
		repaint();
	}

	/**
	 * 関数：勝利表示
	 */
	public void setShowWinNum() {
		for (int i = 0; i < Tir_CharacterMng.MAX_CHARACTER_NUM; i++) {
			// Slot i gets this character's wins and losses against enemy i, so SELECT_CHARA_DATA
			// must be loaded first.
			RECORD_PANEL.setWinNum(i, SELECT_CHARA_DATA.getWinNum(i), SELECT_CHARA_DATA.getLoseNum(i));
		}
	}

	/**
	 * 関数：決定後はタイムアウトしてから次の処理へ
	 */
	public void TimerTimeOut() {
		// The timer has fired its one task; cancelling it ends its thread.
		PANEL_TIMER.cancel();
		// Clears the decision before moving on to the ANTCHARA_SELECT screen.
		IS_DECIDED = false;
		ShowNextScreen(Tir_GamePanelMng.ANTCHARA_SELECT);
	}

	/**
	 * 関数：マウス移動でキャラクターを選ぶ
	 */
	@Override
	public void mouseMoved(MouseEvent ev) {
		if (IS_DECIDED) {
			return;
		}
		if (!IS_READY) {
			return;
		}
		// Mouse motion does nothing while the record table is open, so the table keeps the counts
		// it shows.
		if (isShowRecord) {
			return;
		}
		CHARASELECT_ROLL.mouseMoved(ev);
		SelectedCharacter(CHARASELECT_ROLL.NOW_IDX);
		repaint();
	}

	/**
	 * 関数：クリックでキャラクターを決定
	 */
	@Override
	public void mouseClicked(MouseEvent ev) {
		if (IS_DECIDED) {
			return;
		}
		if (!IS_READY) {
			return;
		}
		// A click with the table open only closes it; the wheel handler below does the same.
		if (isShowRecord) {
			isShowRecord = false;
			return;
		}

		DecidedCharacter(CHARASELECT_ROLL.NOW_IDX);
	}

	/**
	 * 関数：ホイールでキャラクターを選ぶ
	 */
	@Override
	public void mouseWheelMoved(MouseWheelEvent ev) {
		if (IS_DECIDED) {
			return;
		}
		if (!IS_READY) {
			return;
		}
		if (isShowRecord) {
			isShowRecord = false;
			return;
		}

		CHARASELECT_ROLL.mouseWheelMoved(ev);
		SelectedCharacter(CHARASELECT_ROLL.NOW_IDX);
		repaint();

	}

	/**
	 * 関数:スレッド（アニメーションを行う）
	 */
	@Override
	public void run() {

		// Each run starts from rest, so a repeated decision replays the whole animation.
		FONT_SIZE = DEFAULT_FONT_SIZE;
		MOVING_POS = 0;

		while (true) {

			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// Growing by 3 from 25, FONT_SIZE passes 150 after 42 ticks (25+126 = 151), about 0.42
			// s at 10 ms each, which is within the one-second timer.
			FONT_SIZE += 3;
			MOVING_POS += 10;

			if (FONT_SIZE > MAX_FONT_SIZE) {
				// Both values return to rest so the enlarging copy sits under the fixed text
				// again.
				FONT_SIZE = DEFAULT_FONT_SIZE;
				MOVING_POS = 0;
				break;
			}
			repaint();

		}

	}

	/**
	 * 表示させる画面
	 */
	public void ShowScreen() {
		// Resetting first puts the roll at index 0, reloads the icons and clears both flags;
		// IS_READY is set only after the BGM starts, just before the base ShowScreen.
		initPanelState();
		setShowWinNum();
		// 音楽選択画面音楽プレイ
		PARENT_GAMEPANELMNG.startBGM(Tir_SoundMng.BGM_SELECT);
		IS_READY = true;
		super.ShowScreen();
	}

	/**
	 * 表示させる画面
	 *
	 * @param nextScreenKind
	 *            ,次の画面に遷移
	 */
	public void ShowNextScreen(int nextScreenKind) {
		PARENT_GAMEPANELMNG.stopBGM();
		// Clearing IS_READY makes the handlers ignore input once the screen is leaving.
		IS_READY = false;
		super.ShowNextScreen(nextScreenKind);
	}

	/**
	 * 関数：パネルの状態のリセット
	 */
	public void initPanelState() {
		// Read again on each show, as a switch may have swapped in a list of another length.
		SELECT_CHARA_NUM = PARENT_GAMEPANELMNG.GetCharacterNum();
		// Index 0 becomes both the shown character and, through SetPlayerCharacter below, the
		// player character.
		SELECT_CHARA_ID = 0;
		CHARASELECT_ROLL.Initialize();
		SELECT_CHARA_DATA = PARENT_GAMEPANELMNG
				.GetCharacterData(SELECT_CHARA_ID);
		IS_DECIDED = false;
		IS_READY = false;
		CHARA_IMG_WHOLE = loadImage(SELECT_CHARA_DATA.CHARACTER_BATTLE_IMAGE);
		FONT_SIZE = DEFAULT_FONT_SIZE;
		PARENT_GAMEPANELMNG.SetPlayerCharacter(SELECT_CHARA_ID);
		isShowRecord = false;

		// Old icons are removed before loading, so each show refills the roll and the table from
		// the current lists.
		RemoveCharaImageFiles();
		LoadCharaImageFiles();
	}

}
