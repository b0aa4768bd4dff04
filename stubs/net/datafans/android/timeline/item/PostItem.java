// Stand-in for the datafans timeline library (net.datafans.android.timeline): a post line, with the
// writer's avatar and name, the text (HTML), pictures, time, place, the memorial it belongs to and
// its blessing and comment counts.
package net.datafans.android.timeline.item;

import org.threeten.bp.OffsetDateTime;

import java.util.ArrayList;
import java.util.List;

public class PostItem extends TimelineItem {
    /** The writer's user id. */
    public int userId;
    /** The writer's name. */
    public String userName;
    /** Avatar image URI of the writer. */
    public String avatarUrl;
    /** Title. */
    public String title;
    /** Place, or null. */
    public String place;
    /** When it was written. */
    public OffsetDateTime time;
    /** Number of comments, or null. */
    public Integer commentCount;
    /** Number of blessings, or null. */
    public Integer blessCount;
    /** Whether the viewer blessed it, or null. */
    public Boolean blessed;
    /** Title of the memorial it belongs to, or null. */
    public String memorialTitle;
    /** The text, as HTML. */
    public String html;
    /** Picture URIs at full size. */
    public List<String> pictureUrls = new ArrayList<>();
    /** Picture URIs to show in the line, in the order of pictureUrls. */
    public List<String> thumbnailUrls = new ArrayList<>();
}
