package app.random.base

import java.util.Random

/**
 * A kotlin Random drawing from the java Random that createRandom supplies.
 */
abstract class RandomSource : kotlin.random.Random() {

    abstract fun createRandom(): Random

    // The upper bitCount bits of a random int; 0 bits give 0.
    override fun nextBits(bitCount: Int): Int =
        createRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
