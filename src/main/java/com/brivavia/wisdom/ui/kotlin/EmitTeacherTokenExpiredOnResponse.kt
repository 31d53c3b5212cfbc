/*
 * Emits "401" on that same flow; callers use it when the body's code is 401.
 */
package com.brivavia.wisdom.ui.kotlin

suspend fun emitTeacherTokenExpiredOnResponse(model: MainViewModel) {
    model._tokenExpireFlow.emit("401")
}
