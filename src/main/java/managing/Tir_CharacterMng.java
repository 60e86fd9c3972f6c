/*
 * Loads up to MAX_CHARACTER_NUM characters from a key=value settings file, keeps per-character
 * win/lose counts that are read from and written to a separate save file, and hands the character
 * records to callers by id. The constructor runs its steps in a fixed order: one pass over the
 * settings file finds the count and sizes CHARACTER_DATA, a second pass fills the records, and
 * then the save file is read, which needs those records to exist. Both files are split into
 * per-character blocks by "!!" lines. LOAD_IDX tracks the block in the settings file, and
 * SAVEDATA_IDX with SAVEDATA_ANT_IDX track the save file. SaveAllData and DeleteAllData later
 * reuse LOAD_IDX to decide how many blocks to touch.
 */
package managing;

import basepackage.Tir_ErrorDisposal;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import velvelin.Tir_CharaData;

/**
 * キャラクター管理
 *
 */
public class Tir_CharacterMng {

	/**
	 * Static, so the cap is shared by every instance; it bounds CHARACTER_NUM and is also the
	 * number of opponent rows written per character in the save file.
	 */
	public static int			MAX_CHARACTER_NUM	= 40;									//キャラの最大数
	/**
	 * Size of CHARACTER_DATA after the cap; the index checks in this class compare against it.
	 */
	public int					CHARACTER_NUM		= 0;									//キャラ数
	
	/**
	 * Slot being filled while reading the settings file; it starts at 0 and rises by one per "!!"
	 * line, so after loading it equals the number of "!!" lines read.
	 */
	private int					LOAD_IDX			= 0;									//インデックス記録用
	/**
	 * Character block currently read from the save file, advanced by "!!" lines in the same way as
	 * LOAD_IDX.
	 */
	private int					SAVEDATA_IDX		= 0;									//インデックス記録用
	/**
	 * Row within the current save block, used as the opponent index for each win/lose pair and
	 * reset to 0 at each "!!".
	 */
	private int					SAVEDATA_ANT_IDX	= 0;									//インデックス記録用
	
	public Tir_CharaData []		CHARACTER_DATA;											//キャラクター一覧
	/**
	 * Kept so SaveAllData and DeleteAllData write back to the same path that was read.
	 */
	private String				SAVEDATA_FILE;											//セーブデータファイル
	

	
	/**
	 * コンストラクタ
	 * @param jankenMng
	 * @param charaText
	 * @param SaveData
	 */
	Tir_CharacterMng(Tir_JankenGameMng jankenMng,String charaText,String SaveData){
		
		//キャラの数を取得
		CHARACTER_NUM = GetCharacterNum(charaText);
		// Example: charanum=55 gives 55, which is cut to 40 here; a file with no charanum line
		// already yields 40 from GetCharacterNum.
		if(CHARACTER_NUM > MAX_CHARACTER_NUM){
			CHARACTER_NUM = MAX_CHARACTER_NUM;
		}
		
		//キャラ
		CHARACTER_DATA = new Tir_CharaData[CHARACTER_NUM];
		// Slot 0 is created here because the first block of the settings file has no leading "!!";
		// later slots are created by LoadCharacterLine at each "!!". This needs CHARACTER_NUM to
		// be at least 1.
		CHARACTER_DATA[0] = new Tir_CharaData();
		System.out.println("Character Num : "+CHARACTER_NUM);

		//キャラクター設定読み込み
		LoadCharacterSettingFile(charaText);

		//キャラクタ別戦績の読み込み
		SAVEDATA_FILE = SaveData;
		// Must run after the settings pass, since LoadSaveDataLine writes into the records that
		// pass created.
		LoadSaveFile(SaveData);
		
	}

	/**
	 * キャラ別リストの取得
	 * @return
	 */
	Tir_CharaData [] GetCharacterList(){
		// Returns the internal array itself, so changes made through it reach this manager's
		// records.
		return CHARACTER_DATA;
	}

	/**
	 * キャラクターデータの取得
	 * @param charaId 
	 * @return
	 */
	Tir_CharaData GetCharacterData(int charaId){
		// Returns null for negative ids and for ids at or past CHARACTER_NUM, such as id 40 when
		// there are 40 characters, so callers must check the result.
		if(charaId < 0){
			return null;
		}
		if(charaId < CHARACTER_NUM){
			return CHARACTER_DATA[charaId];
		}

		return null;
	}

