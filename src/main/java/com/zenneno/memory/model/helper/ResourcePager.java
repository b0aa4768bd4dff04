/*
 * Abstract offset pager whose subclasses supply the id of an item and the request for a page. The
 * LinkedHashMap both removes duplicates and keeps arrival order. Because next() sends size() as
 * the offset, the offset is the number of distinct items held. Answers must reach addItems for the
 * offset to move on, and reset() returns to the first page.
 */
package com.zenneno.memory.model.helper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages through a server collection by offset. next() asks for the items after those already held
 * (fetchItems gets that offset); the answer comes back through addItems, which keeps each item
 * once, keyed by getId.
 *
 * @param <E> item type
 */
public abstract class ResourcePager<E> {
    /**
     * Items held so far, in arrival order, keyed by getId.
     */
    protected final Map<Object, E> resources = new LinkedHashMap<>();

    /**
     * Only reset() sets this back to true; while it is false, next() sends nothing.
     */
    protected boolean hasMore = true;

    /**
     * How many items the server holds in all, as far as known; 0 before any answer.
     */
    protected long allCount = 0;

    /**
     * Forgets what was loaded, so the next call of next() asks for the first page again.
     */
    public ResourcePager<E> reset() {
        resources.clear();
        hasMore = true;
        allCount = 0;
        return this;
    }

    /**
     * Asks for the next page, unless the last answer said there is none.
     */
    public void next() {
        if (hasMore) {
            // Example: after answers with 20 items, 2 of them with ids already held, 18 items are
            // held and the request starts at offset 18.
            fetchItems(size());
        }
    }

    public boolean hasMore() {
        return hasMore;
    }

    public int size() {
        return resources.size();
    }

    public long getAllCount() {
        return allCount;
    }

    /**
     * The held item with this id, or null.
     */
    public E item(Object id) {
        return resources.get(id);
    }

    /**
     * Adds the items not held yet and returns just those.
     */
    protected List<E> addItems(List<E> items) {
        List<E> added = new ArrayList<>();
        if (items == null) {
            return added;
        }
        for (E item : items) {
            Object id = getId(item);
            // An item whose id is already held is skipped, so the first copy stays and the
            // returned list holds only new items.
            if (!resources.containsKey(id)) {
                resources.put(id, item);
                added.add(item);
            }
        }
        return added;
    }

    /**
     * The result is the map key, so equals and hashCode on it must stay the same for one item.
     */
    protected abstract Object getId(E resource);

    /**
     * Requests the items from this offset on; the answer is handed back to the pager.
     */
    protected abstract void fetchItems(Integer offset);
}
