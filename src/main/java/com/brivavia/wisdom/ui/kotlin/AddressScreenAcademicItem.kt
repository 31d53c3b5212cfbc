/*
 * Returns the lazy-list item content for academic tree entries. Each index, which must lie within
 * items, reads its entry and renders it with a click handler.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.brivavia.wisdom.bean.kotlin.PhoneBookAcademicTree
import com.brivavia.wisdom.ui.kotlin.item.AcademicAddressInfoItem

@Composable
fun AddressScreenAcademicItem(
    items: List<PhoneBookAcademicTree>,
    context: Context
): @Composable (LazyItemScope.(Int) -> Unit) {
    return AcademicItem@{ index ->
        val itemModel = items[index]
        // Keyed only on context, not on the entry, so a changed entry keeps the same handler.
        val clickAction = remember(context) {
            AddressAcademicClick(
                context
            )
        }
        AcademicAddressInfoItem(
            tree = itemModel,
            onClickAction = clickAction
        )
    }
}
