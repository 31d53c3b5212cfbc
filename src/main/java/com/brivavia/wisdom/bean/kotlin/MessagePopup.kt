package com.brivavia.wisdom.bean.kotlin

/**
 * 首页弹窗消息（只作为 BaseResponse 的数据类型）
 */
class MessagePopup
