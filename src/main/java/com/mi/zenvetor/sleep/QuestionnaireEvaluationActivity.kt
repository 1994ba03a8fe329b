/*
 * Shows the questionnaire entry page, whose start button opens QuestionnaireSurveyActivity. This
 * page does not finish when the survey starts, so going back from the survey returns here.
 */
package com.mi.zenvetor.sleep

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import app.base2.BaseActivity
import app.sleep.ColorRes
import app.sleep.LayoutIds
import sleepmodule.StringRes
import app.sleep.ViewIds

/**
 * 问卷评估入口页：进入问卷调查。
 */
class QuestionnaireEvaluationActivity : BaseActivity() {
    companion object {
        /**
         * Only the activity argument is used, to start the survey, and this page stays open.
         */
        fun onStartClick(activity: QuestionnaireEvaluationActivity, view: View?) {
            activity.startActivity(Intent(activity, QuestionnaireSurveyActivity::class.java))
        }
    }


    private fun initToolbar(){
        setActionBarSecondaryTitle(getString(StringRes.questionnaire_evaluation_title))
        // Passes expand state 0 here, while the consent and privacy pages pass 1.
        setActionBarExpandState(0)
        setActionBarResizable(false)
        setActionBarBackgroundColorRes(ColorRes.tab_style_tab_layout_home_indicator_white)
    }


    @Override
    override fun getCount(): Int{
        return LayoutIds.activity_questionnaire_evaluation
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        var activity=this
        findViewById<Button>(ViewIds.btn_start_questionnaire).setOnClickListener {
            onStartClick(activity,it) 
        }
    }
}
