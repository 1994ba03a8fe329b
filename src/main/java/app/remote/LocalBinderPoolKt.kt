/*
 * Resolves the app's LocalBinderPool once, on first access, through di.EntryPoints, and exposes it
 * as LocalBinderPool.localPool.
 */
package app.remote

import app.process.getApplication

private val localPoolLazy: Lazy<LocalBinderPool> =
    lazy {
        di.EntryPoints
            .getFromContext(
                getApplication(),
                BinderPoolProvider::class.java
            ).localBinderPool
    }

val LocalBinderPool.Companion.localPool: LocalBinderPool
    get() = localPoolLazy.value
