/*
 * Shows the main page of a memorial: a pager with one page per person, the family index and
 * memorial id, flower and story buttons, and a themed background. The presenter is taken from the
 * hosting MemorialActivity in onAttach. bindMemorial runs once the activity is created and again
 * for each MemorialUpdateEvent received while the view exists. On a rebind the existing adapter
 * gets the new memorial and is notified, so getItemPosition refreshes each live page in place or
 * drops pages whose index is gone. applyTheme picks the background image and the matching button
 * colours from the memorial's theme id.
 */
package com.zenneno.memory.ui.memorial;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenneno.memory.R;
import com.zenneno.memory.databinding.MemorialMainViewBinding;
import com.zenneno.memory.event.MemorialUpdateEvent;
import com.zenneno.memory.ui.component.DialogFragment;
import com.zenneno.memory.ui.story.StoryActivity;
import com.zenneno.memory.util.AlertUtils;

import de.greenrobot.event.EventBus;

import io.swagger.client.model.Memorial;

import java.io.IOException;
import java.io.InputStream;

public class MemorialMainFragment extends DialogFragment
        implements MemorialContract.FragmentView {

    /**
     * Inflated in onCreateView, so it is null until then; bindMemorial and applyTheme both rely on
     * it.
     */
    private MemorialMainViewBinding binding;
    /**
     * Set from the host activity in onAttach, before any lifecycle step here reads it.
     */
    private MemorialContract.Presenter presenter;

    public void setPresenter(MemorialContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // By this point onAttach has supplied the presenter and onCreateView has built the
        // binding, and bindMemorial needs both.
        bindMemorial();

        // Paired with the unregister in onDestroyView(). A fragment left registered would keep receiving
        // events after its views are gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this handler by its method name and calls it on the main thread, so views can
     * be touched directly.
     */
    public void onEventMainThread(MemorialUpdateEvent event) {
        // reload memorial
        bindMemorial();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be a MemorialActivity; with any other activity this cast throws
        // ClassCastException.
        setPresenter(((MemorialActivity) getActivity()).getPresenter());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.memorial_main_view, container, false);

        return binding.getRoot();
    }

    private void bindMemorial() {
        final Memorial memorial = presenter.getMemorial();

        // The first bind creates the adapter. Later binds reuse it, so the pager keeps its current
        // page, and notifyDataSetChanged makes the pager call getItemPosition for each live page.
        if (binding.pages.getAdapter() == null) {
            // The child fragment manager makes this fragment the owner of the person pages.
            PeoplePagerAdapter adapter = new PeoplePagerAdapter(getChildFragmentManager());
            adapter.setMemorial(memorial);

            binding.pages.setAdapter(adapter);
        }
        else {
            PeoplePagerAdapter adapter = (PeoplePagerAdapter) binding.pages.getAdapter();
            adapter.setMemorial(memorial);
            adapter.notifyDataSetChanged();
        }

        // Concatenating with an empty string passes text to setText; a number passed on its own
        // would select the overload that takes a resource id.
        binding.familyIndex.setText("" + memorial.getFamilyIndex());
        binding.memorialId.setText("馆号：" + memorial.getId());

        // Listeners are replaced on every bind, so each one captures the memorial from the latest
        // bind.
        binding.flowerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both buttons show a login prompt instead of navigating when no user is logged
                // in.
                if (!presenter.isLoggedIn()) {
                    AlertUtils.showNeedLogin(getActivity());
                }
                else {
                    getActivity().startActivity(GraveActivity.createIntent(memorial, presenter.getAccessToken()));
                }
            }
        });

        binding.storyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!presenter.isLoggedIn()) {
                    AlertUtils.showNeedLogin(getActivity());
                }
                else {
                    getActivity().startActivity(StoryActivity.createIntent(memorial));
                }
            }
        });

        // Applied last, so the button styling overrides whatever the layout set.
        applyTheme(memorial.getThemeId());
    }

    /**
     * A null or out-of-range id falls back to 1. For example, a theme of 7 becomes 1, which loads
     * "memorial-res/1.jpg" and gives dark button styles.
     */
    public void applyTheme(Long theme) {
        if (theme == null || theme < 1 || theme > 4) {
            theme = 1L;
        }

        try {
            // If the asset cannot be opened, the catch below leaves the background and buttons as
            // they were.
            InputStream in = getActivity().getAssets().open("memorial-res/" + theme + ".jpg");
            Drawable drawable = Drawable.createFromStream(in, null);
            in.close();
            binding.background.setImageDrawable(drawable);

            // Light text and background are the default, which themes 2 and 3 keep.
            ColorStateList textColorList = getResources().getColorStateList(R.color.button_holo_text_light);
            int backgroundResId = R.drawable.button_holo_light;

            // Themes 1 and 4 use dark buttons, the same pair for which MemorialPeopleFragment
            // picks dark text.
            if (theme == 1 || theme == 4) {
                textColorList = getResources().getColorStateList(R.color.button_holo_text_dark);
                backgroundResId = R.drawable.button_holo_dark;
            }

            binding.storyButton.setTextColor(textColorList);
            binding.storyButton.setBackgroundResource(backgroundResId);

            binding.flowerButton.setTextColor(textColorList);
            binding.flowerButton.setBackgroundResource(backgroundResId);
        }
        catch (IOException e) {
            // we will not change the theme
        }
    }

    /**
     * Backs the pager with one MemorialPeopleFragment per entry in the memorial's people list; the
     * state adapter destroys pages that scroll off screen.
     */
    private class PeoplePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Must be set before the pager first asks for a count, because getCount dereferences it.
         */
        private Memorial memorial;

        public PeoplePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void setMemorial(Memorial memorial) {
            this.memorial = memorial;
        }

        @Override
        public int getCount() {
            // A null people list gives an empty pager rather than an error.
            return memorial.getPeoples() == null ? 0 : memorial.getPeoples().size();
        }

        @Override
        public int getItemPosition(Object object) {
            // The state adapter's default result keeps the page where it is.
            int superPosition = super.getItemPosition(object);

            if (object instanceof MemorialPeopleFragment) {
                MemorialPeopleFragment fragment = (MemorialPeopleFragment) object;

                // A page whose index is still valid is rebound to whoever is now at that index and
                // redrawn in place. If the list shrinks from 3 to 2, the page at index 2 gets
                // POSITION_NONE and is removed.
                if (fragment.getPosition() >= 0 && fragment.getPosition() < getCount()) {
                    fragment.setPerson(fragment.getPosition(), memorial.getPeoples().get(fragment.getPosition()));
                    fragment.applyTextColorForTheme(memorial.getThemeId());
                    fragment.refreshContent();
                }
                else {
                    superPosition = POSITION_NONE;
                }
            }

            return superPosition;
        }

        @Override
        public Fragment getItem(int position) {
            // The person and theme colour are set before the page is added; its content is drawn
            // in onViewCreated.
            MemorialPeopleFragment fragment = new MemorialPeopleFragment();
            fragment.setPerson(position, memorial.getPeoples().get(position));
            fragment.applyTextColorForTheme(memorial.getThemeId());

            return fragment;
        }
    }
}
