/*
 * Checks that the bundled TrueType font can be looked up by its name with a plain Font constructor
 * once the game driver has started.
 */
package velvelin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;

import managing.GameDriver;

class CharaFontTest {

	@Test
	void shippedCharacterFontIsFoundByItsName() throws IOException, FontFormatException {
		GameDriver.start();

		Font shipped = Font.createFont(Font.TRUETYPE_FONT, new File("material/font/HuiFont.ttf"));
		// An unknown font name falls back to a default family, so equal families mean the name
		// resolved to the shipped font.
		assertEquals(shipped.getFamily(), new Font(shipped.getName(), Font.PLAIN, 25).getFamily());
	}
}
