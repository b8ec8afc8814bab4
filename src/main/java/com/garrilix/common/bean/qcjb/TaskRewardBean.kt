package com.garrilix.common.bean.qcjb

/** The reward of a claimed game task: [red] yuan. */
class TaskRewardBean(val red: String? = null)
