// Stand-in for the datafans timeline library (net.datafans.android.timeline): an event line, with
// its name, text, picture, date, place and comment count.
package net.datafans.android.timeline.d;

import org.threeten.bp.OffsetDateTime;

public class d extends a {
    /** Name. */
    public String f;
    /** Place, or null. */
    public String g;
    /** Date. */
    public OffsetDateTime h;
    /** Number of comments, or null. */
    public Integer m;
    /** Text. */
    public String q;
    /** Picture URI, or null. */
    public String r;
    /** True to show the whole text; false cuts it to a few lines. */
    public boolean s;
}
