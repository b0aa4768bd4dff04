/*
 * Shows memorials in a pinned-section list that mixes section-title strings (type 0, pinned) with
 * memorial rows (type 1). A memorial row puts the first person's picture in a ViewSwitcher. When
 * there are two or more people, it loads the second into the switcher's other child and starts a
 * flip that repeats every six seconds. The flip timer is a Handler kept in the switcher's tag, and
 * update clears its pending callbacks before rebinding a reused row. Rows appear in the order
 * setSectionTitle, setMemorial and setMemorials are called.
 */
package com.zenneno.memory.ui.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.core.view.ViewCompat;

import com.github.kevinsawicki.wishlist.MultiTypeAdapter;
import com.zenneno.memory.R;
import com.zenneno.memory.ui.component.list.PinnedSectionListView;
import com.zenneno.memory.util.ImageUtils;

import io.swagger.client.model.Memorial;
import io.swagger.client.model.People;
import io.swagger.client.model.Resource;

import java.util.List;

import com.nostra13.universalimageloader.core.ImageLoader;

public class MemorialListAdapter extends MultiTypeAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    public MemorialListAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    protected int getChildLayoutId(int viewType) {
        if (viewType == 1) {
            return R.layout.list_item_memorial;
        } else {
            return R.layout.list_item_section;
        }
    }

    @Override
    protected int[] getChildViewIds(int viewType) {
        if (viewType == 1) {
            // This order fixes the indexes update uses: 0 is the switcher, 1 the title, 2 the id,
            // 3 the name and 4 the family index.
            return new int[]{R.id.switcher, R.id.tv_title, R.id.tv_mid, R.id.tv_name, R.id.tv_family_index};
        } else {
            return new int[]{R.id.tv_title};
        }
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Section titles stay pinned at the top while the memorials under them scroll.
        return (viewType == 0);
    }

    /**
     * Uses the small version of the picture resource if there is one. Otherwise it picks a fixed
     * drawable URI by sex: "female" in any letter case gets one image, and any other value or null
     * gets the other.
     */
    private void loadAvatar(People people, ImageView iv) {
        Resource picture = people.getPictureUrl();
        if (picture != null) {
            ImageLoader.getInstance().displayImage(ImageUtils.getSmall(picture),
                    iv);
        } else {
            if (people.getSex() != null) {
                if (people.getSex().equalsIgnoreCase("female")) {
                    ImageLoader.getInstance().displayImage("drawable://2131230990", iv);
                } else {
                    ImageLoader.getInstance().displayImage("drawable://2131230989", iv);
                }
            } else {
                ImageLoader.getInstance().displayImage("drawable://2131230989", iv);
            }
        }
    }

    // Flips the switcher to the next picture every six seconds, keeping the Handler in the view's tag
    private void scheduleFlip(final ViewSwitcher flipper) {
        // One Handler is made per switcher and then reused, so update can cancel every pending
        // flip through that single instance.
        Handler handler = (Handler) flipper.getTag();
        if (handler == null) {
            handler = new Handler();
            flipper.setTag(handler);
        }
        // Each run posts the next one, until update() removes the handler's callbacks or the
        // switcher has left the window with its screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ViewCompat.isAttachedToWindow(flipper)) return;
                flipper.showNext();
                scheduleFlip(flipper);
            }
        }, 6000);
    }

    @Override
    protected void update(int position, Object item, int viewType) {
        if (viewType == 0) {
            setText(0, (String) item);
        } else {
            ViewSwitcher flipper = (ViewSwitcher) view(0);
            // A reused row may still have a flip chain from the memorial it showed before.
            Handler handler = (Handler) flipper.getTag();
            if (handler != null) {
                // A null token removes every pending callback and message on this handler, which
                // stops the old chain.
                handler.removeCallbacksAndMessages(null);
            }
            Memorial memorial = (Memorial) item;

            List<People> peopleList = memorial.getPeoples();
            if (peopleList != null && peopleList.size() > 0) {
                loadAvatar(peopleList.get(0), (ImageView) flipper.getCurrentView());
                // With exactly one person nothing is scheduled, so the switcher stays on that
                // picture.
                if (peopleList.size() > 1) {
                    loadAvatar(peopleList.get(1), (ImageView) flipper.getNextView());
                    scheduleFlip(flipper);
                }
            }
            setText(1, memorial.getTitle());
            // An id of 42 shows as 馆号：42.
            setText(2, "馆号：" + memorial.getId());
            setText(3, memorial.getName());
            setText(4, memorial.getFamilyIndex().toString());
        }
    }

    public void setSectionTitle(String title) {
        // Appends a type-0 row, so the call order decides where the title sits among the
        // memorials.
        addItem(0, title);
    }

    public void setMemorial(Memorial memorial) {
        addItem(1, memorial);
    }

    public void setMemorials(List<Memorial> memorialList) {
        addItems(1, memorialList);
    }

    public boolean isMemorialItem(int position) {
        return (getItemViewType(position) == 1);
    }
}
