/*
 * Adapts a string callback into a no-argument handler that passes mailFunction when invoked.
 */
package com.brivavia.wisdom.ui.kotlin

class MailClick(
        private val onClickCallback: (String) -> Unit,
        private val mailFunction: String) :
    () -> Unit {
    override fun invoke() {
        onClickCallback.invoke(mailFunction)
    }
}
