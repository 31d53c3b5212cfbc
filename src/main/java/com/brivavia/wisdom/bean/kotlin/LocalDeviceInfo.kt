package com.brivavia.wisdom.bean.kotlin

//设备本地信息
data class LocalDeviceInfo(
    var statusBarHeight: String? = "",
    var deviceIp: String? = "",
    var deviceMac: String? = "",
    var dhcpGateway: String? = "",
    var dhcpNetmask: String? = "",
    var dhcpServerAddress: String? = "",
    var dhcpSSID: String? = "",
    var dhcpMac: String? = "",
    var satoken: String? = ""
) {

}
