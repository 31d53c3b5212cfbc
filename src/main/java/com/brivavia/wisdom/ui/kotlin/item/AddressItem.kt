/*
 * Renders Jetpack Compose rows for a contact list: an expandable group row with its people shown
 * beneath it, a single person row, and drill-down rows for department and academic tree nodes.
 * Every row reports taps only through its callbacks and keeps no state of its own, so expansion
 * and navigation are decided by the caller. The expandable row reads info.isShowAddress on each
 * composition. The caller must therefore change that flag and trigger recomposition before the
 * arrow and member list update. Missing names fall back to an empty string, and missing phone
 * numbers fall back to a dash.
 */
package com.brivavia.wisdom.ui.kotlin.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brivavia.wisdom.R
import com.brivavia.wisdom.bean.kotlin.AddressInfo
import com.brivavia.wisdom.bean.kotlin.AddressPersonInfo
import com.brivavia.wisdom.bean.kotlin.DemoDataProvider
import com.brivavia.wisdom.bean.kotlin.PhoneBookAcademicTree
import com.brivavia.wisdom.bean.kotlin.ServiceAddressTeacherInfo
import com.brivavia.wisdom.bean.kotlin.SysDepartTree
import com.brivavia.wisdom.ui.kotlin.ext.defaultScreenDimens
import com.brivavia.wisdom.utils.EmptyUtil
import com.brivavia.wisdom.view.kotlin.theme.MainTheme

/**
 * Draws one group header and, when the group is expanded, one row per member. Tapping the header
 * passes the whole AddressInfo to onAddressClickAction, and tapping a member passes that
 * AddressPersonInfo to onClickAction. Expansion is not toggled here, so nothing changes on screen
 * until the caller updates isShowAddress.
 */
