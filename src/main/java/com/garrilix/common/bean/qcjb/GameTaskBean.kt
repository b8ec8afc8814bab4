package com.garrilix.common.bean.qcjb

/**
 * The game tasks of one tab of the task list.
 */
class GameTaskBean(val result: Result? = null) {

    class Result(val taskList: List<TaskItemBean>? = null) {

        /**
         * One task. [type]: 1 sign in, 2 answer questions, 4 pass levels, 7 answer right in a row,
         * 8 withdraw. [status]: 0 to do, 1 done and claimable, 2 claimed.
         */
        class TaskItemBean(
            val id: Int = 0,
            val type: Int = 0,
            val title: String? = null,
            val red: String? = null,
            val progress: Int = 0,
            val target: Int = 0,
            var status: Int = 0
        )
    }
}
