/*
 * Stand-in for AndEngine's EngineOptions (the engine is not served by any registry here): the
 * camera, and whether the engine takes multi-touch and has music and sound managers.
 */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {

    private final Camera mCamera;
    private final TouchOptions mTouchOptions = new TouchOptions();
    private final AudioOptions mAudioOptions = new AudioOptions();

    /**
     * Only the camera is kept here. The fullscreen flag, orientation and resolution policy are
     * ignored, while AndEngine's EngineOptions stores them and returns them through getters.
     */
    public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
        this.mCamera = pCamera;
    }

    public Camera getCamera() {
        return this.mCamera;
    }

    public TouchOptions getTouchOptions() {
        return this.mTouchOptions;
    }

    public AudioOptions getAudioOptions() {
        return this.mAudioOptions;
    }

    public static class TouchOptions {

        private boolean mNeedsMultiTouch;

        public boolean needsMultiTouch() {
            return this.mNeedsMultiTouch;
        }

        public void setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
            this.mNeedsMultiTouch = pNeedsMultiTouch;
        }
    }

    public static class AudioOptions {

        private boolean mNeedsMusic;
        private boolean mNeedsSound;

        public boolean needsMusic() {
            return this.mNeedsMusic;
        }

        public void setNeedsMusic(final boolean pNeedsMusic) {
            this.mNeedsMusic = pNeedsMusic;
        }

        public boolean needsSound() {
            return this.mNeedsSound;
        }

        public void setNeedsSound(final boolean pNeedsSound) {
            this.mNeedsSound = pNeedsSound;
        }
    }
}
