/*
 * Click handler that shows a person-info bottom sheet for the teacher entry given at construction.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.brivavia.wisdom.bean.kotlin.ServiceAddressTeacherInfo
import com.brivavia.wisdom.ui.activity.h5.address.sheet.AddressPersonInfoShowBottomSheetFragment

internal class AddressTeacherClick(
    private val item: ServiceAddressTeacherInfo,
    private val userClassName: MutableState<String>,
    private val context: Context,
) : (ServiceAddressTeacherInfo) -> Unit {

    override fun invoke(clickItem: ServiceAddressTeacherInfo) {
        // Stores the current class name on the item before the sheet is built from it.
        item.localDepartment = userClassName.value
        // Throws ClassCastException unless the context is a FragmentActivity.
        AddressPersonInfoShowBottomSheetFragment.getNewInstance(item)
            .show((context as FragmentActivity).supportFragmentManager, "")
    }
}
