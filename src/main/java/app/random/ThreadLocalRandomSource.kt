/*
 * Supplies a Random by returning ThreadLocalRandom.current(), which belongs to the calling thread.
 */
package app.random

import app.random.base.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {
    override fun createRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
