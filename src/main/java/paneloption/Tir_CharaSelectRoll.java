/*
 * Shows the loaded character images as a looping vertical roll with a fixed selection frame.
 * AddImage fills IMAGE_LIST, and draw lays out SHOW_MAX_NUM rows from TOP_IMG_IDX, wrapping to
 * index 0 past the last image. Key, mouse-move and wheel input call moveUp or moveDown, which step
 * NOW_IDX and TOP_IMG_IDX with wraparound and start a thread on run. run slides the rows by
 * changing MOVING_POS, which draw reads while the event thread repaints, and fades in the selected
 * image. IS_MOVING is shared by the input handlers and that thread, and blocks input until the
 * slide ends.
 */
package paneloption;

import basepackage.Tir_AbstPanel;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.JPanel;

import managing.Tir_SoundMng;

/**
 * キャラ選択用ロ−ルパネル
***/
public class Tir_CharaSelectRoll extends Tir_SelectRoll implements Runnable
{	private static final long serialVersionUID = 1L;
	/**
	 * Vertical slide offset that draw subtracts from each row; at rest it equals
	 * SELECT_IMG_HEIGHT, so row 0 sits at POSITION_Y.
	 */
	public int			MOVING_POS;
	public boolean		IS_MOVE_UP;		//上に行くときtrue
	public boolean      IS_MOVING;		//移動中true
	public float		CHARA_ALPHA;	//選択されたキャラのAlpha値
	private Thread     	ANIM_THREAD;

	/**
	 *	コンストラクタ
	 *@param x 表示座標
	 *@param y 表示座標
	 *@param panel 親パネル
	 *@param width 幅
	 *@param height 高さ
	***/
	public Tir_CharaSelectRoll(int x, int y, JPanel panel, int width, int height)
	{	super(x, y, panel, width, height);
		// Initialize can leave TOP_IMG_IDX negative, e.g. SHOW_MAX_NUM 5 gives 0-(5/2-1) = -1;
		// draw turns that into the last image with floorMod, which puts NOW_IDX 0 in the framed
		// second row.
		Initialize();
	}

	/**
	 * 初期化を行う
	***/
	public void Initialize()
	{	//自フレームの初期位置
		NOW_IDX = 0;

		//フレーム移動時のアニメ用変数
		MOVING_POS = SELECT_IMG_HEIGHT;
		IS_MOVE_UP = false;
		IS_MOVING = false;

		//キャラ選択時のアルファ値
		CHARA_ALPHA	= 1.0f;

		//自フレームの初期位置
		TOP_IMG_IDX = NOW_IDX-(SHOW_MAX_NUM / 2 - 1);
	}

	/**
	 * 画像を追加します
	 *@param addImg 画像ファイルパス
	***/
	@Override
	public void AddImage(String addImg)
	{	if(IMG_SELECTROLL_MAX_NUM <= IMG_NUM)
		{	return;}

		IMAGE_LIST[IMG_NUM] = new Tir_ImgforCharaSelect(this, PARENT_PANEL, IMG_NUM, addImg, POSITION_X, POSITION_Y);
		IMG_NUM++;
		return;
	}

	/**
	 * 画像をクリアします
	***/
	public void RemoveImage()
	{	IMG_NUM = 0;
		// Only the count is reset; the next AddImage calls overwrite the old IMAGE_LIST slots from
		// index 0.
		return;
	}

