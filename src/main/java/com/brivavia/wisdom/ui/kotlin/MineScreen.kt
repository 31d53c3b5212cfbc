/*
 * Composes the Mine tab: a header with avatar, name, role and department, then function entries
 * drawn by MineScreenConstraintLayout. The header values live in five local MutableStates, handed
 * to loadUserInfo once when the screen enters composition. The mail count and latest record come
 * from viewModel.personEmailList. Every entry reports its label string to onClickCallback, which
 * matches it against fixed labels to open a screen, show a toast or show the clear-cache dialog.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.brivavia.wisdom.R
import com.brivavia.wisdom.cons.Const
import com.brivavia.wisdom.ui.activity.basicFunction.browser.WebActivity
import com.brivavia.wisdom.ui.activity.email.ServiceEmailDetailActivity
import com.brivavia.wisdom.ui.activity.h5.face.PersonFaceIdentityListActivity
import com.brivavia.wisdom.ui.activity.setting.AboutActivity
import com.brivavia.wisdom.ui.activity.setting.SettingActivity
import com.brivavia.wisdom.ui.activity.setting.opinion.OpinionFeedbackListActivity
import com.brivavia.wisdom.utils.DataCleanManager
import com.brivavia.wisdom.utils.JUtils
import com.brivavia.wisdom.utils.StartActUtils
import com.brivavia.wisdom.utils.ToolUtils
import com.hjq.toast.ToastUtils
import java.io.File

/**
 * 我的：个人信息、设置入口，以及一卡通、人脸采集、使用指南、邮箱、意见反馈、清除缓存、关于我们
 */
@Composable
fun MineScreen(modifier: Modifier = Modifier, viewModel: MainViewModel) {
    val context = LocalContext.current
    // All five start empty, and the header reads only these states.
    val cardNum = remember { mutableStateOf("") }
    val userName = remember { mutableStateOf("") }
    val headPortrait = remember { mutableStateOf("") }
    val userRole = remember { mutableStateOf("") }
    val userDepartment = remember { mutableStateOf("") }
    // Keyed on Unit, so it runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        loadUserInfo(viewModel, {}, context, cardNum, userName, headPortrait, userRole, userDepartment)
    }
    // 未读邮件：只取最新一条
    val emailPage = viewModel.personEmailList.collectAsStateWithLifecycle().value

    // Dispatch is by exact label text, so a label with no matching branch does nothing.
    val onClickCallback: (String) -> Unit = { function ->
        if (ToolUtils.isFastClickAction(16611)) {
            when (function) {
                "校园一卡通" -> StartActUtils.startActivityUtil(context, "766")
                "人脸采集" -> context.startActivity(
                    Intent(context, PersonFaceIdentityListActivity::class.java).putExtra("title", function)
                )
                "使用指南" -> {
                    // 教师、学生各有一份使用说明
                    val manual = if (JUtils.getIsTeacherRole(context)) "tea-manual.pdf" else "stu-manual.pdf"
                    context.startActivity(
                        Intent(context, WebActivity::class.java)
                            .putExtra("tag", context.getString(R.string.base_usage_guidelines))
                            .putExtra("url", "http://203.0.113.10:9091/preview?appid=YOUR_APP_ID&url=https://cas.campus.example/storage/$manual")
                    )
                }
                "我的邮箱" -> {
                    // The first record is used only if it is a Map. An empty or null page, or a
                    // record of another type, falls through to the toast. Example: records =
                    // [{id=12}] opens the detail with id "12".
                    val latest = emailPage?.records?.firstOrNull() as? Map<*, *>
                    if (latest?.get("id") != null) {
                        context.startActivity(
                            Intent(context, ServiceEmailDetailActivity::class.java).putExtra("id", latest["id"].toString())
                        )
                    } else {
                        ToastUtils.show("暂无未读邮件")
                    }
                }
                "意见反馈" -> context.startActivity(
                    Intent(context, OpinionFeedbackListActivity::class.java).putExtra("title", function)
                )
                "清除缓存" -> {
                    val folder = File(context.filesDir, Const.BASE_FILE_PATH)
                    // The folder size is measured when the entry is tapped, before the dialog
                    // shows. Files are deleted only when the user confirms.
                    AlertDialog.Builder(context).setTitle("您确定要清除缓存吗？")
                        .setMessage("缓存大小（" + DataCleanManager.getFormatSize(DataCleanManager.getFolderSize(folder).toDouble()) + ")")
                        .setPositiveButton("确定") { _, _ -> DataCleanManager.deleteFolderFile(folder.path, true) }
                        .setNegativeButton("取消", null)
                        .show()
                }
                "关于我们" -> context.startActivity(Intent(context, AboutActivity::class.java))
            }
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.white))
            .statusBarsPadding()
            .verticalScroll(rememberScrollState())
    ) {
        // 头像、姓名、身份与部门，右侧为设置
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.dialog_main_color))
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The launcher icon shows while the portrait loads and when loading fails.
            AsyncImage(
                model = headPortrait.value,
                contentDescription = null,
                placeholder = painterResource(R.mipmap.ic_launcher),
                error = painterResource(R.mipmap.ic_launcher),
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .clickable(onClick = OpenPortraitClick(headPortrait, context))
            )
            // weight(1f) takes the leftover width, pushing the settings icon to the right edge.
            Column(modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp)) {
                Text(
                    text = userName.value,
                    color = colorResource(R.color.white),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
                // Role and department are joined with two spaces even when either value is empty.
                Text(
                    text = userRole.value + "  " + userDepartment.value,
                    color = colorResource(R.color.white),
                    fontSize = 12.sp
                )
            }
            Image(
                painter = painterResource(R.mipmap.ic_mine_setting),
                contentDescription = "设置",
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        context.startActivity(Intent(context, SettingActivity::class.java))
                    }
            )
        }
        // The labels passed here are the strings onClickCallback matches, so renaming one needs
        // the same change in its branch. The email count is 0 until a page with a total arrives.
        MineScreenConstraintLayout(
            Modifier,
            painterResource(R.mipmap.ic_mine_card_down),
            userRole,
            onClickCallback,
            "校园一卡通",
            "人脸采集",
            "使用指南",
            "我的邮箱",
            emailPage?.total ?: 0,
            "意见反馈",
            "清除缓存",
            "关于我们"
        )
    }
}
