package paneloption;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.JPanel;

import managing.Tir_CharacterMng;

/**
 * 戦績表パネル
***/
public class Tir_RecordMatrix
{	//定数
	/**
	 * Capacity matches the character count, and AddImage ignores any image beyond it.
	 */
	public static int		IMG_SELECTROLL_MAX_NUM = Tir_CharacterMng.MAX_CHARACTER_NUM;

	public int				IMG_NUM = 0;
	public int				SHOW_MAX_NUM = 0;
	public int				NEXT_COL = 0;
	public int				NEXT_ROW = 0;						//次の書き込み列数
	public int				ROW_HEIGHT = 0;
	public int				COL_WIDTH = 0;
	public int				POSITION_X = 0;						//表示位置
	public int				POSITION_Y = 0;
	public JPanel			PARENT_PANEL;						//親パネル

	Image					IMAGE_BASE;
	Image					IMAGE_LIST[] = new Image[IMG_SELECTROLL_MAX_NUM];		//抱える画像リスト

	int						WINNUM[] = new int[IMG_SELECTROLL_MAX_NUM];		//各キャラの勝利登録
	int						LOSENUM[] = new int[IMG_SELECTROLL_MAX_NUM];		//各キャラの敗北登録

	/**
	 *	コンストラクタ
	 *
	 *@param x X座標
	 *@param y Y座標
	 *@param panel 親パネル
	 *@param row 行の高さ
	 *@param col 列の幅
	***/
	public Tir_RecordMatrix(int x, int y, JPanel panel, int row, int col)
	{	//値の設定
		PARENT_PANEL = panel;
		POSITION_X = x;
		POSITION_Y = y;
		ROW_HEIGHT = row;
		COL_WIDTH = col;
		// The number of rows per column comes from the panel height at construction time. If the
		// panel is not laid out yet, the height is 0, SHOW_MAX_NUM is 0, and draw() shows nothing.
		// A ROW_HEIGHT of 0 throws here.
		SHOW_MAX_NUM = PARENT_PANEL.getHeight() / ROW_HEIGHT;

		Toolkit tmpToolKit = PARENT_PANEL.getToolkit();
		MediaTracker tracker = new MediaTracker(PARENT_PANEL);

		//デフォルト画像の読み込み
		IMAGE_BASE = tmpToolKit.getImage("material/img/record.jpg");
		tracker.addImage(IMAGE_BASE, 0);
		try
		{	tracker.waitForID(0);
		}catch(InterruptedException e)
		{	e.printStackTrace();
		}
	}

	/**
	 * 画像を追加します
	 *@param addImg ファイルパス
	***/
	public void AddImage(String addImg)
	{	if(IMG_SELECTROLL_MAX_NUM <= IMG_NUM)
		{	return;}

		Toolkit tmpToolKit = PARENT_PANEL.getToolkit();
		MediaTracker tracker = new MediaTracker(PARENT_PANEL);

		IMAGE_LIST[IMG_NUM] = tmpToolKit.getImage(addImg);
		tracker.addImage(IMAGE_LIST[IMG_NUM], 0);
		try
		{	tracker.waitForID(0);
		}catch(InterruptedException e)
		{	e.printStackTrace();
		}
		IMG_NUM++;
		// Fills the table column by column. With 3 rows, the 4th image starts column 1 at row 0.
		NEXT_ROW++;

		//縦が満杯の時
		if(NEXT_ROW >= SHOW_MAX_NUM)
		{	NEXT_ROW = 0;
			NEXT_COL++;
		}
	}

	/**
	 * 勝率をセットします
	 *@param id セットするキャラ番号
	 *@param win 勝利回数
	 *@param lose 敗北回数
	***/
	public void setWinNum(int id, int win, int lose)
	{	if(id >= IMG_NUM)
		{	return;}

		// The id has to refer to an image already added. Calls made before AddImage are dropped,
		// and a negative id is not checked.
		WINNUM[id] = win;
		LOSENUM[id] = lose;
	}

	/**
	 * グラフィックを整形します
	 *@param g Graphics
	***/
	public void draw(Graphics g)
	{	Graphics2D		g2 = (Graphics2D)g;
		AlphaComposite	composite;
		composite= AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
		g2.setComposite(composite);

		g.setFont(new Font("Monospaced", Font.BOLD, 20));

		g.setColor(Color.BLACK);

		//途中まで埋まった列も表示する
		int colNum = (NEXT_ROW > 0) ? NEXT_COL + 1 : NEXT_COL;

		int showChara = 0;
		for(int i = 0; i < colNum; i++)
		{	for(int j = 0; j < SHOW_MAX_NUM; j++)
			{	g.drawImage(IMAGE_BASE, POSITION_X + (i * COL_WIDTH), POSITION_Y + (j * ROW_HEIGHT), PARENT_PANEL);
				g.drawImage(IMAGE_LIST[showChara], POSITION_X + (i * COL_WIDTH), POSITION_Y + (j * ROW_HEIGHT), PARENT_PANEL);

				//文字の表示
				//勝利数
				g.drawString(String.valueOf(WINNUM[showChara]), POSITION_X + (i * COL_WIDTH) + 170, POSITION_Y + (j * ROW_HEIGHT) + 35);
				//敗北数
				g.drawString(String.valueOf(LOSENUM[showChara]), POSITION_X + (i * COL_WIDTH) + 250, POSITION_Y + (j * ROW_HEIGHT) + 35);
				//勝率
				if(WINNUM[showChara] + LOSENUM[showChara] == 0)
				{	g.drawString("0.0", POSITION_X + (i * COL_WIDTH) + 200, POSITION_Y + (j * ROW_HEIGHT) + 80);
				}else
				{	g.drawString(String.valueOf((float)WINNUM[showChara] * 100 / (WINNUM[showChara] + LOSENUM[showChara])), POSITION_X + (i * COL_WIDTH) + 200, POSITION_Y + (j * ROW_HEIGHT) + 80);
				}
				showChara++;
				// Stops at the last image, so a partly filled column leaves its lower rows empty.
				if(showChara >= IMG_NUM)
				{	break;}
			}
			if(showChara >= IMG_NUM)
			{	break;}
		}
		return ;
	}

	/**
	 * 画像をクリアします
	***/
	public void RemoveImage()
	{	IMG_NUM = 0;
		// The count and the next cell are reset. The next AddImage calls overwrite the old slots,
		// and the panel sets the win and loss counts again through setWinNum.
		NEXT_ROW = 0;
		NEXT_COL = 0;
		return;
	}
}
