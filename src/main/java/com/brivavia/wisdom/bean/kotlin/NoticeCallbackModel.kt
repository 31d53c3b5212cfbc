package com.brivavia.wisdom.bean.kotlin

/**
 * Every field is a nullable String defaulting to null, so any absent value stays null and the JVM
 * gets a no-argument constructor. Times and flags are kept as raw text, and equals and hashCode
 * compare every field.
 */
data class NoticeCallbackModel(
    val id: String? =null,//主键
    val titile: String? =null,//标题
    val msgContent: String? =null,//消息内容
    val startTime: String? =null,//有效期开始时间
    val endTime: String? =null,//有效期结束时间
    val sender: String? =null,//发送人account
    val priority: String? =null,//优先级
    val msgCategory: String? =null,//通知类别
    val msgType: String? =null,//消息类别
    val sendStatus: String? =null,//发送状态
    val sendTime: String? =null,//发送时间
    val cancelTime: String? =null,//撤销时间
    val delFlag: String? =null,//删除标识
    val createBy: String? =null,//创建人id
    val createTime: String? =null,//创建时间
    val updateBy: String? =null,//更新人id
    val updateTime: String? =null,//更新时间
    val userIdS: String? =null,//接收人id
    val busType: String? =null,//业务类型
    val busId: String? =null,//业务主键
    val matterType: String? =null,//事项种类
    val businessKey: String? =null,//业务编码
    val openType: String? =null,//打开方式
    val openPage: String? =null,//页面打开前缀
    val msgAbstract: String? =null,//摘要
    val dtTaskId: String? =null,//第三方跳转唯一key
    val readFlag: String? =null,//阅读标识
    val starFlag: String? =null,//收藏标识
    val sendId: String? =null,//发送人员id
    val tenantId: String? =null, //租户信息id
    val align: String? =null

)
