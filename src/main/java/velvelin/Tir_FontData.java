package velvelin;

import basepackage.Tir_ErrorDisposal;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;

public class Tir_FontData {

	//  キャラタイトルフォント
	public Font CHARANAME_FONT = new Font(Font.DIALOG, Font.PLAIN, 12);
	
	public Tir_FontData(String fontFile) {
		try {
			File file = new File(fontFile);
			try {
				// On either failure the error is shown and the font stays the default Dialog font.
				CHARANAME_FONT = Font.createFont(Font.TRUETYPE_FONT, file);
				GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(CHARANAME_FONT);
			} catch (FontFormatException e) {
				Tir_ErrorDisposal.ShowError("Error Get chara name font.");
				e.printStackTrace();
			}
		} catch (IOException e1) {
			Tir_ErrorDisposal.ShowError("Error Read chara name font.");
		}
	}
	
	//  キャラのフォント名を取得
	public String getCharaFontName() {
		// Dialog if the font failed to load in the constructor.
		return CHARANAME_FONT.getName();
	}
}
