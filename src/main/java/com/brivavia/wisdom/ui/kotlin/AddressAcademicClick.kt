/*
 * Click handler for an academic tree entry that starts AddressAcademicListActivity from the held
 * context, passing the entry's name as "title" and its id as "id".
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Context
import android.content.Intent
import com.brivavia.wisdom.bean.kotlin.PhoneBookAcademicTree
import com.brivavia.wisdom.ui.activity.h5.address.AddressAcademicListActivity

internal class AddressAcademicClick(
    private val context: Context
) : (PhoneBookAcademicTree) -> Unit {
    override fun invoke(addressInfo: PhoneBookAcademicTree) {
        context.startActivity(
            Intent(context, AddressAcademicListActivity::class.java)
                .putExtra("title", addressInfo.name)
                .putExtra("id", addressInfo.id)
        )
    }
}
