/*
 * Shows an onboarding survey as a list of question rows, tracks the answers the user picks for
 * each question and sends them to the service. onCreate injects ciaService and then calls
 * initSurvey. initSurvey takes the survey status either from an OnBoarding object in the intent
 * extras or from ciaService.getOnBoardingDetail(), then builds the list and wires the submit
 * button on the main thread. Each answer tap goes through answerItemClicked and insertAnswer,
 * which keep submitAnswerMap keyed by question id and show or hide the submit button. submitSurvey
 * flattens each question's choices into one string and posts them, and every subscription is held
 * in disp until onDestroy.
 */
package com.brabevex.android.onboarding.survey

import android.os.Bundle
import android.os.Parcelable
import android.app.ProgressDialog
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.di.modules.CIAServiceModule
import com.brabevex.android.di.modules.NetModule
import com.brabevex.android.cia.CiaService
import com.brabevex.android.common.di.modules.ApplicationModule
import com.brabevex.android.onboarding.injector.DaggerOnboardingComponent
import com.brabevex.android.onboarding.model.EnrichmentPointsItem
import com.brabevex.android.onboarding.model.OnBoarding
import com.brabevex.android.onboarding.model.SurveyAnswerResponse
import com.brabevex.android.onboarding.model.SurveyStatus
import com.brabevex.android.onboarding.survey.item.QuestionItem

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.math.BigInteger
import java.security.MessageDigest

class SurveyQuestionsActivity: AppCompatActivity() {
    private val TAG = "SurveyQuestionsActivity"

    /**
     * Filled by the Dagger injection in onCreate, which runs before initSurvey can call it.
     */
    lateinit var ciaService: CiaService

    private lateinit var groupLayoutManager: LinearLayoutManager
    private val groupAdapter = GroupAdapter<ViewHolder>()

