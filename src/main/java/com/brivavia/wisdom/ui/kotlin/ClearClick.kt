/*
 * Turns a string callback into a no-argument handler that forwards clearFunction on every
 * invocation.
 */
package com.brivavia.wisdom.ui.kotlin

class ClearClick(
    private val onClickCallback: (String) -> Unit,
    private val clearFunction: String
) :
    () -> Unit {
    override fun invoke() {
        onClickCallback.invoke(clearFunction)
    }
}
