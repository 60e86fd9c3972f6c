/*
 * Starts the game, reaches the pre-battle and battle screens, paints each into an image, and
 * compares one corner pixel with the top-left pixel of the background file the game is set to use.
 * The pre-battle screen must match the file's colour, while the battle screen must show a fifth of
 * each channel.
 */
package dalderel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import managing.GameDriver;
import managing.TirNaNog;

class ScreenBackgroundTest {

	/** The colour of the background file setting.dat names, from its top-left pixel. */
	private static int backgroundColour(String path) throws IOException {
		return ImageIO.read(new File(path)).getRGB(0, 0);
	}

	/** The bottom-right corner, where no other picture of these screens is drawn. */
	private static int corner(BufferedImage screen) {
		return screen.getRGB(screen.getWidth() - 10, screen.getHeight() - 10);
	}

	private static void assertChannels(int expected, int actual, double scale) {
		// Shifts 0, 8 and 16 take the blue, green and red bytes, so alpha is not compared; each
		// channel may differ by 2, which absorbs rounding of the scaled value.
		for (int shift = 0; shift <= 16; shift += 8) {
			double want = ((expected >> shift) & 0xFF) * scale;
			assertEquals(want, (actual >> shift) & 0xFF, 2.0, Integer.toHexString(actual));
		}
	}

	@Test
	void preBattleScreenDrawsTheBattleSetBackground() throws IOException {
		GameDriver.start();
		Tir_GameBattleSetPanel preBattle = GameDriver.toPreBattle();

		int expected = backgroundColour(TirNaNog.JankenMng.gamePanel.GetBattleSetBackGroundImg());
		assertChannels(expected, corner(GameDriver.paint(preBattle)), 1.0);
		// Waits for the battle to take hands so that no screen timer of this game is still pending
		// when the next test starts.
		GameDriver.waitForBattleActive();
	}

	@Test
	void battleScreenDrawsTheBattleBackgroundUnderItsDarkLayer() throws IOException {
		GameDriver.start();
		GameDriver.toPreBattle();
		Tir_GameBattlePanel battle = GameDriver.waitForBattleActive();

		int expected = backgroundColour(TirNaNog.JankenMng.gamePanel.GetBattleBackGroundImg());
		assertChannels(expected, corner(GameDriver.paint(battle)), 0.2);
	}
}
