/*
 * Acts only as a launcher. onCreate reads the saved sign-in token and opens BrowserActivity with
 * that token in the query and the browser's title bar hidden, then finishes itself.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity

/**
 * 智能问答：在应用内浏览器中打开校园大模型应用（带上登录token），本页随即关闭
 */
class KotlinAiChatActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val token = getSharedPreferences("info", MODE_PRIVATE).getString("satoken", "") ?: ""
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://llm.campus.example/llm-app/?token=$token&satoken=$token"),
                this,
                BrowserActivity::class.java
            )
                .putExtra("isHideActivityTitle", true)
                .putExtra("title", "详情")
        )
        // Finishing here keeps this activity out of the back stack, so Back from the browser skips
        // it.
        finish()
    }
}
