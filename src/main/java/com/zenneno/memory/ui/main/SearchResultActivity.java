/*
 * Hosts the search results for one query. createIntent puts the query in the SearchManager.QUERY
 * extra, and onCreate builds the fragment-host layout and toolbar, titles the screen with that
 * query and shows a lazily obtained SearchResultListFragment. When the fragment attaches, it reads
 * the presenter and query back through getPresenter and getQuery. Both therefore have to be in
 * place before showFragment runs. SearchResultActivity_MembersInjector assigns the presenter and
 * fragment-provider fields.
 */
package com.zenneno.memory.ui.main;

import android.app.SearchManager;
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
 * Memorial search results for one query. The query comes in the SearchManager.QUERY extra, from
 * the discover tab's search view or from a search deep link.
 */
public class SearchResultActivity extends BaseActivity {
    /**
     * The query travels only in the intent extra, so it is still available after the system
     * recreates the activity from the same intent.
     */
    public static Intent createIntent(Context context, String query) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(SearchManager.QUERY, query);
        return intent;
    }

    @Inject
    MainPresenter presenter;

    @Inject
    Lazy<SearchResultListFragment> fragmentProvider;

    private ActivityFragmentHostBinding binding;

    /**
     * Returned as the contract type for the fragment's onAttach, while the field itself stays the
     * concrete MainPresenter that injection fills.
     */
    public MainContract.Presenter getPresenter() {
        return presenter;
    }

    /**
     * The search keyword; may be null when a deep link carries no query.
     */
    public String getQuery() {
        return getIntent().getStringExtra(SearchManager.QUERY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_host);
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // When a deep link carries no query, getQuery returns null and the title is set to null.
        setTitle(getQuery());
        // The first fragmentProvider.get() creates the fragment, and a Dagger Lazy returns that
        // same instance on every later call.
        showFragment(fragmentProvider.get(), false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow (android.R.id.home) just finishes this activity, which returns to
        // whatever started it rather than to a declared parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
