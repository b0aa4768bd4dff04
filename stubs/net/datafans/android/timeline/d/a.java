// Stand-in for the datafans timeline library (net.datafans.android.timeline, not served by any
// registry here), under the short names its callers use: the base of the items a timeline
// (timeline.c.c) lists. Field a is the item's id.
package net.datafans.android.timeline.d;

public abstract class a {
    /** The item's id, passed back to the timeline's click callbacks. */
    public long a;
}