@Composable
fun AddressInfoItem(
    info: AddressInfo,
    onAddressClickAction: (address: AddressInfo) -> Unit,
    onClickAction: (addressPerson: AddressPersonInfo) -> Unit,
    modifier: Modifier = Modifier
) {
    // The click area covers the whole column, both the header and any expanded members. Each
    // member row has its own clickable, which handles taps on that row, so those taps go to
    // onClickAction rather than the header callback.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .clickable {
                onAddressClickAction(info)
            }
    ) {
        // The header holds a fixed 44dp icon, then the name, then the state arrow at the end. The
        // name takes the remaining width through weight(1f) and wraps to at most two lines.
        Row(modifier = Modifier.padding(bottom = 16.dp)) {
            Image(
                painter = painterResource(id = R.mipmap.ic_address_default),
                contentDescription = null, modifier
                    .padding(end = 12.dp)
                    .width(44.dp)
                    .height(44.dp),
                contentScale = ContentScale.Fit
            )

            Text(
                text = info.name,
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically)
                    .weight(1.0f),
                color = colorResource(id = R.color.dialog_default_action_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // The arrow points up while the group is expanded and down while it is collapsed; it
            // only mirrors isShowAddress and never changes it.
            Image(
                painter = painterResource(
                    id = (if (info.isShowAddress) {
                        R.drawable.ic_baseline_up
                    } else {
                        R.drawable.ic_baseline_down
                    })
                ), contentDescription = null, modifier
                    .align(alignment = Alignment.CenterVertically)
                    .width(defaultScreenDimens.widthSize16)
                    .height(defaultScreenDimens.widthSize16),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(colorResource(id = R.color.dialog_default_light_gray4))
            )
        }
        CustomHorizontalLine()

        // Members are composed only while the group is expanded, so a collapsed group costs just
        // the header row and its divider.
        if (info.isShowAddress) {
            // A null users list shows no rows at all, the same as an empty list. Each member row
            // is followed by its own divider.
            info.users?.forEach { addressPerson ->
                Row(modifier = Modifier
                    .padding(top = 10.dp, bottom = 10.dp)
                    .clickable {
                        onClickAction(addressPerson)
                    }) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_address_person_default),
                        contentDescription = null, modifier
                            .padding(end = 12.dp)
                            .width(44.dp)
                            .height(44.dp),
                        contentScale = ContentScale.Fit
                    )
                    Column(
                        modifier = Modifier
                            .align(alignment = Alignment.CenterVertically)
                            .weight(1.0f)
                    ) {
                        Text(
                            text = addressPerson.realname,
                            modifier = Modifier,
                            color = colorResource(id = R.color.dialog_default_action_color),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // Builds the second line from two optional numbers. If both are present
                        // the line is "mobile | tel", so mobile A and tel B give "A | B". Only
                        // mobile gives A, only tel gives B, and neither gives "-", so the line is
                        // never blank.
                        Text(
                            text = (if (
                                !EmptyUtil.isNullOrEmpty(addressPerson.mobile) &&
                                !EmptyUtil.isNullOrEmpty(addressPerson.tel)
                            ) {
                                "${addressPerson.mobile} | ${addressPerson.tel}"
                            } else if (
                                !EmptyUtil.isNullOrEmpty(addressPerson.mobile)
                            ) {
                                // The elvis fallback only keeps the argument a non-null String,
                                // because this branch is reached when mobile was judged non-empty.
                                addressPerson.mobile ?: ""
                            } else {
                                // This branch is reached when mobile is empty, so tel alone
                                // decides between showing its number and the dash placeholder.
                                if (EmptyUtil.isNullOrEmpty(addressPerson.tel)) {
                                    "-"
                                } else {
                                    addressPerson.tel ?: ""
                                }
                            }),
                            modifier = Modifier,
                            color = colorResource(id = R.color.dialog_default_light_gray4),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                CustomHorizontalLine()
            }
        }
    }
}

/**
 * Draws a single teacher row for a class list. Every parameter has a default, including a
 * ServiceAddressTeacherInfo built from fixed strings, so the item can be composed with no
 * arguments. The whole row is one click target that passes info back.
 */
@Composable
fun ClassPersonItem(
    info: ServiceAddressTeacherInfo = ServiceAddressTeacherInfo(
        "", "", "张三", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
    ),
    onClickAction: (info: ServiceAddressTeacherInfo) -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Top padding is zero, unlike the 16dp used by the header rows, so vertical spacing comes only
    // from the inner row's 10dp padding and the divider.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 0.dp)
            .clickable {
                onClickAction(info)
            }

    ) {
        Row(
            modifier = Modifier
                .padding(top = 10.dp, bottom = 10.dp)
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_address_person_default),
                contentDescription = null, modifier
                    .padding(end = 12.dp)
                    .width(44.dp)
                    .height(44.dp),
                contentScale = ContentScale.Fit
            )
            Column(
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically)
                    .weight(1.0f)
            ) {
                Text(
                    text = info.realName ?: "",
                    modifier = Modifier,
                    color = colorResource(id = R.color.dialog_default_action_color),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Shows the phone number when present and a dash otherwise, matching the member
                // rows of AddressInfoItem when no number is known.
                Text(
                    text = if (
                        !EmptyUtil.isNullOrEmpty(info.phone)
                    ) {
                        info.phone ?: ""
                    } else {
                        "-"
                    },
                    modifier = Modifier,
                    color = colorResource(id = R.color.dialog_default_light_gray4),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        CustomHorizontalLine()
    }
}

/**
 * Previews the group row with demo data inside MainTheme so that theme values resolve. Both
 * callbacks are no-ops, and whether the arrow points up and members appear depends on the demo
 * item's isShowAddress value.
 */
@Preview
@Composable
fun PreviewAddressInfoItem() {
    val addressInfoItem = DemoDataProvider.addressInfoItem
    MainTheme {
        AddressInfoItem(
            addressInfoItem, {

            },
            {
            })
    }
}

/**
 * Draws a row for one department node: an icon, the department name on up to two lines, and a
 * right arrow. The row has no expanded state. A tap hands the SysDepartTree to onClickAction, and
 * the caller decides what to show next. A null deptName renders as an empty label.
 */
@Composable
fun DepartmentAddressInfoItem(
    tree: SysDepartTree,
    onClickAction: (tree: SysDepartTree) -> Unit = {},
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .clickable {
                onClickAction(tree)
            }
    ) {
        Row(modifier = Modifier.padding(bottom = 16.dp)) {
            Image(
                painter = painterResource(id = R.mipmap.ic_address_default),
                contentDescription = null, modifier
                    .padding(end = 12.dp)
                    .width(defaultScreenDimens.widthSize44)
                    .height(defaultScreenDimens.widthSize44),
                contentScale = ContentScale.Fit
            )

            Text(
                text = tree.deptName ?: "",
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically)
                    .weight(1.0f),
                color = colorResource(id = R.color.dialog_default_action_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // Unlike the up/down arrow in AddressInfoItem, this arrow is fixed because the row
            // itself never expands.
            Image(
                painter = painterResource(id = R.drawable.ic_baseline_right), contentDescription = null,
                modifier.align(alignment = Alignment.CenterVertically).width(16.dp).height(16.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(colorResource(id = R.color.dialog_default_light_gray4))
            )
        }
        CustomHorizontalLine()
    }
}


/**
 * Uses the same layout and behaviour as DepartmentAddressInfoItem, but for a PhoneBookAcademicTree
 * node. The row is labelled by the node's name, and the whole node is passed to onClickAction on
 * tap.
 */
@Composable
fun AcademicAddressInfoItem(
    tree: PhoneBookAcademicTree,
    onClickAction: (tree: PhoneBookAcademicTree) -> Unit = {},
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .clickable {
                onClickAction(tree)
            }
    ) {
        Row(modifier = Modifier.padding(bottom = 16.dp)) {
            Image(
                painter = painterResource(id = R.mipmap.ic_address_default),
                contentDescription = null, modifier
                    .padding(end = 12.dp)
                    .width(defaultScreenDimens.widthSize44)
                    .height(defaultScreenDimens.widthSize44),
                contentScale = ContentScale.Fit
            )

            // The name falls back to an empty string when null. Weight(1f) gives the text only the
            // width left after the icon and arrow are measured, and the two-line limit with an
            // ellipsis keeps a long name from pushing the arrow out of the row.
            Text(
                text = tree.name ?: "",
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically)
                    .weight(1.0f),
                color = colorResource(id = R.color.dialog_default_action_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Image(
                painter = painterResource(id = R.drawable.ic_baseline_right), contentDescription = null,
                modifier.align(alignment = Alignment.CenterVertically).width(16.dp).height(16.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(colorResource(id = R.color.dialog_default_light_gray4))
            )
        }
        CustomHorizontalLine()
    }
}
