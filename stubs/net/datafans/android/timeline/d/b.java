// Stand-in for the datafans timeline library (net.datafans.android.timeline): a comment or message
// line, shown with the writer's avatar and name, the text and the time.
package net.datafans.android.timeline.d;

import org.threeten.bp.OffsetDateTime;

public class b extends a {
    /** Avatar image URI of the writer. */
    public String c;
    /** When it was written. */
    public OffsetDateTime d;
    /** The writer's user id. */
    public long e;
    /** The writer's name. */
    public String f;
    /** Name of the user replied to, or null. */
    public String g;
    /** The text. */
    public String h;
    /** True for an entry of its own (a message); false for a comment under the item above it. */
    public boolean i;
}
