/*
 * Shows a paged list of sports-injury records read from a health-data DAO, with a single container
 * view that serves as both the empty state and the no-network state. Each time the fragment
 * becomes visible it queries the first page on a background coroutine, then switches to the main
 * thread to swap the views and build a new adapter. Scrolling to the end fetches more records
 * anchored on the oldest loaded time. A long press opens a popup menu, then a confirmation dialog.
 * The host context must implement PageStateListener, which is told to refresh or that content is
 * shown.
 */
package app.fragment

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import app.binding2.RecyclerViewBinding
import app.event.PageStateListener
import app.log.AppLogger
import app.process.addAllSafely
import app.process.launchOnDefault
import app.process.launchOnMain
import app.process.removeAtSafely
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.R
import app.res.SpacingOffsets
import app.res.StringIds
import app.services.deviceManagerOf
import app.sport.injury.SportsInjuriesAdapter
import app.util2.AppUtil
import app.util2.NetworkUtils
import app.util2.ToastUtil
import app.view.setVisible
import com.mi.fitness.data.export.data.item.DailyBasicReport
import com.mi.fitness.data.export.data.item.SportsInjuriesItem
import com.mi.zenvetor.sport.activity.HistoryDetailsActivity
import com.mi.zenvetor.sport.viewmodel.HistorySportRecordViewModel
import com.xiaomi.fitness.baseui.recyclerview.MoreRecyclerView
import footer.FooterState
import healthdata.query.HealthDataProvider
import healthdata.query.ReportDao
import healthdata.query.SportsInjuriesDao
import miuix.appcompat.app.AlertDialog

