/*
 * Builds the main screen's three tabs on a FragmentTabHost, with MyListFragment,
 * DiscoverListFragment and SquarePostListFragment as child fragments. The tab host is found and
 * configured when the view is created. Each tab gets a custom indicator, inflated from a layout,
 * that holds an icon and a title.
 */
package com.zenneno.memory.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.zenneno.memory.R;
import com.zenneno.memory.ui.component.DialogFragment;

import javax.inject.Inject;

public class MainTabFragment
        extends DialogFragment
        implements
        TabHost.OnTabChangeListener {
    /**
     * Assigned in setupTabs and read by createTabIndicator, so it must be set before any tab spec
     * is made.
     */
    private FragmentTabHost mTabHost;

    /**
     * The public no-argument constructor lets Dagger create this fragment and lets the framework
     * recreate it.
     */
    @Inject
    public MainTabFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_host, container, false);
        setupTabs(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onTabChanged(String tabId) {
        if (tabId.equals("home")) {
        } else if (tabId.equals("discover")) {
        }
    }

    private void setupTabs(View view) {
        mTabHost = view.findViewById(android.R.id.tabhost);
        // setup must run before addTab. The child fragment manager keeps the tab fragments nested
        // in this fragment, inside the tabcontent container.
        mTabHost.setup(getContext(), getChildFragmentManager(), android.R.id.tabcontent);
        mTabHost.setOnTabChangedListener(this);

        mTabHost.addTab(createTabIndicator("home", R.drawable.icon_home, "怀念"), MyListFragment.class, null);
        mTabHost.addTab(createTabIndicator("discover", R.drawable.icon_social, "寻访"), DiscoverListFragment.class, null);
        mTabHost.addTab(createTabIndicator("suqare", R.drawable.icon_discover, "广场"), SquarePostListFragment.class, null);
        // A null divider removes the separators between tab indicators.
        mTabHost.getTabWidget().setDividerDrawable(null);
    }

    private TabHost.TabSpec createTabIndicator(String tag, int drawableId, String tabName) {
        // Inflated without a parent because the tab widget attaches it when the spec is added.
        View view = View.inflate(getContext(), R.layout.tab_indicator, null);

        ImageView imageView = view.findViewById(android.R.id.icon);
        TextView textView = view.findViewById(android.R.id.title);
        imageView.setImageResource(drawableId);
        textView.setText(tabName);

        return mTabHost.newTabSpec(tag).setIndicator(view);
    }
}
