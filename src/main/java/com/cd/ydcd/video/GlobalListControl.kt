/*
 * Exposes AppConfig.instance as a package-level value that ListVideoPlayer passes to
 * PlayerWrapper.obtain.
 */
package com.cd.ydcd.video

import com.garrilix.common.app.AppConfig

val globalContext = AppConfig.instance
