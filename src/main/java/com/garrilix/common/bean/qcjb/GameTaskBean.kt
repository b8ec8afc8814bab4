package com.garrilix.common.bean.qcjb

/**
 * The game tasks of one tab of the task list.
 */
class GameTaskBean(val result: Result? = null) {

    /**
     * taskList is null when not sent. status is the only var, so a row can change it in place.
     */
    class Result(val taskList: List<TaskItemBean>? = null) {

        /** One task. */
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
