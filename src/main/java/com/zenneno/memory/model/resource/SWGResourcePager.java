/*
 * Turns a server answer holding a page and a total count into pager state through feedItems.
 */
package com.zenneno.memory.model.resource;

import com.zenneno.memory.model.helper.ResourcePager;

import java.util.List;

/**
 * Pager over the server's list answers, which carry one page of results and the total count.
 *
 * @param <E> item type
 */
public abstract class SWGResourcePager<E> extends ResourcePager<E> {
    /**
     * Takes one answer: keeps the new items, notes the total and works out whether more follow
     * (an empty page, or as many items as the total, ends the paging). Returns the items that were
     * not held before.
     */
    public List<E> feedItems(List<E> results, Number count) {
        List<E> added = addItems(results);
        if (count != null) {
            allCount = count.longValue();
        }
        // Example: with a total of 45 and pages of 20, hasMore reads true, true, then false, since
        // 45 is not below 45. A null count keeps the old total, which is 0 before any answer, so
        // hasMore becomes false.
        hasMore = results != null && !results.isEmpty() && size() < allCount;
        return added;
    }
}
