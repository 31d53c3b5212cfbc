package com.brivavia.wisdom.bean.kotlin

/**
 * 服务消息统计（MainViewModel 只保存整个对象）
 */
class ServiceMessageStatistics
