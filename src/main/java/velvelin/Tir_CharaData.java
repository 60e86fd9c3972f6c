/*
 * Holds one character's display data: names, three weapon labels, up to two final-weapon lines, up
 * to six dialog and detail lines, image paths with placeholder defaults, and per-opponent win and
 * loss tallies. The line-based fields are filled by repeated append calls, each guarded by its own
 * counter, so lines beyond the cap are dropped without error. The win and loss arrays are indexed
 * by opponent ID and sized by the character manager's maximum, and every accessor for them ignores
 * out-of-range IDs. No method here assigns the Image fields.
 */
package velvelin;

import java.awt.Image;

import managing.Tir_CharacterMng;

public class Tir_CharaData {
	
	//  ダイアログとキャラ説明の読み込み行数
	public static final int READLINE_MAX = 6;
	
	//  最終武器の読み込み行数
	public static final int READ_FINALLINE_MAX = 2;
	
	//  キャラのID
	public int CHARACTER_ID = 0;
	
	//  名前
	public String CHARACTER_NAME = "---";
	
	//  名前(アルファベット)
	public String CHARACTER_NAME_ALPHA = "NO NAME";
	
	//  武器(グー)
	public String CHARACTER_WEPON_R = "グー";
	
	//  武器(チョキ)
	public String CHARACTER_WEPON_S = "チョキ";
	
	//  武器(パー)
	public String CHARACTER_WEPON_P = "パー";
	
	//  最終武器
	public String CHARACTER_FINAL_WEPON[] = new String[READ_FINALLINE_MAX];
	
	//  ダイアログ
	public String CHARACTER_DIALOG[] = new String[READLINE_MAX];
	
	//  キャラ説明
	public String CHARACTER_DETAIL[] = new String[READLINE_MAX];
	
	//  キャラ選択時画像(アイコン)のパス
	public String CHARACTER_SELECT_ICON = "image/noicon.jpg";
	
	//  キャラ選択時画像(全身)のパス
	public String CHARACTER_WHOLE = "image/noimage.png";
	
	//  戦闘時イラストのパス
	public String CHARACTER_BATTLE_IMAGE = "image/nobimage.png";
	
	//  戦闘時イラスト(アイコン)のパス
	public String CHARACTER_BATTLE_ICON = "image/nobicon.jpg";
	
	//  戦闘時イラスト(クール)のパス
	public String CHARACTER_BATTLE_COOL = "image/nobcool.jpg";
	
	//  キャラ選択時画像(アイコン)のImgage
	public Image CHARACTER_SELECT_ICON_IMG;
	
	//  キャラ選択時画像(全身)のImgage
	public Image CHARACTER_WHOLE_IMG;
	
	//  戦闘時イラスト(アイコン)のImage
	public Image CHARACTER_BATTLE_ICON_IMG;
	
	//  戦闘時イラストのImage
	public Image CHARACTER_BATTLE_IMAGE_IMG;
	
	//  戦闘時イラスト(クール)のImage
	public Image CHARACTER_BATTLE_COOL_IMG;
	
	
	
	
	//  カウンター - ダイアログ
	private int DIALOG_COUNTER;
	//  カウンター - キャラ詳細
	private int DETAIL_COUNTER;
	
	//  カウンター - 最終武器
	private int FINAL_COUNTER;
	
	//  勝ち数
	private int WIN_NUM[] = new int[Tir_CharacterMng.MAX_CHARACTER_NUM];
	//  負け数
	private int LOSE_NUM[] = new int[Tir_CharacterMng.MAX_CHARACTER_NUM];
	
	
	
	//  コンストラクタ
	public Tir_CharaData() {
		
		//  カウンター初期化
		DIALOG_COUNTER = 0;
		DETAIL_COUNTER = 0;
		FINAL_COUNTER = 0;
		
		//  ダイアログとキャラ詳細 を空文字で埋める
		for(int i=0; i<Tir_CharaData.READLINE_MAX; ++i) {
			// Each slot starts as an empty string, so an unfilled line reads as empty rather than
			// null.
			CHARACTER_DIALOG[i] = "";
			CHARACTER_DETAIL[i] = "";
		}
		
		//  最終武器を空文字で埋める
		for(int i=0; i<Tir_CharaData.READ_FINALLINE_MAX; ++i) {
			CHARACTER_FINAL_WEPON[i] = "";
		}
		
		//  勝ち数と負け数を初期化
		for(int i=0; i<Tir_CharacterMng.MAX_CHARACTER_NUM; ++i) {
			WIN_NUM[i] = 0;
			LOSE_NUM[i] = 0;
		}
	}
	
	//  キャラのIDを設定
	public void setCharaId(int charaId) {
		CHARACTER_ID = charaId;
	}
	
