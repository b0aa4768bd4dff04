/*
 * Shows the settings screen. onCreate sets the fragment-host layout and toolbar, takes its title
 * from R.string.me_setting and shows the lazily provided SettingFragment. The up arrow finishes
 * the activity.
 */
package com.zenneno.memory.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.zenneno.memory.R;
import com.zenneno.memory.databinding.ActivityFragmentHostBinding;
import com.zenneno.memory.ui.component.BaseActivity;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * Settings screen, opened from the drawer. It hosts SettingFragment.
 */
public class SettingActivity extends BaseActivity {
    /**
     * Takes no extras, because the screen needs nothing from its caller.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Inject
    MainPresenter presenter;

    @Inject
    Lazy<SettingFragment> fragmentProvider;

    private ActivityFragmentHostBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_host);
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        setTitle(R.string.me_setting);
        // The first fragmentProvider.get() makes the fragment, and the Lazy hands back that same
        // instance afterwards.
        showFragment(fragmentProvider.get(), false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this activity and returns to the caller instead of navigating to a declared
        // parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
