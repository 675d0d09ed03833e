/*
 * Subclasses AppGlideModule with no overrides, so Glide defaults apply.
 */
package com.pelvivel.appcommon.glides

import com.bumptech.glide.module.AppGlideModule

class MyAppGlideModule  : AppGlideModule()