	/**
	 * プレイヤーの戦績をセーブする
	 * @param player 勝ったプレイヤー
	 * @param enemy 負けたプレイヤー
	 */
	public void PlayerWin(int player,int enemy){
		// The player index selects the record to update; the enemy index is passed on as the
		// opponent slot, so it is checked against MAX_CHARACTER_NUM rather than CHARACTER_NUM.
		if(player < 0 || CHARACTER_NUM < player){
			return;
		}
		if(enemy < 0 || MAX_CHARACTER_NUM < enemy){
			return;
		}
		CHARACTER_DATA[player].YouWin(enemy);
		System.out.println("PlayerWin player : "+player+" enemy :"+enemy);
	}
	/**
	 * Uses the same checks as PlayerWin, but records a loss through YouLose and logs nothing.
	 */
	public void PlayerLose(int player,int enemy){
		if(player < 0 || CHARACTER_NUM < player){
			return;
		}
		if(enemy < 0 || MAX_CHARACTER_NUM < enemy){
			return;
		}
		CHARACTER_DATA[player].YouLose(enemy);
	}
	
	/**
	 * 設定ファイル読み込み
	 */
	void LoadCharacterSettingFile(String fileName) {
		File file = new File(fileName);
		System.out.println("--- Read Character File Start ---");
		// 読み込み処理
		try (BufferedReader br = new BufferedReader(new FileReader(file))) {
			String str;
			while ((str = br.readLine()) != null) {
				// 読み込んだ1行ごとの処理
				LoadCharacterLine(str);
			}

		} catch (IOException e) {
			System.out.println(e);
			Tir_ErrorDisposal.ShowError("Error Read Character file.");
		}
		System.out.println("--- Read Character File End ---");
	}

	/**
	 * 設定ファイル行読み込み
	 * @param readLine 読み込んだ文字列
	 */
	void LoadCharacterLine(String readLine) {		
		//行頭がコメントアウト("#")の場合、無視
		if (readLine.indexOf("#") == 0) {
			return;
		}
		
		//!!はキャラの切り替わり
		if(readLine.equals("!!")){
			// A "!!" line moves to the next slot; once LOAD_IDX reaches CHARACTER_NUM no record is
			// made, so extra blocks are dropped. Example: with 3 characters, the third "!!" sets
			// LOAD_IDX to 3 and returns.
			System.out.println("!!New Character!! id:"+LOAD_IDX);
			LOAD_IDX++;
			if(CHARACTER_NUM <= LOAD_IDX){
				return;
			}
			CHARACTER_DATA[LOAD_IDX] = new Tir_CharaData();
			return;
		}

		// Lines in blocks past the last slot are ignored, which also keeps the array indexes below
		// in range.
		if(CHARACTER_NUM <= LOAD_IDX){
			return;
		}
		
		//設定を確認
		int getLine = readLine.indexOf('=');
		// Lines without "=", blank lines included, are logged and skipped.
		if (-1 == getLine) {
			System.out.println("This is not setting line. :" + readLine);
			return;
		}
		//設定行
		String[] getStrs = readLine.split("=");
		// split drops trailing empty parts, so "key=" gives one part and "a=b=c" gives three; both
		// are rejected, which means a value can never contain "=".
		if (2 != getStrs.length) {
			System.out.println("Invalid setting line. :" + readLine);
			return;
		}

		// Keys are compared exactly, including case; a key that no branch handles, such as
		// charanum, is ignored here.
		if (getStrs[0].equals("id")) {
			System.out.println("equals id:"+LOAD_IDX);
			System.out.println("equals getStrs[1]:"+getStrs[1]);
			// A non-numeric id throws NumberFormatException, which the IOException handler in
			// LoadCharacterSettingFile does not catch.
			CHARACTER_DATA[LOAD_IDX].CHARACTER_ID = Integer.parseInt(getStrs[1]);
			System.out.println("Chara Id :" + CHARACTER_DATA[LOAD_IDX].CHARACTER_ID );
		}
		if (getStrs[0].equals("charactor")) {
			CHARACTER_DATA[LOAD_IDX].setCharaName(getStrs[1]);
			System.out.println("Chara Name :" + CHARACTER_DATA[LOAD_IDX].CHARACTER_NAME );
		}
		if (getStrs[0].equals("charaname")) {
			CHARACTER_DATA[LOAD_IDX].setCharaNameAlpha(getStrs[1]);
			System.out.println("Chara Name Alpha :" + CHARACTER_DATA[LOAD_IDX].CHARACTER_NAME_ALPHA );
		}
		if (getStrs[0].equals("wepon_r")) {
			CHARACTER_DATA[LOAD_IDX].setCharaWeponR(getStrs[1]);
			System.out.println("Chara Weapon(R) :" + CHARACTER_DATA[LOAD_IDX].CHARACTER_WEPON_R );
		}
		if (getStrs[0].equals("wepon_s")) {
			CHARACTER_DATA[LOAD_IDX].setCharaWeponS(getStrs[1]);
			System.out.println("Chara Weapon(S) :" + CHARACTER_DATA[LOAD_IDX].CHARACTER_WEPON_S );
		}
		if (getStrs[0].equals("wepon_p")) {
			CHARACTER_DATA[LOAD_IDX].setCharaWeponP(getStrs[1]);
			System.out.println("Chara Weapon(P) :" + CHARACTER_DATA[LOAD_IDX].CHARACTER_WEPON_P );
		}
		if (getStrs[0].equals("wepon_f")) {
			CHARACTER_DATA[LOAD_IDX].setCharaWeponF(getStrs[1]);
			System.out.println("Chara Weapon(F) :" + getStrs[1] );
		}
		if (getStrs[0].equals("dialog")) {
			CHARACTER_DATA[LOAD_IDX].setCharaDialog(getStrs[1]);
			System.out.println("Chara Dialog :" + getStrs[1] );
		}
		if (getStrs[0].equals("detail")) {
			CHARACTER_DATA[LOAD_IDX].setCharaDetail(getStrs[1]);
			System.out.println("Chara Detail :" + getStrs[1] );
		}
		if (getStrs[0].equals("iconfile")) {
			CHARACTER_DATA[LOAD_IDX].setCharaIllustIcon(getStrs[1]);
			System.out.println("Chara icon :" + CHARACTER_DATA[LOAD_IDX].CHARACTER_SELECT_ICON );
		}
		if (getStrs[0].equals("allimgfile")) {
			CHARACTER_DATA[LOAD_IDX].setCharaIllustWhole(getStrs[1]);
			System.out.println("Chara image :" + CHARACTER_DATA[LOAD_IDX].CHARACTER_WHOLE );
		}
		if (getStrs[0].equals("battleiconfile")) {
			CHARACTER_DATA[LOAD_IDX].setCharaBattleIllustIcon(getStrs[1]);
			System.out.println("Chara battle icon :" + CHARACTER_DATA[LOAD_IDX].CHARACTER_BATTLE_ICON );
		}
		if (getStrs[0].equals("battleimgfile")) {
			CHARACTER_DATA[LOAD_IDX].setCharaBattleIllust(getStrs[1]);
			System.out.println("Chara battle img :" + CHARACTER_DATA[LOAD_IDX].CHARACTER_BATTLE_IMAGE );
		}
		if (getStrs[0].equals("battlecoolfile")) {
			CHARACTER_DATA[LOAD_IDX].setCharaBattleIllustCool(getStrs[1]);
			System.out.println("Chara battke cutin :" + CHARACTER_DATA[LOAD_IDX].CHARACTER_BATTLE_COOL );
		}
	}

