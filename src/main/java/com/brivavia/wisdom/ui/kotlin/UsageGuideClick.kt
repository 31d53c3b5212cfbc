/*
 * Wraps a string callback as a no-argument handler that sends usageGuideFunction each time it is
 * invoked.
 */
package com.brivavia.wisdom.ui.kotlin

class UsageGuideClick(
    private val onClickCallback: (String) -> Unit,
    private val usageGuideFunction: String
) : () -> Unit {
    override fun invoke() {
        onClickCallback.invoke(usageGuideFunction)
    }
}
