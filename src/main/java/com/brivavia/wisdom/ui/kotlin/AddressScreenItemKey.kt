/*
 * Turns a per-item key function into one that takes a list index.
 */
package com.brivavia.wisdom.ui.kotlin

fun <T> AddressScreenItemKey(
    itemKey: (T) -> Any,
    items: List<T>
): (Int) -> Any? {
    return ItemKey@{
        itemKey(items[it])
    }
}
