/*
 * Stand-in for AndEngine's SoundManager (the engine is not served by any registry here): the
 * SoundPool that the engine's sounds are loaded into and played from.
 */
package org.andengine.audio.sound;

import android.media.SoundPool;

public class SoundManager {

    private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(5).build();

    public SoundPool getSoundPool() {
        return this.mSoundPool;
    }

    public void releaseAll() {
        this.mSoundPool.release();
    }
}
