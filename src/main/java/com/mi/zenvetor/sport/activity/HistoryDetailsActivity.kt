package com.mi.zenvetor.sport.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base2.BaseActivity
import app.binding2.SportRiskBinding
import app.res.R
import app.ui.risk.RiskItemView
import app.view.setVisible
import com.mi.fitness.data.export.data.item.SportsInjuriesItem

/**
 * One assessment of the history list: its risk level and its risk items. The record comes from
 * [LastInjuryHolder], set by the list before it opens this page.
 */
class HistoryDetailsActivity : BaseActivity() {

    object LastInjuryHolder {
        private var lastItem: SportsInjuriesItem? = null

        fun setLastItem(item: SportsInjuriesItem?) {
            lastItem = item
        }

        fun getLastItem(): SportsInjuriesItem? = lastItem
    }

    private lateinit var binding: SportRiskBinding

    override fun getCount(): Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_history_result, null, false)
        setContentView(binding.root)
        setTitle(R.string.sport_history_details_title)
        setActionBarExpandState(0)
        setActionBarResizable(false)
        showItem(LastInjuryHolder.getLastItem())
    }

    private fun showItem(item: SportsInjuriesItem?) {
        // A missing record or a level of -1 has no risk data: only the no-data view is shown.
        val noData = item == null || item.riskLevel == -1
        binding.adviceContainer.setVisible(noData)
        binding.levelCard.setVisible(!noData)
        binding.titleView.setVisible(!noData)
        binding.riskContainer.setVisible(!noData)
        if (item == null || noData) return
        binding.levelCard.bindRiskLevel(item)
        binding.titleView.setText(R.string.sport_history_risk_items)
        binding.riskContainer.removeAllViews()
        item.riskTypeList?.forEachIndexed { index, riskType ->
            val cardView = RiskItemView(this)
            cardView.bindRisk(index, riskType)
            binding.riskContainer.addView(cardView)
        }
    }
}
