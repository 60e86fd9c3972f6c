package managing;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import basepackage.Tir_AbstPanel;
import basepackage.Tir_ErrorDisposal;

/**
 * Starts the game as TirNaNog.main does and hands it events the way the window does.
 */
public final class GameDriver {

	private GameDriver() {
	}

	/** Starts a new game, closing the window of the one before. */
	public static Tir_JankenGameMng start() {
		for (Frame frame : Frame.getFrames()) {
			frame.dispose();
		}
		TirNaNog.main(new String[0]);
		return TirNaNog.JankenMng;
	}

	/** The panel the window shows now. */
	public static Tir_AbstPanel screen() {
		for (Component c : TirNaNog.JankenMng.PARENT_FRAME.getContentPane().getComponents()) {
			if (c instanceof Tir_AbstPanel) {
				return (Tir_AbstPanel) c;
			}
		}
		return null;
	}

	public static boolean errorShown() {
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof Tir_ErrorDisposal && frame.isDisplayable()) {
				return true;
			}
		}
		return false;
	}

	public static void key(int keyCode) {
		TirNaNog frame = TirNaNog.JankenMng.PARENT_FRAME;
		KeyEvent ev = new KeyEvent(frame, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode,
				KeyEvent.CHAR_UNDEFINED);
		onEventThread(() -> frame.keyPressed(ev));
	}

	public static void click(int x, int y) {
		TirNaNog frame = TirNaNog.JankenMng.PARENT_FRAME;
		MouseEvent ev = new MouseEvent(frame, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, y, 1,
				false, MouseEvent.BUTTON1);
		onEventThread(() -> frame.mouseClicked(ev));
	}

	/** Waits until the panel of the given class is shown. */
	public static <T extends Tir_AbstPanel> T waitForScreen(Class<T> type, long millis) {
		waitFor(() -> type.isInstance(screen()), millis, "screen " + type.getSimpleName());
		return type.cast(screen());
	}

	public static void waitFor(BooleanSupplier condition, long millis, String what) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what + ", showing " + screen());
			}
			pause(50);
		}
	}

	public static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	private static void onEventThread(Runnable r) {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
