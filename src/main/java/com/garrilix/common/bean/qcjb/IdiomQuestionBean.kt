package com.garrilix.common.bean.qcjb

/** One idiom question: fill the missing character of [question] with one of [options]. */
class IdiomQuestionBean(
    val id: Int = 0,
    val question: String? = null,
    val options: List<String>? = null,
    val level: Int = 0,
    val lives: Int = 0,
    val balance: String? = null
)
