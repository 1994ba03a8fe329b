/*
 * Shows the most recent sports-injury risk report and lets the user page through its risk items.
 * Each time the page becomes visible or refresh() is called, refreshData either shows a login hint
 * and calls the host's onRefresh, or asks the view model to load. The latestReport observer set up
 * in onViewCreated then shows either the no-data view or the level card with the risk list. The
 * host must implement PageStateListener, and riskPage and shownCount carry the paging state from
 * one show-more click to the next.
 */
package app.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import app.binding2.SportRiskFullBinding
import app.event.PageStateListener
import app.view.setVisible
import app.process.getApplication
import account.AccountService
import account2.getAccountService
import app.res.BR
import app.res.R
import app.ui.risk.ProgressCardView
import app.ui.risk.RiskItemView
import app.ui.risk.SummaryCardView
import com.mi.fitness.data.export.data.item.SportsInjuriesItem
import com.mi.zenvetor.sport.view.SportRiskLevelCardView
import com.mi.zenvetor.sport.viewmodel.LatestSportRecordViewModel

class LatestSportRecordFragment : HiltBindingFragment<LatestSportRecordViewModel, SportRiskFullBinding>(R.layout.fragment_latest_sport_record, BR.sportDataModel) {

    override fun SportRiskFullBinding.onBindingCreated() {
        // nothing to do
    }

    /**
     * Cached from the binding in onViewCreated, so it stays null until the view exists.
     */
    private var riskLevelCardView : SportRiskLevelCardView? = null
    private var cardContainer : LinearLayout? = null

    /**
     * Set in onAttach and cleared in onDetach, so it is only non-null while the fragment is
     * attached to its host.
     */
    private var listener: PageStateListener? = null

    companion object {
        /**
         * The fragment reads no arguments, so the bundle is left empty.
         */
        fun newInstance(): LatestSportRecordFragment {
            val fragment = LatestSportRecordFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(false)
        // Binds the view model to the layout variable that the layout's own expressions read.
        mBinding.setVariable(BR.sportDataModel, getViewModel())
        riskLevelCardView = mBinding.levelCard
        cardContainer = mBinding.riskContainer

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is added again when the view is recreated.
        observeLatestData()
    }

    fun refresh() {
        refreshData();
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to any host that does not implement PageStateListener fails at once with a
        // RuntimeException.
        if (context is PageStateListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onVisible() {
        super.onVisible()
        // Each time the page becomes visible, the login state is checked again and the report is
        // reloaded.
        refreshData()
    }

    private fun refreshData() {
        val loginState = AccountService.getAccountService().isLoggedIn
        val ctx = context
        // When logged out, nothing is loaded; the advice area shows the login hint, and the host
        // is told through onRefresh.
        if (!loginState) {
            mBinding.levelCard.setVisible(false)
            mBinding.riskContainer.setVisible(false)
            mBinding.adviceContainer.setVisible(true)
            mBinding.riskIcon.setImageDrawable(ctx?.getDrawable(R.drawable.ic_login_hint))
            mBinding.riskLevelText.setText(getString(R.string.sport_risk_login_hint))
            listener!!.onRefresh()
        } else {
            getViewModel().loadLatest(0L)
        }
    }

    private fun showNoRiskData() {
        mBinding.levelCard.setVisible(false)
        mBinding.riskContainer.setVisible(false)
        mBinding.adviceContainer.setVisible(true)

        val ctx = context
        mBinding.riskIcon.setImageDrawable(ctx?.getDrawable(R.drawable.ic_no_risk_data))
        mBinding.riskLevelText.setText(getString(R.string.sport_risk_no_data))
    }

    private fun observeLatestData() {
        // A riskLevel of -1 marks a report with no risk data, and the host receives that flag
        // through onVisibilityChanged.
        getViewModel().latestReport.observe(viewLifecycleOwner, { latest ->
            Log.d("LatestSportRecordFragment", "latest time:${latest.time},item:${latest}")
            val v = latest.riskLevel == -1
            listener?.onVisibilityChanged(v)

            if(v) {
                showNoRiskData()
            } else {
                mBinding.levelCard.setVisible(true)
                mBinding.riskContainer.setVisible(true)
                mBinding.adviceContainer.setVisible(false)

                riskLevelCardView?.bindRiskLevel(latest)
                // The paging state is reset for each new report, so a fresh report starts again
                // from its first five items.
                riskPage = 0
                shownCount = 0
                bindRiskCards(latest, cardContainer!!)
            }
        })
    }

    /**
     * The index of the next page of five items to add; it only advances while items are still
     * hidden.
     */
    private var riskPage = 0
    /**
     * The running count of risk items added for the current report, compared with the list size to
     * decide whether "show more" is still needed.
     */
    private var shownCount = 0

    // Adds the next page of five risk items and re-appends the "show more" view while items remain.
    private fun showRiskPage(
        item: SportsInjuriesItem,
        container: LinearLayout,
        showMoreView: SummaryCardView,
        nextPage: Int
    ) {
        // Taking the show-more view out first keeps it as the last child once the new items are
        // added.
        container.removeView(showMoreView)
        if (riskPage == nextPage + 1) {
            return
        }

        // For example, with 12 items, page 0 adds indices 0 to 4 and page 1 adds 5 to 9. Page 2
        // adds only 10 and 11, because the bounds check skips 12 to 14.
        val end = (riskPage + 1) * 5
        for (index in riskPage * 5 until end) {
            if (index < item.riskTypeList!!.size) {
                addRiskItem(item, container, index)
                shownCount++
            }
        }

        // With 12 items, the view comes back after 5 and after 10 items are shown, but not after
        // 12, so the list ends without it.
        if (shownCount < item.riskTypeList!!.size) {
            container.addView(showMoreView)
            riskPage++
        }
    }

    private fun addRiskItem(
        item: SportsInjuriesItem,
        container: LinearLayout,
        index: Int
    ) {
        val cardView = RiskItemView(getApplication())
        cardView.bindRisk(index, item.riskTypeList?.get(index)!!)
        // Before this call the container holds exactly index items, so inserting at index places
        // each card after the ones already shown.
        container.addView(cardView, index)
    }

    private fun bindRiskCards(data: SportsInjuriesItem, container: LinearLayout) {
        container.removeAllViews()
        // A null or empty list shows a single progress card instead of items and the show-more
        // view.
        if (data.riskTypeList.isNullOrEmpty()) {
            container.addView(ProgressCardView(container.context))
            return
        }

        val nextPage = data.riskTypeList!!.size / 5
        // One show-more view is created for each report, and its click listener keeps this
        // report's data. A new report clears it through removeAllViews.
        val showMoreView = SummaryCardView(container.context)
        showRiskPage(data, container, showMoreView, nextPage + 1)
        showMoreView.setOnClickListener {
            showRiskPage(data, container, showMoreView, nextPage + 1)
        }
    }
}
