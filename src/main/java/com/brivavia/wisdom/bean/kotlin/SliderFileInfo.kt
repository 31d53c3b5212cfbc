/*
 * Holds one file's metadata; only uri is mutable, and it defaults to empty.
 */
package com.brivavia.wisdom.bean.kotlin

data class SliderFileInfo(
    val fileId: String,
    val fileName: String,
    val fileSize: String,
    val filePath: String,
    val fileExtension: String,
    var uri: String = ""
)
