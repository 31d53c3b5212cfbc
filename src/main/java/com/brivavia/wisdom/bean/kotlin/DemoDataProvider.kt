package com.brivavia.wisdom.bean.kotlin

import com.brivavia.wisdom.R

/**
 * 首页顶部的固定功能（点击按名称分派）以及预览用的示例数据
 */
object DemoDataProvider {

    /** 教师首页顶部功能 */
    val homeTopFunctionList = listOf(
        HomeBusinessInfo("1", name = "学校文件", img = R.mipmap.ic_main_top_school_document),
        HomeBusinessInfo("2", name = "信息中心", img = R.mipmap.ic_main_top_info_center),
        HomeBusinessInfo("3", name = "工作台", img = R.mipmap.ic_main_top_workbench),
        HomeBusinessInfo("4", name = "在线办理", img = R.mipmap.ic_main_top_online_apply),
    )

    /** 学生首页顶部功能 */
    val homeTopStudentFunctionList = listOf(
        HomeBusinessInfo("1", name = "在线办理", img = R.mipmap.ic_main_top_online_apply),
        HomeBusinessInfo("2", name = "消息通知", img = R.mipmap.ic_main_top_message),
        HomeBusinessInfo("3", name = "待办中心", img = R.mipmap.ic_main_top_todo),
        HomeBusinessInfo("4", name = "考勤打卡", img = R.mipmap.ic_main_top_attendance),
    )

    /** 通讯录项预览 */
    val addressInfoItem = AddressInfo(
        id = "1", pid = "0", name = "办公室", users = listOf(
            AddressPersonInfo("1", "1", "张老师", null, null, "", "", "1", "", "", "1")
        )
    )

    /** 消息项预览 */
    val onlineMessageList = listOf(
        OnlineMessageInfo("1", R.mipmap.ic_online_message_info_help, "服务消息"),
    )
}
