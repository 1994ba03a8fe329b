// Renamed stdlib class: stands for kotlin.reflect.KTypeParameter (s is variance).
package rk

interface n_2 : kotlin.reflect.KTypeParameter {
    fun s(): kotlin.reflect.KVariance = variance
}
