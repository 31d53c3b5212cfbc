// Stand-in for the WuKongIM EasySDK (IM server not reachable here).
package com.githubim.easysdk.enums

enum class WuKongDeviceFlag { APP }