	/**
	 * 描画を行う
	 *@param g Graphics
	***/
	@Override
	public void draw(Graphics g)
	{	int	position = 0;
		//先頭インデックスが負のときは末尾側から数える
		if(TOP_IMG_IDX < 0)
		{	TOP_IMG_IDX = Math.floorMod(TOP_IMG_IDX, IMG_NUM);}

		// With IMG_NUM 4, TOP_IMG_IDX 3 and SHOW_MAX_NUM 5, rows show images 3, 0, 1, 2, 3.
		int showPict=TOP_IMG_IDX;
		for(int i = 0; i < SHOW_MAX_NUM; i++)
		{	//全キャラ表示したらキャラは0に戻す
			if(showPict >= IMG_NUM)
			{	showPict = 0;}
			//描画位置設定
			IMAGE_LIST[showPict].setPosition(POSITION_X, POSITION_Y + SELECT_IMG_HEIGHT * (position+1) - MOVING_POS);
			//描画インデックスを設定
			IMAGE_LIST[showPict].setIndex(NOW_IDX);
			//描画
			IMAGE_LIST[showPict].draw(g);
			position++;
			showPict++;
		}

		//選択済みフレームを描画する
		g.setColor(color);
		// Recomputed on every draw, so the frame stays on row SHOW_MAX_NUM/2-1 while the images
		// slide under it.
		FRAME_POS_Y = POSITION_Y + SELECT_IMG_HEIGHT * (SHOW_MAX_NUM / 2 - 1);
		drawLightLine(g,FRAME_POS_X, FRAME_POS_Y,FRAME_POS_X + SELECT_IMG_WIDTH, FRAME_POS_Y);
    	drawLightLine(g,FRAME_POS_X + SELECT_IMG_WIDTH, FRAME_POS_Y,FRAME_POS_X + SELECT_IMG_WIDTH, FRAME_POS_Y + SELECT_IMG_HEIGHT);
    	drawLightLine(g,FRAME_POS_X + SELECT_IMG_WIDTH, FRAME_POS_Y + SELECT_IMG_HEIGHT,FRAME_POS_X, FRAME_POS_Y + SELECT_IMG_HEIGHT);
    	drawLightLine(g,FRAME_POS_X, FRAME_POS_Y + SELECT_IMG_HEIGHT,FRAME_POS_X, FRAME_POS_Y);
		return ;
	}

	/**
	 * 画像選択ロールをスレッドで実装
	***/
	@Override
	public void run()
	{
		IS_MOVING = true;

		//キャラクタのアルファ値を変更
		CHARA_ALPHA = 0.0f;

		// Up starts MOVING_POS at twice the height, one row above rest, and lowers it a tenth per
		// 30 ms; with height 100 that is 200, 190, ... 100. Down starts at 0, one row below, and
		// rises to 100. CHARA_ALPHA rises 0.1 per step, but the selected image never gets less
		// than 0.5.
		if(IS_MOVE_UP)
		{	MOVING_POS = SELECT_IMG_HEIGHT * 2;
			while(true)
			{
				//再描画処理
				PARENT_PANEL.repaint();
				//スリ−プ
				try
				{	Thread.sleep(30);
				}catch(InterruptedException e)
				{e.printStackTrace();
				}
				//表示位置を選択画像の高さの倍までもう少し戻す
				if(MOVING_POS <= SELECT_IMG_HEIGHT)
				{	//位置修正
					FRAME_POS_Y-=MOVING_POS;
					break;
				}else
				{	MOVING_POS -= SELECT_IMG_HEIGHT / 10;
					CHARA_ALPHA += 0.1f;
					if(1 <= CHARA_ALPHA)
					{	CHARA_ALPHA=1.0f;}
					if(0.5 <= CHARA_ALPHA)
					{	IMAGE_LIST[NOW_IDX].setColorAlpha(CHARA_ALPHA);
					} else
					{	IMAGE_LIST[NOW_IDX].setColorAlpha(0.5f);
					}
				}
			}
		}else
		{	MOVING_POS = 0;
			while(true)
			{
				//再描画処理
				PARENT_PANEL.repaint();
				//スリ−プ
				try
				{	Thread.sleep(30);
				}catch(InterruptedException e)
				{e.printStackTrace();
				}
				//表示位置を選択画像の高さ分もう少し戻す
				if(MOVING_POS >= SELECT_IMG_HEIGHT)
				{	//位置修正
					FRAME_POS_Y+=MOVING_POS;
					break;
				}else
				{	MOVING_POS += SELECT_IMG_HEIGHT / 10;
					CHARA_ALPHA += 0.1f;
					if(1 <= CHARA_ALPHA)
					{	CHARA_ALPHA=1.0f;}
					if(0.5 <= CHARA_ALPHA)
					{	IMAGE_LIST[NOW_IDX].setColorAlpha(CHARA_ALPHA);
					}else
					{	IMAGE_LIST[NOW_IDX].setColorAlpha(0.5f);
					}
				}
			}
		}
		// Restores the resting offset and full alpha before clearing IS_MOVING, so the next input
		// starts from a still layout.
		MOVING_POS = SELECT_IMG_HEIGHT;
		CHARA_ALPHA=1.0f;
		IS_MOVING = false;
		return;
	}

