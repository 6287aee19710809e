/*
 * Registers the app-wide Glide module and turns off reading Glide modules from the manifest.
 */
package com.renbeto.base.imageloader

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class LoadImgGlideModule : AppGlideModule(){

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
