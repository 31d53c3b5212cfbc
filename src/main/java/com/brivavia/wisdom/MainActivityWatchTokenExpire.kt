/*
 * Collects viewModel.tokenExpireFlow in the activity's lifecycleScope while that scope is alive.
 * Only the value "401" triggers the logout path, and every other emission is ignored.
 */
package com.brivavia.wisdom

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.hjq.toast.ToastUtils
import com.brivavia.wisdom.ui.activity.basicFunction.login.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// On a "401" token-expiry event, clears the stored session and returns to the login screen.
fun MainActivity.watchTokenExpire() {
    this@watchTokenExpire.lifecycleScope.launch {
        viewModel.tokenExpireFlow.collect {
            if ("401" == it) {
                // The toast, the preferences write and the navigation touch the UI, so they run on
                // the main dispatcher.
                withContext(Dispatchers.Main) {
                    ToastUtils.show("登录已过期，请重新登录")
                    // commit() writes synchronously, so the cleared token and zeroed timestamps
                    // are saved before LoginActivity starts.
                    context.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                        .putString("satoken", "")
                        .putLong("LOGIN_EXPIRE_IN", 0)
                        .putLong("LOGIN_IN_TIMESTAMP", 0)
                        .commit()
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    // Finishing removes this activity, so Back does not return to the expired
                    // session.
                    finish()
                }
            }
        }
    }
}
