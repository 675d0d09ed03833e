/*
 * Holds a single list of LevelEntity that starts empty rather than null.
 */
package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

class LevelList {
    var list = ArrayList<LevelEntity>()
}
