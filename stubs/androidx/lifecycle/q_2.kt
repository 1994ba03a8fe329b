// Renamed lifecycle class: stands for androidx.lifecycle.Lifecycle.
package androidx.lifecycle

typealias q_2 = Lifecycle
