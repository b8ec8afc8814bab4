package com.garrilix.common.bean

import java.io.Serializable

/** The server's wallpapers, with the page that takes reports of them. */
class WallpaperListModel {
    var result: Result? = null

    class Result {
        var reportUrl = ""
        /**
         * Starts as an empty list, so a fresh Result has no wallpapers rather than null.
         */
        var list = ArrayList<MyList>()

        /**
         * Serializable, so an item can go into a Bundle or Intent extra.
         */
        class MyList : Serializable {
            var id = ""
            var img = ""
            var isDownload = false
            var isShowAllScreen = false
        }
    }
}
