/*
 * Shows the settings screen by loading its preferences from an XML resource at creation, using the
 * platform PreferenceFragment to build and store them.
 */
package com.brinetia.dailyreadings2015.main.view;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.brinetia.dailyreadings2015.R;

public class SettingsPreferenceFragment extends PreferenceFragment {

    public static final long INITIAL_DELAY = 10000;
    public static final long FREQUENCY_DELAY = 60000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.settings_preference_screen);

    }
}
