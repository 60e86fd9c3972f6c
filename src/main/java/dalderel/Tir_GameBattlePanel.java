/*
 * Runs one janken battle screen between the player and a computer opponent that plays at random;
 * each side has a gauge of HIT_POINT_MAX points and four cards. ShowScreen resets the panel, loads
 * both characters and sets READY. From then on draw paints the current state and, for timed
 * states, schedules a Tir_BattleTimerTask; TimerTimeOut, which cancels that timer, advances the
 * state or applies gauge damage. A hand played from the keyboard or mouse goes through JanKenPon
 * to the manager, whose result picks the next state and may start the animation in run, and
 * BATTLE_STATE, IS_BATTLE_TIMER_ON, IS_SHOW_RED and MOVING_POS are shared by the input handlers,
 * draw, the timer and that thread.
 */
package dalderel;

import basepackage.Tir_AbstPanel;
import basepackage.Tir_HitPointGauge;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import managing.TirNaNog;
import managing.Tir_BattleMng;
import managing.Tir_GamePanelMng;
import managing.Tir_SoundMng;

import paneloption.Tir_BattleSelect;

import timertasks.Tir_BattleTimerTask;

import velvelin.Tir_CharaData;
import velvelin.Tir_FontData;

public class Tir_GameBattlePanel extends Tir_AbstPanel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Points each gauge starts with; LoadImageFiles builds both gauges with this count.
	 */
	public static final int HIT_POINT_MAX = 8;
	
	/**
	 * Battle phases held in BATTLE_STATE; draw picks what to paint from it and TimerTimeOut picks
	 * the next phase. FULLACTIVE and FULLDEACTIVE are the player's and the enemy's special-move
	 * scenes.
	 */
	public static final int BATTLE_STATE_INIT = 0;
	public static final int BATTLE_STATE_READY = 1;
	public static final int BATTLE_STATE_GO = 2;
	public static final int BATTLE_STATE_ACTIVE = 3; 
	public static final int BATTLE_STATE_RESULT_WIN = 4;
	public static final int BATTLE_STATE_RESULT_LOSE = 5;
	public static final int BATTLE_STATE_RESULT_DRAW = 6;
	public static final int BATTLE_STATE_FULLACTIVE = 7;
	public static final int BATTLE_STATE_FULLDEACTIVE = 8;
	public static final int BATTLE_STATE_NUM = 9;
	
	/**
	 * Value BATTLE_STATE holds until initPanelState first sets INIT.
	 */
	public static final int BATTLE_STATE_INVALID = -1;
	
	private Image BG_IMAGE;
	private Image BG_IMAGE_P;
	private Image BG_IMAGE_E;
	private Image TITLE_READY;
	private Image TITLE_GO;
	private Image[] RESULT_ICON = new Image[3];
	/**
	 * Hand icons indexed by a shoot value, in the same order as the cards each selector gets in
	 * LoadBattleCharaImageFiles (rock, scissors, paper, defence), so PLAYER_SHOOT and ENEMY_SHOOT
	 * index them alike.
	 */
	private Image[] SKILL_ICON = new Image[4];

	// Player
	private int PLAYER_CHARA_ID = 0;
	private Tir_CharaData PLAYER_CHARA_DATA;
	/**
	 * Hand the player last played; JanKenPon copies it back into the selector so the card shown
	 * matches.
	 */
	private int PLAYER_SHOOT;
	Tir_BattleSelect PLAYER_SELECT_ROLL;
	Tir_HitPointGauge PLAYER_GAUGE;
	
	// Enemy
	private int ENEMY_CHARA_ID = 0;
	private Tir_CharaData ENEMY_CHARA_DATA;
	/**
	 * Hand picked by GetAutoShoot for the current round.
	 */
	private int ENEMY_SHOOT;
	Tir_BattleSelect ENEMY_SELECT_ROLL;
	Tir_HitPointGauge ENEMY_GAUGE;
	
	private int BATTLE_STATE = BATTLE_STATE_INVALID;
	private int BATTLE_RESULT = Tir_BattleMng.BT_RESULT_INVALID;
	private boolean IS_BATTLE_PAUSE = false;
	/**
	 * True from scheduling in SetPanelTimerTask until TimerTimeOut; while it is set, input is
	 * ignored and draw schedules nothing new.
	 */
	private boolean IS_BATTLE_TIMER_ON = false;
	
	/**
	 * Slide offset for the special-move scene, stepped by run from 0 up to PANEL_WIDTH.
	 */
	private int MOVING_POS;
	/**
	 * Latest animation thread; volatile so an older blink loop sees when a newer thread has
	 * replaced it.
	 */
	private volatile Thread ANIM_THREAD;
	private Timer PANEL_TIMER;
	/**
	 * Blink phase of the hit highlight; when a thread starts, run also reads it to choose between
	 * blinking and sliding.
	 */
	private boolean IS_SHOW_RED;
	
	// Fonts
	Tir_FontData FONT_DATA;
	
	// Construct
	public Tir_GameBattlePanel(TirNaNog parentFrame,
							   Tir_GamePanelMng parentGamePanelmng,
							   int width, int height) {
		// Images and both gauges are made once here, before any ShowScreen, because initPanelState
		// and LoadBattleCharaImageFiles call methods on the gauges.
		super(parentFrame, parentGamePanelmng,
			  Tir_GamePanelMng.GAME_BATTLE, width, height);
		
		LoadImageFiles();
		FONT_DATA = new Tir_FontData("material/font/HuiFont.ttf");
		
	}

	// 画面描画
	@Override
	public void draw(Graphics graphCmp) {
		
		// フォント設定
		Font font = new Font(FONT_DATA.getCharaFontName(), Font.BOLD, 50);
		
		// Nothing is painted until both character records are set by initPanelState or
		// LoadBattleCharaImageFiles.
		if((PLAYER_CHARA_DATA == null) || (ENEMY_CHARA_DATA == null))
		{
			return; 
		}
		
		// 背景画像
		drawBackGround(graphCmp, BG_IMAGE, 1.0f);
		// An 80% black layer dims the background under the frames and icons.
		drawRect(graphCmp, Color.BLACK, 0, 0, PANEL_WIDTH, PANEL_HEIGHT, 0.8f);

		// Centres an image in the left half with x = (PANEL_WIDTH/2 - w)/2: width 800 and a
		// 200-wide image give 100. The right-half form (PANEL_WIDTH*3/2 - w)/2 adds half the width
		// and gives 500.
		drawImageFile(graphCmp,BG_IMAGE_P,(PANEL_WIDTH/2 - BG_IMAGE_P.getWidth(this))/2,5,0.8f);
		drawImageFile(graphCmp,BG_IMAGE_E,(PANEL_WIDTH/2*3 - BG_IMAGE_E.getWidth(this))/2,5,0.8f);

		// プレイヤー画像
        drawImageFile(graphCmp,
        			  PLAYER_CHARA_DATA.CHARACTER_BATTLE_ICON_IMG, 
		      		  ((PANEL_WIDTH/2 - PLAYER_CHARA_DATA.CHARACTER_BATTLE_ICON_IMG.getWidth(this))/2),
		      		  80, 1.0f);
        
        // エネミー画像
		drawImageFile(graphCmp,
				      ENEMY_CHARA_DATA.CHARACTER_BATTLE_ICON_IMG, 
		      		  ((PANEL_WIDTH*3/2 - ENEMY_CHARA_DATA.CHARACTER_BATTLE_ICON_IMG.getWidth(this))/2),
		      		  80, 1.0f);
        
        
		// ジャンケン関係
		PLAYER_SELECT_ROLL.draw(graphCmp);
		ENEMY_SELECT_ROLL.draw(graphCmp);

		// ゲージ関係
		PLAYER_GAUGE.draw(graphCmp);
		ENEMY_GAUGE.draw(graphCmp);
		
		//時間経過で変わる
		switch(BATTLE_STATE){
			// READY shows its title over a half-dark layer for 2 seconds, then TimerTimeOut moves
			// to GO.
			case BATTLE_STATE_READY:
				
				drawRect(graphCmp, Color.BLACK, 0, 0, PANEL_WIDTH, PANEL_HEIGHT, 0.5f);
				
				drawImageFile(graphCmp,
			  			  	  TITLE_READY,
						      ((PANEL_WIDTH - TITLE_READY.getWidth(this))/2),
						      300, 1.0f);

				// Called on every repaint, but only the first call schedules. Later calls while
				// the timer is pending just request another repaint, which keeps the panel
				// redrawing until the timer fires.
				SetPanelTimerTask(2);
				break;
			// GO shows for 1 second before TimerTimeOut switches to ACTIVE.
			case BATTLE_STATE_GO:
				drawImageFile(graphCmp,
						  	  TITLE_GO,
					          ((PANEL_WIDTH - TITLE_GO.getWidth(this))/2),
					          300, 1.0f);
				SetPanelTimerTask(1);
				break;
			// ACTIVE draws only the base layers and waits for a hand.
			case BATTLE_STATE_ACTIVE:
				break;
				
			// The red blink sits on the right-hand icon slot, and the black layer darkens the
			// enemy's hand at 600,240; run toggles both through IS_SHOW_RED. After 1 second
			// TimerTimeOut takes a point off the enemy gauge.
			case BATTLE_STATE_RESULT_WIN:
				if(IS_SHOW_RED)
				{
		      		drawRect(graphCmp, Color.RED,
		      			((PANEL_WIDTH*3/2 - PLAYER_CHARA_DATA.CHARACTER_BATTLE_ICON_IMG.getWidth(this))/2),
		      			80, PLAYER_CHARA_DATA.CHARACTER_BATTLE_ICON_IMG.getWidth(this),
		      			PLAYER_CHARA_DATA.CHARACTER_BATTLE_ICON_IMG.getHeight(this),
		      			0.7f);				
				}
				
				graphCmp.drawImage(SKILL_ICON[PLAYER_SHOOT], 200,240,this);
				graphCmp.drawImage(SKILL_ICON[ENEMY_SHOOT], 600,240,this);
				
				if(IS_SHOW_RED)
				{
			  		drawRect(graphCmp, Color.BLACK,
			  			600, 240,
	  		      		SKILL_ICON[PLAYER_SHOOT].getWidth(this),
		      			SKILL_ICON[PLAYER_SHOOT].getHeight(this),
		      			0.7f);					
				}

				drawString(graphCmp, "!! HIT !!", font, Color.RED, 400, 300, 1.0f);
				SetPanelTimerTask(1);
								
				break;
			// Mirror of WIN: the blink sits on the left slot, the player's hand at 200,240 is
			// darkened, and after 1 second the player gauge loses a point.
			case BATTLE_STATE_RESULT_LOSE:
				if(IS_SHOW_RED)
				{
		      		drawRect(graphCmp, Color.RED,
		      			((PANEL_WIDTH/2 - PLAYER_CHARA_DATA.CHARACTER_BATTLE_ICON_IMG.getWidth(this))/2),
		      			80, PLAYER_CHARA_DATA.CHARACTER_BATTLE_ICON_IMG.getWidth(this),
		      			PLAYER_CHARA_DATA.CHARACTER_BATTLE_ICON_IMG.getHeight(this),
		      			0.7f);				
				}
				graphCmp.drawImage(SKILL_ICON[PLAYER_SHOOT], 200,240,this);
				graphCmp.drawImage(SKILL_ICON[ENEMY_SHOOT], 600,240,this);
				
				if(IS_SHOW_RED)
				{
			  		drawRect(graphCmp, Color.BLACK,
			  			200, 240,
			  			SKILL_ICON[PLAYER_SHOOT].getWidth(this),
			  			SKILL_ICON[PLAYER_SHOOT].getHeight(this),
			  			0.7f);					
				}

				drawString(graphCmp, "!! MISS !!", font, Color.BLUE, 400, 300, 1.0f);
				SetPanelTimerTask(1);

				break;
			// A draw gets no highlight and no damage; after 1 second TimerTimeOut returns to
			// ACTIVE unless the battle has ended.
			case BATTLE_STATE_RESULT_DRAW:
				
				graphCmp.drawImage(SKILL_ICON[PLAYER_SHOOT], 200,240,this);
				graphCmp.drawImage(SKILL_ICON[ENEMY_SHOOT], 600,240,this);
				
				drawString(graphCmp, "DRAW", font, Color.WHITE, 400, 300, 1.0f);
				SetPanelTimerTask(1);
				break;
			// The player's special-move image slides from the right edge (x = PANEL_WIDTH -
			// MOVING_POS) to x 0 between black bands above y 100 and below y 400. The move-name
			// lines drift left by half that distance; at width 800 the first goes from x 400 to 0.
			// The image is reloaded on each draw, and after 3 seconds the enemy gauge takes a
			// critical hit.
			case BATTLE_STATE_FULLACTIVE:
				PLAYER_CHARA_DATA.CHARACTER_BATTLE_COOL_IMG = 
						loadImage(PLAYER_CHARA_DATA.CHARACTER_BATTLE_COOL);

				drawImageFile(graphCmp, PLAYER_CHARA_DATA.CHARACTER_BATTLE_COOL_IMG,
						  	  (PANEL_WIDTH - MOVING_POS), 100, 1.0f);
                
				drawRect(graphCmp, Color.BLACK, 0, 0, PANEL_WIDTH, 100, 0.7f);
				drawRect(graphCmp, Color.BLACK, 0, 400, PANEL_WIDTH, PANEL_HEIGHT-400, 0.7f);
				
				drawString(graphCmp, PLAYER_CHARA_DATA.CHARACTER_FINAL_WEPON[0], font,
						Color.RED, ((PANEL_WIDTH/2) - MOVING_POS/2), 80, 1.0f);

				drawString(graphCmp, PLAYER_CHARA_DATA.CHARACTER_FINAL_WEPON[1], font,
						Color.RED, ((PANEL_WIDTH*2/3) - MOVING_POS/2), 450, 1.0f);
				
				SetPanelTimerTask(3);
				break;
			// Same scene for the enemy's special move, held for 2 seconds; afterwards the player
			// gauge takes a critical hit.
			case BATTLE_STATE_FULLDEACTIVE:
				ENEMY_CHARA_DATA.CHARACTER_BATTLE_COOL_IMG =
				loadImage(ENEMY_CHARA_DATA.CHARACTER_BATTLE_COOL);
				
                graphCmp.drawImage(ENEMY_CHARA_DATA.CHARACTER_BATTLE_COOL_IMG, (PANEL_WIDTH - MOVING_POS), 100, this);
                
				drawRect(graphCmp, Color.BLACK, 0, 0, PANEL_WIDTH, 100, 0.7f);
				drawRect(graphCmp, Color.BLACK, 0, 400, PANEL_WIDTH, PANEL_HEIGHT-400, 0.7f);
				
				drawString(graphCmp, ENEMY_CHARA_DATA.CHARACTER_FINAL_WEPON[0], font,
						Color.RED, ((PANEL_WIDTH/2) - MOVING_POS/2), 80, 1.0f);

				drawString(graphCmp, ENEMY_CHARA_DATA.CHARACTER_FINAL_WEPON[1], font,
						Color.RED, ((PANEL_WIDTH*2/3) - MOVING_POS/2), 450, 1.0f);
				
				SetPanelTimerTask(2);
				break;
			default:
				break;
		}
		
		// The pause layer is drawn last so it covers whichever state is showing.
		if(IS_BATTLE_PAUSE)
		{
			drawRect(graphCmp, Color.BLACK, 0, 0, PANEL_WIDTH, PANEL_HEIGHT, 0.5f);
			
			drawString(graphCmp, "PAUSE", new Font("Serif", Font.BOLD, 50),
					Color.RED, 400, 300, 1.0f);
		}
	}
	
	// 画像ファイル読み込み
	void LoadImageFiles() {
		
		// The background path comes from the manager and is read only once, when the panel is
		// built.
		BG_IMAGE = loadImage(PARENT_GAMEPANELMNG.GetBattleBackGroundImg());
		BG_IMAGE_P = loadImage("material/img/wakup.png");
		BG_IMAGE_E = loadImage("material/img/wakue.png");
		TITLE_READY = loadImage("material/img/ready.png");
		TITLE_GO = loadImage("material/img/go.png");
		
		RESULT_ICON[0] = loadImage("material/img/no.png");
		RESULT_ICON[1] = loadImage("material/img/lose.png");
		RESULT_ICON[2] = loadImage("material/img/win.png");
		
		SKILL_ICON[0] = loadImage("material/img/gub.png");
		SKILL_ICON[1] = loadImage("material/img/tib.png");
		SKILL_ICON[2] = loadImage("material/img/pab.png");
		SKILL_ICON[3] = loadImage("material/img/tateb.png");
		
		// Both gauges share the on and off images; their positions are set later, in
		// LoadBattleCharaImageFiles.
		ENEMY_GAUGE = new Tir_HitPointGauge(this, "material/img/on.png", "material/img/off.png", HIT_POINT_MAX);
		PLAYER_GAUGE = new Tir_HitPointGauge(this, "material/img/on.png", "material/img/off.png", HIT_POINT_MAX);
	}
	
	/**
	 * Fetches the chosen player and enemy from the manager, loads their battle images and builds a
	 * fresh card selector for each, so cards never pile up across battles. Each icon must be
	 * loaded before its selector and gauge are placed, since both positions use the icon size.
	 */
	void LoadBattleCharaImageFiles() {
		
		// 設定順番に注意
		
		// プレイヤー情報設定
		PLAYER_CHARA_DATA = PARENT_GAMEPANELMNG.GetCharacterData(PARENT_GAMEPANELMNG.GetPlayerCharacter());
		
		System.out.println("PlayerCharaData:" + PLAYER_CHARA_DATA.CHARACTER_NAME);

		PLAYER_CHARA_DATA.CHARACTER_BATTLE_IMAGE_IMG =  loadImage(PLAYER_CHARA_DATA.CHARACTER_BATTLE_IMAGE);
		PLAYER_CHARA_DATA.CHARACTER_BATTLE_ICON_IMG = loadImage(PLAYER_CHARA_DATA.CHARACTER_BATTLE_ICON);
		PLAYER_CHARA_DATA.CHARACTER_BATTLE_COOL_IMG = loadImage(PLAYER_CHARA_DATA.CHARACTER_BATTLE_COOL);
		
		// The selector starts 5 px below the icon, which is drawn at y 80. Its x is PANEL_WIDTH/4
		// - 133, which is 67 at width 800.
		PLAYER_SELECT_ROLL = new Tir_BattleSelect(PANEL_WIDTH/4 - 133,
				PLAYER_CHARA_DATA.CHARACTER_BATTLE_ICON_IMG.getHeight(this) +85,
				this, 275, 75);
		
		 // 表示されるカードの画像セット
		PLAYER_SELECT_ROLL.AddImage(getNowDirectory() + "material/img/gu.png",
										PLAYER_CHARA_DATA.CHARACTER_WEPON_R);     // グーの画像をグーのステータスと組み合わせ
		PLAYER_SELECT_ROLL.AddImage(getNowDirectory() + "material/img/ti.png",
										PLAYER_CHARA_DATA.CHARACTER_WEPON_S);     // チョキの画像をチョキのステータスと組み合わせ
		PLAYER_SELECT_ROLL.AddImage(getNowDirectory() + "material/img/pa.png",
										PLAYER_CHARA_DATA.CHARACTER_WEPON_P);     // パーの画像をパーのステータスと組み合わせ
		PLAYER_SELECT_ROLL.AddImage(getNowDirectory() + "material/img/tate.png",
										"ぼうぎょ");   // ぼうぎょの画像と仮ステータスの組み合わせ
		// The gauge shares the icon's x and sits at y 50, above the icon.
		PLAYER_GAUGE.setPosition((PANEL_WIDTH/2 - PLAYER_CHARA_DATA.CHARACTER_BATTLE_ICON_IMG.getWidth(this))/2, 50);
		
		//　CPU情報設定
		ENEMY_CHARA_DATA = PARENT_GAMEPANELMNG.GetEnemyData(PARENT_GAMEPANELMNG.GetEnemyCharacter());
		System.out.println("EnemyCharaData:" + ENEMY_CHARA_DATA.CHARACTER_NAME);
		ENEMY_CHARA_DATA.CHARACTER_BATTLE_IMAGE_IMG = loadImage(ENEMY_CHARA_DATA.CHARACTER_BATTLE_IMAGE);
		ENEMY_CHARA_DATA.CHARACTER_BATTLE_ICON_IMG = loadImage(ENEMY_CHARA_DATA.CHARACTER_BATTLE_ICON);
		ENEMY_CHARA_DATA.CHARACTER_BATTLE_COOL_IMG = loadImage(ENEMY_CHARA_DATA.CHARACTER_BATTLE_COOL);
		ENEMY_SELECT_ROLL = new Tir_BattleSelect(PANEL_WIDTH*3/4 - 133,
				ENEMY_CHARA_DATA.CHARACTER_BATTLE_ICON_IMG.getHeight(this) +85,
				this, 275, 75);
		
		 // 表示されるカードの画像セット
		ENEMY_SELECT_ROLL.AddImage(getNowDirectory() + "material/img/gu.png",
										ENEMY_CHARA_DATA.CHARACTER_WEPON_R);     // グーの画像をグーのステータスと組み合わせ
		ENEMY_SELECT_ROLL.AddImage(getNowDirectory() + "material/img/ti.png",
										ENEMY_CHARA_DATA.CHARACTER_WEPON_S);     // チョキの画像をチョキのステータスと組み合わせ
		ENEMY_SELECT_ROLL.AddImage(getNowDirectory() + "material/img/pa.png",
										ENEMY_CHARA_DATA.CHARACTER_WEPON_P);     // パーの画像をパーのステータスと組み合わせ
		ENEMY_SELECT_ROLL.AddImage(getNowDirectory() + "material/img/tate.png",
										"ぼうぎょ");   // ぼうぎょの画像と仮ステータスの組み合わせ
		
		ENEMY_GAUGE.setPosition(((PANEL_WIDTH*3/2) - ENEMY_CHARA_DATA.CHARACTER_BATTLE_ICON_IMG.getWidth(this))/2, 50);
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
		
		// Input waits while a timer is pending, which covers READY, GO and every result or
		// special-move scene once drawn. It also waits in INIT, before ShowScreen sets READY.
		if(IS_BATTLE_TIMER_ON)
		{
			return;
		}

		if(BATTLE_STATE == BATTLE_STATE_INIT)
		{
			return;
		}
		
		int key = e.getKeyCode();
		
		switch(key){
	    	// スペースキー、エンターキーでじゃんけん確定（ポーズ中は解除）
	    	case KeyEvent.VK_SPACE:
	    	case KeyEvent.VK_ENTER:
	    		
	    		if(IS_BATTLE_PAUSE)
	    		{
	    			RejectPause();
	    		}
	    		else
	    		{
			    	PLAYER_SHOOT = PLAYER_SELECT_ROLL.NOW_IDX;
			    	JanKenPon();	    			
	    		}
				break;
	    	// エスケープキーでポーズ、ポーズ中なら画面遷移
	    	case KeyEvent.VK_ESCAPE:
	    		
	    		// A second Escape while paused leaves for the menu through ShowNextScreen, which
	    		// still reports both gauges to the manager.
	    		if(IS_BATTLE_PAUSE)
	    		{
	    			ShowNextScreen(Tir_GamePanelMng.GAME_MENU);
	    		}
	    		else
	    		{
					SetPause();
					repaint();
	    		}
				break;
			// 方向キーでカーソル移動  
	        case KeyEvent.VK_LEFT:
	        case KeyEvent.VK_RIGHT:
	        case KeyEvent.VK_UP:
	        case KeyEvent.VK_DOWN:
	        	if(IS_BATTLE_PAUSE)
	        	{
	        		break;
	        	}
	        	PLAYER_SELECT_ROLL.keyPressed(e);
	        	break;
	    	// Number keys play a hand directly without moving the cursor; JanKenPon then moves the
	    	// card to it.
	    	case KeyEvent.VK_1:
	    		if(IS_BATTLE_PAUSE)
	        	{
	        		break;
	        	}

	    		PLAYER_SHOOT = Tir_BattleMng.JANKEN_GU;
	    		JanKenPon();
	    		break;
	    	case KeyEvent.VK_2:
	    		if(IS_BATTLE_PAUSE)
	        	{
	        		break;
	        	}
	    		PLAYER_SHOOT = Tir_BattleMng.JANKEN_CHOKI;
	    		JanKenPon();
	    		break;
	    	case KeyEvent.VK_3:
	    		if(IS_BATTLE_PAUSE)
	        	{
	        		break;
	        	}
	    		PLAYER_SHOOT = Tir_BattleMng.JANKEN_PAR;
	    		JanKenPon();
	    		break;
	    	case KeyEvent.VK_4:
	    		if(IS_BATTLE_PAUSE)
	        	{
	        		break;
	        	}
	    		PLAYER_SHOOT = Tir_BattleMng.JANKEN_SKLT;
	    		JanKenPon();
	    		break;
		}
	}

	@Override
	public void TimerTimeOut() {
		
		// The timer has fired its one task; cancelling it ends its thread.
		PANEL_TIMER.cancel();
		IS_BATTLE_TIMER_ON = false;
		
		// READY and GO only advance the intro and return before the end checks. Result states deal
		// their damage here, after the result has been shown; DRAW matches no case and deals none.
		switch(BATTLE_STATE)
		{
			case BATTLE_STATE_READY:
				SetNextState(BATTLE_STATE_GO);
				return;
			case BATTLE_STATE_GO:
				SetNextState(BATTLE_STATE_ACTIVE);
				return;
			case BATTLE_STATE_RESULT_WIN:
				ENEMY_GAUGE.Hit();
				break;
			case BATTLE_STATE_RESULT_LOSE:
				PLAYER_GAUGE.Hit();
				break;
			case BATTLE_STATE_FULLACTIVE:
				ENEMY_GAUGE.CreticalHit();
				break;
			case BATTLE_STATE_FULLDEACTIVE:
				PLAYER_GAUGE.CreticalHit();
				break;
		}

		// Once the manager has counted a full round (JANKEN_END), the battle ends here even while
		// both gauges still have points left.
		if(Tir_BattleMng.JANKEN_END == PARENT_GAMEPANELMNG.GetBattleState())
		{
			ShowNextScreen(Tir_GamePanelMng.GAME_RESULT);
		}
		// バトル終了条件双方チェック
		else if(PLAYER_GAUGE.GetNowHitPoint() == 0)
		{
			ShowNextScreen(Tir_GamePanelMng.GAME_RESULT);
		}
		else if(ENEMY_GAUGE.GetNowHitPoint() == 0)
		{
			ShowNextScreen(Tir_GamePanelMng.GAME_RESULT);
		}
		else
		{
			// With no end condition met, the next round waits for input.
			SetNextState(BATTLE_STATE_ACTIVE);
		}
	}

	/**
	 * The repaint lets draw schedule the timer for the new state.
	 */
	public void SetNextState(int nextState)
	{
		BATTLE_STATE = nextState;
		repaint();
	}
	
	/**
	 * Plays one round: both selectors show the hands played, the enemy hand is random, and the
	 * manager's result picks the next state, animation and sound. A result that matches no case
	 * leaves the state as it was.
	 */
	public void JanKenPon()
	{
		PLAYER_SELECT_ROLL.NOW_IDX = PLAYER_SHOOT;
		
		ENEMY_SHOOT = GetAutoShoot();
    	ENEMY_SELECT_ROLL.NOW_IDX = ENEMY_SHOOT;
    	
    	BATTLE_RESULT = PARENT_GAMEPANELMNG.JankenPon(PLAYER_SHOOT, ENEMY_SHOOT);
    	
    	switch(BATTLE_RESULT)
    	{
    		case Tir_BattleMng.BT_RESULT_DRAW:
    
    			SetNextState(BATTLE_STATE_RESULT_DRAW);
    			
    			PARENT_GAMEPANELMNG.SoundEffect(Tir_SoundMng.SE_DRAW);
        		
        		break;
        		
	    	case Tir_BattleMng.BT_RESULT_LOSE:
            	SetNextState(BATTLE_STATE_RESULT_LOSE);
            	
            	// This must be set before StartThread, because run reads the flag once at its
            	// start to choose the blink.
            	IS_SHOW_RED = true;
            	StartThread();
            	PARENT_GAMEPANELMNG.SoundEffect(Tir_SoundMng.SE_ATTACK);

	    		break;
	    	case Tir_BattleMng.BT_RESULT_WIN:
            	SetNextState(BATTLE_STATE_RESULT_WIN);
            	
            	IS_SHOW_RED = true;
            	StartThread();
            	PARENT_GAMEPANELMNG.SoundEffect(Tir_SoundMng.SE_ATTACK);

	    		break;
	    	// The two perfect results leave IS_SHOW_RED false, so run() takes the branch that slides
	    	// the special-move image in from the right.
	    	case Tir_BattleMng.BT_RESULT_PARFECT_WIN:
            	SetNextState(BATTLE_STATE_FULLACTIVE);
            	
            	StartThread();
            	PARENT_GAMEPANELMNG.SoundEffect(Tir_SoundMng.SE_FINAL);

	    		break;
	    	case Tir_BattleMng.BT_RESULT_PARFECT_LOSE:
            	SetNextState(BATTLE_STATE_FULLDEACTIVE);
            	
            	StartThread();
            	PARENT_GAMEPANELMNG.SoundEffect(Tir_SoundMng.SE_FINAL);
	    		break;
    	}
	}
	
	@Override
	public void ShowScreen() {
		
		// 画面を表示する際の処理
		initPanelState();
		// initPanelState must run first because it resets both characters to id 0; loading the
		// chosen characters afterwards keeps them.
		LoadBattleCharaImageFiles();
        BATTLE_STATE = BATTLE_STATE_READY;

		super.ShowScreen();
	}
	
	@Override
	public void ShowNextScreen(int nextScreen) {
		
		// ゲーム終了時の処理
		PARENT_GAMEPANELMNG.SetBattleResult(PLAYER_GAUGE.GetNowHitPoint(),
											ENEMY_GAUGE.GetNowHitPoint());
		PARENT_GAMEPANELMNG.InitBattleResult();
		PARENT_GAMEPANELMNG.stopBGM();
		initPanelState();

		super.ShowNextScreen(nextScreen);
	}
	
	public void initPanelState() {
		
		// Data for id 0 stand in until LoadBattleCharaImageFiles sets the chosen characters.
		PLAYER_CHARA_ID = 0;
		PLAYER_SHOOT = 0;
		PLAYER_CHARA_DATA = PARENT_GAMEPANELMNG.GetCharacterData(PLAYER_CHARA_ID);
		PLAYER_GAUGE.Initialize();
		
		ENEMY_CHARA_ID = 0;
		ENEMY_CHARA_DATA = PARENT_GAMEPANELMNG.GetEnemyData(ENEMY_CHARA_ID);
		ENEMY_SHOOT = 0;
		
		MOVING_POS = 0;
		ENEMY_GAUGE.Initialize();
		
		BATTLE_RESULT = Tir_BattleMng.BT_RESULT_INVALID;
		// INIT blocks key input until ShowScreen sets READY.
		BATTLE_STATE = BATTLE_STATE_INIT;
		
		IS_BATTLE_PAUSE = false;
		IS_BATTLE_TIMER_ON = false;
		IS_SHOW_RED = false;
	}
	
	// スレッドスタート
	public void StartThread()
	{
		// The panel itself is the Runnable, so each round's animation runs in run on a new thread;
		// the field names the latest one.
		ANIM_THREAD = new Thread(this);
		ANIM_THREAD.start();
	}
	
	public void SetPause()
	{
		// Pausing stops the BGM, and RejectPause restarts the battle track.
		PARENT_GAMEPANELMNG.stopBGM();

		IS_BATTLE_PAUSE = true;		
	}
	
	public void RejectPause()
	{
		IS_BATTLE_PAUSE = false;
		PARENT_GAMEPANELMNG.startBGM(Tir_SoundMng.BGM_BATTLE);
	}

	
	/**
	 * Schedules one Tir_BattleTimerTask on a new Timer after sec seconds: 2 becomes 2000 ms.
	 */
	public void SetPanelTimerTask(int sec){
		
		// 重複チェック
		if(IS_BATTLE_TIMER_ON)
		{
			repaint();
			return;
		}
		
        PANEL_TIMER = new Timer("battlepaneltimer");
        Tir_BattleTimerTask task = new Tir_BattleTimerTask(this);
        PANEL_TIMER.schedule(task, TimeUnit.SECONDS.toMillis(sec));
        IS_BATTLE_TIMER_ON = true;
    }
	
	private int GetAutoShoot(){
				
		// CPUの手を乱数で決定
		Random rnd = new Random();
        // Uniform over 0 to JANKEN_NUM - 1.
        return rnd.nextInt(Tir_BattleMng.JANKEN_NUM);
	}
	
	/**
	 * Resets MOVING_POS, then either blinks the hit highlight or slides the special-move image,
	 * chosen by IS_SHOW_RED as it stands when the thread starts.
	 */
	@Override
	public void run() {
		
		MOVING_POS = 0;
		if(IS_SHOW_RED)
		{
			// 赤表示を点滅させる
			int count = 0;
			// count runs from 1 to 6, so the flag toggles six times at 200 ms steps (about 1.2 s)
			// and is then forced off.
			do
			{
				count++;
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// A newer hand has started its own blink, so this older one leaves the flag to it.
				if(ANIM_THREAD != Thread.currentThread())
				{
					return;
				}
				
				if(IS_SHOW_RED)
				{
					IS_SHOW_RED = false;
				}
				else
				{
					IS_SHOW_RED = true;
				}
				
				repaint();
			} while (count <= 5);
			
			IS_SHOW_RED = false;
		}
		else
		{
			// 必殺技画像を右から流す
			while(true)
			{
				try {
					Thread.sleep(3);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				MOVING_POS += PANEL_WIDTH/50;
				if(MOVING_POS > PANEL_WIDTH)
				{
					MOVING_POS = PANEL_WIDTH;
					return;
				}
				
				repaint();
			}
		}
	}
	
	@Override
	public void mouseMoved(MouseEvent ev)
	{
		// Hover moves the player's card cursor only when the panel is not paused, waiting on a
		// timer or in READY.
		if(IS_BATTLE_PAUSE)
		{
			return;
		}
		
		if(IS_BATTLE_TIMER_ON)
		{
			return;
		}

		if(BATTLE_STATE == BATTLE_STATE_READY)
		{
			return;
		}
		
		PLAYER_SELECT_ROLL.mouseMoved(ev);
    	repaint();
	}
	
	@Override
	public void mouseClicked(MouseEvent ev)
	{
		if(IS_BATTLE_TIMER_ON)
		{
			return;
		}

		if(BATTLE_STATE == BATTLE_STATE_READY)
		{
			return;
		}
		
		// A click while paused only resumes; it does not also play a hand.
		if(IS_BATTLE_PAUSE)
		{
			RejectPause();
			return;
		}
		
		if(BATTLE_STATE == BATTLE_STATE_READY)
		{
			return;
		}		
		
    	// Plays the card under the cursor, the same as Space or Enter.
    	PLAYER_SHOOT = PLAYER_SELECT_ROLL.NOW_IDX;
    	JanKenPon();
	}
	
	@Override
	public void mouseWheelMoved(MouseWheelEvent ev)
	{
		if(IS_BATTLE_PAUSE)
		{
			return;
		}
		
		if(BATTLE_STATE == BATTLE_STATE_READY)
		{
			return;
		}
		
		if(IS_BATTLE_TIMER_ON)
		{
			return;
		}

		// MouseWheelEvent is a MouseEvent, so the wheel is handed to the selector's mouseMoved
		// handler.
		PLAYER_SELECT_ROLL.mouseMoved(ev);
    	
    	repaint();
	}
}
