/*
 * Lists survey questions with sliders, saves the answers, and tells the host activity when the
 * save succeeds. onViewCreated asks SvexaViewModel for the questions, and when questionsComplete
 * emits, populateList builds one slider row per question and then a Save button. Each slider
 * records its score in answerMap, and Save passes that map to the view model. A true surveySuccess
 * emission sends a notification on a background thread and then calls the host back on the main
 * thread. The host is bound in onAttach and released in onDetach, and the LiveData observers live
 * only between onResume and onPause.
 */
package com.evroto.collegewellnessprogram.fragments.svexa

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.bindable.ButtonItem
import com.evroto.collegewellnessprogram.bindable.SurveyQuestionItem
import com.evroto.collegewellnessprogram.models.svexa.QuestionComplete
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.evroto.collegewellnessprogram.viewmodels.SvexaViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SurveyQuestionFragment : Fragment() {

    /**
     * Non-null only from onAttach to onDetach.
     */
    var listener: SurveyQuestionFragmentListener? = null
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Holds a 0 for each listed question until its slider moves, so saveSurvey receives an entry
     * for every shown question.
     */
    private var answerMap = HashMap<String, Int>() // question tag -> slider score
    lateinit var svexaViewModel: SvexaViewModel

    companion object {
        const val TAG = "SurveyQuestFrg"

        fun newInstance(): SurveyQuestionFragment {
            return SurveyQuestionFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.swipe_refresh_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        svexaViewModel = ViewModelProvider(this).get(SvexaViewModel::class.java)

        val recyclerView: RecyclerView = this.view!!.findViewById(R.id.recycler)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = groupAdapter
        recyclerView.setSchoolTheme(getSchoolTheme())

        this.view!!.findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener {
            fetchData()
        }

        fetchData()
    }

    override fun onResume() {
        super.onResume()
        svexaViewModel.questionsComplete.observe(this, Observer {
            populateList(it)
        })
        svexaViewModel.surveySuccess.observe(this, Observer {
            if (it == true) {
                // Cleared so that a later resume does not get this success again.
                svexaViewModel.surveySuccess.value = null
                // This scope is not tied to the fragment's lifecycle, so the callback can run
                // after onDetach, and the null-safe call then does nothing; the listener runs only
                // after sendNotification returns.
                CoroutineScope(Dispatchers.IO).launch {
                    svexaViewModel.sendNotification()
                    withContext(Dispatchers.Main) {
                        listener?.onSurveyComplete()
                    }
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        svexaViewModel.questionsComplete.removeObservers(this)
        svexaViewModel.surveySuccess.removeObservers(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the interface, and this fails at attach time instead of later
        // when the survey completes.
        if (context is SurveyQuestionFragmentListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString()
                        + " must implement SurveyQuestionFragmentListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun fetchData() {
        svexaViewModel.fetchQuestionsComplete()
    }

    /**
     * For example, two questions tagged a and b give answerMap {a=0, b=0} and three rows (two
     * sliders and the button); moving b's slider to 4 makes it {a=0, b=4}.
     */
    private fun populateList(questions: List<QuestionComplete>) {
        view!!.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false

        groupAdapter.clear()
        Log.d(TAG, "QuestionCount: ${questions.size}")
        for (question in questions) {
            // Reset before its row is added, so reloading throws away earlier scores for every tag
            // in the new list.
            answerMap[question.tag] = 0
            groupAdapter.add(
                SurveyQuestionItem(
                    requireContext(),
                    question,
                    object : SurveyQuestionItem.SurveyQuestionListener {
                        override fun onSliderValueChanged(score: Int, tag: String) {
                            Log.d(TAG, "Question answered: Tag: $tag Value: $score")
                            answerMap[tag] = score
                        }
                    })
            )
        }
        // The button is always the last row, and each press sends the map as it stands at that
        // moment.
        groupAdapter.add(ButtonItem("Save", View.OnClickListener {
            // save answers
            svexaViewModel.saveSurvey(answerMap)
        }))
    }

    /**
     * The hosting activity must implement this; onSurveyComplete is called once for each true
     * surveySuccess seen while resumed.
     */
    interface SurveyQuestionFragmentListener {
        fun onSurveyComplete()
    }

}
