/*
 * Adapts a string callback into a click handler that sends the stored cardFunction value.
 */
package com.brivavia.wisdom.ui.kotlin

class CardFunctionClick(
    private val onClickCallback: (String) -> Unit,
    private val cardFunction: String
) : () -> Unit {
    override fun invoke() {
        onClickCallback.invoke(cardFunction)
    }
}
