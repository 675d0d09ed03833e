package com.pelvivel.appcommon.exosource

/**
 * Hooks GSYVideoPlayer's Exo core where it builds media sources. MyApp calls it once, after the player
 * options are set.
 */
object GsyVideoPlayerExoSetSourceIntercept {

    /**
     * GSYVideoPlayer and its Exo core are stand-ins in this build (no registry serves them) and expose no
     * media-source factory, so there is no source building to intercept: the call leaves the player as
     * MyApp configured it.
     */
    @JvmStatic
    fun setExoMediaSourceInterceptListener() {
    }
}
