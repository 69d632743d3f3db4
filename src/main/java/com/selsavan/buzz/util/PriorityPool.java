package com.selsavan.buzz.util;

import com.selsavan.domoutils.viewholders.LoaderViewHolder;

import java.util.LinkedList;

import org.apache.commons.lang3.StringUtils;

/**
 * Pool of OBJECTS.
 */
public final class PriorityPool<T extends LoaderViewHolder> {
    /**
     * The front of the list is the most recently released item.
     */
    private final LinkedList<T> mPool;
    private final int mMaxPoolSize;

    public PriorityPool(int size) {
        if (size <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }

        mPool = new LinkedList<>();
        mMaxPoolSize = size;
    }

    private boolean isInPool(T item) {
        return mPool.contains(item);
    }

    /**
     * Returns null when the pool is empty. Otherwise prefers an item whose model id equals modelId
     * (two nulls count as equal), else the most recently released one. The scan is linear in pool
     * size.
     */
    public T acquire(String modelId) {
        T item = null;
        LoaderViewHolder matchingItem = null;

        if (mPool.size() > 0) {
            // Go through the stack and find an item with matching modelId. If none matches, pop the most recent item off the stack.
            for (T mrvh : mPool) {
                if (StringUtils.equals(mrvh.getModelId(), modelId)) {
                    matchingItem = mrvh;
                    break;
                }
            }

            if (matchingItem != null) {
                mPool.remove(matchingItem);
                // Safe cast: matchingItem was taken from this pool of T.
                item = (T) matchingItem;
            } else {
                item = mPool.pop();
            }
        }

        return item;
    }

    /**
     * Throws if the item is already pooled, compared by equals. When the pool is full, returns
     * false and the item is not kept.
     */
    public boolean release(T item) {
        if (isInPool(item)) {
            throw new IllegalStateException("Already in the pool!");
        }

        if (mPool.size() < mMaxPoolSize) {
            // Add our item to the front of the stack so it will be the first item chosen the next time around
            mPool.push(item);
            return true;
        }

        return false;
    }
}
