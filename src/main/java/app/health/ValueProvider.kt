/*
 * Contract for supplying a single integer count.
 */
package app.health

interface ValueProvider {
    fun getCount(): Int
}
