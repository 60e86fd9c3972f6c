/*
 * Loads a fixed set of sound clips by index once, at construction, and plays them on request.
 * Effects are played by SE_ index, and out-of-range indexes are ignored. Background music is
 * played by BGM_ index, with one track held as current. startBGM stops the current track before
 * starting the new one and records its index, so stopBGM stops the track started last.
 */
package managing;

import norrato.Tir_SoundData;

/*************************************
 * サウンド関連管理クラス
 *************************************/
public class Tir_SoundMng
{
	/* 定数定義 */
	/* BGM */
	public static final int BGM_OPENING = 0;
	public static final int BGM_SELECT = 1;
	public static final int BGM_ANTSELECT = 2;
	public static final int BGM_BATTLE_SET = 3;
	public static final int BGM_BATTLE = 4;
	public static final int BGM_RESULT = 5;
	/**
	 * BGM_NUM sizes the music array and is one past the last track. Adding a track needs a new
	 * constant below it, a larger BGM_NUM and a load in loadSoundData.
	 */
	public static final int BGM_NUM = 6;
	public static final int BGM_INVALID = -1;

	/* EFFECT */
	public static final int SE_SELECT = 0;
	public static final int SE_DECIDE = 1;
	public static final int SE_ATTACK = 2;
	public static final int SE_DEFENSE = 3;
	public static final int SE_DRAW = 4;
	public static final int SE_FINAL = 5;
	public static final int SE_YOUWIN = 6;
	public static final int SE_YOULOSE = 7;
	public static final int SE_NG = 8;
	/**
	 * SE_NUM sizes the effect array and bounds the index check in SoundEffect, so it must stay one
	 * past the last effect.
	 */
	public static final int SE_NUM = 9;

	/* ゲーム管理 */
	public static Tir_JankenGameMng JANKEN_MNG;

	/* 効果音 */
	private Tir_SoundData SOUND_EFFECT[];
	/* 再生音データ */
	private int NOW_BACKGROUND_MUSIC = 0;
	/**
	 * The current index starts at BGM_OPENING, so the first startBGM calls stopBGM on the opening
	 * clip even if it was never started.
	 */
	private Tir_SoundData PLAYING_BACKGROUND_MUSIC[];

	/* 親フレーム取得 */
	public TirNaNog PARENT_FRAME;

	/*************************************
	 * コンストラクタ
	 *************************************/
	Tir_SoundMng(Tir_JankenGameMng mng, TirNaNog parentFrame)
	{
		/* フレーム取得 */
		PARENT_FRAME = parentFrame;
		
		/* ゲーム管理保持 */
		JANKEN_MNG = mng;

		/* 背景音初期化 */
		NOW_BACKGROUND_MUSIC = BGM_OPENING;

		/* サウンドデータ生成 */
		SOUND_EFFECT = new Tir_SoundData[SE_NUM];
		PLAYING_BACKGROUND_MUSIC = new Tir_SoundData[BGM_NUM];
		/* サウンドデータ読み込み */
		loadSoundData();
	}

	/*************************************
	 * サウンド再生
	 *************************************/
	/* 効果音 */
	public void SoundEffect(int index)
	{
		// For example, index 9 or -1 returns here without playing anything.
		if (index >= SE_NUM || index < 0)
			return;
		SOUND_EFFECT[index].playSound();
	}
	/* 背景音開始 */
	public void startBGM(int index)
	{
		// The old track is stopped before its index is overwritten. Doing these in the other order
		// would leave the old track playing with nothing holding its index.
		PLAYING_BACKGROUND_MUSIC[NOW_BACKGROUND_MUSIC].stopBGM();
		NOW_BACKGROUND_MUSIC = index;
		PLAYING_BACKGROUND_MUSIC[NOW_BACKGROUND_MUSIC].startBGM();
	}
	/* 背景音停止 */
	public void stopBGM()
	{
		PLAYING_BACKGROUND_MUSIC[NOW_BACKGROUND_MUSIC].stopBGM();
	}
	
	/*************************************
	 * サウンドデータ読み込み
	 *************************************/
	void loadSoundData()
	{
		/* 効果音 */
		SOUND_EFFECT[SE_SELECT] = new Tir_SoundData("select.wav");
		SOUND_EFFECT[SE_DECIDE] = new Tir_SoundData("decide.wav");
		SOUND_EFFECT[SE_ATTACK] = new Tir_SoundData("attack.wav");
		// SE_DEFENSE loads the same file as SE_ATTACK, but as a separate object.
		SOUND_EFFECT[SE_DEFENSE] = new Tir_SoundData("attack.wav");
		SOUND_EFFECT[SE_DRAW] = new Tir_SoundData("draw.wav");
		SOUND_EFFECT[SE_FINAL] = new Tir_SoundData("final.wav");
		SOUND_EFFECT[SE_YOUWIN] = new Tir_SoundData("win.wav");
		SOUND_EFFECT[SE_YOULOSE] = new Tir_SoundData("lose.wav");
		SOUND_EFFECT[SE_NG] = new Tir_SoundData("ng.wav");

		/* 背景音 */
		PLAYING_BACKGROUND_MUSIC[BGM_OPENING] = new Tir_SoundData("opening.wav");
		PLAYING_BACKGROUND_MUSIC[BGM_SELECT] = new Tir_SoundData("selectchara.wav");
		PLAYING_BACKGROUND_MUSIC[BGM_ANTSELECT] = new Tir_SoundData("antselect.wav");
		PLAYING_BACKGROUND_MUSIC[BGM_BATTLE_SET] = new Tir_SoundData("battle.wav");
		PLAYING_BACKGROUND_MUSIC[BGM_BATTLE] = new Tir_SoundData("battle.wav");
		// Each slot gets its own object even when the file repeats. Switching from BGM_BATTLE_SET
		// to BGM_BATTLE stops one object and starts another, although both play the same file.
		PLAYING_BACKGROUND_MUSIC[BGM_RESULT] = new Tir_SoundData("opening.wav");
	}
}
