/*
 * Renders a two-pane service hub with a narrow left column of categories and a wider right column
 * of function groups, one group per category at the same position. Tapping a category stores its
 * index as the selection, which restyles the left rows, and animates the right column to the group
 * with that index, so both columns are built from the same sideItems order. Tapping a function
 * either starts an activity directly or asks MainViewModel to fetch service and app data.
 * getListCheck pairs each category with its group from checkLists by position.
 */
package com.brivavia.wisdom.ui.kotlin.serviceHub

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivavia.wisdom.R
import com.brivavia.wisdom.bean.kotlin.AuthBusiness
import com.brivavia.wisdom.bean.kotlin.ServiceSideItem
import com.brivavia.wisdom.ui.kotlin.MainViewModel
import com.brivavia.wisdom.ui.kotlin.item.ServiceFunctionListItem
import com.brivavia.wisdom.ui.kotlin.item.ServiceSideListItem
import com.brivavia.wisdom.utils.StartActUtils
import com.brivavia.wisdom.utils.ToolUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun ServiceHubScreenContent(modifier: Modifier = Modifier,
                            model: MainViewModel = viewModel(),
                            sideItems: List<ServiceSideItem>? = emptyList(),
                            checkLists: List<List<AuthBusiness>>? = emptyList()) {

    val context = LocalContext.current
    // The selected category index starts at 0 and is remembered across recompositions, so every
    // left row reads it to choose its style.
    val currentIndex = remember { mutableIntStateOf(0) }
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // The item argument is ignored; index both marks the selected row and is the scroll target in
    // the right column, which only lines up because the right list has one entry per side item.
    // animateScrollToItem suspends, so it runs in the remembered coroutine scope.
    val clickCallback: (ServiceSideItem?, Int) -> Unit = { item: ServiceSideItem?, index: Int ->
        currentIndex.intValue = index
        coroutineScope.launch {
            listState.animateScrollToItem(index)
        }
    }

    val clickAuthFunctionCallback = { item: AuthBusiness ->
        if (ToolUtils.isFastClickAction(13123)) {
            // When preconditions is exactly "origin", the serviceIntroduction value is passed to
            // StartActUtils and the view model is not called.
            if ("origin"==item.preconditions) {
                StartActUtils.startActivityUtil(context, item.serviceIntroduction)
            } else {
                // A null fullName falls back to the literal title, and the context must be a
                // FragmentActivity or the cast throws.
                model.getServiceAndApp(item.businessId, item.fullName?:"功能详情", context as FragmentActivity)
            }
        }
    }

    lateinit var preferences: SharedPreferences
    // Load the preferences off the main thread
    LaunchedEffect(Unit) {
        withContext(Dispatchers.IO) {
            preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE)
        }
    }

    Row(modifier = modifier
        .fillMaxSize()
        .background(colorResource(R.color.white)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top){
        // The weights split the row width 25/75 between the category column and the function
        // column.
        LazyColumn(modifier = Modifier
            .weight(0.25f)
            .fillMaxHeight(1.0f)
            .padding(0.dp, 0.dp, 0.dp, 0.dp)) {

            // Rows next to the selection get a rounded corner on the side facing it. With
            // currentIndex 2, row 2 is white and bold with square corners, row 3 rounds its top
            // end, row 1 rounds its bottom end, and all other rows are flat on the grey
            // background.
            itemsIndexed(sideItems ?: emptyList()) { index, item ->
                if (currentIndex.intValue == index) {
                    ServiceSideListItem(modifier = Modifier, item = item, index = index,
                        onClickAction = clickCallback,
                        shape = RoundedCornerShape(0.dp),
                        backgroundColor = R.color.white,
                        textColor = colorResource(R.color.dialog_default_action_color),
                        fontWeight = FontWeight.Bold)
                } else if (currentIndex.intValue+1 == index) {
                    ServiceSideListItem(modifier = Modifier, item = item, index = index,
                        onClickAction = clickCallback,
                        shape = RoundedCornerShape(topEnd = 10.dp),
                        backgroundColor = R.color.dialog_item_select_file_background,
                        textColor = colorResource(R.color.dialog_default_text_color),
                        fontWeight = FontWeight.SemiBold)
                } else if (currentIndex.intValue-1 == index) {
                    ServiceSideListItem(modifier = Modifier, item = item, index = index,
                        onClickAction = clickCallback,
                        shape = RoundedCornerShape(bottomEnd = 10.dp),
                        backgroundColor = R.color.dialog_item_select_file_background,
                        textColor = colorResource(R.color.dialog_default_text_color),
                        fontWeight = FontWeight.SemiBold)
                } else {
                    ServiceSideListItem(modifier = Modifier, item = item, index = index,
                        onClickAction = clickCallback,
                        shape = RoundedCornerShape(0.dp),
                        backgroundColor = R.color.dialog_item_select_file_background,
                        textColor = colorResource(R.color.dialog_default_text_color),
                        fontWeight = FontWeight.SemiBold)
                }
            }
        }
        LazyColumn(modifier = Modifier
            .weight(0.75f)
            .fillMaxHeight(1.0f)
            .padding(0.dp, 4.dp, 0.dp, 0.dp),
            state = listState) {

            // This list shares listState with clickCallback, so a category tap scrolls here. Row i
            // shows group i from checkLists, copied into a new mutable list on each composition.
            itemsIndexed(sideItems ?: emptyList()) { index, item ->
                ServiceFunctionListItem(modifier = Modifier, titleItem = item,
                    list = getListCheck(checkLists, index).toMutableList(),
                    onClickAction = clickAuthFunctionCallback)
            }
        }
    }
}

/**
 * Returns checkLists[index] when that position exists. A null or empty checkLists, or an index at
 * or past its size, gives an empty group, so with three groups index 4 shows no functions instead
 * of throwing.
 */
private fun getListCheck(checkLists: List<List<AuthBusiness>>?,
                         index: Int): List<AuthBusiness> {
    if (!checkLists.isNullOrEmpty()) {
        return if (index < checkLists.size) {
            checkLists[index]
        } else {
            emptyList()
        }
    } else {
        return emptyList()
    }
}
