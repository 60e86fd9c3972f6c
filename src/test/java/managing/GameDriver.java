package managing;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import basepackage.Tir_AbstPanel;
import basepackage.Tir_ErrorDisposal;
import dalderel.Tir_AntCharaSelectPanel;
import dalderel.Tir_CharaselectPanel;
import dalderel.Tir_GameBattlePanel;
import dalderel.Tir_GameBattleSetPanel;
import dalderel.Tir_MenuPanel;

/**
 * Starts the game as TirNaNog.main does and hands it key and mouse events the way the window
 * does, through TirNaNog.JankenMng. Tests end on a screen with no timer pending: a timer of a
 * closed game would still change the screens of the next one.
 */
public final class GameDriver {

	private GameDriver() {
	}

	/** Starts a new game, closing the windows of the one before. */
	public static Tir_JankenGameMng start() {
		// Disposing every frame also closes an error window left by the game before, so errorShown
		// reads only this game.
		for (Frame frame : Frame.getFrames()) {
			frame.dispose();
		}
		// The new game is read from TirNaNog.JankenMng once main has set it.
		TirNaNog.main(new String[0]);
		return TirNaNog.JankenMng;
	}

	/** The panel the window shows now. */
	public static Tir_AbstPanel screen() {
		// The first Tir_AbstPanel in the content pane. Null while none is there.
		for (Component c : TirNaNog.JankenMng.PARENT_FRAME.getContentPane().getComponents()) {
			if (c instanceof Tir_AbstPanel) {
				return (Tir_AbstPanel) c;
			}
		}
		return null;
	}

	public static boolean errorShown() {
		for (Frame frame : Frame.getFrames()) {
			// isDisplayable leaves out error frames that are already disposed.
			if (frame instanceof Tir_ErrorDisposal && frame.isDisplayable()) {
				return true;
			}
		}
		return false;
	}

	public static void key(int keyCode) {
		// The event goes straight to the game's listener, not through the AWT queue, so the window
		// needs no focus. It still runs on the event thread, as a real key would.
		KeyEvent ev = new KeyEvent(TirNaNog.JankenMng.PARENT_FRAME, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED);
		onEventThread(() -> TirNaNog.JankenMng.keyPressed(ev));
	}

	public static void click(int x, int y) {
		MouseEvent ev = new MouseEvent(TirNaNog.JankenMng.PARENT_FRAME, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1);
		onEventThread(() -> TirNaNog.JankenMng.mouseClicked(ev));
	}

	/** Waits until the panel of the given class is shown and its ShowScreen, on the event thread, has ended. */
	public static <T extends Tir_AbstPanel> T waitForScreen(Class<T> type, long millis) {
		waitFor(() -> type.isInstance(screen()), millis, "screen " + type.getSimpleName());
		// An empty task waited for on the event thread: everything queued before it, ShowScreen
		// too, has run by then.
		onEventThread(() -> { });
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

	/** Reads a field the game keeps to itself. */
	public static Object field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			// getDeclaredField sees only fields declared in the owner's own class, not inherited
			// ones. setAccessible opens private ones.
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Paints the panel as the window would and returns the picture. */
	public static BufferedImage paint(Tir_AbstPanel panel) {
		// TYPE_INT_RGB has no alpha, so getRGB reads the opaque colour that was drawn.
		BufferedImage img = new BufferedImage(panel.PANEL_WIDTH, panel.PANEL_HEIGHT, BufferedImage.TYPE_INT_RGB);
		onEventThread(() -> {
			Graphics g = img.getGraphics();
			panel.paint(g);
			g.dispose();
		});
		return img;
	}

	/** Title, then the menu's first row: character select. */
	public static Tir_CharaselectPanel toCharaSelect() {
		key(KeyEvent.VK_ENTER);
		waitForScreen(Tir_MenuPanel.class, 2000);
		key(KeyEvent.VK_ENTER);
		return waitForScreen(Tir_CharaselectPanel.class, 2000);
	}

	/** Decides the first character and waits for enemy select. */
	public static Tir_AntCharaSelectPanel toEnemySelect() {
		toCharaSelect();
		key(KeyEvent.VK_ENTER);
		return waitForScreen(Tir_AntCharaSelectPanel.class, 3000);
	}

	/** Decides the first enemy and waits for the pre-battle screen. */
	public static Tir_GameBattleSetPanel toPreBattle() {
		toEnemySelect();
		key(KeyEvent.VK_ENTER);
		return waitForScreen(Tir_GameBattleSetPanel.class, 3000);
	}

	/** The battle screen takes hands: no READY, GO or result is up and no screen timer is pending. */
	public static boolean takesHands(Tir_GameBattlePanel battle) {
		return (int) field(battle, "BATTLE_STATE") == Tir_GameBattlePanel.BATTLE_STATE_ACTIVE
				&& !(boolean) field(battle, "IS_BATTLE_TIMER_ON");
	}

	/** Waits for the battle screen to take hands, after its READY and GO. */
	public static Tir_GameBattlePanel waitForBattleActive() {
		Tir_GameBattlePanel battle = waitForScreen(Tir_GameBattlePanel.class, 5000);
		waitFor(() -> takesHands(battle), 6000, "battle to take hands");
		return battle;
	}

	public static void onEventThread(Runnable r) {
		try {
			// Must not be called from the event thread, where invokeAndWait throws. Any failure
			// becomes an AssertionError so the test fails.
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
