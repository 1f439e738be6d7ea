package com.prirato.sdk.core.util2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import javax.annotation.concurrent.NotThreadSafe;

/**
 * A specialized List that defers removals while iterating.
 * <p>
 *
 * @param <E> the element type
 */
@NotThreadSafe
public class DeferredRemovalList<E> implements Iterable<E> {
    public int lockDepth;
    public boolean dirty;
    public final List<E> items = new ArrayList<E>();

    public int count;

    /**
     * Add to end of list.
     *
     * @param e the new element
     */
    public boolean add(E e) {
        if (e != null && !items.contains(e)) {
            items.add(e);
            count++;
            return true;
        }
        return false;
    }

    /**
     * Remove an element; while iterating, its slot is nulled and cleaned up on unlock.
     *
     * @param e the element to remove
     */
    public boolean remove(E e) {
        if (e == null) {
            return false;
        }
        int index = items.indexOf(e);
        if (index == -1) {
            return false;
        }
        if (lockDepth == 0) {
            items.remove(index);
        } else {
            dirty = true;
            items.set(index, null);
        }
        count--;
        return true;
    }

    /**
     * Get size of the backing list, including pending removals
     */
    public final int size() {
        return items.size();
    }

    public final E get(int index) {
        return items.get(index);
    }

    /**
     * Remove all nulls
     */
    public final void removeNulls() {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) == null) {
                items.remove(i);
            }
        }
    }

    /**
     * Release a lock on this object
     */
    public final void unlock() {
        --lockDepth;
        if (lockDepth > 0) {
            // Still rising up the stack of recursion
            return;
        }
        if (!dirty) {
            // Already synced
            return;
        }
        // Synchronize modifications since we were locked
        dirty = false;
        removeNulls();
    }

    public boolean isEmpty() {
        return count == 0;
    }

    @Override
    public Iterator<E> iterator() {
        return new SafeIterator();
    }


    public class SafeIterator implements Iterator {
        public int index;
        public int limit;
        public boolean finished;
        public SafeIterator() {
            lock();
            limit = size();
        }

        public final void finish() {
            if (finished) {
                return;
            }

            finished = true;
            unlock();
        }

        @Override
        public boolean hasNext() {
            // Get next non-null
            int i = index;
            while (i < limit && DeferredRemovalList.this.get(i) == null) {
                i++;
            }

            if (i < limit) {
                return true;
            }
            finish();
            return false;
        }

        @Override
        public E next() {
            // Get next non-null
            while (index < limit && DeferredRemovalList.this.get(index) == null) {
                index++;
            }

            // Index is either point at a non-null, or we are at the end
            final int i = index;
            if (i < limit) {
                index++;
                return DeferredRemovalList.this.get(i);
            }
            finish();
            throw new NoSuchElementException();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Acquire a lock on this object
     */
    public final void lock() {
        lockDepth++;
    }
}
