package norrato;

import java.applet.Applet;
import java.applet.AudioClip;

/**
 * 効果音・BGMを流すためのクラス．
 *
 */
public class Tir_SoundData implements Runnable {
    
    //サウンドのフィールド（privateで中身を守る）
    private AudioClip SOUND_DATA;
    
    
    private boolean IS_PLAYING;
    
    public Tir_SoundData(String soundFileName){
        // The file name is resolved against this class's package, norrato, unless it begins with
        // a slash.
        this.SOUND_DATA = Applet.newAudioClip(getClass().getResource(soundFileName));//サウンドファイルを読み込む
        IS_PLAYING =false;
    }
    
    //サウンドを鳴らすメソッド
    public void playSound(){
        SOUND_DATA.play();
    }
    
    //BGMをループ再生するメソッド
    public void startBGM(){  
        // The clip repeats until stopBGM is called, and stop also ends a clip started by
        // playSound.
        SOUND_DATA.loop();
    }
    
    //BGMを止めるメソッド
    public void stopBGM(){
        SOUND_DATA.stop();
    }


    @Override
    public void run() {
        while (IS_PLAYING) {

        }
    }
}
