/*
 * Holds one record of account, personal, card and e-wallet fields as immutable strings, with no
 * logic of its own.
 */
package com.brivavia.wisdom.bean.kotlin

/**
 * Every property is a String that defaults to an empty string, so an instance can be built with
 * any subset of named arguments, or none. Numbers, dates, flags and amounts such as balance stay
 * unparsed text. As a data class, equals, hashCode, copy and the componentN functions cover all
 * properties in their declared order.
 */
data class IPassCardInfo(
    val accDepFullPathName: String = "",
    val accDepName: String = "", //班级
    val accDepNum: String = "", //学院
    val accName: String = "",
    val accNum: String = "",
    val accStatusNum: String = "",
    val birthday: String = "",
    val campusId: String = "",
    val campusName: String = "",
    val clsName: String = "", //专业名称
    val clsNum: String = "",
    val disableDate: String = "",
    val email: String = "",
    val idNo: String = "",//身份证号
    val idTypeNum: String = "",
    val isFreezed: String = "",
    val joinDate: String = "",
    val nativePlace: String = "",//籍贯
    val perCode: String = "", //一卡通学号
    val zkPerCode: String = "", //准考证号
    val phoneNo: String = "",//手机号
    val qq: String = "",
    val rechargeable: String = "",
    val rechargeableAmount: String = "",
    val sexNum: String = "", //性别
    val cardAccNum: String = "",
    val cardAlias: String = "",
    val cardSid: String = "",
    val cardStatusNum: String = "",
    val mainOrViceNum: String = "", //卡主副卡
    val balance: String = "",
    val idZipPhoto: String = "", //头像
    val faceOriPhoto: String = "", //高清头像
    val sign: String = "",
    val sequenceNum: String = "",
    val accTypeNum: String = "",
    val clsTypeName: String = "", //专业类型名称
    val clsTypeNum: String = "", //专业类型编号
    val ewalletName: String = "",
    val ewalletId: String = "",
)
