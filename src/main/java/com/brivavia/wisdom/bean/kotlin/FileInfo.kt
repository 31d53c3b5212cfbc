/*
 * Holds metadata for one file as an immutable data class, pairing stored-file fields such as
 * bucket, path and checksum with an optional on-device Uri.
 */
package com.brivavia.wisdom.bean.kotlin

import android.net.Uri

/**
 * Only localUri lacks a default, so every construction must pass it, even as null; most text
 * fields default to empty strings, while the id, name and path fields default to null.
 */
data class FileInfo(

    val id: String? = null,
    val businessKey: String? = null,
    val bucket: String? = null,
    val fileName: String? = null,
    val renameFileName: String? = null,
    val filePath: String? = null,
    val extensionName: String? = null,
    val fileSize: String = "",
    val fileMd5: String = "",
    val fileLabel: String = "",
    val sort: String = "",
    val delFlag: String = "",
    val unitOrgCode: String = "",
    val unitOrgId: String = "",
    val orgCode: String = "",
    val orgId: String = "",
    val createBy: String = "",
    val updateBy: String = "",
    val accessURL: String = "",
    val localUri: Uri?,
    val url: String? = "",
)
