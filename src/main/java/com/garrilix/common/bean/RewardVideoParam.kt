package com.garrilix.common.bean

/** A reward video: its ad type, and the position and task its reward comes back with. */
class RewardVideoParam {
    var type = 0
    var position = 0
    /**
     * Empty strings, not null, when unset; test with isEmpty.
     */
    var taskId = ""
    var did = ""
}
