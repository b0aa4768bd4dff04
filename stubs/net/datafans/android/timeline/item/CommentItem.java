// Stand-in for the datafans timeline library (net.datafans.android.timeline): a comment or message
// line, shown with the writer's avatar and name, the text and the time.
package net.datafans.android.timeline.item;

import org.threeten.bp.OffsetDateTime;

public class CommentItem extends TimelineItem {
    /** Avatar image URI of the writer. */
    public String avatarUrl;
    /** When it was written. */
    public OffsetDateTime time;
    /** The writer's user id. */
    public long userId;
    /** The writer's name. */
    public String userName;
    /** Name of the user replied to, or null. */
    public String replyToName;
    /** The text. */
    public String text;
    /** True for an entry of its own (a message); false for a comment under the item above it. */
    public boolean topLevel;
}
