/*
 * Holds one user's subscription to a channel, with five non-null string fields.
 */
package com.brivavia.wisdom.bean.kotlin

data class UserImSubscribes(
    val id: String,
    val bizType: String,
    val userId: String,
    val channelId: String,
    val channelType: String
)
