package com.brivavia.wisdom.utils.glide;

import com.bumptech.glide.module.AppGlideModule;

public class MAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        // False stops Glide from scanning the manifest for older GlideModule entries; only
        // annotated modules are used.
        return false;
    }
}
