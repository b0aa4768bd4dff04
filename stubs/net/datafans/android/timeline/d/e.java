// Stand-in for the datafans timeline library (net.datafans.android.timeline): a post line, with the
// writer's avatar and name, the text (HTML), pictures, time, place, the memorial it belongs to and
// its blessing and comment counts.
package net.datafans.android.timeline.d;

import org.threeten.bp.OffsetDateTime;

import java.util.ArrayList;
import java.util.List;

public class e extends a {
    /** The writer's user id. */
    public int c;
    /** The writer's name. */
    public String d;
    /** Avatar image URI of the writer. */
    public String e;
    /** Title. */
    public String f;
    /** Place, or null. */
    public String g;
    /** When it was written. */
    public OffsetDateTime h;
    /** Number of comments, or null. */
    public Integer m;
    /** Number of blessings, or null. */
    public Integer n;
    /** Whether the viewer blessed it, or null. */
    public Boolean o;
    /** Title of the memorial it belongs to, or null. */
    public String p;
    /** The text, as HTML. */
    public String q;
    /** Picture URIs at full size. */
    public List<String> s = new ArrayList<>();
    /** Picture URIs to show in the line, in the order of s. */
    public List<String> t = new ArrayList<>();
}
