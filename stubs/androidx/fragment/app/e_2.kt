// Renamed fragment class: stands for androidx.fragment.app.DialogFragment.
package androidx.fragment.app

typealias e_2 = DialogFragment
