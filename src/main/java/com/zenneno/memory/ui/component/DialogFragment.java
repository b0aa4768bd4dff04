/*
 * Bare base fragment with one helper that tells whether the fragment is attached.
 */
package com.zenneno.memory.ui.component;

import androidx.fragment.app.Fragment;

/**
 * Base fragment of the screens. Screens get their presenter from the host activity and are built
 * by their factories, so this base injects nothing itself: the app's injector map binds no screen
 * fragment, and asking it for one would fail.
 */
public abstract class DialogFragment extends Fragment {

    /**
     * Is this fragment usable from the UI-thread
     *
     * @return true if usable, false otherwise
     */
    protected boolean isUsable() {
        // getActivity() is null before attach and after detach, so late callbacks check this
        // before they touch views or the activity.
        return getActivity() != null;
    }
}
