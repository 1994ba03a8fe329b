// Renamed core class: stands for androidx.core.content.ContextCompat.
package d0

typealias ContextCompat = androidx.core.content.ContextCompat
