package com.zenneno.memory.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.Arrays;

/**
 * This class allows to easily setup Octicons in TextViews.
 */
public class TypefaceUtils {

    /**
     * These code points lie in the Unicode private use area and show as icons only in TextViews
     * given the Octicons typeface via setOcticons.
     */
    public static final String ICON_ADD = "\uf05d";
    public static final String ICON_ADD_MEMBER = "\uf21a";
    public static final String ICON_ISSUE_OPEN = "\uf226";
    public static final String ICON_ISSUE_CLOSE = "\uf228";
    public static final String ICON_ISSUE_REOPEN = "\uf227";
    public static final String ICON_ISSUE_COMMENT = "\uf229";
    public static final String ICON_PRIVATE = "\uf26a";
    public static final String ICON_GIST = "\uf20e";
    public static final String ICON_FOLLOW = "\uf21c";
    public static final String ICON_COMMENT = "\uf22b";
    public static final String ICON_MIRROR_PUBLIC = "\uf224";
    public static final String ICON_MIRROR_PRIVATE = "\uf225";
    public static final String ICON_COMMIT = "\uf01f";
    public static final String ICON_PULL_REQUEST = "\uf222";
    public static final String ICON_MERGE = "\uf023";
    public static final String ICON_TAG = "\uf015";
    public static final String ICON_CODE = "\uf010";
    public static final String ICON_BOOKMARK = "\uf07b";
    public static final String ICON_LOCK = "\uf06a";
    public static final String ICON_MILESTONE = "\uf075";
    public static final String ICON_PUBLIC = "\uf201";
    public static final String ICON_BROADCAST = "\uf030";
    public static final String ICON_EDIT = "\uf058";
    public static final String ICON_PERSON = "\uf218";
    public static final String ICON_FORK = "\uf202";
    public static final String ICON_TEAM = "\uf019";
    public static final String ICON_PUSH = "\uf205";
    public static final String ICON_KEY = "\uf049";
    public static final String ICON_WATCH = "\uf04e";
    public static final String ICON_WIKI = "\uf207";
    public static final String ICON_NEWS = "\uf234";
    public static final String ICON_DELETE = "\uf204";
    public static final String ICON_CREATE = "\uf203";
    public static final String ICON_UPLOAD = "\uf20c";
    public static final String ICON_STAR = "\uf02a";

    /**
     * Cached after the first load, so later calls ignore the context they are given.
     */
    private static Typeface OCTICONS;

    /**
     * Set Octicons typeface on given TextViews.
     */
    public static void setOcticons(TextView... tv) {
        if(tv == null || tv.length == 0)
            return;
        // The typeface is loaded through the first view's context and shared by all the views.
        final Typeface octicons = getOcticons(tv[0].getContext());
        for(TextView t : tv) {
            t.setTypeface(octicons);
        }
    }

    /**
     * Get the Octicons typeface, singleton.
     */
    public static Typeface getOcticons(Context c) {
        if (OCTICONS == null) {
            OCTICONS = getTypeface(c, "octicons-regular-webfont.ttf");
        }
        return OCTICONS;
    }

    /**
     * Get a typeface from assets.
     */
    public static Typeface getTypeface(Context c, String name) {
        return Typeface.createFromAsset(c.getAssets(), name);
    }

    /**
     * Calculates the maximal number of digits of given int numbers,
     * using base 10 based logarithm.
     *
     * @return int number
     */
    public static int getMaxDigits(int... maxValues) {
        // Starts at 1, so an empty list, zero or negative values count as one digit. For example,
        // 999 gives log10 ≈ 2.9996 + 1 → 3, and 1000 gives 4.
        int max = 1;
        for(int i : maxValues) {
            max = Math.max(max, (int) (Math.log10(i) + 1));
        }
        return max;
    }

    /**
     * Calculate the width which a TextView needs to show a string with given length in the font
     * which the textview uses.
     * @param tv TextView
     * @param length the string length to get the with
     * @return number of pixels for the string's length
     */
    public static int getWidth(TextView tv, int length) {
        Paint p = new Paint();
        p.setTypeface(tv.getTypeface());
        p.setTextSize(tv.getTextSize());
        // Measures a run of length '0' characters as the width estimate; a negative length throws.
        char [] ch = new char[length];
        Arrays.fill(ch, '0');
        return Math.round(p.measureText(ch, 0, length));
    }

}
