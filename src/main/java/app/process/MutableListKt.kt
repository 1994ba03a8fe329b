/*
 * Adds, inserts and removes through a List reference by checking its runtime type and calling the
 * matching mutable method, so bounds and mutability are those of the underlying list.
 * removeAtSafely returns the removed element, or null when no branch matches.
 */
package app.process

import androidx.databinding.ObservableArrayList
import java.util.LinkedList

fun <T> List<T>.insertSafely(index: Int, element: T) {
    when (this) {
        is MutableList -> {
            add(index, element)
        }
        is LinkedList -> {
            add(index, element)
        }
        is ObservableArrayList -> {
            add(index, element)
        }
        else -> {}
    }
}

fun <T> List<T>.addAllSafely(elements: List<T>) {
    when (this) {
        is MutableList -> {
            addAll(elements)
        }
        is LinkedList -> {
            addAll(elements)
        }
        is ObservableArrayList -> {
            addAll(elements)
        }
        else -> {}
    }
}
/**
 * Copies elements when given, otherwise the receiver; for example listOf(1,
 * 2).toObservableList(listOf(3)) holds only 3.
 */
fun <T> List<T>.toObservableList(elements: List<T>? = null): ObservableArrayList<T> {
    return ObservableArrayList<T>().apply {
        if (elements != null) {
            addAll(elements)
        }else{
            addAll(this@toObservableList)
        }
    }
}
fun <T> List<T>.removeAtSafely(index: Int):T?{
    return when (this) {
        is MutableList -> {
            removeAt(index)
        }
        is LinkedList -> {
            removeAt(index)
        }
        is ObservableArrayList -> {
            removeAt(index)
        }
        else -> {
           null
        }
    }
}
/**
 * Appends by inserting at index size, so a list of size 3 gets the element at index 3.
 */
fun <T> List<T>.addSafely(element: T){
    insertSafely(size,element)
}
