package kk

import wj.b_2

public interface i_2<R> : b_2<R> {
    /**
     * Abstract, so each implementation must supply its own arity.
     */
    public abstract val arity: Int
}
