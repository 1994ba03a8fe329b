// Renamed fragment class: stands for androidx.fragment.app.FragmentActivity.
package androidx.fragment.app

typealias j_2 = FragmentActivity
