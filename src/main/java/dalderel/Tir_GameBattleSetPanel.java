/*
 * Shows the face-off between the player's chosen character and the chosen enemy before a battle.
 * ShowScreen reads both choices from the panel manager, loads their images, then schedules a
 * three-second timer, starts the animation thread and starts the battle BGM. The thread slides
 * both large images toward each other and then blinks the VS text, with IS_MOVING set while it
 * runs. TimerTimeOut cancels the timer and moves to the GAME_BATTLE screen.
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
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import managing.TirNaNog;
import managing.Tir_GamePanelMng;
import managing.Tir_SoundMng;

import timertasks.Tir_BattleTimerTask;

import velvelin.Tir_CharaData;
import velvelin.Tir_FontData;

public class Tir_GameBattleSetPanel extends Tir_AbstPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * 背景画像
	 */
	private Image BG_IMAGE;
	/**
	 * プレイヤー画像
	 */
	private int PLAYER_CHARA_ID;
	private Tir_CharaData PLAYER_CHARA_DATA;
	private Image CHARA_IMG_WHOLE;
	private Image CHARA_IMG_BICON;

	/**
	 * エネミー画像
	 */
	private int ENEMY_CHARA_ID;
	private Tir_CharaData ENEMY_CHARA_DATA;
	private Image ENEMY_IMG_WHOLE;
	private Image ENEMY_IMG_BICON;

	Tir_FontData FONT_DATA;

	/**
	 * アニメーションスレッド
	 */
	private Thread ANIM_THREAD;
	/**
	 * One-shot timer, created in each ShowScreen and cancelled in TimerTimeOut.
	 */
	private Timer PANEL_TIMER;
	/**
	 * 表示移動中
	 */
	private boolean IS_MOVING;
	/**
	 * 表示移動位置
	 */
	private int MOVING_POS;

	/**
	 * 点滅のためのフラグ
	 */
	private boolean IS_SHOW_VS;

	/**
	 * コンストラクタ：対戦準備画面
	 *
	 * @param parentFrame
	 * @param parentGamePanelmng
	 * @param width
	 * @param height
	 */
	public Tir_GameBattleSetPanel(TirNaNog parentFrame,
			Tir_GamePanelMng parentGamePanelmng, int width, int height) {

		// GAME_SET_BATTLE is this panel's screen kind; its BGM is the battle track.
		super(parentFrame, parentGamePanelmng, Tir_GamePanelMng.GAME_SET_BATTLE, width, height);

		setPreferredSize(new Dimension(PANEL_WIDTH, PANEL_HEIGHT));
		setSize(PANEL_WIDTH, PANEL_HEIGHT);
		LoadImageFiles();

		FONT_DATA = new Tir_FontData("material/font/kirieji.ttf");

		// Ids of 0 give draw non-null data before the first ShowScreen, which replaces them with
		// the manager's choices.
		PLAYER_CHARA_ID = 0;
		PLAYER_CHARA_DATA = PARENT_GAMEPANELMNG
				.GetCharacterData(PLAYER_CHARA_ID);

		ENEMY_CHARA_ID = 0;
		ENEMY_CHARA_DATA = PARENT_GAMEPANELMNG.GetEnemyData(ENEMY_CHARA_ID);

		IS_MOVING = false;
		IS_SHOW_VS = true;
		MOVING_POS = 0;
	}

	/**
	 * 関数：描画
	 */
	public void draw(Graphics graphCmp) {

		if (PLAYER_CHARA_DATA == null) {
			return;
		}
		if (ENEMY_CHARA_DATA == null) {
			return;
		}

		// 背景の描画
		drawBackGround(graphCmp, BG_IMAGE, 1.0f);

		// At rest the player image fills the left half and the enemy image the right half.
		if (MOVING_POS == 0) {
			drawImageFile(graphCmp, CHARA_IMG_WHOLE, 0, 0, 0.5f);
			drawImageFile(graphCmp, ENEMY_IMG_WHOLE, PANEL_WIDTH / 2, 0, 0.5f);
		} else {
			// While moving, each image shifts sideways by 1.5×MOVING_POS toward the other and down
			// by MOVING_POS/6; e.g. at MOVING_POS 120 the player image sits at x 180 and y
			// PANEL_HEIGHT/2+20.
			drawImageFile(graphCmp, CHARA_IMG_WHOLE, 0 + MOVING_POS * 3 / 2,
					PANEL_HEIGHT / 2 + MOVING_POS / 6, 0.5f);
			drawImageFile(graphCmp, ENEMY_IMG_WHOLE, PANEL_WIDTH / 2
					- MOVING_POS * 3 / 2, PANEL_HEIGHT / 2 + MOVING_POS / 6,
					0.5f);
		}

		// The player icon ends 40 pixels left of centre and the enemy icon starts 40 pixels right
		// of it.
		drawImageFile(graphCmp, CHARA_IMG_BICON, PANEL_WIDTH / 2
				- CHARA_IMG_BICON.getWidth(this) - 40, 200, 1.0f);
		drawImageFile(graphCmp, ENEMY_IMG_BICON, PANEL_WIDTH / 2 + 40, 200,
				1.0f);

		// 名前の描画
		Font font = new Font(FONT_DATA.getCharaFontName(), Font.BOLD, 50);

		// Drawn three times, white offset 4 up and to the left, then black, then red offset 2, for
		// an outlined look; hidden on the off-beats of the blink.
		if (IS_SHOW_VS) {
			font = new Font(FONT_DATA.getCharaFontName(), Font.BOLD, 100);
			drawString(graphCmp, "VS", font, Color.WHITE, PANEL_WIDTH / 2 - 100
					- 4, PANEL_HEIGHT / 2
					- 4, 1.0f);
			drawString(
					graphCmp,
					"VS",
					font,
					Color.BLACK,
					PANEL_WIDTH / 2 - 100,
					PANEL_HEIGHT / 2,
					1.0f);
			drawString(graphCmp, "VS", font, Color.RED, PANEL_WIDTH / 2 - 100
					- 2, PANEL_HEIGHT / 2
					- 2, 1.0f);
		}

	}

	/**
	 * 関数：画像ファイルの読み込み
	 */
	void LoadImageFiles() {
		BG_IMAGE = loadImage(PARENT_GAMEPANELMNG.GetBattleSetBackGroundImg());

	}

	/**
	 * 関数：対戦キャラクター画像ファイルの読み込み
	 */
	void LoadBattleCharaImageFiles() {

		// Data is looked up from the manager's current choices, not from the ids ShowScreen
		// stored.
		PLAYER_CHARA_DATA = PARENT_GAMEPANELMNG.GetCharacterData(PARENT_GAMEPANELMNG.GetPlayerCharacter());
		System.out.println("PlayerCharaData:" + PLAYER_CHARA_DATA.CHARACTER_NAME);
		CHARA_IMG_WHOLE = loadImage(PLAYER_CHARA_DATA.CHARACTER_BATTLE_IMAGE);
		CHARA_IMG_BICON = loadImage(PLAYER_CHARA_DATA.CHARACTER_BATTLE_ICON);

		ENEMY_CHARA_DATA = PARENT_GAMEPANELMNG.GetEnemyData(PARENT_GAMEPANELMNG.GetEnemyCharacter());
		System.out.println("EnemyCharaData:" + ENEMY_CHARA_DATA.CHARACTER_NAME);
		ENEMY_IMG_WHOLE = loadImage(ENEMY_CHARA_DATA.CHARACTER_BATTLE_IMAGE);
		ENEMY_IMG_BICON = loadImage(ENEMY_CHARA_DATA.CHARACTER_BATTLE_ICON);

	}

	/**
	 * 関数：キーイベントの取得
	 */
	public void keyPressed(KeyEvent e) {
		// Every key is ignored, because the switch has only a default branch.
		if (IS_MOVING) {
			return;
		}

		int key = e.getKeyCode();
		switch (key) {
		default:
			return;
		}
	}

	/**
	 * 関数：マウスイベントの取得
	 */
	public void mouseClicked(MouseEvent e) {
	}

	/**
	 * 関数：表示させる画面
	 */
	public void ShowScreen() {
		PLAYER_CHARA_ID = PARENT_GAMEPANELMNG.GetPlayerCharacter();
		ENEMY_CHARA_ID = PARENT_GAMEPANELMNG.GetEnemyCharacter();
		LoadBattleCharaImageFiles();
		// The base ShowScreen runs before the timer and the thread start.
		super.ShowScreen();

		// タイマーセット
		PANEL_TIMER = new Timer("battlepaneltimer");
		Tir_BattleTimerTask task = new Tir_BattleTimerTask(this);
		// The screen lasts three seconds; the animation, about 25 slide steps of 20 ms plus 0.6 s
		// of blinking, ends well before that.
		PANEL_TIMER.schedule(task, TimeUnit.SECONDS.toMillis(3));

		ANIM_THREAD = new Thread(this);
		ANIM_THREAD.start();

		PARENT_GAMEPANELMNG.startBGM(Tir_SoundMng.BGM_BATTLE);
	}

	/**
	 * 関数：タイムアウトしてから次の処理へ
	 */
	public void TimerTimeOut() {
		// The timer has fired its one task; cancelling it ends its thread.
		PANEL_TIMER.cancel();
		ShowNextScreen(Tir_GamePanelMng.GAME_BATTLE);
	}

	/**
	 * 関数:スレッド（アニメーションを行う）
	 */
	@Override
	public void run() {

		// 自分の画像を表示させて、動く
		IS_MOVING = true;

		while (true) {
			repaint();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Steps of PANEL_HEIGHT/50 reach half the height in about 25 ticks; e.g. a height of
			// 600 gives steps of 12 and 25 steps to reach 300, after which MOVING_POS returns to 0
			// for the rest layout.
			if (MOVING_POS >= PANEL_HEIGHT / 2) {
				MOVING_POS = 0;
				repaint();
				break;
			} else {
				MOVING_POS += PANEL_HEIGHT / 50;
			}

		}

		// Six beats of 100 ms: even beats show VS and odd beats hide it, and the flag is set again
		// afterwards so VS stays shown.
		for (int i = 0; i < 6; i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (i % 2 == 0) {
				IS_SHOW_VS = true;
			} else {
				IS_SHOW_VS = false;
			}
			repaint();
		}
		IS_SHOW_VS = true;

		IS_MOVING = false;
	}
}
