package com.garrilix.common.bean

/** A reward video to request: its ad type, the position its reward comes back with, and the task. */
class RewardVideoParam {
    var type = 0
    var position = 0
    var taskId = ""
    var did = ""
}
