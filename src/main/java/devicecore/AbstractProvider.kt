package devicecore

/**
 * Gives the products of type P that the companion supports.
 */
abstract class AbstractProvider<P> {
    /**
     * A null filter keeps every product.
     */
    abstract fun getProductList(filter: ((P) -> Boolean)?): List<P>
}
