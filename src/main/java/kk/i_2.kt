package kk


/**
 * Function type that also reports its parameter count through arity.
 */
public interface i_2<R> : Function<R> {
    public abstract val arity: Int
}
