/*
 * Feeds setting lines to LoadConfigLine and checks where each key's value ends up: on the screen
 * manager, on the game manager, or nowhere for malformed lines.
 */
package managing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SettingsFileTest {

	@Test
	void settingKeysReachTheGame() {
		Tir_JankenGameMng game = GameDriver.start();
		String[] lines = { "gametitle=Other", "windowwidth=800", "windowheight=600", "logofile=l.png", "bgfile=b.png",
				"battlebgfile=bb.png", "battlesetbgfile=bs.png", "charabgfile=c.png", "antcharabgfile=a.png",
				"characters=c.txt", "enemies=e.txt", "characterssave=c.dat", "enemiessave=e.dat" };
		for (String line : lines) {
			// Each line is key=value, and the key decides which setting the value goes to.
			game.LoadConfigLine(line);
		}

		Tir_GamePanelMng screens = game.gamePanel;
		assertEquals("Other", screens.GetGameTitle());
		assertEquals(800, game.PANERL_WIDTH);
		assertEquals(600, game.PANERL_HEIGHT);
		assertEquals("l.png", screens.GetGameLogoImg());
		assertEquals("b.png", screens.GetBackGroundImg());
		assertEquals("bb.png", screens.GetBattleBackGroundImg());
		assertEquals("bs.png", screens.GetBattleSetBackGroundImg());
		assertEquals("c.png", screens.GetCharaBackGroundImg());
		assertEquals("a.png", screens.GetAntCharaBackGroundImg());
		assertEquals("c.txt", game.CHARACTER_SHEET);
		assertEquals("e.txt", game.ENEMY_SHEET);
		assertEquals("c.dat", game.CHARACTER_SAVEDATA);
		assertEquals("e.dat", game.ENEMY_SAVEDATA);
	}

	@Test
	void commentsAndLinesWithoutOneEqualsSignAreSkipped() {
		Tir_JankenGameMng game = GameDriver.start();
		// '#' marks a comment, 'gametitle' has no '=', 'gametitle=a=b' has two and 'gametitle='
		// has no value, so none of them changes the default title.
		for (String line : new String[] { "#gametitle=Hidden", "gametitle", "gametitle=a=b", "gametitle=" }) {
			game.LoadConfigLine(line);
		}
		assertEquals("Janken Battle", game.GAME_TITLE_STR);
	}
}
