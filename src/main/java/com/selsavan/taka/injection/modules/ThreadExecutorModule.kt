package com.selsavan.taka.injection.modules

import com.selsavan.domoutils.DomoCoroutines
import com.selsavan.taka.services.DomoThreadPoolExecutorFactory
import com.selsavan.taka.services.ManagedThreadPoolExecutor

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * [Module] for thread pool execution objects.
 */
@Module
class ThreadExecutorModule {
    /**
     * Provides a factory that creates a new [ManagedThreadPoolExecutor] on each call.
     */
    @Provides
    @Singleton
    internal fun provideThreadPoolFactory(): DomoThreadPoolExecutorFactory {
        // The factory is a singleton, but each call yields a separate executor instance.
        return DomoThreadPoolExecutorFactory { ManagedThreadPoolExecutor() }
    }

    @Provides
    @Singleton
    internal fun provideCoroutineHooks(): DomoCoroutines.CoroutineHooks {
        // Both hooks are no-ops, so nothing runs before or after a coroutine launch.
        return object: DomoCoroutines.CoroutineHooks {
            override fun preLaunch() {}

            override fun postLaunch() {}
        }
    }
}
