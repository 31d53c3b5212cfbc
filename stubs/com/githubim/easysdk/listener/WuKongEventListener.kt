// Stand-in for the WuKongIM EasySDK (IM server not reachable here): receives one kind of event.
package com.githubim.easysdk.listener

fun interface WuKongEventListener<T> {
    fun onEvent(data: T)
}
