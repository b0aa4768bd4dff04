/*
 * Shows another user's profile: a header with avatar, name, city and signature from the
 * presenter's loaded user, above a two-tab pager, plus a menu item that opens a chat with that
 * user. The presenter comes from UserActivity in onAttach and the binding from onCreateView.
 * onActivityCreated then builds the adapter, calls initPager and fills the header, so that order
 * must hold.
 */
package com.zenneno.memory.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zenneno.memory.R;
import com.zenneno.memory.databinding.UserMainViewBinding;
import com.zenneno.memory.ui.adapter.UserPagerAdapter;
import com.zenneno.memory.ui.component.tab.TabPagerFragment;
import com.zenneno.memory.util.ImageUtils;

import io.swagger.client.model.User;

import java.util.Arrays;

import javax.inject.Inject;

import com.nostra13.universalimageloader.core.ImageLoader;

public class UserFragment extends TabPagerFragment<UserPagerAdapter> implements UserContract.FragmentView {
    private UserMainViewBinding binding;
    private UserContract.Presenter presenter;

    @Inject
    public UserFragment() { }

    private void showUserInfo() {
        // showUserInfo runs only from onActivityCreated, so a user that is not loaded by then
        // leaves the header empty.
        User user = presenter.getUser();
        if (user == null) {
            return;
        }

        if (user.getAvatarUrl() != null) {
            ImageLoader.getInstance().displayImage(ImageUtils.getSmall(user.getAvatarUrl()), binding.avatar);
        } else {
            // Without an avatar, a bundled drawable is shown.
            ImageLoader.getInstance().displayImage("drawable://2131230799", binding.avatar);
        }

        binding.nickText.setText(user.getDisplayname());
        binding.locationText.setText(user.getCity());
        binding.infoText.setText(user.getSignature());
        // The activity title follows the user's display name.
        getActivity().setTitle(user.getDisplayname());
    }

    @Override
    public void setPresenter(UserContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_text) {
            ((UserActivity) getActivity()).openMessages();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected UserPagerAdapter createAdapter() {
        // Returns the adapter already built in onActivityCreated instead of creating one.
        return pagerAdapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        setPresenter(((UserActivity) getActivity()).getPresenter());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items added elsewhere, so only the chat item appears.
        menu.clear();

        inflater.inflate(R.menu.menu_text, menu);
        menu.findItem(R.id.action_text).setTitle(getResources().getString(R.string.action_chat));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pagerAdapter = new UserPagerAdapter(this);
        // Tab titles in order: memorial, then topic.
        pagerAdapter.setTitles(Arrays.asList(getResources().getString(R.string.memorial), getResources().getString(R.string.topic)));
        initPager();

        showUserInfo();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.user_main_view, container, false);

        return binding.getRoot();
    }
}
