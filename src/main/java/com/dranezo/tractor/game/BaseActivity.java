/*
 * Sets up a fixed 720x480 AndEngine game and loads the textures, fonts, music and sounds it needs.
 * The engine calls onCreateEngineOptions, then onCreateEngine, then onCreateResources. That last
 * step loads graphics, on-screen control art, fonts, music and sounds in that order. GameActivity
 * then builds its scene from the protected regions and plays the public sounds. The texture
 * factory's asset base path is static, shared state, so each loader sets its own folder before it
 * creates regions. On destroy, engine handlers are cleared and audio is released before the
 * superclass tears the activity down.
 */
package com.dranezo.tractor.game;

import android.graphics.Color;
import android.media.MediaPlayer;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public abstract class BaseActivity extends SimpleBaseGameActivity {
    // ===========================================================
    // Constants
    // ===========================================================

    public static final int CAMERA_WIDTH = 720;
    /**
     * Logical resolution in world units. FillResolutionPolicy stretches it over the whole screen,
     * so the aspect ratio is not kept.
     */
    public static final int CAMERA_HEIGHT = 480;

    // ===========================================================
    // Fields
    // ===========================================================

    protected Camera mCamera;
    /**
     * These are public so code holding the activity can play them. Each stays null if its factory
     * call throws, because the loaders catch the exception and leave the field unassigned.
     */
    public Music gameMusic;
    public Sound playerSound;
    public Sound projectileSound;
    public Sound coinSound;

    protected BitmapTextureAtlas gameBackgroundTexture1;
    protected ITextureRegion gameBackgroundTextureRegion1;
    protected BitmapTextureAtlas gameBackgroundTexture2;
    protected ITextureRegion gameBackgroundTextureRegion2;
    protected BitmapTextureAtlas projectileTexture;
    protected ITextureRegion projectileTextureRegion;
    protected BitmapTextureAtlas enemyTexture;
    protected ITextureRegion enemyTextureRegion;
    /**
     * The tiled regions for player, coin and explosion live in buildable atlases. Their layout is
     * computed only when build() runs in loadGameGraphics.
     */
    protected BuildableBitmapTextureAtlas playerTexture;
    protected TiledTextureRegion playerTextureRegion;
    protected BuildableBitmapTextureAtlas coinTexture;
    protected TiledTextureRegion coinTextureRegion;
    protected BuildableBitmapTextureAtlas explosionTexture;
    protected TiledTextureRegion explosionTextureRegion;
    protected BitmapTextureAtlas screenControlTexture;
    protected ITextureRegion screenControlBaseTextureRegion;
    protected ITextureRegion screenControlKnobTextureRegion;

    protected Font pixelFont;
    protected Font pixelFontBig;

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public EngineOptions onCreateEngineOptions() {
        mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

        // The true argument makes the game fullscreen, and sensor landscape follows both landscape
        // rotations. Multi-touch lets the analog stick and screen taps be used at the same time.
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), this.mCamera);
        engineOptions.getTouchOptions().setNeedsMultiTouch(true);
        // Both must be enabled here, or the engine's music and sound managers used by loadMusic
        // and loadSounds are not available.
        engineOptions.getAudioOptions().setNeedsMusic(true);
        engineOptions.getAudioOptions().setNeedsSound(true);

        return engineOptions;
    }

    @Override
    public Engine onCreateEngine(final EngineOptions pEngineOptions) {
        // Caps the update and draw loop at 60 frames per second.
        return new LimitedFPSEngine(pEngineOptions, 60);
    }

    @Override
    protected void onCreateResources() {
        // mEngine already exists here because onCreateEngine ran first, and loadMusic and
        // loadSounds need its managers.
        loadGameGraphics();
        loadAnalogOnScreenControls();
        loadFonts();
        loadMusic();
        loadSounds();
    }

    @Override
    public synchronized void onResumeGame() {
        // onResumeGame can arrive before the engine is created; the superclass resume is skipped
        // in that case.
        if (this.mEngine != null) {
            super.onResumeGame();
        }
    }

    @Override
    protected synchronized void onDestroy() {
        // Handlers are cleared before audio is released, so no update callback touches released
        // music or sounds. The catch keeps super.onDestroy reachable if any step throws.
        try {
            mEngine.clearDrawHandlers();
            mEngine.clearUpdateHandlers();
            mEngine.getMusicManager().releaseAll();
            mEngine.getSoundManager().releaseAll();
        } catch (final Exception e) {
        }
        super.onDestroy();
    }

    // ===========================================================
    // Methods
    // ===========================================================

    private void loadGameGraphics() {
        // Every createFromAsset/createTiledFromAsset call below resolves its file under gfx/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        // Each background atlas is 1600 wide and 480 high, the camera height. Each image is placed
        // at 0,0 in its own atlas.
        this.gameBackgroundTexture1 = new BitmapTextureAtlas(this.getTextureManager(), 1600, 480, TextureOptions.DEFAULT);
        this.gameBackgroundTextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameBackgroundTexture1, this, "bkg1.png", 0, 0);
        this.gameBackgroundTexture1.load();

        this.gameBackgroundTexture2 = new BitmapTextureAtlas(this.getTextureManager(), 1600, 480, TextureOptions.DEFAULT);
        this.gameBackgroundTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameBackgroundTexture2, this, "bkg2.png", 0, 0);
        this.gameBackgroundTexture2.load();

        this.projectileTexture = new BitmapTextureAtlas(this.getTextureManager(), 38, 27, TextureOptions.DEFAULT);
        this.projectileTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.projectileTexture, this, "corn.png", 0, 0);
        this.projectileTexture.load();

        this.enemyTexture = new BitmapTextureAtlas(this.getTextureManager(), 134, 77, TextureOptions.DEFAULT);
        this.enemyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.enemyTexture, this, "hay-bale.png", 0, 0);
        this.enemyTexture.load();

        this.playerTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1277, 353, TextureOptions.DEFAULT);
        // 5 columns by 2 rows gives 10 frames. The coin uses 1 by 4 for 4 frames, and the
        // explosion uses 8 by 8 for 64 frames.
        this.playerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.playerTexture, this, "tractor.png", 5, 2);
        this.playerTexture.load();

        this.coinTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 42, 180, TextureOptions.DEFAULT);
        this.coinTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.coinTexture, this, "coin.png", 1, 4);
        this.coinTexture.load();

        this.explosionTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1026, 1026, TextureOptions.DEFAULT);
        this.explosionTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.explosionTexture, this, "explosion.png", 8, 8);

        try {
            // The builder packs sources with no border or source spacing and one pixel of padding.
            // If one build throws, the atlases after it in this block are neither built nor
            // loaded.
            this.playerTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.playerTexture.load();

            this.coinTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.coinTexture.load();

            this.explosionTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.explosionTexture.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
        }
    }

    private void loadAnalogOnScreenControls() {
        // Changes the shared base path, so any later factory call that does not set its own path
        // resolves under control/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("control/");

        this.screenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.DEFAULT);
        this.screenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.screenControlTexture, this, "onscreen_control_base.png", 0, 0);
        // Base and knob share one 256x128 atlas, side by side at x 0 and x 128. Each image can be
        // up to 128 pixels wide without overlapping the other.
        this.screenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.screenControlTexture, this, "onscreen_control_knob.png", 128, 0);
        this.screenControlTexture.load();
    }

    private void loadFonts() {
        // Glyphs go into a 256x256 texture with antialiasing on, in opaque white.
        pixelFont = FontFactory.createFromAsset(getFontManager(), getTextureManager(), 256, 256, this.getAssets(), "font/pixel.ttf", 32.0F, true, Color.WHITE);
        pixelFont.load();
        // Same font file at double size (64 against 32) in its own 256x256 texture, for large
        // text.
        pixelFontBig = FontFactory.createFromAsset(getFontManager(), getTextureManager(), 256, 256, this.getAssets(), "font/pixel.ttf", 64.0F, true, Color.WHITE);
        pixelFontBig.load();
    }

    private void loadMusic() {
        MusicFactory.setAssetBasePath("sfx/");
        try {
            // If creation throws, gameMusic stays null and the looping, volume and listener setup
            // are skipped.
            this.gameMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "game_music.mp3");
            this.gameMusic.setLooping(true);
            this.gameMusic.setVolume(0.9f);

            gameMusic.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        } catch (Exception e) {
        }
    }

    private void loadSounds() {
        SoundFactory.setAssetBasePath("sfx/");
        try {
            // Volumes: horn and launcher 0.25, coin 0.5, against 0.9 for the music. If one
            // creation throws, the sounds after it in this block stay null.
            this.playerSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "dixie_horn.mp3");
            this.playerSound.setVolume(0.25f);

            this.coinSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "coin.mp3");
            this.coinSound.setVolume(0.5f);

            this.projectileSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "corn_launcher.mp3");
            this.projectileSound.setVolume(0.25f);
        } catch (Exception e) {
        }
    }

    /**
     * Gives code holding the activity read access to regions that are otherwise protected.
     */
    public ITextureRegion getProjectileTextureRegion()
    {
        return this.projectileTextureRegion;
    }

    public ITiledTextureRegion getExplosionTextureRegion()
    {
        return this.explosionTextureRegion;
    }
}
