/*
 * Caches one ApplicationComponent per manager. get builds it through the subclass's initHelper on
 * first use and returns the same instance afterwards, while clear drops the cache and immediately
 * builds a replacement.
 */
package com.selsavan.taka.injection.components;

public abstract class DaggerGraphManager {

    private ApplicationComponent mInstance;

    public DaggerGraphManager() {
    }

    public final ApplicationComponent get() {
        if (mInstance == null) {
            mInstance = initHelper();
        }
        return mInstance;
    }

    public abstract ApplicationComponent initHelper();

    private void clearInstance() {
        mInstance = null;
    }

    public final ApplicationComponent clear() {
        clearInstance();
        return get();
    }

    public DaggerGraphManager(int i) {
    }
}
