/*
 * Turns a per-item content-type function into one that takes a list index.
 */
package com.brivavia.wisdom.ui.kotlin

fun <T> AddressScreenContentType(
    contentType: (T) -> kotlin.Any?,
    items: List<T>
): (Int) -> Any? {
    return ContentType@{
        contentType(items[it])
    }
}
