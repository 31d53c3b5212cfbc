// Stand-in for the WuKongIM EasySDK (IM server not reachable here): the events a listener can follow.
package com.githubim.easysdk.enums

enum class WuKongEvent { CONNECT, DISCONNECT, MESSAGE, ERROR, RECONNECTING }