    // The views of activity_onboarding_survey.
    private val surveyRecyclerView by lazy { findViewById<RecyclerView>(R.id.surveyRecyclerView) }
    private val progressBarF by lazy { findViewById<View>(R.id.progressBarF) }
    private val submitSurveyQuestions by lazy { findViewById<Button>(R.id.submitSurveyQuestions) }
    /**
     * After initAdapter this holds the last row it created.
     */
    private var questionItem: QuestionItem? = null
    /**
     * Rebuilt from scratch on each submitSurvey call.
     */
    private lateinit var surveyAnswers: HashSet<SurveyAnswerResponse>
    private val disp = CompositeDisposable()
    internal lateinit var progressDialog: ProgressDialog
    /**
     * Blocks a second submit while a request is in flight, and is cleared on both success and
     * error so the user can retry after a failure.
     */
    private var isUpdating = false
    /**
     * Maps question id to the response holding that question's current choices; it is created only
     * when the survey loads, so taps and findIfPresent depend on that.
     */
    internal lateinit var submitAnswerMap: MutableMap<Int, SurveyAnswerResponse>
    /**
     * Points to the same map object as submitAnswerMap, not a copy.
     */
    private var tempAnswerMap: Map<Int, SurveyAnswerResponse>? = null
    internal var surveyStatus: SurveyStatus? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_survey)
        DaggerOnboardingComponent.builder()
                .applicationModule(ApplicationModule(application as AgoraApplication))
                .cIAServiceModule(CIAServiceModule())
                .netModule(NetModule())
                .build().inject(this)
        initSurvey()
    }

    internal fun initAdapter(surveyStatus: SurveyStatus) {
        groupLayoutManager = LinearLayoutManager(this)
        surveyRecyclerView.layoutManager = groupLayoutManager
        surveyRecyclerView.adapter = groupAdapter
        // enrichmentPoints must be non-null, and rows are added in its order, each forwarding its
        // taps to answerItemClicked.
        for (data: EnrichmentPointsItem in surveyStatus.enrichmentPoints!!) {
            val questionItem = QuestionItem(data, this@SurveyQuestionsActivity) { feItem: Map<SurveyAnswerResponse, Boolean>, epItem: EnrichmentPointsItem -> answerItemClicked(feItem, epItem) }
            this.questionItem = questionItem
            groupAdapter.add(questionItem)
        }
    }

    private fun initSurvey() {
        // Extras must exist; a parcelable under TYPE_ONBOARDING_PROCEED avoids the network call,
        // and both branches are reduced to the survey status.
        val extras = this.intent.extras!!
        var singleSurveyStatus: Observable<SurveyStatus> = (if (extras.containsKey("TYPE_ONBOARDING_PROCEED")) {
            Observable.just(extras.getParcelable<Parcelable>("TYPE_ONBOARDING_PROCEED") as OnBoarding)
        } else {
            ciaService.getOnBoardingDetail()
        }).map { it.surveyStatus }
        disp.add(singleSurveyStatus
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ surveyStatus: SurveyStatus ->
                    initAdapter(surveyStatus)
                    this.surveyStatus = surveyStatus
                    submitAnswerMap = mutableMapOf()
                    progressDialog = ProgressDialog(this)
                    progressDialog.setMessage("Please wait...")
                    submitSurveyQuestions.setOnClickListener { view -> submitSurvey() }
                },  {
                    // If the survey cannot be loaded the screen closes.
                    Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show()
                    finish()
                })
        )
    }

    private fun answerItemClicked(feMap: Map<SurveyAnswerResponse, Boolean>, epItem: EnrichmentPointsItem) {
        // Only the first key of the tapped map is used and its Boolean value is ignored, and
        // questionId must be non-null.
        var surveyAnswer = feMap.keys.first()
        var answer = insertAnswer(findIfPresent(surveyAnswer.questionId!!), feMap.keys.first(), epItem.multiple)
        if (answer == null) {
            submitAnswerMap.remove(feMap.keys.first().questionId!!)
        } else {
            submitAnswerMap[feMap.keys.first().questionId!!] = answer
        }
        // With 3 enrichment points, the button shows only once 3 questions have entries, and
        // un-ticking the last choice of one question drops it back to 2 and hides the button.
        if (submitAnswerMap.size == surveyStatus!!.enrichmentPoints!!.size) {
            showSubmitButton()
        } else {
            hideSubmitButton()
        }
    }

    /**
     * Returns the response to store for the question, or null when it no longer has any choice.
     */
    private fun insertAnswer(surveyAnswerResponse: SurveyAnswerResponse?, surveyAnswer: SurveyAnswerResponse, multiple: Boolean): SurveyAnswerResponse? {
        // Answers are keyed by the zero-padded MD5 hex of their text
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(surveyAnswer.answer!!.toByteArray())
        val bigInt = BigInteger(1, digest)
        // BigInteger drops leading zeros, so a digest starting with byte 0x0a gives 31 hex digits,
        // and padding restores the 32-character key.
        val md5Hex = bigInt.toString(16).padStart(32, '0')
        when (surveyAnswerResponse) {
            null -> {
                // On the first answer to a question, the tapped response itself becomes the stored
                // entry, and its answerMap must be non-null.
                surveyAnswer.answerMap!![md5Hex] = surveyAnswer.answer!!
                return surveyAnswer
            }
            else -> {
                // On a multiple-choice question, tapping a choice that is already chosen toggles
                // it off.
                if (surveyAnswerResponse.answerMap!!.containsKey(md5Hex) && multiple) {
                    surveyAnswerResponse.answerMap!!.remove(md5Hex)
                } else {
                    if (multiple) {
                        surveyAnswerResponse.answerMap!![md5Hex] = surveyAnswer.answer!!
                    } else {
                        // On a single-choice question, the new choice replaces any earlier one.
                        surveyAnswerResponse.answerMap!!.clear()
                        surveyAnswerResponse.answerMap!![md5Hex] = surveyAnswer.answer!!
                    }
                }
                // Null tells the caller to remove the question, so it no longer counts toward
                // showing the submit button.
                return if (surveyAnswerResponse.answerMap!!.isEmpty()) {
                    null
                } else {
                    val answerResponse = surveyAnswerResponse
                    answerResponse
                }
            }
        }
    }

    private fun showSubmitButton() {
       submitSurveyQuestions.visibility = View.VISIBLE
    }

    private fun hideSubmitButton() {
        submitSurveyQuestions.visibility = View.GONE
    }

    internal fun submitSurvey() {
        if (!isUpdating) {
            surveyAnswers = hashSetOf()
            isUpdating = true
            showProgress()
            var map: HashMap<String, Any> = hashMapOf()

            tempAnswerMap = submitAnswerMap
            for (answer in submitAnswerMap.entries) {
                var str: String = ""
                // Each choice is followed by a newline, so choices "A" and "B" become "A\nB\n", in
                // the order the answer map iterates.
                answer.value.answerMap?.entries?.forEach { it ->
                    str += it.value + "\n"
                }
                // The copy has answerMap set to null so only the joined string is sent, and the
                // stored response keeps its choices.
                val surveyAnswerResponse = answer.value.copy(answerMap = null)
                surveyAnswerResponse.answer = str
                surveyAnswers.add(surveyAnswerResponse)
            }
            // The request body holds all responses under one key.
            map["enrichment_data"] = surveyAnswers
            disp.add(ciaService.submitEnrichmentData(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete({
                        finish()
                    })
                    .subscribe({
                        dismissProgress()
                        isUpdating = false
                        finish()
                    }) {
                        dismissProgress()
                        isUpdating = false
                        Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show()
                    }
            )
        }
    }

    override fun onDestroy() {
        // Cancels any pending load or submit so their callbacks do not touch the finished
        // activity.
        disp.dispose()
        super.onDestroy()
    }

    private fun showProgress() {
        progressBarF.visibility = View.VISIBLE
    }

    private fun dismissProgress() {
        progressBarF.visibility = View.GONE
    }

    /**
     * Callers pass a question id here, not a list position.
     */
    fun findIfPresent(position: Int): SurveyAnswerResponse? {
        return submitAnswerMap[position]
    }

}
