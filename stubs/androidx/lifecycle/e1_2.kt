// Renamed lifecycle class: stands for androidx.lifecycle.ViewModelStore.
package androidx.lifecycle

typealias e1_2 = ViewModelStore
