/*
 * Shows a web page in a Compose WebView, loading the URL from the launching intent, with an
 * optional header bar above it. onCreate runs initConst before setContent because the composition
 * reads mIntentUrl, mTitle and isHideActivityTitle. The WebView client consumes some links itself:
 * .apk paths, tel:, mailto: and paths starting with "baidu". tel: links are passed to
 * ToolUtils.showPhoneCall. The page sits in a Box that layers an optional background image, then a
 * colour mask, then a column holding the header and the WebView. HeaderLayout is a 50dp bar split
 * 15/70/15 percent into a back area, a centred title and an optional right action.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.browser

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import coil3.compose.AsyncImage
import com.kevinnzou.web.AccompanistWebViewClient
import com.kevinnzou.web.WebView
import com.kevinnzou.web.rememberWebViewNavigator
import com.kevinnzou.web.rememberWebViewState
import com.brivavia.wisdom.R
import com.brivavia.wisdom.ui.activity.base.BaseBrowserActivity
import com.brivavia.wisdom.ui.kotlin.ext.stringToColor
import com.brivavia.wisdom.utils.ToolUtils
import com.brivavia.wisdom.view.kotlin.theme.WebViewTheme
import com.socks.library.KLog
import com.tencent.smtt.sdk.ValueCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

/**
 * Its settings are read from the intent once in onCreate and then read by the Compose content.
 */
class BrowserKtActivity : BaseBrowserActivity() {
    private lateinit var mIntentUrl: String
    private lateinit var mTitle: String
    private var uploadFileAboveL: ValueCallback<Array<Uri>>? = null
    private var uploadFile: ValueCallback<Uri>? = null
    private var isUseNativeFileSelect = false
    private var isOpenCameraOnly = false
    private var isOpenImagePickerOnly = false
    private var isHideActivityTitle = false
    private var isAllowDownloadFile = false
    private var mCustomTheme = -1
    private var jsCallbackFunctionName: String? = null

    /**
     * Both lateinit fields start as "" here, so a read before initConst gets an empty string
     * instead of throwing UninitializedPropertyAccessException.
     */
    init {
        this.mIntentUrl = ""
        this.mTitle = ""
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        initConst()
        setContent {
            WebViewTheme {
                val context = LocalContext.current
                // 状态栏边距
                val statusBarPadding = remember {
                    mutableStateOf(
                        true
                    )
                }
                // 资源 覆盖层
                val resourceMask = remember {
                    mutableStateOf(
                        true
                    )
                }
                // 覆盖层 颜色
                val resourceMaskColor = remember {
                    mutableStateOf(
                        "#FFFFFFFF"
                    )
                }
                // 显示 图片资源
                val resourceVisible = remember {
                    mutableStateOf(
                        false
                    )
                }
                // 图片 资源链接
                val resourceImageUrl = remember {
                    mutableStateOf(
                        ""
                    )
                }
                // This state is set from the field again on every recomposition, so the intent
                // flag always overrides any other write to it.
                var hideActivityTitle = remember { mutableStateOf(false) }
                hideActivityTitle.value = this.isHideActivityTitle
                // Despite its name, this string is the header background colour, parsed through
                // stringToColor.
                val toolbarCustomText = remember { mutableStateOf("#FFFFFFFF") }

                // The URL is the intent data read by initConst, and the state is created once for
                // this composition.
                val state = rememberWebViewState(mIntentUrl)
                val navigator = rememberWebViewNavigator()
                // 当前加载的链接
                var currentUrl by remember(state.lastLoadedUrl) { mutableStateOf(state.lastLoadedUrl) }

                // Remembered without a key, so the same client instance survives recompositions
                // and the WebView keeps one client.
                val webClient = remember {
                    object : AccompanistWebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: android.webkit.WebView?,
                            request: WebResourceRequest?
                        ): Boolean {
                            // Returning true tells the WebView not to load the request. A null
                            // request, or one that matches no case, goes to super's default
                            // handling.
                            request?.let {
                                val url = it.url.path
                                if (url?.endsWith(".apk") == true) {
                                    return true
                                }
                                // tel: URIs have no useful path, so the full string is checked.
                                // For example, "tel:123456" passes "123456" to the phone call
                                // helper.
                                if (it.url.toString().startsWith("tel:")) {
                                    ToolUtils.showPhoneCall(
                                        mContext,
                                        it.url.toString().replace("tel:", "")
                                    )
                                    return true
                                }
                                if (it.url.toString().startsWith("mailto:")) {

                                    return true
                                }
                                // Matched against the URL path, not the host.
                                if (it.url.path?.startsWith("baidu") == true) {

                                    return true
                                }
                            }

                            return super.shouldOverrideUrlLoading(view, request)
                        }

                        override fun onPageStarted(
                            view: android.webkit.WebView,
                            url: String?,
                            favicon: Bitmap?
                        ) {
                            // super runs first so the library can update the shared WebView state
                            // before the log line.
                            super.onPageStarted(view, url, favicon)

                            KLog.d("Accompanist WebView", "Page started loading for $url")

                        }
                    }
                }
                // The Unit key runs this once, when the content first enters composition. Opening
                // the "info" preferences file is done on Dispatchers.IO because the first access
                // may read from disk.
                LaunchedEffect(Unit) {
                    val sharedPreferences = withContext(Dispatchers.IO) {
                        context.getSharedPreferences("info", Context.MODE_PRIVATE)
                    }
                }
                // Box children draw in order, so the image is at the bottom, the mask covers it,
                // and the column sits on top.
                Box(
                    modifier = Modifier.Companion
                        .fillMaxSize()
                        .background(
                            colorResource(R.color.gray27)
                        ),
                ) {
                    // 背景图片
                    if (resourceVisible.value) {
                        // Fills the full width and the top half of the Box height. It is only
                        // composed while resourceVisible is true, which starts false.
                        AsyncImage(
                            model = resourceImageUrl,
                            contentDescription = null,
                            modifier = Modifier.Companion
                                .fillMaxWidth()
                                .fillMaxHeight(0.5f),
                        )
                    }
                    // matchParentSize covers the whole Box, including the image. With the defaults
                    // (mask on, "#FFFFFFFF") it is opaque white and hides the gray27 background.
                    if (resourceMask.value) {
                        // 遮罩层 颜色

                        Box(
                            modifier = Modifier.Companion
                                .matchParentSize()
                                .background(resourceMaskColor.value.stringToColor()),
                        )
                    }
                    // Because of edge-to-edge, statusBarsPadding keeps the header below the status
                    // bar. When the flag is false, the content extends under the status bar.
                    Column(
                        modifier = Modifier.Companion
                            .fillMaxSize()
                            .then(
                                if (statusBarPadding.value) {
                                    Modifier.Companion.statusBarsPadding()
                                } else {
                                    Modifier.Companion
                                },
                            )
                    ) {
                        // The header appears unless the intent sets isHideActivityTitle to true.
                        // Its back area closes the activity through finish.
                        if (!hideActivityTitle.value) {
                            HeaderLayout(
                                title = mTitle,
                                backgroundColor = toolbarCustomText.value.stringToColor(),
                                onLeftClick = { finish() }
                            )
                        }
                        // Placed after the header in the column, so it fills the remaining height.
                        // onCreated turns on JavaScript for each WebView instance it creates.
                        WebView(
                            state = state,
                            modifier = Modifier.Companion
                                .fillMaxSize(
                                    1f,
                                ),
                            navigator = navigator,
                            onCreated = { webView ->
                                webView.settings.javaScriptEnabled = true
                            },
                            client = webClient,
                        )
                    }
                }
            }
        }
    }

    /**
     * Missing extras fall back to "" for the title and false for each flag.
     */
    private fun initConst() {
        // If the intent carries no data, the Uri is null and Kotlin's nullable toString gives the
        // string "null".
        this.mIntentUrl = this@BrowserKtActivity.getIntent().data.toString()
        mTitle = intent.getStringExtra("title") ?: ""
        isOpenCameraOnly = intent.getBooleanExtra("isOpenCameraOnly", false)
        isOpenImagePickerOnly = intent.getBooleanExtra("isOpenImagePickerOnly", false)
        isHideActivityTitle = intent.getBooleanExtra("isHideActivityTitle", false)
        isAllowDownloadFile = intent.getBooleanExtra("isAllowDownloadFile", false)

    }
}

