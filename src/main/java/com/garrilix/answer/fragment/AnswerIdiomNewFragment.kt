package com.garrilix.answer.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** The idiom challenge's entry page (opened from the home tasks and the thousand-yuan pass). */
class AnswerIdiomNewFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            text = "成语闯关"
            gravity = Gravity.CENTER
            textSize = 22f
        }
}
