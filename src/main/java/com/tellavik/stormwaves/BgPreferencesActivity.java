/*
 * Shows a settings screen built from R.xml.prefs, after starting the StartApp ad SDK and showing
 * an ad. It then attaches change listeners to the "sound" and "speed" preferences. Both listeners
 * return true, so each change is accepted and stored, and the wallpaper service reads the stored
 * values through its own shared-preference listener.
 */
package com.tellavik.stormwaves;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class BgPreferencesActivity extends PreferenceActivity{
	
	
	

	/**
	 * Returning true lets the new speed value be stored; returning false would discard it.
	 */
	Preference.OnPreferenceChangeListener speedCheckListener = new Preference.OnPreferenceChangeListener() {
	    @Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {
	      return true;
	    }
	};
	
    Preference.OnPreferenceChangeListener soundCheckListener = new Preference.OnPreferenceChangeListener() {
	    @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
	      return true;
	    }
	};

	StormWaveLiveWallpaperService.StormWaveLiveWallpaperEngine engine;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
   
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        StartAppAd.showAd(this);
        // Must run before the lookups below, which search the hierarchy this call inflates.
        addPreferencesFromResource(R.xml.prefs);
        // Both keys must exist in R.xml.prefs, because the results are used without a null check.
        Preference sound = getPreferenceScreen().findPreference("sound");
        Preference speedPreference=findPreference("speed");
        speedPreference.setOnPreferenceChangeListener(speedCheckListener);
        sound.setOnPreferenceChangeListener(soundCheckListener);
         
    }
       

}
