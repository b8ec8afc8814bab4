/*
 * Runs one quiz screen in either the plain idiom mode or the challenge mode chosen by the "mode"
 * argument. It shares AnswerHomeViewModel with its host activity, asks it for a question, and
 * draws each question state as it arrives; tapping one of the four option views submits that
 * option's text. The answer result comes back through a second LiveData. A result with a red
 * packet opens the cash-packet dialog, whose callback fetches the next question, while any other
 * result shows a toast and fetches the next question at once. The last question drawn is kept, so
 * taps are ignored until one has arrived.
 */
package com.garrilix.answer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.AnswerCashPacketDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.qcjb.IdiomQuestionBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Status
import com.lxj.xpopup.XPopup

/** The idiom quiz: fill in the missing character of an idiom. */
class AnswerIdiomNewFragment : Fragment() {

    private lateinit var viewModel: AnswerHomeViewModel
    /**
     * Read from the arguments on every access; missing arguments or a missing key fall back to the
     * idiom mode.
     */
    private val mode get() = arguments?.getString(KEY_MODE) ?: MODE_IDIOM
    private var question: IdiomQuestionBean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_answer_idiom, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so this is the same instance AnswerQYActivity holds, and its
        // loadQuestion calls redraw this screen.
        viewModel = ViewModelProvider(requireActivity())[AnswerHomeViewModel::class.java]
        val options = OPTION_IDS.map { view.findViewById<TextView>(it) }
        options.forEach { option -> option.setOnClickListener { answer(option.text.toString()) } }
        // The LiveData lives in the activity-scoped ViewModel, so a newly created view receives
        // the last stored state as soon as it starts observing.
        viewModel.questionLiveData.observe(viewLifecycleOwner) { state ->
            val bean = state.data
            question = bean
            view.findViewById<TextView>(R.id.tipTv).text = if (state.status == Status.ERROR) state.message else ""
            // On error or empty data the previous question stays on screen, but question is now
            // null, so option taps do nothing.
            if (bean == null) return@observe
            view.findViewById<TextView>(R.id.headerTv).text =
                if (mode == MODE_CG) "第${bean.level}关  余额${bean.balance}元" else "体力：${bean.lives}"
            view.findViewById<TextView>(R.id.questionTv).text = bean.question
            // Option views past the end of the bean's list get empty text, e.g. two options leave
            // the third and fourth blank, and answer ignores taps on blank text.
            options.forEachIndexed { i, option -> option.text = bean.options?.getOrNull(i).orEmpty() }
        }
        viewModel.answerLiveData.observe(viewLifecycleOwner) { state ->
            val result = state.data
            if (state.status == Status.ERROR || result == null) {
                ToastHelper.show(state.message)
                return@observe
            }
            val red = result.red
            if (red != null) {
                XPopup.Builder(requireActivity()).asCustom(AnswerCashPacketDialog(requireActivity(), red) { load() }).show()
            } else {
                ToastHelper.show(if (result.right) "回答正确" else "回答错误，正确答案：${result.answer}")
                load()
            }
        }
        // Called after both observers are registered, so the fresh question and its answer are
        // drawn by them.
        load()
    }

    private fun load() = viewModel.loadQuestion(mode)

    private fun answer(option: String) {
        val current = question ?: return
        if (option.isNotEmpty()) viewModel.submitAnswer(mode, current.id, option)
    }

    companion object {
        private const val KEY_MODE = "mode"
        const val MODE_IDIOM = "idiom"
        const val MODE_CG = "cg"
        private val OPTION_IDS = listOf(R.id.option1Tv, R.id.option2Tv, R.id.option3Tv, R.id.option4Tv)
        @JvmStatic
        fun newInstance(mode: String) = AnswerIdiomNewFragment().apply { arguments = Bundle().apply { putString(KEY_MODE, mode) } }
    }
}
