// Stand-in for the WuKongIM EasySDK. The IM server can't be reached here, so connect() opens no
// connection: it reports a DISCONNECT event to the listeners and the client stays disconnected;
// send() fails for want of a connection.
package com.githubim.easysdk

import android.content.Context
import com.githubim.easysdk.enums.WuKongChannelType
import com.githubim.easysdk.enums.WuKongEvent
import com.githubim.easysdk.listener.WuKongEventListener
import com.githubim.easysdk.model.DisconnectInfo
import com.githubim.easysdk.model.SendResult

class WuKongEasySDK private constructor() {
    private var config: WuKongConfig? = null
    private val listeners = mutableMapOf<WuKongEvent, MutableList<WuKongEventListener<*>>>()

    fun init(context: Context, config: WuKongConfig) {
        this.config = config
    }

    fun isInitialized(): Boolean = config != null

    fun isConnected(): Boolean = false

    fun <T> addEventListener(event: WuKongEvent, listener: WuKongEventListener<T>) {
        listeners.getOrPut(event) { mutableListOf() }.add(listener)
    }

    fun <T> removeEventListener(event: WuKongEvent, listener: WuKongEventListener<T>) {
        listeners[event]?.remove(listener)
    }

    fun connect() {
        val cfg = checkNotNull(config) { "WuKongEasySDK.init was not called" }
        emit(WuKongEvent.DISCONNECT, DisconnectInfo(-1, "IM server ${cfg.serverUrl} not reachable here"))
    }

    fun disconnect() {
    }

    fun send(channelId: String, channelType: WuKongChannelType, payload: Any): SendResult {
        throw IllegalStateException("not connected to the IM server")
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> emit(event: WuKongEvent, data: T) {
        listeners[event]?.toList()?.forEach { (it as WuKongEventListener<T>).onEvent(data) }
    }

    companion object {
        private val instance = WuKongEasySDK()

        @JvmStatic
        fun getInstance(): WuKongEasySDK = instance
    }
}