/**
 * Both click callbacks are nullable, so tapping an area whose callback is null does nothing.
 */
@Composable
fun HeaderLayout(
    title: String = "标题",
    rightText: String = "",
    leftText: String = "　　",
    backgroundColor: Color = colorResource(id = R.color.white),
    onLeftClick: (() -> Unit)? = null,
    onRightClick: (() -> Unit)? = null
) {
    // The background colour is painted on this column, and wrapContentHeight makes the column as
    // tall as the 50dp bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(backgroundColor),
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
        ) {
            // rightRef is only attached to a composable when rightText is not empty.
            val (leftRef, titleRef, rightRef) = createRefs()

            // 左侧区域
            Row(
                modifier = Modifier
                    .constrainAs(leftRef) {
                        start.linkTo(parent.start)
                        // The width is a share of the bar: on a 360dp-wide screen, 15% gives 54dp.
                        width = Dimension.percent(0.15f)
                    }
                    .fillMaxHeight()
                    .clickable {
                        onLeftClick?.invoke()
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The tint replaces the drawable's own colours with text_color1.
                Image(
                    painter = painterResource(R.mipmap.ic_service_right_dark_gray),
                    contentDescription = "返回图标",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 10.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.text_color1))
                )
                // The default leftText is two ideographic spaces drawn in white, which take up
                // width next to the icon.
                Text(
                    text = leftText,
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    color = colorResource(R.color.white),
                    fontSize = 14.sp
                )
            }

            // 标题
            Text(
                text = title,
                modifier = Modifier
                    .constrainAs(titleRef) {
                        // The title starts where the left area ends and is centred vertically by
                        // its top and bottom links. At 70% of a 360dp bar it gets 252dp and is cut
                        // to one ellipsised line.
                        start.linkTo(leftRef.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.percent(0.7f)
                    }
                    .padding(horizontal = 4.dp),
                color = colorResource(R.color.dialog_default_action_color),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The right area exists only for non-empty text. It is anchored to the end edge at 15%
            // width, matching the left area.
            if (rightText.isNotEmpty()) {
                // 右侧区域
                Row(
                    modifier = Modifier
                        .constrainAs(rightRef) {
                            end.linkTo(parent.end)
                            width = Dimension.percent(0.15f)
                        }
                        .fillMaxHeight()
                        .clickable {
                            onRightClick?.invoke()
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // A 50sp line height roughly matches the 50dp bar, so the single line sits
                    // near the vertical centre.
                    Text(
                        text = rightText,
                        modifier = Modifier
                            .fillMaxSize(1.0f)
                            .padding(start = 10.dp, end = 10.dp),
                        color = colorResource(R.color.text_color1),
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 50.sp,
                    )
                }
            }
        }
    }
}
