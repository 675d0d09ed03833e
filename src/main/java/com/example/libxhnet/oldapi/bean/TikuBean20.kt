package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

class TikuBean20 {
    /**
     * Starts empty. Each TikuBean2 carries its own catalog name, key and resources.
     */
    var tabList: ArrayList<TikuBean2> = ArrayList()

    /** The question the settings belong to; set by the page before posting this on the EventBus. */
    var questionKey: String = ""
}