	//  キャラの名前を設定
	public void setCharaName(String charaName) {
		CHARACTER_NAME = charaName;
	}
	
	//  キャラの名前(アルファベット)を設定
	public void setCharaNameAlpha(String charaNameAlpha) {
		CHARACTER_NAME_ALPHA = charaNameAlpha;
	}
	
	//  武器(グー)を設定
	public void setCharaWeponR(String r) {
		CHARACTER_WEPON_R = r;
	}
	
	//  武器(チョキ)を設定
	public void setCharaWeponS(String s) {
		CHARACTER_WEPON_S = s;
	}
	
	//  武器(パー)を設定
	public void setCharaWeponP(String p) {
		CHARACTER_WEPON_P = p;
	}
	
	//  最終武器の行を追加
	public void setCharaWeponF(String f) {
		// Appends at FINAL_COUNTER and stops at the cap of two, so calls with A, B, C leave the
		// array as {A, B} and C is dropped.
		if(Tir_CharaData.READ_FINALLINE_MAX > FINAL_COUNTER) {
			CHARACTER_FINAL_WEPON[FINAL_COUNTER] = f;
			FINAL_COUNTER++;
		}
	}
	
	// キャラ詳細を追加
	public void setCharaDetail(String Detail) {
		// Uses the same append pattern as the final weapon but is capped at six lines, so a
		// seventh call leaves the array unchanged.
		if(Tir_CharaData.READLINE_MAX > DETAIL_COUNTER) {
			CHARACTER_DETAIL[DETAIL_COUNTER] = Detail;
			DETAIL_COUNTER++;
		}
	}
	
	//  ダイアログの行を追加
	public void setCharaDialog(String Dialog) {
		// Dialog lines have a counter separate from the detail counter, so interleaved calls still
		// fill each array in its own order.
		if(Tir_CharaData.READLINE_MAX > DIALOG_COUNTER) {
			CHARACTER_DIALOG[DIALOG_COUNTER] = Dialog;
			DIALOG_COUNTER++;
		}
	}
	
	//  キャラ選択時画像(アイコン)のパスを設定
	public void setCharaIllustIcon(String SelectIcon) {
		CHARACTER_SELECT_ICON = SelectIcon;
	}
	
	//  キャラ選択時画像(全身)のパスを設定
	public void setCharaIllustWhole(String Whole) {
		CHARACTER_WHOLE = Whole;
	}
	
	//  戦闘時イラスト(アイコン)のパスを設定
	public void setCharaBattleIllustIcon(String BattleIcon) {
		CHARACTER_BATTLE_ICON = BattleIcon;
	}
	
	//  戦闘時イラストのパスを設定
	public void setCharaBattleIllust(String BattleImg) {
		CHARACTER_BATTLE_IMAGE = BattleImg;
	}
	
	//  戦闘時イラスト(クール)のパスを設定
	public void setCharaBattleIllustCool(String coolImg) {
		CHARACTER_BATTLE_COOL = coolImg;
	}
	
	//  「勝ち」を設定
	public void setWinNum(int antId, int num) {
		// Overwrites the tally for that opponent ID, and a negative or too-large ID is ignored
		// without error.
		if(antId>=0 && Tir_CharacterMng.MAX_CHARACTER_NUM > antId) {
			WIN_NUM[antId] = num;
		}
	}
	
	//  「負け」を設定
	public void setLoseNum(int antId, int num) {
		if(antId>=0 && Tir_CharacterMng.MAX_CHARACTER_NUM > antId) {
			LOSE_NUM[antId] = num;
		}
	}
	
	//  戦闘結果を追加
	public void YouWin(int antId) {
		// Adds one win against the given opponent, and an out-of-range ID changes nothing.
		if(antId>=0 && Tir_CharacterMng.MAX_CHARACTER_NUM > antId) {
			WIN_NUM[antId]++;
		}
	}
	
	/**
	 * Works like YouWin but for losses, with the same bounds check.
	 */
	public void YouLose(int antId) {
		if(antId>=0 && Tir_CharacterMng.MAX_CHARACTER_NUM > antId) {
			LOSE_NUM[antId]++;
		}
	}
	
	//  「勝ち」数を取得
	public int getWinNum(int antId) {
		if(antId>=0 && Tir_CharacterMng.MAX_CHARACTER_NUM > antId) {
			return WIN_NUM[antId];
		}
		// An out-of-range ID reads as zero, which looks the same as an opponent never fought.
		return 0;
	}
	
	//  「負け」数を取得
	public int getLoseNum(int antId) {
		if(antId>=0 && Tir_CharacterMng.MAX_CHARACTER_NUM > antId) {
			return LOSE_NUM[antId];
		}
		return 0;
	}
}
