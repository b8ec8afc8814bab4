package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.answer.fragment.AnswerIdiomNewFragment

/** The idiom challenge once the user passed its entry stage: it hosts the challenge page. */
class AnswerQYActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = android.R.id.primary }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(container.id, AnswerIdiomNewFragment()).commitNow()
        }
    }
}
