package com.zenneno.memory.ui.component;

import androidx.fragment.app.Fragment;

/**
 * Provider of the fragment that a pager shows at present.
 */
public interface FragmentProvider {

    /**
     * @return the selected fragment, or null when there is none
     */
    Fragment getSelected();
}
