package com.briritor.utilities;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Lets Glide's annotation processor generate GlideApp in this package.
 */
@GlideModule
public final class AppGlideModuleImpl extends AppGlideModule {

    /**
     * No Glide v3 modules are declared in the manifest, so skip looking for them.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
