// Renamed RxJava class: stands for io.reactivex.exceptions.UndeliverableException.
package jj

typealias e_2 = io.reactivex.exceptions.UndeliverableException
