/*
 * Plays short sounds through a SoundPool keyed by name, and longer clips through one MediaPlayer.
 * The constructor builds the pool, the name-to-sound-ID map, the AudioManager and a first player.
 * addSound must run for a name before playSound or playLoopedSound use that name. startPlaying and
 * stopPlaying share mPlayer: start releases the old player and builds a new one for each clip, and
 * stop releases the player and clears the field to null.
 */
package gmkt.inc.android.common.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

public class GMKT_SoundEffect {

    private Context     mContext;

    private SoundPool   mSoundPool;

    private AudioManager mAudioManager;

    private HashMap<String, Integer> mSoundPoolMap;

    // play
    private MediaPlayer mPlayer;
    private String mFilePath    = null;

    private static final String tag = "GMKT_SoundEffect";

    public GMKT_SoundEffect(Context context) {

        initSounds(context);
    }

    private void initSounds(Context theContext) {

        mContext = theContext;

        // Allows up to four pool streams to sound at once, on the music stream; the last argument
        // is the sample-rate quality.
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);

        mSoundPoolMap = new HashMap<String, Integer>();

        mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);

        mPlayer = new MediaPlayer();
    }

    public void addSound(String strSoundName, int iSoundResID) {

        // Stores the sound ID returned by load under the name; adding the same name again replaces
        // the earlier ID in the map.
        mSoundPoolMap.put(strSoundName, mSoundPool.load(mContext, iSoundResID, 1));
    }

    public void playSound(String strSoundName) {

        // Volume is the music stream's current level divided by its maximum, so 6 of 15 gives 0.4
        // and the effect follows the device volume.
        float volume = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // The name must have been added, because the map value is unboxed to the int sound ID; a
        // loop of 0 plays the sound once at normal rate.
        mSoundPool.play(mSoundPoolMap.get(strSoundName), volume, volume, 1, 0, 1.0f);
    }

    public void playLoopedSound(String strSoundName) {

        float volume = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // A loop count of -1 repeats the sound until its stream is stopped.
        mSoundPool.play(mSoundPoolMap.get(strSoundName), volume, volume, 1, -1, 1.0f);
    }

    // play - start
    public void startPlaying(int resId) {

        // Recreates the player if stopPlaying left the field null, so that isPlaying can be called
        // on it.
        if(mPlayer == null){

            mPlayer = new MediaPlayer();
        }

        // A call made while a clip is still playing does nothing.
        if(!mPlayer.isPlaying()) {
            // Builds an android.resource URI for the raw resource ID in this app's package.
            mFilePath = "android.resource://" + mContext.getPackageName() + "/" + resId;

            if(mPlayer != null){

                // Releases the old player before a fresh one is made for the new source.
                stopPlaying();
            }

            try {
                mPlayer = new MediaPlayer();
                mPlayer.setDataSource(mContext, Uri.parse(mFilePath));
                // Sends the clip to the voice-call stream, not the music stream that the pool
                // uses.
                mPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                mPlayer.prepare();
                mPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(tag, "prepare() failed.");
            }
        }
    }

    // play - stop
    public void stopPlaying(){

        if(mPlayer != null){
            try {
                Log.i(tag, "mPlayer.isPlaying()" + mPlayer.isPlaying());

                // stop is called only while the player is playing; any error is printed, so
                // release still runs.
                if(mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
            // A released player can't be reused, so the field is cleared and startPlaying creates
            // a new one.
            mPlayer.release();
            mPlayer = null;
        }
    }
}