	/**
	 * キャラクターの数取得
	 * @param fileName
	 */
	int GetCharacterNum(String fileName) {
		// Defaults to the cap, so a file without charanum gives MAX_CHARACTER_NUM; if several
		// lines set it, the last one wins because the loop reads to the end.
		int charaNum = MAX_CHARACTER_NUM;
		
		File file = new File(fileName);
		System.out.println("--- Get Character Num Start ---");
		// 読み込み処理
		try (BufferedReader br = new BufferedReader(new FileReader(file))) {
			String str;
			while ((str = br.readLine()) != null) {
				//設定を確認
				int getLine = str.indexOf('=');
				if (-1 == getLine) {
					continue;
				}
				//設定行
				String[] getStrs = str.split("=");
				if (2 != getStrs.length) {
					continue;
				}
				// All other keys are skipped; a commented-out "#charanum=" line never matches
				// because its key keeps the "#".
				if (!getStrs[0].equals("charanum")) {
					continue;
				}
				charaNum = Integer.parseInt(getStrs[1]);
			}

		} catch (IOException e) {
			System.out.println(e);
			Tir_ErrorDisposal.ShowError("Error Read Character file.");
		}
		System.out.println("--- Get Character Num End ---");
		return charaNum;
	}
	
	/**
	 * 戦績セーブファイル読み込み
	 * @param fileName
	 */
	void LoadSaveFile(String fileName) {
		File file = new File(fileName);
		// A missing save file is not treated as an error: nothing is read or reported, and the
		// records keep their initial counts.
		if(!file.exists()){
			return;
		}
		
		System.out.println("--- Read Save Data Start ---");
		// 読み込み処理
		try (BufferedReader br = new BufferedReader(new FileReader(file))) {
			String str;
			while ((str = br.readLine()) != null) {
				// 読み込んだ1行ごとの処理
				LoadSaveDataLine(str);
			}

		} catch (IOException e) {
			System.out.println(e);
			Tir_ErrorDisposal.ShowError("Error Read Save Data.");
		}
		System.out.println("--- Read Save Data End ---");
	}
	
