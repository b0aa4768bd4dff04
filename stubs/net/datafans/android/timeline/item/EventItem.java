// Stand-in for the datafans timeline library (net.datafans.android.timeline): an event line, with
// its name, text, picture, date, place and comment count.
package net.datafans.android.timeline.item;

import org.threeten.bp.OffsetDateTime;

public class EventItem extends TimelineItem {
    /** Name. */
    public String name;
    /** Place, or null. */
    public String place;
    /** Date. */
    public OffsetDateTime date;
    /** Number of comments, or null. */
    public Integer commentCount;
    /** Text. */
    public String text;
    /** Picture URI, or null. */
    public String pictureUrl;
    /** True to show the whole text; false cuts it to a few lines. */
    public boolean showFullText;
}
