/*
 * Returns the key that the wrapped function gives the department item at an index; out-of-range
 * indexes throw.
 */
package com.brivavia.wisdom.ui.kotlin

import com.brivavia.wisdom.bean.kotlin.SysDepartTree

private class DepartmentItemKeyAt(
    private val key: Function1<Any?, Any>,
    private val items: List<SysDepartTree>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
