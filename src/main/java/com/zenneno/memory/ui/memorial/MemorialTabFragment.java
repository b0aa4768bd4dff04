/*
 * A dialog fragment that shows the memorial screen as three tabs, home, post and more, in a
 * FragmentTabHost of child fragments. onCreateView inflates the host and adds the tabs. Switching
 * tabs retitles the support action bar according to the tab's tag.
 */
package com.zenneno.memory.ui.memorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTabHost;

import com.zenneno.memory.R;
import com.zenneno.memory.ui.component.DialogFragment;

import javax.inject.Inject;

public class MemorialTabFragment
        extends DialogFragment
        implements TabHost.OnTabChangeListener {
    /**
     * Set by setupTabs during onCreateView. createTabIndicator reads it, so it must be assigned
     * before any tab is built.
     */
    private FragmentTabHost tabHost;

    @Inject
    public MemorialTabFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_host, container, false);
        // Tabs are added while the view is created, before it is returned.
        setupTabs(v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onTabChanged(String tag) {
        // The activity must be an AppCompatActivity with a support action bar.
        final ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (tag.equals("home")) {
            // The home tab restores the activity's own title, while the other two use their string
            // resources.
            ab.setTitle(getActivity().getTitle());
        } else if (tag.equals("post")) {
            ab.setTitle(getContext().getResources().getString(R.string.memorial_post));
        } else if (tag.equals("more")) {
            ab.setTitle(getContext().getResources().getString(R.string.memorial_more));
        }
    }

    private void setupTabs(View root) {
        tabHost = root.findViewById(android.R.id.tabhost);
        // setup must run before addTab. It binds the host to the child fragment manager and the
        // tab content container.
        tabHost.setup(getContext(), getChildFragmentManager(), android.R.id.tabcontent);
        tabHost.setOnTabChangedListener(this);
        // The tags given here are the strings onTabChanged compares against.
        tabHost.addTab(createTabIndicator("home", R.drawable.icon_home, getResources().getString(R.string.memorial_home)), MemorialMainFragment.class, null);
        tabHost.addTab(createTabIndicator("post", R.drawable.icon_reply, getResources().getString(R.string.memorial_post)), MemorialPostListFragment.class, null);
        tabHost.addTab(createTabIndicator("more", R.drawable.icon_more, getResources().getString(R.string.memorial_more)), MemorialMoreFragment.class, null);
        // Removes the dividers between tab indicators.
        tabHost.getTabWidget().setDividerDrawable(null);
    }

    private TabHost.TabSpec createTabIndicator(String tag, int resId, String label) {
        // Each tab inflates its own indicator view holding an icon and a label.
        View view = View.inflate(getContext(), R.layout.tab_indicator, null);
        ImageView imageView = view.findViewById(android.R.id.icon);
        TextView textView = view.findViewById(android.R.id.title);
        imageView.setImageResource(resId);
        textView.setText(label);
        return tabHost.newTabSpec(tag).setIndicator(view);
    }
}
