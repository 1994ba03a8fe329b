package kk

/**
 * t_2 implements this, and its c() returns the class it was built with.
 */
public interface d_2 : rk.d_2 {
    public fun c(): Class<*>
}
