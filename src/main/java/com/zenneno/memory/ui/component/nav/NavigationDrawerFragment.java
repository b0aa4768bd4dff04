/*
 * Hosts the navigation drawer's ListView and ties it to a DrawerLayout and the action bar.
 * Lifecycle order matters: onAttach requires the activity to implement NavigationDrawerCallbacks,
 * onCreate restores the selected position and the learned-drawer flag, onViewCreated finds the
 * list, and the host then calls setUp to size the list, add the header and footer, attach the
 * adapter and install the ActionBarDrawerToggle. Item clicks go through selectItem, which notifies
 * the activity, checks the row, closes the drawer and records the position that
 * onSaveInstanceState keeps. The header shows the active account and is rebound whenever the
 * adapter reports a data change.
 */
package com.zenneno.memory.ui.component.nav;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.zenneno.memory.R;
import com.zenneno.memory.model.Account;
import com.zenneno.memory.model.resource.AccountDataManager;
import com.zenneno.memory.ui.component.dagger.DaggerSupportFragment;
import com.zenneno.memory.ui.login.LoginActivity;
import com.zenneno.memory.ui.user.UserActivity;
import com.zenneno.memory.util.AvatarLoader;
import com.zenneno.memory.util.SystemUtils;

import javax.inject.Inject;

