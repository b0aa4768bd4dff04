/*
 * Abstract base for fragments built on DaggerFragment, whose onAttach and onViewCreated overrides
 * only pass through to the superclass so subclasses can extend them.
 */
package com.zenneno.memory.ui.component.dagger;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import dagger.android.support.DaggerFragment;

public abstract class DaggerSupportFragment extends DaggerFragment {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
