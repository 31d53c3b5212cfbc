/*
 * Returns the lazy-list item content for teacher entries. Each index reads its entry and renders
 * it as a class person item whose click handler is built from the entry, the shared userClassName
 * state and the context.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brivavia.wisdom.bean.kotlin.ServiceAddressTeacherInfo
import com.brivavia.wisdom.ui.kotlin.item.ClassPersonItem

@Composable
fun AddressScreenTeacherItem(
    items: List<ServiceAddressTeacherInfo>,
    context: Context,
    userClassName: MutableState<String>
): @Composable (LazyItemScope.(Int) -> Unit) {
    return TeacherItem@{ index ->
        val itemModel = items[index]
        // Rebuilt when the entry or context changes; userClassName is passed through but is not a
        // key.
        val clickAction =
            remember(itemModel, context) {
                AddressTeacherClick(
                    itemModel,
                    userClassName,
                    context
                )
            }
        ClassPersonItem(
            info = itemModel,
            onClickAction = clickAction
        )
    }
}