public class NavigationDrawerFragment extends DaggerSupportFragment
        implements AdapterView.OnItemClickListener {
    /**
     * Preference key set to true on the first drawer open, after which the drawer no longer opens
     * by itself on launch.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
    /**
     * Bundle key carrying currentPosition across activity recreation.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    @Inject
    AccountDataManager accountDataManager;
    private NavigationDrawerCallbacks callbacks;
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private ListView listView;
    private View drawerContainerView;
    private boolean userLearnedDrawer;
    /**
     * Set only when restoring from a bundle; it suppresses the automatic drawer opening in setUp.
     */
    private boolean fromSavedInstanceState;
    private View headerView;
    private ImageView avatarView;
    private TextView nameView;
    private AvatarLoader avatarLoader;
    /**
     * ListView positions count the header added in setUp, so position 0 is the header and 1 is the
     * first adapter row.
     */
    private int currentPosition = 1;

    private ActionBar getActionBar() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    /**
     * The activity callback fires only once the list exists, but currentPosition is updated in
     * every case, so a call before setUp is still remembered and saved.
     */
    private void selectItem(int position) {
        if (callbacks != null && listView != null) {
            callbacks.onNavigationDrawerItemSelected(position);
        }
        if (listView != null) {
            listView.setItemChecked(position, true);
        }
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerContainerView);
        }
        currentPosition = position;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a later selectItem cannot call into an activity that is no longer attached.
        callbacks = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawerToggle != null) {
            // Forwarded so the toggle's indicator follows the new configuration.
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectItem(position);
    }

    /**
     * True for any landscape orientation or an xlarge screen; setUp then uses the fixed dimension
     * width instead of a computed one.
     */
    public boolean isLargeScreen() {
        boolean isLandscape =
                getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean isLargeLayout =
                (getActivity().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                        == Configuration.SCREENLAYOUT_SIZE_XLARGE;

        return isLandscape || isLargeLayout;
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerContainerView);
    }

    /**
     * Screen width minus the action bar height, e.g. a 1080 px wide screen with a 168 px bar gives
     * a 912 px drawer. The action bar must exist, or getActionBar() throws NullPointerException.
     */
    public int calculateDrawerWidth() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int actionBarHeight = getActionBar().getHeight();
        return size.x - actionBarHeight;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed so onOptionsItemSelected receives the home button press.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Read on each creation so a flag saved in an earlier session takes effect.
        userLearnedDrawer = sp.getBoolean(PREF_USER_LEARNED_DRAWER, false);

        if (savedInstanceState != null) {
            // Restores the checked row that setUp applies later.
            currentPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            fromSavedInstanceState = true;
        }
        avatarLoader = new AvatarLoader(getContext());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, currentPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.navigation_drawer_list);
        listView.setOnItemClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button toggles the drawer, then the call still falls through to super, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            if (isDrawerOpen()) {
                drawerLayout.closeDrawer(drawerContainerView);
            } else {
                drawerLayout.openDrawer(drawerContainerView);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Call this after onViewCreated. It does nothing when getActivity() gives null.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, NavigationDrawerAdapter adapter) {
        // Returning here leaves drawerLayout null, so isDrawerOpen keeps returning false.
        final FragmentActivity activity = getActivity();
        if (activity == null) return;

        drawerContainerView = activity.findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        int drawerWidth = isLargeScreen()
                ? activity.getResources().getDimensionPixelSize(R.dimen.navigation_drawer_width)
                : calculateDrawerWidth();
        // The layout params are changed in place and take effect at the next layout pass.
        listView.getLayoutParams().width = drawerWidth;

        View header = activity.getLayoutInflater().inflate(R.layout.navigation_drawer_header, listView, false);
        avatarView = header.findViewById(R.id.user_picture);
        nameView = header.findViewById(R.id.user_name);

        headerView = header.findViewById(R.id.navigation_drawer_header);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Account account = accountDataManager.getActiveAccount();
                // An id of 0 is handled as no signed-in account and opens login; any other id
                // opens that user's screen.
                if (account.getId() == 0) {
                    LoginActivity.start(activity);
                    return;
                }
                NavigationDrawerFragment.this.startActivity(UserActivity.createIntent(account.getId(),
                        "com.zenneno.memory.extra.user.fragment.main"));
            }
        });
        // Added as non-selectable before setAdapter, which older platform versions require for
        // header views.
        listView.addHeaderView(header, null, false);

        View footer = activity.getLayoutInflater().inflate(R.layout.navigation_drawer_footer, listView, false);
        TextView appVer = footer.findViewById(R.id.version);
        appVer.setText(getResources().getString(R.string.version) + SystemUtils.getVersion());
        listView.addFooterView(footer, null, false);
        listView.setAdapter(adapter);
        // Checks the restored row; the position counts the header.
        listView.setItemChecked(currentPosition, true);
        // Runs on each notifyDataSetChanged, for example through adapter.refresh, so the header
        // shows account data only after the first such notification.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                Account account = accountDataManager.getActiveAccount();
                if (account.getId() != 0) {
                    avatarLoader.bind(avatarView, account);
                    String displayName = account.getDisplayName();
                    // A null display name leaves whatever text the name view already had.
                    if (displayName != null) {
                        nameView.setText(displayName);
                    }
                } else {
                    avatarLoader.bind(avatarView, null);
                    nameView.setText(R.string.login);
                }
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
            }
        });

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        drawerToggle = new ActionBarDrawerToggle(activity, this.drawerLayout, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Drawer callbacks can arrive after the fragment has been removed; touching its
                // state then is skipped.
                if (!NavigationDrawerFragment.this.isAdded()) return;
                if (!userLearnedDrawer) {
                    userLearnedDrawer = true;
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
                    // apply writes the flag asynchronously; the in-memory field is already true,
                    // so this session behaves the same.
                    sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
                }
                // Rebuilds the options menu so it can reflect the open state.
                activity.supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (!NavigationDrawerFragment.this.isAdded()) return;
                activity.supportInvalidateOptionsMenu();
            }
        };

        // Opens automatically only when the user has never opened the drawer and this is not a
        // restore.
        if (!userLearnedDrawer && !fromSavedInstanceState) {
            this.drawerLayout.openDrawer(drawerContainerView);
        }

        // Posted so syncState runs after the DrawerLayout's pending layout and state restore,
        // keeping the indicator in line with the drawer's actual state.
        this.drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });

        // Without this the toggle would receive no drawer events and the open/close handlers above
        // would never run.
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A failed cast is rethrown with a message naming the required interface.
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }
}
