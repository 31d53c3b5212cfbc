/*
 * Two thin composables, each pairing a list row with its click handler. Each one builds its
 * handler once per key with remember and hands it to the matching row composable in the item
 * package.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brivavia.wisdom.bean.kotlin.PhoneBookAcademicTree
import com.brivavia.wisdom.bean.kotlin.ServiceAddressTeacherInfo
import com.brivavia.wisdom.ui.kotlin.item.AcademicAddressInfoItem

/**
 * 通讯录中的一个院系，点击打开该院系的通讯录
 */
@Composable
fun AcademicItem(item: PhoneBookAcademicTree, context: Context) {
    val clickAction = remember(context) { AddressAcademicClick(context) }
    AcademicAddressInfoItem(tree = item, onClickAction = clickAction)
}

/**
 * 班级通讯录中的一个人，点击弹出个人信息（带上当前班级名称）
 */
@Composable
fun ClassPersonItem(info: ServiceAddressTeacherInfo, context: Context, userClassName: MutableState<String>) {
    // userClassName is not a key, and the handler is given the MutableState object itself, not its
    // current value.
    val clickAction = remember(info, context) { AddressTeacherClick(info, userClassName, context) }
    // Fully qualified so the call reaches the item composable of the same name, not this function
    // itself.
    com.brivavia.wisdom.ui.kotlin.item.ClassPersonItem(info = info, onClickAction = clickAction)
}
