/*
 * Shows the enemy selection screen: a scrolling roll of enemy icons, the chosen enemy's art, name
 * and detail lines, and its dialog text. ShowScreen resets the state through initPanelState,
 * starts the BGM and only then sets IS_READY, so input is ignored until the panel is shown. Key,
 * mouse and wheel handlers move the roll and call SelectedCharacter to keep the displayed data in
 * step with the roll's NOW_IDX. Deciding registers the enemy, starts a one-shot one-second Timer
 * and an animation thread. TimerTimeOut then cancels the timer and moves to the battle setup
 * screen.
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
import managing.Tir_GamePanelMng;
import managing.Tir_SoundMng;

import paneloption.Tir_CharaSelectRoll;

import timertasks.Tir_BattleTimerTask;

import velvelin.Tir_CharaData;
import velvelin.Tir_FontData;

public class Tir_AntCharaSelectPanel extends Tir_AbstPanel {

	private static final long serialVersionUID = 1L;

	// パネル用 画像
	private Image BG_IMAGE;
	private Image TITLE_ICON;
	private Image NAME_LINE;
	public Image FRAME_IMG_L;
	public Image FRAME_IMG_R;

	// 選択キャラクタ
	private int SELECT_CHARA_NUM; //選択可能なキャラクタの数
	/**
	 * Index into the enemy list; any id not below SELECT_CHARA_NUM is replaced by 0, so with 4
	 * enemies an id of 4 becomes 0.
	 */
	private int SELECT_CHARA_ID; //選択中のキャラクタの番号
	private Tir_CharaData SELECT_CHARA_DATA; // 選択中のキャラクタのデータ
	private Image CHARA_IMG_WHOLE; // 選択中のキャラクタの全体画像
	Tir_CharaSelectRoll CHARASELECT_ROLL; //PANEL内オプション表示

	Tir_FontData FONT_DATA;
	Tir_FontData KIRE_FONT_DATA;

	// 選択処理用フラグ
	private boolean IS_DECIDED; // キャラクタの確定が完了しているか
	private boolean IS_READY; // パネルが操作可能状態か

	/**
	 * Advanced by 10 per animation step in run; draw shifts the ghost dialog left by twice this
	 * value and down by half of it.
	 */
	private int MOVING_POS;

	/**
	 * Grows from DEFAULT_FONT_SIZE by 3 per step while deciding: 25 + 3k first exceeds 150 at k =
	 * 42, so run repaints 41 frames, roughly 420 ms of sleeps, well inside the one-second timer.
	 */
	private int FONT_SIZE;
	private int DEFAULT_FONT_SIZE = 25;
	private int MAX_FONT_SIZE = 150;

	private Thread ANIM_THREAD; // アニメーションスレッド
	private Timer PANEL_TIMER; // 決定から遷移までのタイマー

	public Tir_AntCharaSelectPanel(TirNaNog parentFrame, Tir_GamePanelMng parentGamePanelmng,
			int width, int height) {
		super(parentFrame, parentGamePanelmng, 2, width, height);

		SELECT_CHARA_NUM = PARENT_GAMEPANELMNG.GetEnemyNum();

		CHARASELECT_ROLL = new Tir_CharaSelectRoll(800, 0, this, 150, 100);
		LoadImageFiles();

		FONT_DATA = new Tir_FontData("material/font/HuiFont.ttf");
		KIRE_FONT_DATA = new Tir_FontData("material/font/kirieji.ttf");

		initPanelState();

	}


	/**
	 * キャラクタの選択処理
	 */
	public void SelectedCharacter(int charaId) {
		if (SELECT_CHARA_NUM > charaId) {
			SELECT_CHARA_ID = charaId;
		} else {
			SELECT_CHARA_ID = 0;
		}
		SELECT_CHARA_DATA = PARENT_GAMEPANELMNG.GetEnemyData(SELECT_CHARA_ID);
		// The full image is reloaded on every selection change, not cached per enemy.
		CHARA_IMG_WHOLE = loadImage(SELECT_CHARA_DATA.CHARACTER_BATTLE_IMAGE);

		System.out.println("Selected character :" + SELECT_CHARA_ID + "="
				+ SELECT_CHARA_DATA.CHARACTER_NAME);
	}

	/**
	 * キャラクタの確定処理
	 */
	public void DecidedCharacter(int charaId) {

		if (SELECT_CHARA_NUM > charaId) {
			SELECT_CHARA_ID = charaId;
		} else {
			SELECT_CHARA_ID = 0;
		}

		// 選択されたEnemyCharacterを設定
		PARENT_GAMEPANELMNG.SetEnemyCharacter(CHARASELECT_ROLL.NOW_IDX);

		// 効果音
		PARENT_GAMEPANELMNG.SoundEffect(Tir_SoundMng.SE_DECIDE);

		// 1秒後に次ページへ遷移するよう設定
		PANEL_TIMER = new Timer("selectpaneltimer");
		Tir_BattleTimerTask task = new Tir_BattleTimerTask(this);
		PANEL_TIMER.schedule(task, TimeUnit.SECONDS.toMillis(1));
		// While true, every input handler returns early and draw paints the dialog in red;
		// TimerTimeOut clears it.
		IS_DECIDED = true;
		repaint();

		// Runs this panel's run method, the growing-text animation, alongside the pending timer.
		ANIM_THREAD = new Thread(this);
		ANIM_THREAD.start();

		System.out.println("Selected Enemy :" + SELECT_CHARA_ID + "=" + SELECT_CHARA_DATA.CHARACTER_NAME);		
	}

	@Override
	public void draw(Graphics graphCmp) {

		// 選択キャラがない場合は描画しない
		if (SELECT_CHARA_DATA == null)
			return;

		Font font;

		// 背景画像を表示
		drawBackGround(graphCmp, BG_IMAGE, 1.0f);

		// The name bar slides and fades with the roll's own MOVING_POS and CHARA_ALPHA, the same
		// values used for the character art below.
		drawImageFile(graphCmp, NAME_LINE, PANEL_WIDTH / 2 - 100
				- CHARASELECT_ROLL.MOVING_POS, 80, CHARASELECT_ROLL.CHARA_ALPHA);

		CHARASELECT_ROLL.draw(graphCmp);

		drawImageFile(graphCmp, FRAME_IMG_L, 780, 0, 0.8f);
		drawImageFile(graphCmp, FRAME_IMG_R, 950, 0, 0.8f);

		font = new Font("Serif", Font.ITALIC, 50);
		drawString(graphCmp, SELECT_CHARA_DATA.CHARACTER_NAME_ALPHA, font,
				Color.BLACK, PANEL_WIDTH / 2 - 200, 100, 0.7f);
		// Drawn 2 px up and left of the black copy above, so the black copy shows as a drop
		// shadow.
		drawString(graphCmp, SELECT_CHARA_DATA.CHARACTER_NAME_ALPHA, font,
				Color.WHITE, PANEL_WIDTH / 2 - 2 - 200, 98, 0.9f);

		font = new Font("Serif", Font.ITALIC, 40);
		drawString(graphCmp, SELECT_CHARA_DATA.CHARACTER_DETAIL[0], font,
				Color.WHITE, PANEL_WIDTH / 4, 140, 1.0f);

		// タイトル画像を表示
		graphCmp.drawImage(TITLE_ICON, 0, 0, this);

		drawImageFile(graphCmp, CHARA_IMG_WHOLE, PANEL_WIDTH / 2 - 200,
				CHARASELECT_ROLL.MOVING_POS, CHARASELECT_ROLL.CHARA_ALPHA);

		drawRect(graphCmp, Color.BLACK, 50, 500, 700, 200, 0.5f);

		font = new Font(FONT_DATA.getCharaFontName(), Font.PLAIN, 25);

		for (int i = 1; i < Tir_CharaData.READLINE_MAX; i++) {
			drawString(graphCmp, SELECT_CHARA_DATA.CHARACTER_DETAIL[i], font,
					Color.WHITE, 70, 525 + 30 * i, 1.0f);
		}

		font = new Font(FONT_DATA.getCharaFontName(), Font.BOLD, 50);
		// Three passes, white and black offset 2 px either way and red in between, give the name
		// an outline.
		drawString(graphCmp, SELECT_CHARA_DATA.CHARACTER_NAME, font,
				Color.WHITE, 46, 476, 1.0f);
		drawString(graphCmp, SELECT_CHARA_DATA.CHARACTER_NAME, font,
				Color.BLACK, 50, 480, 1.0f);
		drawString(graphCmp, SELECT_CHARA_DATA.CHARACTER_NAME, font, Color.RED,
				48, 478, 1.0f);

		font = new Font("Monospaced", Font.PLAIN, FONT_SIZE);

		for (int i = 0; i < Tir_CharaData.READLINE_MAX; i++) {
			drawString(graphCmp, SELECT_CHARA_DATA.CHARACTER_DIALOG[i], font,
					Color.WHITE, 50 + 15 * i + 1 - MOVING_POS * 2, 250
							+ FONT_SIZE * i + 1 + MOVING_POS / 2, 0.5f);
			drawString(graphCmp, SELECT_CHARA_DATA.CHARACTER_DIALOG[i], font,
					Color.BLACK, 50 + 15 * i - MOVING_POS * 2, 250 + FONT_SIZE
							* i + MOVING_POS / 2, 0.5f);

		}

		// The static layer keeps the default size and is drawn last, over the ghost layer.
		font = new Font("Monospaced", Font.PLAIN, DEFAULT_FONT_SIZE);

		for (int i = 0; i < Tir_CharaData.READLINE_MAX; i++) {
			drawString(graphCmp, SELECT_CHARA_DATA.CHARACTER_DIALOG[i], font,
					Color.BLACK, 50 + 15 * i + 1, 250 + DEFAULT_FONT_SIZE * i
							+ 1, 1.0f);
			// 確定時は文字色を変更
			if (IS_DECIDED)
				drawString(graphCmp, SELECT_CHARA_DATA.CHARACTER_DIALOG[i], font,
						Color.RED, 50 + 15 * i, 250 + DEFAULT_FONT_SIZE * i,
						1.0f);
			else
				drawString(graphCmp, SELECT_CHARA_DATA.CHARACTER_DIALOG[i], font,
						Color.WHITE, 50 + 15 * i, 250 + DEFAULT_FONT_SIZE * i,
						1.0f);
		}
	}

	void LoadImageFiles() {

		BG_IMAGE = loadImage(PARENT_GAMEPANELMNG.GetAntCharaBackGroundImg());

		// ファイルの読み込み
		TITLE_ICON = loadImage("material/img/selectene2.png");
		FRAME_IMG_L = loadImage("material/img/waku1.jpg");
		FRAME_IMG_R = loadImage("material/img/waku2.jpg");
		NAME_LINE = loadImage("material/img/enameline.jpg");
	}

	void LoadCharaImageFiles() {

		Tir_CharaData loadCharaData;

		for (int i = 0; i < SELECT_CHARA_NUM; i++) {

			loadCharaData = PARENT_GAMEPANELMNG.GetEnemyData(i);

			// Null entries are skipped, so they add no icon to the roll.
			if (loadCharaData != null) {
				System.out.println("loadCharaData:"
						+ loadCharaData.CHARACTER_NAME);
				loadCharaData.CHARACTER_WHOLE_IMG = loadImage(loadCharaData.CHARACTER_WHOLE);
				CHARASELECT_ROLL.AddImage(getNowDirectory()
						+ loadCharaData.CHARACTER_SELECT_ICON);
			}
		}
	}

	void RemoveCharaImageFiles() {

		CHARASELECT_ROLL.RemoveImage();
	}

	@Override
	public void keyPressed(KeyEvent e) {

		// キャラクタ選択が完了状態なら何もせず処理を抜ける
		if (IS_DECIDED)
			return;

		// パネルが使用可能状態になるまでは処理を行わない
		if (!IS_READY)
			return;

		int key = e.getKeyCode();

		switch (key) {
		// エンターキー
		case KeyEvent.VK_ENTER:

			// Enter, Space and a mouse click all decide on the roll's current index.
			DecidedCharacter(CHARASELECT_ROLL.NOW_IDX);

			break;

		// 十字キー
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_UP:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_DOWN:

			CHARASELECT_ROLL.keyPressed(e);
			SelectedCharacter(CHARASELECT_ROLL.NOW_IDX);

			break;

		// 戻るキー
		case KeyEvent.VK_BACK_SPACE:
			// Backspace goes back to the CHARA_SELECT screen instead of deciding.
			ShowNextScreen(Tir_GamePanelMng.CHARA_SELECT);
			break;
		case KeyEvent.VK_SPACE:
			DecidedCharacter(CHARASELECT_ROLL.NOW_IDX);
			break;

		default:
			break;
		}
	}

	@Override
	public void TimerTimeOut() {

		// The timer has fired its one task; cancelling it ends its thread.
		PANEL_TIMER.cancel();
		// Cleared here too, so input is not left blocked; initPanelState also clears it on the
		// next show.
		IS_DECIDED = false;
		// 決定してから1秒後に次ページへ遷移
		ShowNextScreen(Tir_GamePanelMng.GAME_SET_BATTLE);
	}

	@Override
	public void run() {

		// Both values are reset at the start, so each decision replays the animation from the
		// default size.
		FONT_SIZE = DEFAULT_FONT_SIZE;
		MOVING_POS = 0;

		while (true) {

			// タイマーセット
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			FONT_SIZE = FONT_SIZE + 3;

			MOVING_POS = MOVING_POS + 10;
			if (FONT_SIZE > MAX_FONT_SIZE) {
				FONT_SIZE = DEFAULT_FONT_SIZE;
				MOVING_POS = 0;
				// The exit frame returns without repainting, leaving the reset values for the next
				// paint.
				return;
			}

			repaint();

		}
	}

	@Override
	public void ShowScreen() {

		// Also clears IS_READY, which is set to true only after the BGM has started.
		initPanelState();

		// パネルを表示する際にはBGMを再生
		PARENT_GAMEPANELMNG.startBGM(Tir_SoundMng.BGM_ANTSELECT);

		IS_READY = true;

		super.ShowScreen();
	}

	// 次のパネルを表示
	@Override
	public void ShowNextScreen(int nextScreen) {

		// パネルが使用不可になったとき、又は次ページへ移行する場合はBGMを停止
		PARENT_GAMEPANELMNG.stopBGM();

		// Blocks input while the panel is leaving.
		IS_READY = false;

		super.ShowNextScreen(nextScreen);

	}

	public void initPanelState() {
		// Read again on each show, as a switch may have swapped in a list of another length.
		SELECT_CHARA_NUM = PARENT_GAMEPANELMNG.GetEnemyNum();
		SELECT_CHARA_ID = 0;

		CHARASELECT_ROLL.Initialize();

		SELECT_CHARA_DATA = PARENT_GAMEPANELMNG.GetEnemyData(SELECT_CHARA_ID);

		IS_DECIDED = false;
		IS_READY = false;

		// Requires at least one enemy; a null entry 0 throws NullPointerException when its image
		// field is read.
		CHARA_IMG_WHOLE = loadImage(SELECT_CHARA_DATA.CHARACTER_BATTLE_IMAGE);

		FONT_SIZE = DEFAULT_FONT_SIZE;

		// 選択されたEnemyCharacterを設定
		PARENT_GAMEPANELMNG.SetEnemyCharacter(SELECT_CHARA_ID);

		// The roll's images are removed before the loop adds them again from the current enemy
		// list.
		RemoveCharaImageFiles();

		LoadCharaImageFiles();
	}

	@Override
	public void mouseMoved(MouseEvent ev) {

		// キャラクタ選択が完了状態なら何もせず処理を抜ける
		if (IS_DECIDED)
			return;

		// パネルが使用可能状態になるまでは処理を行わない
		if (!IS_READY)
			return;

		// Hovering alone changes the selection; a click is needed to decide.
		CHARASELECT_ROLL.mouseMoved(ev);
		SelectedCharacter(CHARASELECT_ROLL.NOW_IDX);
		repaint();
	}

	@Override
	public void mouseClicked(MouseEvent ev) {

		// キャラクタ選択が完了状態なら何もせず処理を抜ける
		if (IS_DECIDED)
			return;

		// パネルが使用可能状態になるまでは処理を行わない
		if (!IS_READY)
			return;

		DecidedCharacter(CHARASELECT_ROLL.NOW_IDX);
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent ev) {

		// キャラクタ選択が完了状態なら何もせず処理を抜ける
		if (IS_DECIDED)
			return;

		// パネルが使用可能状態になるまでは処理を行わない
		if (!IS_READY)
			return;

		// The wheel steps the roll, and the displayed data follows its new index.
		CHARASELECT_ROLL.mouseWheelMoved(ev);
		SelectedCharacter(CHARASELECT_ROLL.NOW_IDX);
		repaint();
	}
}
