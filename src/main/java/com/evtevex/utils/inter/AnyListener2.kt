/*
 * A one-method callback for one T value, writable as a lambda.
 */
package com.evtevex.utils.inter

fun interface AnyListener2<T> {
    fun result(any: T)
}
