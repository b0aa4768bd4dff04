/*
 * Builds a fixed list of four drawer entries from parallel string and drawable resource arrays and
 * renders them as rows of a ListView. Every entry is created with type 1, so getView inflates the
 * titled icon layout for each; the header (0) and divider (2 and default) branches inflate rows
 * that are disabled. Rows are recycled through a ViewHolder stored as the view's tag, and a
 * recycled view is reused only when its stored type matches the entry's type. refresh exposes
 * notifyDataSetChanged so registered observers run again.
 */
package com.zenneno.memory.ui.component.nav;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneno.memory.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Built once in the constructor through loadItems, so it is never null once the adapter
     * exists.
     */
    private List<NavigationDrawerObject> items;

    public NavigationDrawerAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadItems();
    }

    private void loadItems() {
        // Titles and icons are parallel arrays paired by index. The loop runs over the titles'
        // length, so extra icons are ignored, and a shorter icon array would throw
        // ArrayIndexOutOfBoundsException.
        String[] titlesMyProfile = {
                context.getString(R.string.me_message),
                context.getString(R.string.me_topic),
                context.getString(R.string.me_suggestion),
                context.getString(R.string.me_setting)
        };
        int[] resIconsMyProfile = {
                R.drawable.nav_xiaoxi_icon, R.drawable.nav_huati_icon,
                R.drawable.nav_jianyi_icon, R.drawable.nav_shezhi_icon
        };

        items = new ArrayList<>();
        for (int i = 0; i < titlesMyProfile.length; i++) {
            // The third argument is the row type; 1 sends each entry to the titled icon layout in
            // getView.
            items.add(new NavigationDrawerObject(titlesMyProfile[i], resIconsMyProfile[i], 1));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the entry's type rather than the position, so each of the current four entries
        // reports id 1.
        return items.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NavigationDrawerObject item = items.get(position);
        ViewHolder holder;

        // The cast assumes every recycled view came from this adapter and carries a ViewHolder
        // tag. Matching the type keeps, for example, a header holder with no iconView from being
        // reused for an icon row.
        if (convertView != null && item.getType() == ((ViewHolder) convertView.getTag()).itemType) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();

            View viewLayout;
            switch (item.getType()) {
                case 0: // header
                    viewLayout = inflater.inflate(R.layout.navigation_drawer_list_subheader, parent, false);
                    holder.titleView = viewLayout.findViewById(R.id.navigation_drawer_item_name);
                    // Header rows are disabled so they render as non-interactive.
                    viewLayout.setEnabled(false);
                    viewLayout.setOnClickListener(null);
                    break;
                case 1: // item
                    viewLayout = inflater.inflate(R.layout.navigation_drawer_list_item_image, parent, false);
                    holder.titleView = viewLayout.findViewById(R.id.navigation_drawer_item_name);
                    holder.iconView = viewLayout.findViewById(R.id.navigation_drawer_item_drawable_icon);
                    break;
                case 2: // divider
                    viewLayout = inflater.inflate(R.layout.navigation_drawer_list_seperator, parent, false);
                    viewLayout.setEnabled(false);
                    viewLayout.setOnClickListener(null);
                    break;
                default:
                    viewLayout = inflater.inflate(R.layout.navigation_drawer_list_seperator, parent, false);
                    viewLayout.setEnabled(false);
                    viewLayout.setOnClickListener(null);
            }
            // Recorded so the recycle check above can compare types on later calls.
            holder.itemType  = item.getType();
            viewLayout.setTag(holder);
            convertView = viewLayout;
        }

        // Binding runs for both recycled and freshly inflated views; divider rows have nothing to
        // bind.
        switch (item.getType()) {
            case 0: // header
                holder.titleView.setText(item.getTitle());
                break;
            case 1: // item
                if (holder.iconFontView != null) {
                    Typeface font = Typeface.createFromAsset(context.getAssets(), "octicons.ttf");
                    holder.iconFontView.setTypeface(font);
                    holder.iconFontView.setText(item.getIconText());
                }
                if (holder.iconView != null) {
                    holder.iconView.setImageResource(item.getIconRes());
                }
                holder.titleView.setText(item.getTitle());
                break;
            default:
                break;
        }
        return convertView;
    }

    @Override
    public NavigationDrawerObject getItem(int position) {
        return items.get(position - 1);
    }

    public void refresh() {
        // Fires onChanged on every registered DataSetObserver, such as the one
        // NavigationDrawerFragment.setUp installs to refresh the account header.
        notifyDataSetChanged();
    }

    /**
     * Caches child views per row so binding skips findViewById; itemType records which layout the
     * row was inflated from.
     */
    private class ViewHolder {
        TextView titleView;
        TextView iconFontView;
        ImageView iconView;
        int itemType;
    }
}