class HistorySportRecordFragment :
    HiltViewModelFragment<HistorySportRecordViewModel, RecyclerViewBinding>(LayoutIds.historySportRecord, SpacingOffsets.fourthOffset),
    SportsInjuriesAdapter.OnGoPageClickListener,
    MoreRecyclerView.LoadListener {

    companion object {
        fun newInstance(): HistorySportRecordFragment = HistorySportRecordFragment().apply { arguments = Bundle() }
    }
    /**
     * Shared by background and main coroutines: loadRecords replaces it wholesale, while deletion
     * and paging change it in place through removeAtSafely and addAllSafely.
     */
    private var records: List<SportsInjuriesItem> = emptyList()

    private val dao: SportsInjuriesDao by lazy { getService(SportsInjuriesDao::class.java) }

    private val healthDataProvider by lazy { HealthDataProvider.deviceManagerOf() }

    /**
     * Asserts the provider returns a DAO for the class, so a missing DAO fails here with a
     * NullPointerException on first use of dao.
     */
    private fun <T : ReportDao<R>, R : DailyBasicReport> getService(tClass: Class<T>): T {
        return healthDataProvider.getDaoByClass(tClass)!!
    }


    override fun onViewReady() {
        super.onViewReady()
        mBinding.setVariable(SpacingOffsets.fourthOffset, getViewModel())
    }

    override fun RecyclerViewBinding.onBindingCreated() {
        // Nothing to set up on the binding.
    }

    private var adapter: SportsInjuriesAdapter? = null

    /**
     * A new adapter is built over the current records on every non-empty call, and this fragment
     * is registered again as its load and go-page listener.
     */
    private fun updateContentVisibility() {
        if (records.isEmpty()) {
            mBinding.container.setVisible(true)
            mBinding.recyclerView.setVisible(false)
            mBinding.iconView.setImageDrawable(context?.getDrawable(DrawableIds.noRecordsIcon))
            mBinding.titleView.text = getString(StringIds.noRecords)
        } else {
            mBinding.recyclerView.setVisible(true)
            mBinding.container.setVisible(false)
            adapter = SportsInjuriesAdapter(records)
            mBinding.recyclerView.setLoadListener(this)
            mBinding.recyclerView.setAdapter(adapter)
            adapter?.setOnGoPageClickListener(this)
        }
    }


    override fun onVisible() {
        super.onVisible()
        loadRecords()
    }

    /**
     * The item goes to HistoryDetailsActivity through LastInjuryHolder rather than through Intent
     * extras, so it must be set before the activity starts.
     */
    override fun onGoPage(item: SportsInjuriesItem?, projectId: Int?, activityOptions: ActivityOptions?) {
        HistoryDetailsActivity.LastInjuryHolder.setLastItem(item)
        startActivity(Intent(requireContext(), HistoryDetailsActivity::class.java))
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setActionBarShown(false)
    }

    private var interactionListener: PageStateListener? = null

    /**
     * Throwing here means interactionListener is non-null from attach to detach, which the !! in
     * loadRecords relies on.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PageStateListener) {
            interactionListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        interactionListener = null
    }

    private fun loadRecords() {
        // When offline, no query is made: the no-network state is shown and the host is asked to
        // refresh.
        if (!NetworkUtils.isNetworkConnected(requireContext())) {
            mBinding.recyclerView.setVisible(false)
            mBinding.container.setVisible(true)
            mBinding.iconView.setImageDrawable(context?.getDrawable(DrawableIds.noNetworkIcon))
            mBinding.titleView.text = getString(StringIds.noNetwork)
            interactionListener!!.onRefresh()
        } else {
            launchOnDefault {
                // A null result becomes an empty list and null entries are dropped. onLoadMore
                // repeats this call with the oldest loaded time in place of the second 0.
                records = dao.getSportsInjuries(0, 0, 60, true)?.filterNotNull() ?: emptyList()
                AppLogger.logVerbose("HistorySportRecordFragment ", "allSportInjuriesLimitData:" + records)
                // View updates are posted back to the main thread because this block runs on the
                // default dispatcher.
                launchOnMain {
                    interactionListener?.onVisibilityChanged(true)
                    updateContentVisibility()
                }
            }
        }
    }

    /**
     * Any menu item leads to the same confirmation dialog for this position.
     */
    private fun showItemPopupMenu(i: Int, view: View) {
        val popup = PopupMenu(view.context, view).apply {
            inflate(R.menu.sport_history_item)
            setOnMenuItemClickListener {
                showItemMenuDialog(i, view)
                dismiss()
                true
            }
        }
        popup.show()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showItemMenuDialog(position: Int, view: View) {
        AlertDialog.Builder(view.context).apply {
            setTitle(StringIds.deleteTitle)
            setMessage(StringIds.deleteMessage)
            setPositiveButton(getString(StringIds.confirm)) { dialog, _ ->
                launchOnDefault {
                    val connected = NetworkUtils.isNetworkConnected(AppUtil.getApplication())
                    // The record is passed to saveRecords only when connected; otherwise the list
                    // is left unchanged.
                    if (connected) dao.saveRecords(arrayOf(records[position]))
                    launchOnMain {
                        if (connected) {
                            // Removal and notify run on the main thread; the toast choice depends
                            // only on the connectivity check above.
                            records.removeAtSafely(position)
                            adapter?.notifyDataSetChanged()
                            ToastUtil.showShortToastById(StringIds.deleteSuccess)
                        } else {
                            ToastUtil.showShortToastById(StringIds.deleteFailed)
                        }
                    }

                }

                // The dialog closes at once, without waiting for the background work to finish.
                dialog.dismiss()

            }
            setNegativeButton(getString(StringIds.cancel)) { dialog, _ -> dialog.dismiss() }
            show()
        }
    }

    override fun onItemLongClick(position: Int, itemView: View?): Boolean {
        // Asserts the adapter supplies a view, since the popup needs one as its anchor.
        showItemPopupMenu(position, itemView!!)
        return true
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onLoadMore() {
        launchOnDefault {
            // With no records there is no anchor time, so nothing is fetched and the footer is
            // left as is.
            if (records.isEmpty()) return@launchOnDefault
            // The oldest record anchors the next page, e.g. times 500, 300 and 400 give a query
            // from 300.
            records.minBy { it1 -> it1.time }.let {
                val recordData = dao.getSportsInjuries(0, it.time, 60, true)
                launchOnMain {
                    // The footer shows MORE if the page returned any entries, including null ones,
                    // and DONE for a null or empty page.
                    mBinding.recyclerView.setFooterState(if (!recordData.isNullOrEmpty()) FooterState.MORE else FooterState.DONE, false)
                    records.addAllSafely(recordData?.filterNotNull() ?: emptyList())
                    adapter?.notifyDataSetChanged()
                }
            }
        }


    }

    /**
     * Public way to rerun the same load that onVisible triggers.
     */
    fun reloadRecords() {
        loadRecords()
    }
}
