/*
 * Drives the plain, animated and character select rolls with key, wheel and mouse events on panels
 * sized in 100-pixel rows. The tests check where each roll wraps or stops at its ends, which image
 * index becomes NOW_IDX, and which row stays on top.
 */
package paneloption;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import basepackage.Tir_AbstPanel;
import managing.GameDriver;
import managing.TirNaNog;

class SelectRollTest {

	/** Three rows of 100 pixels show at once. */
	private static JPanel panel() {
		return panel(3);
	}

	/**
	 * The number of rows shown is the panel height divided by 100, the row height each roll is
	 * given.
	 */
	private static JPanel panel(int rows) {
		JPanel panel = new JPanel();
		panel.setSize(300, rows * 100);
		return panel;
	}

	private static <T extends Tir_SelectRoll> T withThreeImages(T roll) {
		for (int i = 0; i < 3; i++) {
			// The same image is added three times, so the tests depend only on the row positions.
			roll.AddImage("material/img/newgame.png");
		}
		return roll;
	}

	private static void key(Tir_SelectRoll roll, int keyCode) {
		roll.keyPressed(new KeyEvent(roll.PARENT_PANEL, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	private static void wheel(Tir_SelectRoll roll, int rotation) {
		roll.mouseWheelMoved(new MouseWheelEvent(roll.PARENT_PANEL, MouseWheelEvent.MOUSE_WHEEL, 0, 0, 0, 0, 0, false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation));
	}


	@Test
	void wheelWrapsAtBothEnds() {
		Tir_SelectRoll roll = withThreeImages(new Tir_SelectRoll(0, 0, panel(), 300, 100));

		// A rotation of -1 at row 0 wraps to row 2, and +1 at row 2 wraps back to row 0, which is
		// again on top.
		wheel(roll, -1);
		assertEquals(2, roll.NOW_IDX);
		wheel(roll, 1);
		assertEquals(0, roll.NOW_IDX);
		assertEquals(0, roll.TOP_IMG_IDX);
	}

	@Test
	void upFromTheFirstOfFewerImagesThanRowsKeepsTheFirstRowOnTop() {
		// Four rows fit but there are only three images, so the wrap to row 2 keeps row 0 on top.
		Tir_SelectRoll roll = withThreeImages(new Tir_SelectRoll(0, 0, panel(4), 300, 100));

		key(roll, KeyEvent.VK_UP);
		assertEquals(2, roll.NOW_IDX);
		assertEquals(0, roll.TOP_IMG_IDX);
	}

	@Test
	void listsLongerThanTheWindowKeepTheFrameOnARowShown() {
		Tir_SelectRoll roll = withThreeImages(new Tir_SelectRoll(0, 0, panel(2), 300, 100));
		// y = 150 falls in the second 100-pixel row, so index 1 is chosen.
		roll.mouseMoved(new MouseEvent(roll.PARENT_PANEL, MouseEvent.MOUSE_MOVED, 0, 0, 10, 150, 0, false));
		assertEquals(1, roll.NOW_IDX);

		Tir_SelectRollAnim anim = withThreeImages(new Tir_SelectRollAnim(0, 0, panel(2), 300, 100));
		// Each Down waits for IS_MOVING to clear before the next key. With two rows shown, the
		// frame on row 2 brings row 1 to the top.
		for (int i = 0; i < 3; i++) {
			key(anim, KeyEvent.VK_DOWN);
			GameDriver.waitFor(() -> !anim.IS_MOVING, 2000, "the roll to stop");
		}
		assertEquals(2, anim.NOW_IDX);
		assertEquals(1, anim.TOP_IMG_IDX);
	}

	@Test
	void animatedRollStopsAtItsEnds() {
		Tir_SelectRollAnim roll = withThreeImages(new Tir_SelectRollAnim(0, 0, panel(), 300, 100));

		// Up at row 0 stays at 0, and the third Down stays at 2: the animated roll stops at its
		// ends instead of wrapping.
		key(roll, KeyEvent.VK_UP);
		assertEquals(0, roll.NOW_IDX);
		for (int i = 0; i < 3; i++) {
			key(roll, KeyEvent.VK_DOWN);
			GameDriver.waitFor(() -> !roll.IS_MOVING, 2000, "the roll to stop");
		}
		assertEquals(2, roll.NOW_IDX);
	}

	@Test
	void characterRollOfOneImageDrawsIt() {
		GameDriver.start();
		// The character roll is given a panel built on the running game's frame and screen
		// manager.
		Tir_AbstPanel parent = new Tir_AbstPanel(TirNaNog.JankenMng.PARENT_FRAME, TirNaNog.JankenMng.gamePanel, 2, 150, 768);
		Tir_CharaSelectRoll roll = new Tir_CharaSelectRoll(0, 0, parent, 150, 100);
		roll.AddImage("material/img/newgame.png");

		// Drawing a single image must leave row 0 on top.
		roll.draw(new BufferedImage(150, 768, BufferedImage.TYPE_INT_RGB).getGraphics());
		assertEquals(0, roll.TOP_IMG_IDX);
	}

	@Test
	void characterRollWrapsAtBothEnds() {
		GameDriver.start();
		Tir_AbstPanel parent = new Tir_AbstPanel(TirNaNog.JankenMng.PARENT_FRAME, TirNaNog.JankenMng.gamePanel, 2, 150, 500);
		Tir_CharaSelectRoll roll = withThreeImages(new Tir_CharaSelectRoll(0, 0, parent, 150, 100));

		key(roll, KeyEvent.VK_UP);
		assertEquals(2, roll.NOW_IDX);
		// Waiting for the slide to end before the next key lets Down be taken, and it wraps from
		// row 2 to row 0.
		GameDriver.waitFor(() -> !roll.IS_MOVING, 2000, "the roll to stop");
		key(roll, KeyEvent.VK_DOWN);
		assertEquals(0, roll.NOW_IDX);
		GameDriver.waitFor(() -> !roll.IS_MOVING, 2000, "the roll to stop");
	}
}
