/*
 * Holds one home-screen service entry as a data class whose fields are mostly string texts and
 * flags defaulting to empty, plus a local icon resource and a label text colour defaulting to
 * R.color.text_color1. Callers that have only an id, a name and an image use the three-argument
 * constructor, which takes every other field from its default.
 */
package com.brivavia.wisdom.bean.kotlin

import com.brivavia.wisdom.R

/**
 * 首页应用 kotlin bean
 */
data class HomeFunctionInfo(

    /**
     * 服务分类
     */
    val businessType: String = "",
    /**
     * 服务id
     */
    var businessId: String = "",

    /**
     * 服务名称
     */
    val fullName: String,

    /**
     * 作用：服务简称
     */
    val abbreviation: String = "",
    var icon: String? = "",


    /**
     * 服务移动端图片
     */
    var mobileIcon: String? = "",

    /**
     * 表单编码
     */
    val bindProcessId: String = "",

    /**
     * 推荐
     */
    val recommendFlag: String = "",

    /**
     * 收藏
     */
    val favoriteFlag: String = "",

    /**
     * 收藏ID
     */
    val favoriteId: String = "",

    /**
     * 责任单位
     */
    val dutyUnit: String = "",

    /**
     * 责任单位名称
     */
    val dutyUnitName: String = "",

    /**
     * 标签id
     */
    val labelIds: String = "",

    /**
     * 标签名称集合
     */
    val labelIdsName: String = "",


    /**
     * 服务分类
     */
    val serviceClassification: String? = "",

    /**
     * 服务分类名称
     */
    val serviceClassificationName: String = "",

    /**
     * 是否上线
     */
    val onlineFlag: String = "",

    /**
     * 是否用App端
     */
    val useAppFlag: String = "",

    /**
     * 是否用服务窗口
     */
    val useServiceFlag: String = "",

    /**
     * 排序号
     */
    val showOrder: String = "",

    /**
     * 办理此次业务的前提条件
     */
    val preconditions: String = "",


    /**
     * 服务介绍
     */
    val serviceIntroduction: String = "",

    /**
     * 未读状态
     */
    val unread: String? = "0",

    /**服务icon**/
    val localIcon: Int? = 0,          // 本地图标

    /**文字标签颜色**/
    val textLabelColor: Int? = R.color.text_color1,

) {
    /**
     * Delegates with businessId and mobileIcon set to empty, then fills them in its body; e.g.
     * ("7", "Pay", "a.png") gives businessId "7", icon and mobileIcon "a.png", unread "0".
     */
    constructor(
        businessId: String, // 服务Id
        fullName: String,
        mobileIcon: String
    ) : this(businessType = "", fullName = fullName, businessId = "", mobileIcon = ""){
        // The parameters shadow the properties, so this. is required; a bare name would mean the
        // read-only parameter and not compile.
        this.businessId = businessId
        this.icon = mobileIcon
        this.mobileIcon = mobileIcon
    }
}
