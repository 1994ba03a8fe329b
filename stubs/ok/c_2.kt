// Renamed stdlib class: stands for kotlin.random.Random.
package ok

typealias c_2 = kotlin.random.Random
