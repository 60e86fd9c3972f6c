package paneloption;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * ImgforSelectクラスをキャラ画選択用に特化させたクラス
***/
public class Tir_ImgforCharaSelect extends Tir_ImgforSelect
{
	/**
	 * コンストラクタ
	 *@param parent 親
	 *@param panel 親パネル
	 *@param index 自分の順番(パネルでのインデックス)
	 *@param imgName 画像ファイルパス
	 *@param posx 自クラス座標
	 *@param posy　自クラス座標
	***/
	public Tir_ImgforCharaSelect(Tir_SelectRoll parent, JPanel panel, int index, String imgName, int posx, int posy)
	{	super(parent, panel, index, imgName, posx, posy);
	}

	/**
	 * 何も行いません
	***/
	public void RemoveImage()
	{
		// Images are owned by the roll, which clears its count itself, so this item has nothing to
		// release.
		return;
	}

	/**
	 * 描画を行う
	 *@param g Graphics
	***/
	@Override
	public void draw(Graphics g)
	{	Graphics2D		g2 = (Graphics2D)g;
		AlphaComposite	composite;

		// NOW_SELECT_IDX comes from setIndex in the roll's draw() before this call. Until then it
		// is 0, so item 0 counts as selected.
		if(MY_SELECT_IDX == NOW_SELECT_IDX)
		{	composite=AlphaComposite.getInstance(AlphaComposite.SRC_OVER, CHARA_ALPHA);
			g2.setComposite(composite);

		}else
		{	//アルファ値の設定
			composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.2f);
			//選択されてないときは
			//画像矩形枠を塗りつぶす
			g.setColor(Color.BLACK);
			// The black fill uses the loaded image's size, so the dimmed image is drawn over
			// black, not over whatever is behind it.
			g.fillRect(POSITION_X, POSITION_Y, charaImage.getWidth(PARENT_PANEL) , charaImage.getHeight(PARENT_PANEL));
		}

		//アルファ値を設定
		g2.setComposite(composite);
		//画像を描画
		g.drawImage(charaImage, POSITION_X, POSITION_Y, PARENT_PANEL);

		//アルファ値をもとに戻す
		composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1);
		// Resets to opaque so later painting with the same Graphics is not affected by this item's
		// alpha.
		g2.setComposite(composite);

		return;
	}
}
