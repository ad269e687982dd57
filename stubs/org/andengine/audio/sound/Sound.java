/*
 * Stand-in for AndEngine's Sound (the engine is not served by any registry here): a sound loaded
 * into the sound manager's SoundPool.
 */
package org.andengine.audio.sound;

public class Sound {

    private final SoundManager mSoundManager;
    private final int mSoundID;
    private int mStreamID;
    private float mVolume = 1;

    Sound(final SoundManager pSoundManager, final int pSoundID) {
        this.mSoundManager = pSoundManager;
        this.mSoundID = pSoundID;
    }

    public void setVolume(final float pVolume) {
        this.mVolume = pVolume;
    }

    public void play() {
        this.mStreamID = this.mSoundManager.getSoundPool().play(this.mSoundID, this.mVolume, this.mVolume, 1, 0, 1);
    }

    public void stop() {
        this.mSoundManager.getSoundPool().stop(this.mStreamID);
    }
}
