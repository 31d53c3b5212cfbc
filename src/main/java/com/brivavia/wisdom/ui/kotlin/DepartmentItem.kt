/*
 * Composable department row that passes a remembered click handler to DepartmentAddressInfoItem; a
 * click starts AddressDepartmentListActivity with the clicked tree's name and id.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.brivavia.wisdom.bean.kotlin.SysDepartTree
import com.brivavia.wisdom.ui.activity.h5.address.AddressDepartmentListActivity
import com.brivavia.wisdom.ui.kotlin.item.DepartmentAddressInfoItem

/**
 * Row for one department. Clicking opens the department list with "type" set to "1".
 */
@Composable
fun DepartmentItem(
    tree: SysDepartTree,
    context: Context,
) {
    // Keyed on context, so recompositions reuse one lambda and a new one is built only when the
    // context changes.
    val onClick = remember(context) {
        { addressInfo: SysDepartTree ->
            context.startActivity(
                Intent(context, AddressDepartmentListActivity::class.java)
                    .putExtra("title", addressInfo.deptName)
                    .putExtra("id", addressInfo.deptId)
                    .putExtra("type", "1")
            )
        }
    }
    DepartmentAddressInfoItem(tree, onClick)
}
