package com.zenneno.memory.ui.component.dagger;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import dagger.android.support.c;

/**
 * Both overrides only forward to the superclass; subclasses overriding them must still call super.
 */
public abstract class DaggerSupportFragment extends c {
    @Override
    public void a(Context context) {
        super.a(context);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
    }
}
