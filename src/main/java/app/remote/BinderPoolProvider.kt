package app.remote

/**
 * Supplies the in-process binder pool.
 */
interface BinderPoolProvider {
    /**
     * Read once when localPool is first built, so later changes to this value are not picked up.
     */
    val localBinderPool: LocalBinderPool
}
