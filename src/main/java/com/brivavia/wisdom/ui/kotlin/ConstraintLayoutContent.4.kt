package com.brivavia.wisdom.ui.kotlin

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.brivavia.wisdom.R

class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val modifier: Modifier,
    private val userName: MutableState<String>

) {
    @Composable
    operator fun invoke() {
        // Writing the tracker invalidates any measure pass that read it, so the layout is measured
        // again after this content recomposes.
        contentTracker.value = Unit
        // The helpers hash is captured before reset so the check at the end reflects only helpers
        // created during this pass.
        val helpers = scope.helpersHashCode
        scope.reset()

        Image(
            painter = painterResource(id = R.mipmap.ic_mine_name_background),
            contentDescription = null,
            modifier = with(scope) {
                modifier.width(30.dp).constrainAs(scope.createRef(), remember { ImageConstraintBlock })
            },
            contentScale = ContentScale.Crop,
        )

        Text(
            text = userName.value,
            color = colorResource(id = R.color.white),
            fontSize = 18.sp, // sp 单位字体大小
            fontWeight = FontWeight.Medium,
        )
        // The callback runs in a SideEffect, after the composition is applied, never during
        // composition itself.
        if (scope.helpersHashCode != helpers) {
            SideEffect {
                onHelpersChanged()
            }
        }
    }
}
