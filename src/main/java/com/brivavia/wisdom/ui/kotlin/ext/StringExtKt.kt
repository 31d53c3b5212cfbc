/*
 * String helpers that turn Gson-parsed file JSON into image addresses, wrap text into fixed-width
 * lines, and parse hex strings into Compose Colors. The URL helpers return null for blank input
 * but an empty string when parsing fails or yields nothing.
 */
@file:JvmName("StringExtKt")

package com.brivavia.wisdom.ui.kotlin.ext

import androidx.compose.ui.graphics.Color

import com.blankj.utilcode.util.RegexUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.FileInfo
import com.brivavia.wisdom.bean.kotlin.SliderFileInfo

import kotlin.math.min

/**
 * 获取第一张图片地址
 */
fun String.getFirstIconUrl(): String? {
    if (isBlank()) return null
    // The anonymous TypeToken subclass keeps the generic List<FileInfo> type at runtime, so Gson
    // builds FileInfo elements.
    val type = object : TypeToken<List<FileInfo>>() {}.type
    return try {
        // An empty list or a null url gives ""; a url failing RegexUtils.isURL, such as "/a.png",
        // gets the host prepended.
        Gson().fromJson<List<FileInfo>>(this, type).firstOrNull()?.url?.let { url ->
            if (!RegexUtils.isURL(url)) {
                "https://files.campus.example$url"
            } else {
                url
            }
        } ?: ""
    } catch (e: Exception) {
        ""
    }
}

/**
 * 获取首页轮播对应的图片地址
 *
 * 文件示例：{archive":"O9QAFP-Y3LKNS-BU9F3B","fileId":"654a794c-388e-443a-aca8-fd23f0ef8f8e","fileType":"png","name":"2.png"}
 */
fun String.getSliderImageUrl(): String? {
    if (isBlank()) return null
    val type = object : TypeToken<SliderFileInfo>() {}.type
    return try {
        // Gson returns null for the JSON literal null, which becomes "" here.
        val info = Gson().fromJson<SliderFileInfo>(this, type) ?: return ""
        // A non-URL fileId becomes the last path segment of the download endpoint; a full URL is
        // returned unchanged and a null fileId gives "".
        if (info.fileId != null && !RegexUtils.isURL(info.fileId)) {
            "https://files.campus.example/file/download/v1/${info.fileId}"
        } else {
            info.fileId ?: ""
        }
    } catch (e: Exception) {
        ""
    }
}

/**
 * 每 6 个字符换行，最多换两行
 */
fun String?.limitTextPerLine(maxCharsPerLine: Int = 6, maxLines: Int = 2): String? {
    if (this == null) return null
    // Existing line breaks are dropped first, so only maxCharsPerLine decides where lines break.
    val cleanStr = replace("\n", "")
    val maxTotalChars = maxLines * maxCharsPerLine
    // 后续调整文案，请调整参数 maxCharsPerLine ，maxLines
    return if (cleanStr.length <= maxTotalChars) {
        // 如果字符数不超过总容量，每 maxCharsPerLine 个字符换行
        val sb = StringBuilder()
        // With the defaults, "abcdefgh" (8 ≤ 12 chars) becomes "abcdef\ngh"; no newline follows
        // the last chunk.
        for (i in cleanStr.indices step maxCharsPerLine) {
            val end = min(i + maxCharsPerLine, cleanStr.length)
            sb.append(cleanStr.substring(i, end))
            if (end < cleanStr.length) sb.append("\n")
        }
        sb.toString()
    } else {
        // 超过总容量，截取前 maxTotalChars 个字符，只在第一行后换行
        val firstPart = cleanStr.substring(0, maxTotalChars)  // 总容量内的部分
        // Over capacity, "abcdefghijklmn" becomes "abcdef\nghijkl" and the rest is dropped; with
        // maxLines above 2 everything after the first line stays unbroken.
        val firstLine = firstPart.substring(0, maxCharsPerLine) // 第一行
        val secondLine = firstPart.substring(maxCharsPerLine)   // 剩余部分
        "$firstLine\n$secondLine"
    }
}


/**
 *  Color对象：字符串转颜色
 */
fun String.stringToColor(defaultColor: Color = Color.White): Color {
    // Whitespace-only input survives this check but trims to length 0 and falls to the else
    // branch.
    if (this.isEmpty()) return defaultColor
    // 1. 预处理：去除空格、移除可能的 # 号、转大写
    var hex = this.trim().replace("#", "").uppercase()
    // "#1A2B3C" becomes "FF1A2B3C", parsed as 0xFF1A2B3C and read by Color(Long) as ARGB; non-hex
    // characters throw NumberFormatException, and lengths like 3 give the default.
    try {
        // 2. 智能补全 Alpha 通道逻辑
        val colorLong = when (hex.length) {
            // 如果是 6 位 (RGB)，补全 FF 变成 8 位 (ARGB)
            6 -> "FF$hex"
            // 如果是 8 位，保持不变
            8 -> hex
            // 其他情况 (如空字符串或格式错误)，返回默认色
            else -> return defaultColor
        }

        // 3. 解析为 Long 并转为 Color
        return Color(colorLong.toLong(16))

    } catch (e: NumberFormatException) {
        // 解析失败，返回默认色
        return defaultColor
    }
}
