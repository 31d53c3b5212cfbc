/*
 * Composes the Messages tab: two fixed entries, for service messages and online teaching, followed
 * by one entry per to-do type from viewModel.serviceChatTodoList. Both view-model flows are
 * collected with the lifecycle, and a lifecycle observer asks the view model to reload them
 * whenever the screen resumes. Taps are routed by entry id.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brivavia.wisdom.R
import com.brivavia.wisdom.bean.kotlin.OnlineMessageInfo
import com.brivavia.wisdom.ui.activity.basicFunction.workbench.ServiceWorkbenchActivity
import com.brivavia.wisdom.ui.kotlin.item.OnlineMessageItem
import com.brivavia.wisdom.utils.StartActUtils

/**
 * 消息：服务消息、在线教学消息，以及各类待办的数量与最新推送时间
 */
@Composable
fun OnlineMessageScreen(modifier: Modifier = Modifier, viewModel: MainViewModel) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val todoList by viewModel.serviceChatTodoList.collectAsStateWithLifecycle()
    val onlineTeach by viewModel.serviceOnlineTeachTotal.collectAsStateWithLifecycle()

    // 每次回到本页刷新
    DisposableEffect(lifecycleOwner) {
        // ON_RESUME also fires when the screen is first displayed, so the first load comes from
        // here too.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.getWorkUndoList()
                viewModel.getOnlineTeachUnreadList()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The observer is removed when the effect leaves composition or the lifecycle owner
        // changes, so reloads stop with the screen.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // The list is rebuilt on every recomposition, and each mutableStateOf is a fresh wrapper
    // around current values. Updates therefore arrive through the collected flows. A null teaching
    // summary shows 0 unread and 暂无消息.
    val messages = listOf(
        OnlineMessageInfo("7301", R.mipmap.ic_online_message_info_help, "服务消息"),
        OnlineMessageInfo(
            "6420", R.mipmap.ic_online_message_teach, "在线教学",
            unread = mutableStateOf((onlineTeach?.unreadTotal ?: 0).toString()),
            subtitle = mutableStateOf(onlineTeach?.title.orEmpty().ifEmpty { "暂无消息" })
        )
    ) + todoList.map {
        // Each to-do type uses its subtype id as the entry id, and its latest push time, or 暂无消息,
        // as the subtitle.
        OnlineMessageInfo(
            it.todoSubTypeId, R.mipmap.ic_online_message_todo, it.todoSubTypeName,
            unread = mutableStateOf(it.total),
            subtitle = mutableStateOf(it.latestPushTime.orEmpty().ifEmpty { "暂无消息" })
        )
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.white))
            .statusBarsPadding()
    ) {
        Text(
            text = "消息",
            modifier = Modifier.padding(16.dp),
            color = colorResource(R.color.dialog_default_action_color),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )
        LazyColumn {
            // Routing is by id alone. The two fixed ids go to StartActUtils, and any other id
            // opens the to-do centre with the same title.
            items(messages) { info ->
                OnlineMessageItem(info, onClick = {
                    when (it.id) {
                        "7301", "6420" -> StartActUtils.startActivityUtil(context, it.id)
                        // 待办类消息进入待办中心
                        else -> context.startActivity(
                            Intent(context, ServiceWorkbenchActivity::class.java).putExtra("title", "待办中心")
                        )
                    }
                })
            }
        }
    }
}
