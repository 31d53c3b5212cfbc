@file:JvmName("MimeTypeExtensionsKt")

package com.brivavia.wisdom.ui.kotlin.ext

import com.priromex.common.enums.MimeType

import java.util.EnumSet

/**
 * Constants for selecting different media types，can select image & video.
 *
 * @return a MimeType collection
 */
fun MimeType.Companion.ofMedia(): Set<MimeType> = EnumSet.of(
    MimeType.JPEG,
    MimeType.PNG,
    MimeType.MP4,
    MimeType.MKV,
    MimeType.AVI
)
