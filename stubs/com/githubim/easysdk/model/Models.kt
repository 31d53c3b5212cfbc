// Stand-in for the WuKongIM EasySDK (IM server not reachable here): the data its events and calls carry.
package com.githubim.easysdk.model

class ConnectResult

data class DisconnectInfo(val code: Int, val reason: String)

data class Message(val fromUid: String, val payload: Any?)

data class MessagePayload(val type: Int, val content: String)

class SendResult

data class WuKongError(val code: Int, val message: String)
