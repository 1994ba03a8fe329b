// Renamed stdlib class: stands for kotlin.reflect.KVariance.
package rk

typealias p_2 = kotlin.reflect.KVariance
