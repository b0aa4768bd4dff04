// Stand-in for the datafans timeline library (net.datafans.android.timeline, not served by any
// registry here): the base of the items a timeline (TimelineFragment) lists.
package net.datafans.android.timeline.item;

public abstract class TimelineItem {
    /** The item's id, passed back to the timeline's click callbacks. */
    public long id;
}
