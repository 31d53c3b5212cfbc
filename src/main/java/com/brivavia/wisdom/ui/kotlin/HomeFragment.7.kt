package com.brivavia.wisdom.ui.kotlin

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivavia.wisdom.R
import com.brivavia.wisdom.bean.kotlin.HomeBusinessInfo
import com.brivavia.wisdom.ui.activity.work.WorkBenchExtActivity
import com.brivavia.wisdom.ui.kotlin.item.HomeFunctionItem
import com.brivavia.wisdom.utils.EmptyUtil

@Composable
fun HomeServiceComposable(
    onClickAction: (HomeBusinessInfo) -> Unit,
    item: MutableList<HomeBusinessInfo>,
    clickIsTo: Boolean
) {
    // Read here because composition locals are only available during composition, not inside the
    // click lambda below.
    val context = LocalContext.current
    // Four items per row, rounded up
    val rowCount: Int =
        if (item.isEmpty()) 0 else (item.size + 3) / 4
    // With 5 items, rowCount is (5 + 3) / 4 = 2, so the second row holds one item.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When the list is empty, rowCount is 0 and this branch shows the placeholder instead of
        // the grid.
        if (!EmptyUtil.isNullOrEmpty(item)) {
            for (row in 0 until rowCount) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 10.dp)
                ) {
                    for (col in 0..3) {
                        // Row-major index: row 1, col 2 maps to item 6.
                        val index = row * 4 + col
                        // The Box is emitted even past the end of the list, so a short last row
                        // keeps four equal quarter-width slots instead of stretching its items.
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.TopStart,
                            propagateMinConstraints = true
                        ) {
                            // Guards the last row, where index can reach item.size or beyond.
                            if (index < item.size) {
                                // Clicks are handled by the caller through onClickAction, not in
                                // this grid.
                                HomeFunctionItem(
                                    info = item[index],
                                    clickData = onClickAction
                                )
                            }
                        }
                    }
                }
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // Decorative image with no content description, so accessibility services skip it.
                Image(
                    painter = painterResource(id = R.mipmap.ic_no_favorite_service),
                    contentDescription = null,
                    modifier = Modifier
                        .width(100.dp)
                        .height(80.dp),
                    contentScale = ContentScale.Crop
                )

                // When true, the empty state links to WorkBenchExtActivity; otherwise it shows
                // plain text only.
                if (clickIsTo) {
                    Row(
                        modifier = Modifier
                            .padding(
                                top = 4.dp
                            )
                            .clickable {
                                // The whole Row is the click target, so tapping either text or the
                                // arrow opens the screen.
                                context.startActivity(
                                    Intent(
                                        context,
                                        WorkBenchExtActivity::class.java
                                    )
                                )
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            modifier = Modifier.padding(start = 10.dp),
                            text = "暂无收藏",
                            color = colorResource(id = R.color.text_color),
                            fontSize = 12.sp
                        )

                        Text(
                            modifier = Modifier.padding(start = 10.dp),
                            text = "去添加",
                            color = colorResource(id = R.color.dialog_main_color),
                            fontSize = 12.sp
                        )

                        // Tinted with the same color as the link text so the arrow matches it.
                        Image(
                            painter = painterResource(id = R.drawable.ic_right),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(colorResource(id = R.color.dialog_main_color)),
                            modifier = Modifier
                                .width(12.dp)
                                .height(12.dp)
                        )
                    }
                } else {
                    Row(
                        modifier = Modifier
                            .padding(
                                top = 4.dp
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            modifier = Modifier.padding(start = 10.dp),
                            text = "暂无服务",
                            color = colorResource(id = R.color.text_color),
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
    }
}
