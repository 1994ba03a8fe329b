package app.fragment

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding2.RecyclerViewBinding
import app.event.PageStateListener
import app.log.AppLogger
import app.process.addAllSafely
import app.process.isNetworkAvailable
import app.process.launchOnDefault
import app.process.launchOnIO
import app.process.removeAtSafely
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.SpacingOffsets
import app.res.StringIds
import app.services.deviceManagerOf
import app.sport.injury.SportsInjuriesAdapter
import app.util2.AppUtil
import app.util2.NetworkUtils
import app.util2.ToastUtil
import app.view.setVisible
import app.widget.ItemPopupMenu
import com.mi.fitness.data.export.data.item.SportsInjuriesItem
import com.mi.zenvetor.sport.activity.HistoryDetailsActivity
import com.mi.zenvetor.sport.viewmodel.HistorySportRecordViewModel
import com.xiaomi.fitness.baseui.recyclerview.MoreRecyclerView
import footer.FooterState
import healthdata.query.HealthDataProvider
import healthdata.query.ReportDao
import healthdata.query.SportsInjuriesDao
import miuix.appcompat.app.k_2

class HistorySportRecordFragment :
    HiltViewModelFragment<HistorySportRecordViewModel, RecyclerViewBinding>(layoutId = LayoutIds.historySportRecord, topMargin = SpacingOffsets.fourthOffset),
    SportsInjuriesAdapter.OnGoPageClickListener,
    MoreRecyclerView.LoadListener {

    companion object {
        fun newInstance(): HistorySportRecordFragment = HistorySportRecordFragment().apply { arguments = Bundle() }
    }
    private var records: List<SportsInjuriesItem> = emptyList()

    private val dao: SportsInjuriesDao by lazy { getService(SportsInjuriesDao::class.java) }

    private val healthDataProvider by lazy { deviceManagerOf(HealthDataProvider.holder) }

    private fun <T : ReportDao<R>, R> getService(tClass: Class<T>): T {
        return healthDataProvider.getDaoByClass(tClass)
    }


    override fun u1() {
        super.u1()
        binding.setVariable(SpacingOffsets.fourthOffset, viewModel)
    }

    override fun RecyclerViewBinding.onBindingCreated() {
        // Nothing to set up on the binding.
    }

    private var adapter: SportsInjuriesAdapter? = null

    private fun updateContentVisibility() {
        if (records.isEmpty()) {
            setVisible(binding.noDataView, true)
            setVisible(binding.rvHistoryRecord, false)
            binding.iconView.setImageDrawable(context?.getDrawable(DrawableIds.noRecordsIcon))
            binding.titleView.text = x0(StringIds.noRecords)
        } else {
            setVisible(binding.rvHistoryRecord, true)
            setVisible(binding.noDataView, false)
            // A new adapter and listeners are attached on every non-empty load, replacing the
            // previous adapter.
            adapter = SportsInjuriesAdapter(records)
            // Pull-to-refresh is off. This fragment only pages further through LoadListener.
            binding.rvHistoryRecord.setRefreshEnabled(false)
            binding.rvHistoryRecord.setLoadListener(this)
            binding.rvHistoryRecord.setAdapter(adapter)
            adapter?.setOnGoPageClickListener(this)
        }
    }


    /**
     * Records are fetched again every time the page becomes visible.
     */
    override fun onVisible() {
        super.onVisible()
        loadRecords()
    }

    override fun onGoPage(item: SportsInjuriesItem, projectId: Int?, activityOptions: ActivityOptions?) {
        // The item is handed over through a static holder, not as an Intent extra. projectId and
        // activityOptions are ignored.
        HistoryDetailsActivity.LastInjuryHolder.setLastItem(item)
        r2(Intent(C2(), HistoryDetailsActivity::class.java))
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setActionBarShown(false)
    }

    private var interactionListener: PageStateListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement PageStateListener, or attaching throws.
        if (context is PageStateListener) {
            interactionListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun f1() {
        super.f1()
        interactionListener = null
    }

    /**
     * Without network the list is hidden behind the no-network view and the host's onRefresh is
     * called. The !! throws if this runs after f1 has cleared the listener.
     */
    private fun loadRecords() {
        if (!isNetworkAvailable()) {
            setVisible(binding.rvHistoryRecord, false)
            setVisible(binding.noDataView, true)
            binding.iconView.setImageDrawable(context?.getDrawable(DrawableIds.noNetworkIcon))
            binding.titleView.text = x0(StringIds.noNetwork)
            interactionListener!!.onRefresh()
        } else {
            launchOnDefault {
                // The first page passes 0 as the second argument. loadMore passes the oldest
                // loaded time there instead.
                records = dao.getSportsInjuries(0, 0, 60, true)
                AppLogger.logVerbose("HistorySportRecordFragment ", "allSportInjuriesLimitData:" + records)
                launchOnIO {
                    interactionListener?.onVisibilityChanged(true)
                    updateContentVisibility()
                }
            }
        }
    }

    private fun showItemPopupMenu(i: Int, view: View) {
        val popup = ItemPopupMenu(view.context, view).apply {
            inflate(ResourceIds.firstResId)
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
        k_2.a_2(view.context).apply {
            t(StringIds.deleteTitle)
            h(StringIds.deleteMessage)
            r(x0(StringIds.confirm)) { dialog, _ ->
                launchOnDefault {
                    // The position was captured when the popup opened, so records[position]
                    // assumes the list has not changed since then.
                    dao.saveRecords(records[position])
                    launchOnIO {
                        // The row is dropped from the list only when connected. Otherwise a
                        // failure toast is shown and the list is left as it was.
                        if (NetworkUtils.instance.isNetworkConnected(AppUtil.application)) {
                            records.removeAtSafely(position)
                            adapter?.notifyDataSetChanged()
                            ToastUtil.showShortToastById(StringIds.deleteSuccess)
                        } else {
                            ToastUtil.showShortToastById(StringIds.deleteFailed)
                        }
                    }

                }

                dialog.dismiss()

            }
            l(x0(StringIds.cancel)) { dialog, _ -> dialog.dismiss() }
            w()
        }
    }

    override fun onItemLongClick(position: Int, itemView: View): Boolean {
        showItemPopupMenu(position, itemView)
        // Returning true consumes the long click.
        return true
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun loadMore() {
        launchOnDefault {
            if (records.isEmpty()) return@launchOnDefault
            // The oldest record's time is the cursor for the next page. An empty list returns
            // early because minBy would throw on it.
            records.minBy { it1 -> it1.time }.let {
                val recordData = dao.getSportsInjuries(0, it.time, 60, true)
                launchOnIO {
                    // An empty page sets the footer to DONE, which ends paging. Any result keeps
                    // it at MORE.
                    binding.rvHistoryRecord.setFooterState(if (recordData.isNotEmpty()) FooterState.MORE else FooterState.DONE, false)
                    records.addAllSafely(recordData)
                    adapter?.notifyDataSetChanged()
                }
            }
        }


    }

    fun reloadRecords() {
        loadRecords()
    }
}
