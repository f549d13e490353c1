package com.tellavik.stormwaves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.Surface;

import com.tellavik.stormwaves.StormWaveLiveWallpaperService.StormWaveLiveWallpaperEngine;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StormWaveLiveWallpaperServiceTest {

    private final StormWaveLiveWallpaperService service =
            Robolectric.setupService(StormWaveLiveWallpaperService.class);
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service);

    StormWaveLiveWallpaperEngine makeEngine() {
        return (StormWaveLiveWallpaperEngine) service.onCreateEngine();
    }

    /** Plays the host: gives the engine a surface whose canvas draws into the returned bitmap. */
    private static Bitmap attachSurface(StormWaveLiveWallpaperEngine engine) {
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
        Surface surface = engine.getSurfaceHolder().getSurface();
        Bitmap screen = Bitmap.createBitmap(96, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = surface.lockCanvas(null);
        canvas.setBitmap(screen);
        surface.unlockCanvasAndPost(canvas);
        return screen;
    }

    private Bitmap frame(int number, Bitmap screen) throws Exception {
        Bitmap picture = BitmapFactory.decodeStream(service.getAssets().open(number + ".jpg"));
        return Bitmap.createScaledBitmap(picture, screen.getWidth(), screen.getHeight(), true);
    }

    @Test
    public void visibleEngineDrawsTheFramesInTurnAndStopsWhenHidden() throws Exception {
        StormWaveLiveWallpaperEngine engine = makeEngine();
        Bitmap screen = attachSurface(engine);
        engine.onVisibilityChanged(true);
        for (int number = 1; number <= 42; number++) {
            assertTrue("frame " + number, frame(number, screen).sameAs(screen));
            ShadowLooper.idleMainLooper(39, TimeUnit.MILLISECONDS);
            assertTrue("frame " + number + " before 40 ms", frame(number, screen).sameAs(screen));
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        }
        assertTrue(frame(1, screen).sameAs(screen));

        engine.onVisibilityChanged(false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(frame(1, screen).sameAs(screen));
    }

    @Test
    public void frameWithoutSurfaceIsSkippedAndTheLoopGoesOn() throws Exception {
        StormWaveLiveWallpaperEngine engine = makeEngine();
        engine.onVisibilityChanged(true);
        Bitmap screen = attachSurface(engine);
        ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
        assertTrue(frame(1, screen).sameAs(screen));
    }

    @Test
    public void engineReadsTheStoredSettingsWhenMade() throws Exception {
        prefs.edit().putBoolean("sound", true).putInt("speed", 90).commit();
        StormWaveLiveWallpaperEngine engine = makeEngine();
        assertTrue(service.sound);
        Bitmap screen = attachSurface(engine);
        engine.onVisibilityChanged(true);
        ShadowLooper.idleMainLooper(9, TimeUnit.MILLISECONDS);
        assertTrue(frame(1, screen).sameAs(screen));
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(frame(2, screen).sameAs(screen));
    }

    private static void drag(StormWaveLiveWallpaperEngine engine) {
        long now = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10, 0));
    }

    @Test
    public void dragWithSoundOnPlaysWave1OnceAndDestroyReleasesIt() {
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://com.tellavik.stormwaves/" + R.raw.wave1),
                new ShadowMediaPlayer.MediaInfo(1200, 0));
        prefs.edit().putBoolean("sound", true).commit();
        StormWaveLiveWallpaperEngine engine = makeEngine();
        drag(engine);
        assertNull("hidden", service.mediaPlayer);

        attachSurface(engine);
        engine.onVisibilityChanged(true);
        prefs.edit().putBoolean("sound", false).commit();
        drag(engine);
        assertNull("sound off", service.mediaPlayer);

        prefs.edit().putBoolean("sound", true).commit();
        drag(engine);
        MediaPlayer player = service.mediaPlayer;
        assertTrue(player.isPlaying());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        drag(engine);
        assertSame(player, service.mediaPlayer);
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() >= 500);

        engine.onDestroy();
        assertNull(service.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
