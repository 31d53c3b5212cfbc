/*
 * A function object that ignores its argument and always returns null.
 */
package com.brivavia.wisdom.ui.kotlin

private object DepartmentItemsNullKey : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? = null
}
