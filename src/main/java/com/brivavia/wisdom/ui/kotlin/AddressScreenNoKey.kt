/*
 * A key or content-type function that returns null for every item.
 */
package com.brivavia.wisdom.ui.kotlin

object AddressScreenNoKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
