/*
 * Turns a string callback into a click handler that forwards opinionFunction each time it runs.
 */
package com.brivavia.wisdom.ui.kotlin

class OpinionClick(
    private val onClickCallback: (String) -> Unit,
    private val opinionFunction: String
) : () -> Unit {
    override fun invoke() {
        onClickCallback.invoke(opinionFunction)
    }
}
