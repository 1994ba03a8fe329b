// Renamed paging class: stands for androidx.paging.PagingSource.
package k1

typealias k0_2<Key, Value> = androidx.paging.PagingSource<Key, Value>
