/*
 * Writes character sheets and save files into a temporary directory and loads them through
 * Tir_CharacterMng against one shared game. The tests check how the charanum count is read and
 * capped, how '!!' separates the blocks, which lines are skipped, and how win and loss records
 * survive a save, a reload and a clear.
 */
package managing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CharacterSheetTest {

	/**
	 * JUnit gives each test its own empty directory, so sheets and save files never carry over
	 * from one test to another.
	 */
	@TempDir
	Path dir;

	/**
	 * One game serves every test; it is started once, and each manager is built against it.
	 */
	static Tir_JankenGameMng game;

	@BeforeAll
	static void startGame() {
		game = GameDriver.start();
	}

	private String write(String name, String text) throws IOException {
		Path file = dir.resolve(name);
		Files.writeString(file, text, StandardCharsets.UTF_8);
		return file.toString();
	}

	/** A sheet with the given charanum and that many blocks named C0, C1, ... */
	private String sheet(String name, int charanum, int blocks) throws IOException {
		// For example, sheet(name, 2, 2) writes "charanum=2", "id=0", "charactor=C0", "!!", "id=1"
		// and "charactor=C1", one per line.
		StringBuilder text = new StringBuilder("charanum=" + charanum + "\n");
		for (int i = 0; i < blocks; i++) {
			text.append(i == 0 ? "" : "!!\n").append("id=").append(i).append("\ncharactor=C").append(i).append('\n');
		}
		return write(name, text.toString());
	}

	private Tir_CharacterMng load(String sheet, String save) {
		return new Tir_CharacterMng(game, sheet, save);
	}

	@Test
	void playerAndEnemySheetsEachGiveTheirOwnCount() throws IOException {
		Tir_CharacterMng players = load(sheet("players.txt", 2, 2), dir.resolve("save.dat").toString());
		Tir_CharacterMng enemies = load(sheet("enemies.txt", 4, 4), dir.resolve("antsave.dat").toString());

		assertEquals(2, players.CHARACTER_NUM);
		assertEquals(4, enemies.CHARACTER_NUM);
		assertEquals("C3", enemies.GetCharacterData(3).CHARACTER_NAME);
	}

	@Test
	void charanumIsCappedAtFortyAndLaterBlocksAreSkipped() throws IOException {
		// A charanum of 50 is cut to MAX_CHARACTER_NUM, so C39 still fills slot 39 while the 41st
		// block, C40, gets no slot.
		Tir_CharacterMng mng = load(sheet("many.txt", 50, 41), dir.resolve("save.dat").toString());

		assertEquals(Tir_CharacterMng.MAX_CHARACTER_NUM, mng.CHARACTER_NUM);
		assertEquals("C39", mng.GetCharacterData(39).CHARACTER_NAME);
	}

	@Test
	void blocksFillTheirOwnSlotsAndMalformedLinesAreSkipped() throws IOException {
		// In block 0, 'charactor=A=B' has two equals signs and 'charactor=' has no value, so both
		// lines are skipped and First stays. Block 1 sets only the alpha name, so its name falls
		// back to '---', and block 0's alpha name falls back to 'NO NAME'.
		String text = "charanum=2\ncharactor=First\ncharactor=A=B\ncharactor=\n!!\ncharaname=SECOND\n";
		Tir_CharacterMng mng = load(write("sheet.txt", text), dir.resolve("save.dat").toString());

		assertEquals("First", mng.GetCharacterData(0).CHARACTER_NAME);
		assertEquals("NO NAME", mng.GetCharacterData(0).CHARACTER_NAME_ALPHA);
		assertEquals("SECOND", mng.GetCharacterData(1).CHARACTER_NAME_ALPHA);
		assertEquals("---", mng.GetCharacterData(1).CHARACTER_NAME);
	}

	@Test
	void savedRecordsAreReadBack() throws IOException {
		String sheet = sheet("sheet.txt", 3, 3);
		String save = dir.resolve("save.dat").toString();
		Tir_CharacterMng mng = load(sheet, save);
		// Records are kept per character and per opponent index: two wins for character 1 against
		// 5 and one loss for character 2 against 39, while any pair left alone reads back as 0.
		mng.PlayerWin(1, 5);
		mng.PlayerWin(1, 5);
		mng.PlayerLose(2, 39);
		mng.SaveAllData();

		Tir_CharacterMng again = load(sheet, save);
		assertEquals(2, again.GetCharacterData(1).getWinNum(5));
		assertEquals(1, again.GetCharacterData(2).getLoseNum(39));
		assertEquals(0, again.GetCharacterData(0).getWinNum(5));
	}

	@Test
	void aSheetWhoseBlocksEachEndWithASeparatorIsSavedAndCleared() throws IOException {
		// Here the last block also ends with '!!', and the record still has to land in slot 1
		// after saving and reloading.
		String sheet = write("sheet.txt", "charanum=2\nid=0\ncharactor=A\n!!\nid=1\ncharactor=B\n!!\n");
		String save = dir.resolve("save.dat").toString();
		Tir_CharacterMng mng = load(sheet, save);
		mng.PlayerWin(1, 0);
		mng.SaveAllData();
		assertEquals(1, load(sheet, save).GetCharacterData(1).getWinNum(0));

		// DeleteAllData clears the counts both in memory and in the save file, as the fresh load
		// afterwards shows.
		mng.DeleteAllData();
		assertEquals(0, mng.GetCharacterData(1).getWinNum(0));
		assertEquals(0, load(sheet, save).GetCharacterData(1).getWinNum(0));
	}

	@Test
	void saveLinesSkipCommentsBlanksAndHeaders() throws IOException {
		// The '#' line, the blank line and the 'id=' lines are skipped. Each remaining line is
		// win,lose against the next opponent index, so character 0 gets 3,4 against 0 and 5,6
		// against 1, and after '!!' character 1 gets 7,8 against 0.
		String save = write("save.dat", "#win,lose\nid=0\n3,4\n\n5,6\n!!\nid=1\n7,8\n");
		Tir_CharacterMng mng = load(sheet("sheet.txt", 2, 2), save);

		assertEquals(5, mng.GetCharacterData(0).getWinNum(1));
		assertEquals(6, mng.GetCharacterData(0).getLoseNum(1));
		assertEquals(7, mng.GetCharacterData(1).getWinNum(0));
	}
}
