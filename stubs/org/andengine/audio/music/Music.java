/*
 * Stand-in for AndEngine's Music (the engine is not served by any registry here): a piece of
 * music played by Android's MediaPlayer.
 */
package org.andengine.audio.music;

import android.media.MediaPlayer;

public class Music {

    private final MediaPlayer mMediaPlayer;

    Music(final MediaPlayer pMediaPlayer) {
        this.mMediaPlayer = pMediaPlayer;
    }

    public void play() {
        this.mMediaPlayer.start();
    }

    public void pause() {
        this.mMediaPlayer.pause();
    }

    public void resume() {
        this.mMediaPlayer.start();
    }

    public boolean isPlaying() {
        return this.mMediaPlayer.isPlaying();
    }

    public void setLooping(final boolean pLooping) {
        this.mMediaPlayer.setLooping(pLooping);
    }

    public void setVolume(final float pVolume) {
        this.mMediaPlayer.setVolume(pVolume, pVolume);
    }

    public void setOnCompletionListener(final MediaPlayer.OnCompletionListener pOnCompletionListener) {
        this.mMediaPlayer.setOnCompletionListener(pOnCompletionListener);
    }

    void release() {
        this.mMediaPlayer.release();
    }
}
