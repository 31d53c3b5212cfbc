/*
 * Exposes MimeType.ofMedia() as a static method for Java callers.
 */
package com.brivavia.wisdom.ui.kotlin.ext

import com.priromex.common.enums.MimeType

object MimeTypeUtils {

    @JvmStatic
    fun ofMedia(): Set<MimeType> {
        return MimeType.ofMedia()
    }
}
