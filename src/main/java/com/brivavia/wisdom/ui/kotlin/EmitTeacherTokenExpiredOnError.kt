/*
 * Emits "401" on the view model's token-expiry flow; used for transport errors.
 */
package com.brivavia.wisdom.ui.kotlin

suspend fun emitTeacherTokenExpiredOnError(model: MainViewModel) {
    model._tokenExpireFlow.emit("401")
}
