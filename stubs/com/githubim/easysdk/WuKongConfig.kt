// Stand-in for the WuKongIM EasySDK (IM server not reachable here): connection settings; only the
// server address is kept, for the report that it can't be reached.
package com.githubim.easysdk

import com.githubim.easysdk.enums.WuKongDeviceFlag

class WuKongConfig private constructor(val serverUrl: String?) {
    class Builder {
        private var serverUrl: String? = null

        fun serverUrl(serverUrl: String?) = apply { this.serverUrl = serverUrl }
        fun uid(uid: String?) = this
        fun token(token: String?) = this
        fun deviceFlag(deviceFlag: WuKongDeviceFlag) = this
        fun connectionTimeout(millis: Long) = this
        fun requestTimeout(millis: Long) = this
        fun pingInterval(millis: Long) = this
        fun maxReconnectAttempts(attempts: Int) = this
        fun debugLogging(enabled: Boolean) = this
        fun build() = WuKongConfig(serverUrl)
    }
}
