// Renamed stdlib class: stands for the stdlib's platform default Random, backed by java.util.concurrent.ThreadLocalRandom.
package ok

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random
import kotlin.random.asKotlinRandom

class b_2 : Random() {
    override fun nextBits(bitCount: Int): Int = ThreadLocalRandom.current().asKotlinRandom().nextBits(bitCount)
}