	/**
	 * セーブファイル読み込み
	 * @param readLine 読み込んだ文字列
	 */
	void LoadSaveDataLine(String readLine) {		
		//行頭がコメントアウト("#")の場合、無視
		if (readLine.indexOf("#") == 0) {
			return;
		}
		
		//!!はキャラの切り替わり
		if(readLine.equals("!!")){
			System.out.println("!!New Character!! id:"+SAVEDATA_IDX);
			SAVEDATA_IDX++;
			if(CHARACTER_NUM <= SAVEDATA_IDX){
				return;
			}
			// The row counter restarts for each block, so the first row after "!!" is opponent 0
			// again.
			SAVEDATA_ANT_IDX = 0;
			return;
		}

		if(CHARACTER_NUM <= SAVEDATA_IDX){
			return;
		}
		
//		読み込み形式
//		#win,lose
//		100,100
//		100,100
//		100,100
//		100,100
//		!!
//		100,100
//		100,100
//		100,100
//		100,100

		//設定行
		String[] getStrs = readLine.split(",");
		// Non-count lines that SaveAllData writes, such as "id=0" and the blank line before "!!",
		// split into one part and are skipped without moving the row counter. Example: "12,5" sets
		// win 12 and lose 5 for the current row.
		if (2 != getStrs.length) {
			System.out.println("Invalid setting line. :" + readLine);
			return;
		}
		
		CHARACTER_DATA[SAVEDATA_IDX].setWinNum(SAVEDATA_ANT_IDX, Integer.parseInt(getStrs[0]));
		CHARACTER_DATA[SAVEDATA_IDX].setLoseNum(SAVEDATA_ANT_IDX, Integer.parseInt(getStrs[1]));
		// Advances only after a valid pair, so skipped lines leave the opponent numbering intact.
		SAVEDATA_ANT_IDX++;
	}

	
	/**
	 * セーブファイル作成
	 */
	void SaveAllData() {
		File file = new File(SAVEDATA_FILE);
		System.out.println("--- Write Save Data Start ---");
		//書き込み処理
		try (BufferedWriter bw = new BufferedWriter(new FileWriter(file))) {
			
			// Starts with "#", so LoadSaveDataLine ignores this header on reload.
			bw.write("# Save Data" + "\n");
			// The loop runs to LOAD_IDX inclusive, which is the number of "!!" lines read from the
			// settings file, but not past the last character slot. Each block writes
			// MAX_CHARACTER_NUM rows followed by "!!", matching what LoadSaveDataLine expects.
			// Example: 3 blocks give 3 × (1 header + 40 rows + blank + "!!").
			for(int i = 0;i <= LOAD_IDX && i < CHARACTER_NUM;i++){
				
				//キャラIDを示す
				String str = "id=" + i + "\n"; 
				bw.write(str);
				// Writes one row per possible opponent, up to MAX_CHARACTER_NUM, not per loaded
				// character, so the row position matches the opponent index that LoadSaveDataLine
				// reads back.
				for(int j = 0;j < MAX_CHARACTER_NUM;j++){
					str = String.valueOf(CHARACTER_DATA[i].getWinNum(j));
					str += "," + CHARACTER_DATA[i].getLoseNum(j) + "\n";
					bw.write(str);
				}
				// The "!!" line makes the next load move on to the next character's block.
				bw.write("\n" + "!!"+ "\n" );
			}

		} catch (IOException e) {
			System.out.println(e);
			Tir_ErrorDisposal.ShowError("Error Write Save Data.");
		}

		System.out.println("--- Write Save Data End ---");
	}
	
	/**
	 * セーブデータリセット
	 */
	void DeleteAllData() {
		// Zeroes every opponent slot for each loaded character, using the same bounds as
		// SaveAllData.
		for(int i = 0;i <= LOAD_IDX && i < CHARACTER_NUM;i++){
			for(int j = 0;j < MAX_CHARACTER_NUM;j++){
				CHARACTER_DATA[i].setWinNum(j, 0);
				CHARACTER_DATA[i].setLoseNum(j, 0);
			}
		}
		File file = new File(SAVEDATA_FILE);
		System.out.println("--- Write Save Data Start ---");
		//書き込み処理
		try (BufferedWriter bw = new BufferedWriter(new FileWriter(file))) {

			// The file is overwritten with only this header and no newline, so a later
			// LoadSaveFile finds no count rows and leaves the records at their initial counts.
			String str = "# Save Data";
			bw.write(str);

		} catch (IOException e) {
			System.out.println(e);
			Tir_ErrorDisposal.ShowError("Error Write Save Data.");
		}

		System.out.println("--- Write Save Data End ---");
	}

}
