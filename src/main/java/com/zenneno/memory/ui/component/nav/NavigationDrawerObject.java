/*
 * Holds one drawer row's title, icon resource id and type, all fixed by the constructor; iconText
 * and id only have getters, so they read as null and 0 here.
 */
package com.zenneno.memory.ui.component.nav;

/**
 * One row of the navigation drawer: its title, icon and type (0 header, 1 item, 2 divider).
 */
public class NavigationDrawerObject {
    private final String title;
    private final int iconRes;
    private final int type;
    /**
     * Octicon text of the icon font; no row sets one, so rows use iconRes.
     */
    private String iconText;
    /**
     * -1 marks a row that takes no action; no row sets one, so all rows act.
     */
    private long id;

    public NavigationDrawerObject(String title, int iconRes, int type) {
        this.title = title;
        this.iconRes = iconRes;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getType() {
        return type;
    }

    public String getIconText() {
        return iconText;
    }

    public long getId() {
        return id;
    }
}
