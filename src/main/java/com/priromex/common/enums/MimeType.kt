package com.priromex.common.enums

import java.util.EnumSet

/**
 * The media types the picker can offer, each with its MIME type name.
 */
enum class MimeType(val mimeTypeName: String) {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp"),
    MP4("video/mp4"),
    MKV("video/x-matroska"),
    AVI("video/avi");

    companion object {
        /** Every image type. */
        @JvmStatic
        fun ofImage(): Set<MimeType> = EnumSet.of(JPEG, PNG, GIF, BMP, WEBP)
    }
}
