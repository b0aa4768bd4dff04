/*
 * Builds a read-only settings view. onCreateView inflates setting_view, picks the privacy text
 * from a stored boolean and fills the version label with the version string followed by
 * SystemUtils.getVersion().
 */
package com.zenneno.memory.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenneno.memory.R;
import com.zenneno.memory.ui.component.DialogFragment;
import com.zenneno.memory.util.PreferenceUtils;
import com.zenneno.memory.util.SystemUtils;

import javax.inject.Inject;

/**
 * Shows what the app keeps about itself: whether the privacy terms were agreed to (prefs "code",
 * privacy_accepted) and the version. Nothing here can be changed.
 */
public class SettingFragment extends DialogFragment {
    @Inject
    public SettingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false argument leaves the view unattached, because the fragment framework adds the
        // returned view to container itself.
        View v = inflater.inflate(R.layout.setting_view, container, false);

        // A missing key reads as false, so a fresh install shows the not-agreed text until the
        // flag is stored as true.
        boolean agreed = PreferenceUtils.getCodePreferences(getActivity()).getBoolean("privacy_accepted", false);
        ((TextView) v.findViewById(R.id.tv_privacy)).setText(agreed ? R.string.privacy_agreed : R.string.privacy_not_agreed);
        ((TextView) v.findViewById(R.id.tv_version)).setText(getResources().getString(R.string.version) + SystemUtils.getVersion());
        return v;
    }
}
