package com.garrilix.walk.home.model

/** A slot (state 0 empty, 1 focused, 2 right, 3 wrong) or a choice (selected: removed) of the idiom game. */
class IdiomCharItem(var text: String = "", var state: Int = 0, var selectable: Boolean = true, var selected: Boolean = false)

/** The question in play, its stage and the day's counts. */
class PicGuessIdiomResult {
    var isFinish = 0
    var redNum = 0
    var allRealGold = 0.0
    var xRealGold = 0.0
    var exp: Int? = null
    /**
     * Used as given unless the server sends another value.
     */
    var kdcAdRate = 5
    var qestion = Question()
    var withdrawalLimit = ""
    var redPacketProgress = Progress()
    var tipNum = 0
    var tipNumAdd = 0
    var removeInterferenceNum = 0
    var removeInterferenceNumAdd = 0

    class Question {
        var id = 0
        var rightStr = ""
        var topic = ""
        /**
         * The choices offered for the answer slots.
         */
        var mixedCharacter: List<String> = emptyList()
    }

    class Progress {
        /**
         * Both ends start at 1 until the server sends the progress.
         */
        var start = 1
        var end = 1
    }
}

/** A red packet paid, the balance and the level. */
class RedBean {
    var red = "0"
    var money: String? = null
    var exp: Int? = null
    var current_level: Int? = null
    var current_level_exp: Int? = null
    var next_level_exp: Int? = null
}

/**
 * Wrappers for the "data" field of the answers.
 */
class PicGuessIdiomAnswer { var data: PicGuessIdiomResult? = null }
class RedBeanAnswer { var data: RedBean? = null }
