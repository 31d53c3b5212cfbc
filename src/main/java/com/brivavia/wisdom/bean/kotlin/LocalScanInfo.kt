package com.brivavia.wisdom.bean.kotlin

//扫码信息
data class LocalScanInfo(
    var originalValue: String
) {

}
