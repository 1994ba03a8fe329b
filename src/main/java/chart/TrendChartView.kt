package chart

import android.content.Context
import android.graphics.DashPathEffect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.ColorUtil.getColorRes
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import heart.R
import heart.databinding.ChartPairBinding
import app.chart2.XAxisLabelRenderer
import app.process.getString2
import app.res.ChartColors

/**
 * Hosts two line charts from one ChartPairBinding: the plain chart and the PPG-styled chart. They
 * share one title.
 */
class TrendChartView constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private val binding = ChartPairBinding.inflate(LayoutInflater.from(context), this, true)
    private val tvChartTitle by lazy {
        binding.titleText
    }
    /**
     * Picks the title and label offset: 0 day, 1 week, 2 month. It is read only in
     * setChartEntries, so it must be set before that call.
     */
    var mIndex: Int = 0

    init {
        // Both charts get their style once, at construction. setChartEntries later replaces only
        // their X-axis renderer and data.
        configureChart(binding.leftChart)
        configureChart(binding.rightChart, true)
    }

    /**
     * entry1 feeds binding.leftChart and entry2 feeds binding.rightChart. Every call builds new
     * data sets and replaces any earlier data.
     */
    fun setChartEntries(
        entry1: List<Entry>,
        entry2: List<Entry>
    ) {
        val leftDataSet = LineDataSet(entry1, "")
        val rightDataSet = LineDataSet(entry2, "")
        leftDataSet.m0(false)
        leftDataSet.k0(*intArrayOf(getColorRes(R.color.chart_line)))
        leftDataSet.t0(getColorRes(R.color.chart_line))
        // Only the PPG data set is drawn as a cubic Bézier curve. The other keeps the data set's
        // default mode.
        rightDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        rightDataSet.u0(false)
        rightDataSet.l0(false)
        rightDataSet.m0(false)
        rightDataSet.k0(getColorRes(R.color.chart_line))

        // Any mIndex outside 0..2 leaves the previous title text in place.
        when (mIndex) {
            0 -> {
                tvChartTitle.text =getString2(R.string.chart_title_day)
            }
            1 -> {
                tvChartTitle.text =getString2(R.string.chart_title_week)
            }
            2 -> {
                tvChartTitle.text =getString2(R.string.chart_title_month)
            }
        }

        val leftLineData = LineData().apply { a(leftDataSet) }
        val rightLineData = LineData().apply { a(rightDataSet) }

        binding.leftChart.setData(leftLineData)
        binding.leftChart.apply {
            // The renderer is rebuilt here so it takes the current mIndex. The one set in
            // configureChart never gets an offset.
            setXAxisRenderer(XAxisLabelRenderer(
                viewPortHandler,
                xAxis,
                this.getTransformer(YAxis.AxisDependency.LEFT)
            ).apply {
                setLabelOffset(mIndex)
            })
        }
        binding.rightChart.setData(rightLineData)
        binding.rightChart.apply {
            setXAxisRenderer(XAxisLabelRenderer(
                viewPortHandler,
                xAxis,
                this.getTransformer(YAxis.AxisDependency.LEFT)
            ).apply {
                setLabelOffset(mIndex)
            })
        }
    }

    /**
     * isPpgChart switches colours between ChartColors.ppgAxis and ChartColors.defaultAxis. It also
     * changes the left-axis settings.
     */
    fun configureChart(chart: LineChart, isPpgChart: Boolean = false) {
        // Configure chart behaviour and X-axis renderer
        chart.apply {
            setXAxisRenderer(XAxisLabelRenderer(
                viewPortHandler,
                xAxis,
                this.getTransformer(YAxis.AxisDependency.LEFT)
            ))
            isDragEnabled = false
            isScaleXEnabled = true
            isScaleYEnabled = false
            setDrawBorders(false)
            setDrawGridBackground(false)
            // With touch disabled, the chart takes no gestures, so the drag and scale flags above
            // never reach the user.
            setTouchEnabled(false)
            setDescription(null)
            getLegend().setForm(Legend.LegendForm.NONE)
        }

        chart.getXAxis().apply {
            if (isPpgChart) {
                J(false)
                I(false)
                H(false)
                setPosition(XAxis.XAxisPosition.BOTTOM)
                // force = true spaces exactly six labels evenly across the axis range, whatever
                // the data values are.
                setLabelCount(6, true)
                V(true)
                E(getColorRes(ChartColors.ppgAxis))
                g(getColorRes(ChartColors.ppgAxis))
            } else {
                J(false)
                I(false)
                H(false)
                setPosition(XAxis.XAxisPosition.BOTTOM)
                setLabelCount(6, true)
                V(true)
                E(getColorRes(ChartColors.defaultAxis))
                g(getColorRes(ChartColors.defaultAxis))
            }
        }

        // Configure left Y-axis
        chart.getAxisLeft().apply {
            if (isPpgChart) {
                J(false)
                I(false)
                K(false)
            } else {
                J(false)
                I(true)
                K(false)
                G(0f)
                F(180f)
                E(getColorRes(ChartColors.defaultAxis))
            }
        }

        // Configure right Y-axis
        chart.getAxisRight().apply {
            if (isPpgChart) {
                // The right axis forces five evenly spaced labels. Its 0f and 180f pair matches
                // the plain chart's left axis.
                setLabelCount(5, true)
                g(getColorRes(ChartColors.ppgAxis))
                G(0f)
                F(180f)
                L(getColorRes(ChartColors.ppgAxis))
                E(getColorRes(ChartColors.ppgAxis))
                // Intervals alternate on and off, so this is a 5-on, 5-off dash that starts at
                // phase 0.
                M(DashPathEffect(floatArrayOf(5f, 5f, 5f, 5f), 0f))

            } else {
                setLabelCount(5, true)
                g(getColorRes(ChartColors.defaultAxis))
                G(0f)
                F(180f)
                L(getColorRes(ChartColors.defaultAxis))
                E(getColorRes(ChartColors.defaultAxis))
                M(DashPathEffect(floatArrayOf(5f, 5f, 5f, 5f), 0f))
            }
        }
    }
}
