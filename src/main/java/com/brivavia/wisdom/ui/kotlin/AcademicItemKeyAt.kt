/*
 * Returns the key that the wrapped function gives the academic item at an index; out-of-range
 * indexes throw.
 */
package com.brivavia.wisdom.ui.kotlin

import com.brivavia.wisdom.bean.kotlin.PhoneBookAcademicTree

private class AcademicItemKeyAt(
    private val key: Function1<Any?, Any>,
    private val items: List<PhoneBookAcademicTree>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