	/**
	 * 画像切り替えを行う
	 *@param e KeyEvent
	***/
	@Override
	public void keyPressed(KeyEvent e)
	{
		if(IS_MOVING)return;
		int key = e.getKeyCode();
		switch(key)
		{	case KeyEvent.VK_UP:
				moveUp();
				break;
			case KeyEvent.VK_DOWN:
				moveDown();
				break;
		}
		return;
	}

	/**
	 * フレーム移動を行う
	 * @param e MouseEvent
	**/
	@Override
	public void mouseMoved(MouseEvent e)
	{	if(IS_MOVING)return;

		int posY = e.getY();
		System.out.println("mouseMoved mouseposY:" + posY + " frame:" + FRAME_POS_Y + " height:" + SELECT_IMG_HEIGHT);

		//マウスが自フレームより上にあるとき
		if(posY < POSITION_Y + (SELECT_IMG_HEIGHT * (SHOW_MAX_NUM / 2 - 1)))
		{	moveUp();
		}else if(posY > (POSITION_Y + (SELECT_IMG_HEIGHT * (SHOW_MAX_NUM / 2 - 1))) + SELECT_IMG_HEIGHT)
		{	moveDown();
		}

		return;
	}

	/**
	 * フレーム移動を行う
	 * @param ev MouseWheelEvent
	**/
	@Override
	public void mouseWheelMoved(MouseWheelEvent ev)
	{	if(IS_MOVING)return;

		//マウスのホイールの回転値取得
		int wheel = ev.getWheelRotation();
		//上方向
		if(wheel < 0)
		{	moveUp();
		//下方向
		}else if(wheel > 0)
		{	moveDown();
		}
		return;
	}

	/**
	 * フレームを上に移動させる
	**/
	void moveUp()
	{	IS_MOVE_UP = true;
		// Both indices wrap together, so TOP_IMG_IDX keeps its offset from NOW_IDX; with IMG_NUM
		// 4, NOW_IDX 0 becomes 3.
		NOW_IDX--;
		TOP_IMG_IDX--;
		if(NOW_IDX < 0)
		{	NOW_IDX = IMG_NUM - 1;}
		if(TOP_IMG_IDX < 0)
		{	TOP_IMG_IDX = IMG_NUM - 1;}

		// Started on every call, even when IMG_NUM is 1. IS_MOVING is set before the start, and the
		// IS_MOVING checks in the callers are what prevent threads from overlapping.
		IS_MOVING = true;
		ANIM_THREAD = new Thread(this);
		ANIM_THREAD.start();

		((Tir_AbstPanel)PARENT_PANEL).SoundEffect(Tir_SoundMng.SE_SELECT);
	}
	/**
	 * フレームを下に移動させる
	**/
	void moveDown()
	{	IS_MOVE_UP = false;
		// Past the last image both indices wrap to 0, so the roll loops in both directions.
		NOW_IDX++;
		TOP_IMG_IDX++;
		if(NOW_IDX >= IMG_NUM)
		{	NOW_IDX = 0;}
		if(TOP_IMG_IDX >= IMG_NUM)
		{	TOP_IMG_IDX = 0;}

		IS_MOVING = true;
		ANIM_THREAD = new Thread(this);
		ANIM_THREAD.start();

		((Tir_AbstPanel)PARENT_PANEL).SoundEffect(Tir_SoundMng.SE_SELECT);
	}
}
