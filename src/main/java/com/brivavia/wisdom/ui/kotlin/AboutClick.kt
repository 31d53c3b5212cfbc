/*
 * Wraps a string callback as a no-argument handler that passes aboutFunction on each call.
 */
package com.brivavia.wisdom.ui.kotlin

class AboutClick(
    private val onClickCallback: (String) -> Unit,
    private val aboutFunction: String
) : () -> Unit {
    override fun invoke() {
        onClickCallback.invoke(aboutFunction)
    }
}
