package com.tellavik.stormwaves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BgPreferencesActivityTest {

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private BgPreferencesActivity activity;

    private void open() {
        activity = Robolectric.setupActivity(BgPreferencesActivity.class);
        ShadowLooper.idleMainLooper();
    }

    private SeekBar slider() {
        return (SeekBar) activity.<android.view.ViewGroup>findViewById(R.id.seekBarPrefBarContainer).getChildAt(0);
    }

    private void tickSound() {
        ListView list = activity.getListView();
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
    }

    @Test
    public void screenShowsTheStoredSettingsAndStoresChanges() {
        prefs.edit().putBoolean("sound", true).putInt("speed", 30).commit();
        open();
        CheckBox sound = activity.findViewById(android.R.id.checkbox);
        assertTrue(sound.isChecked());
        assertEquals(30, slider().getProgress());
        assertEquals("30", activity.<TextView>findViewById(R.id.seekBarPrefValue).getText().toString());

        tickSound();
        slider().setProgress(85);
        assertFalse(prefs.getBoolean("sound", true));
        assertEquals(85, prefs.getInt("speed", 0));
        assertEquals("85", activity.<TextView>findViewById(R.id.seekBarPrefValue).getText().toString());
    }

    @Test
    public void changesOnTheScreenReachARunningWallpaper() {
        StormWaveLiveWallpaperService service = Robolectric.setupService(StormWaveLiveWallpaperService.class);
        Object engine = service.onCreateEngine();
        open();
        assertFalse(service.sound);
        assertEquals(40, service.speed);

        slider().setProgress(75);
        tickSound();
        assertEquals(25, service.speed);
        assertTrue(service.sound);
        java.lang.ref.Reference.reachabilityFence(engine);
    }
}
