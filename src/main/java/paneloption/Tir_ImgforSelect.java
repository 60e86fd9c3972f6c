package paneloption;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.JPanel;

/**
 * キャラ選択用キャラパネルクラス
***/
public class Tir_ImgforSelect
{	public int POSITION_X = 0;
	public int POSITION_Y = 0;

	public JPanel		PARENT_PANEL;
	public Tir_SelectRoll 	PARENT_ROLL;

	public Image		charaImage;
	public float		CHARA_ALPHA;	//選択されたキャラのAlpha値
	public int			MY_SELECT_IDX;	//自分自身の選択時インデックス
	public int			NOW_SELECT_IDX;	//選択時インデックス

	/**
	 * コンストラクタ
	 *@param parent 親
	 *@param panel 親パネル
	 *@param index 自分の順番(パネルでのインデックス)
	 *@param imgName 画像ファイルのパス
	 *@param posx 自分の座標
	 *@param posy 自分の座標
	***/
	public Tir_ImgforSelect(Tir_SelectRoll parent, JPanel panel, int index, String imgName, int posx, int posy)
	{	//数値を設定
		PARENT_ROLL	= parent;
		POSITION_X = posx;
		// Stacks items by index on the roll's image height. PARENT_ROLL must be set first, because
		// it is read here.
		POSITION_Y = posy + (PARENT_ROLL.SELECT_IMG_HEIGHT * (index));
		MY_SELECT_IDX = index;
		//親パネルを設定
		PARENT_PANEL = panel;

		Toolkit tmpToolKit = PARENT_PANEL.getToolkit();
		MediaTracker tracker = new MediaTracker(PARENT_PANEL);

		//初期値
		CHARA_ALPHA	= 1.0f;

		//画像の読み込み
		charaImage = tmpToolKit.getImage(imgName);
		// Blocks until the image has loaded, so getWidth and getHeight in draw() return real
		// sizes. If interrupted, the image may be only partly loaded.
		tracker.addImage(charaImage, 0);
		try
		{	tracker.waitForID(0);
		}catch(InterruptedException e)
		{	e.printStackTrace();
		}
		return;
	}

	/**
	 * 選択された画像番号を設定します
	 *@param newindex 選択されたインデックス
	***/
	public void setIndex(int newindex)
	{	NOW_SELECT_IDX = newindex;
		return;
	}

	/**
	 * 位置を設定します
	 *@param posX X座標
	 *@param posY Y座標
	***/
	public void setPosition(int posX, int posY)
	{	POSITION_X = posX;
		POSITION_Y = posY;
		return;
	}

	/**
	 * アルファ値を設定します
	 *@param alpha 透明度
	***/
	public void setColorAlpha(float alpha)
	{	CHARA_ALPHA = alpha;
		return;
	}

	/**
	 * 描画を行います
	 *@param g Graphics
	***/
	public void draw(Graphics g)
	{	Graphics2D		g2 = (Graphics2D)g;
		AlphaComposite	composite;

		// The selected item draws at CHARA_ALPHA, which the roll's animation fades in. Every other
		// item draws at a fixed 0.2.
		if(MY_SELECT_IDX == NOW_SELECT_IDX)
		{	composite=AlphaComposite.getInstance(AlphaComposite.SRC_OVER, CHARA_ALPHA);
			g2.setComposite(composite);

		}else
		{	//アルファ値の設定
			composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.2f);
		}

		//アルファ値を設定
		g2.setComposite(composite);
		//画像を描画
		g.drawImage(charaImage, POSITION_X, POSITION_Y, PARENT_PANEL);

		//アルファ値をもとに戻す
		composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1);
		// Put back to opaque so the shared Graphics does not carry transparency into later
		// drawing.
		g2.setComposite(composite);

		return;
	}
}
