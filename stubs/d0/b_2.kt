// Renamed core class: stands for androidx.core.content.FileProvider.
package d0

typealias b_2 = androidx.core.content.FileProvider
