/*
 * Registers the app's Glide module and turns off manifest module parsing, so modules are found
 * only through annotations.
 */
package com.brivavia.wisdom.utils.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
