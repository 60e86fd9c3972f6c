package paneloption;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * ImgforSelectクラスを戦闘画面用に継承したクラス
***/
public class Tir_ImgforBattleSelect extends Tir_ImgforSelect
{	//表に表す文字
	/**
	 * Text drawn over the image, set once in the constructor.
	 */
	private String SHOW_STR;

	/**
	 * コンストラクタ
	 *@param parent 親
	 *@param panel 親パネル
	 *@param index 自分の順番(パネルでのインデックス)
	 *@param imgName 画像ファイルパス
	 *@param posx 自クラス座標
	 *@param posy 自クラス座標
	 *@param showStr 表示文字
	***/
	public Tir_ImgforBattleSelect(Tir_SelectRoll parent, JPanel panel, int index, String imgName, int posx, int posy, String showStr)
	{	super(parent, panel, index, imgName, posx, posy);
		SHOW_STR = showStr;
		return;
	}

	/**
	 *	文字を描画します
	 *@param g Graphics
	***/
	@Override
	public void draw(Graphics g)
	{	Graphics2D		g2 = (Graphics2D)g;
		AlphaComposite	composite;

		// Only the selected item uses its own alpha. The other items get a black box, which the
		// image is then drawn over at 0.2 opacity, so they look dimmed.
		if(MY_SELECT_IDX == NOW_SELECT_IDX)
		{	composite=AlphaComposite.getInstance(AlphaComposite.SRC_OVER, CHARA_ALPHA);
			g2.setComposite(composite);

		}else
		{	//アルファ値の設定
			composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.2f);
			//選択されてないときは
			//画像矩形枠を塗りつぶす
			g.setColor(Color.BLACK);
			g.fillRect(POSITION_X, POSITION_Y, charaImage.getWidth(PARENT_PANEL) , charaImage.getHeight(PARENT_PANEL));
		}

		//アルファ値を設定
		g2.setComposite(composite);
		//画像を描画
		g.drawImage(charaImage, POSITION_X, POSITION_Y, PARENT_PANEL);
		//アルファ値をもとに戻す
		composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1);
		// Alpha goes back to opaque before the text, so the label is never faded.
		g2.setComposite(composite);

		//選択時キャラの名前の設定
		g.setFont(new Font("Dialog", Font.BOLD, 25));
		//枠を描く
		g.setColor(Color.BLACK);
		// Draws a black copy offset by 1 px down and right, then the red text over it, to make a
		// shadow. The text starts 60 px in and 20 px below the image's vertical middle.
		g.drawString(SHOW_STR, POSITION_X + 60 + 1, POSITION_Y + charaImage.getHeight(PARENT_PANEL) / 2 + 20 + 1);
		//文字を描く
		g.setColor(Color.RED);
		g.drawString(SHOW_STR, POSITION_X + 60, POSITION_Y + charaImage.getHeight(PARENT_PANEL) / 2 + 20);

		return;
	}
}
