package paneloption;

import java.awt.Graphics;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;

/**
 * 戦闘画面用画像選択ロールパネル
***/
public class Tir_BattleSelect extends Tir_SelectRoll implements Runnable
{	private static final long serialVersionUID = 1L;
	/**
	 * Holds the slide offset while the animation thread runs. It sits at one image height when
	 * idle, and run() resets it to that value when it finishes.
	 */
	public int			MOVING_POS = SELECT_IMG_HEIGHT;
	public boolean		IS_MOVE_UP = false;		//上に行くときtrue
	public boolean      IS_MOVING = false;		//移動中true
	private Thread     	ANIM_THREAD;

	/**
	 *	コンストラクタ
	 *@param x 表示座標
	 *@param y 表示座標
	 *@param panel 親パネル
	 *@param width 幅
	 *@param height 高さ
	***/
	public Tir_BattleSelect(int x, int y, JPanel panel, int width, int height)
	{	super(x, y, panel, width, height);
	}

	/**
	 * 画像を追加します
	 *@param addImg 画像ファイルパス
	 *@param showStr 表示文字
	***/
	public void AddImage(String addImg, String showStr)
	{	if(IMG_SELECTROLL_MAX_NUM <= IMG_NUM)
		{	return;}
		IMAGE_LIST[IMG_NUM] = new Tir_ImgforBattleSelect(this, PARENT_PANEL, IMG_NUM, addImg, POSITION_X, POSITION_Y, showStr);
		IMG_NUM++;
		return;
	}

	/**
	 * 描画を行う
	 *@param g Graphics
	***/
	@Override
	public void draw(Graphics g)
	{	int	position = 0;
		// Draws only the visible window from TOP_IMG_IDX, stopping at the last image that was
		// added.
		for(int i = TOP_IMG_IDX; i < IMG_NUM && i < TOP_IMG_IDX + SHOW_MAX_NUM; i++)
		{	//描画位置設定
			IMAGE_LIST[i].setPosition(POSITION_X, POSITION_Y + SELECT_IMG_HEIGHT * (position));
			//描画インデックスを設定
			IMAGE_LIST[i].setIndex(NOW_IDX);
			//描画
			IMAGE_LIST[i].draw(g);
			position++;
		}
		return ;
	}

	/**
	 * 画像選択ロールをスレッドで実装
	***/
	@Override
	public void run()
	{
		// keyPressed sets it too, before starting this thread, so every key is dropped until this
		// run ends. That stops a second animation thread from starting on top of this one.
		IS_MOVING = true;

		if(IS_MOVE_UP)
		{	MOVING_POS = SELECT_IMG_HEIGHT * 2;
			while(true)
			{
				//再描画処理
				PARENT_PANEL.repaint();
				//スリ−プ
				try
				{	Thread.sleep(10);
				}catch(InterruptedException e)
				{e.printStackTrace();
				}
				//表示位置を選択画像の高さの倍までもう少し戻す
				if(MOVING_POS <= SELECT_IMG_HEIGHT)
				{	//位置修正
					// In the up branch MOVING_POS has fallen to at most one image height. With a
					// height of 100 it starts at 200 and drops by 10 per tick, so it stops at
					// exactly 100.
					FRAME_POS_Y-=MOVING_POS;
					break;
				}else
				{	MOVING_POS -= SELECT_IMG_HEIGHT / 10;
				}
			}
		}else
		{	MOVING_POS = 0;
			// Goes from 0 up to at least one image height. Because the step is height / 10 with
			// integer division, a height below 10 gives a step of 0 and this loop never exits.
			while(true)
			{
				//再描画処理
				PARENT_PANEL.repaint();
				//スリ−プ
				try
				{	Thread.sleep(10);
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
				}
			}
		}
		MOVING_POS = SELECT_IMG_HEIGHT;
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
				IS_MOVE_UP = true;

				//選択カーソルを移動させる
				NOW_IDX--;
				// Scrolls the window up so the new selection stays visible. The clamp to 0 comes
				// after this, so TOP_IMG_IDX may briefly be -1.
				if(NOW_IDX < TOP_IMG_IDX)
				{	//画像のインデックスを移動させる
					TOP_IMG_IDX = NOW_IDX;
				}

				//0以下になった時は移動しない
				if(NOW_IDX < 0)
				{	NOW_IDX = 0;
					// At the top already, so no animation thread is started and the cursor stays
					// at 0.
					TOP_IMG_IDX = 0;
				}else
				{
					//移動コマンドなのでスレッドを起動
					IS_MOVING = true;
					ANIM_THREAD = new Thread(this);
					ANIM_THREAD.start();
				}
				break;
			case KeyEvent.VK_DOWN:
				IS_MOVE_UP = false;

				//選択カーソルを移動させる
				NOW_IDX++;
				// Moving past the last visible slot scrolls the window by one, unless the cursor has
				// run past the last image and stays where it is.
				if(NOW_IDX >= (TOP_IMG_IDX + SHOW_MAX_NUM) && NOW_IDX < IMG_NUM)
				{	//画像のインデックスを移動させる
					TOP_IMG_IDX++;
				}
				//最後の番号を越えたときは移動しない
				if(IMG_NUM <= NOW_IDX)
				{	NOW_IDX = IMG_NUM - 1;
				}else
				{
					//移動コマンドなのでスレッドを起動
					IS_MOVING = true;
					ANIM_THREAD = new Thread(this);
					ANIM_THREAD.start();
				}
				break;
		}
		return;
	}

}
