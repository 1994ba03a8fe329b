/*
 * Shows a pair of line charts side by side under one title, using MPAndroidChart. Construction
 * inflates the layout and runs configureChart on both charts, with the right one as the PPG
 * variant, so axes, colours and touch settings are fixed before any data arrives. Callers set
 * mIndex and then call setChartEntries. That call picks the title from mIndex, attaches new data
 * and installs a fresh XAxisLabelRenderer on each chart that carries the same mIndex. The two
 * charts share only mIndex and the title view.
 */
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

class TrendChartView constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout itself and need no addView call.
     */
    private val binding = ChartPairBinding.inflate(LayoutInflater.from(context), this, true)
    private val tvChartTitle by lazy {
        binding.titleText
    }
    /**
     * Sets the title and the label offset passed to XAxisLabelRenderer. It is read only inside
     * setChartEntries, so it must be set before that call to take effect. Values 0, 1 and 2 map to
     * the day, week and month titles, and any other value leaves the previous title text in place.
     */
    var mIndex: Int = 0

    /**
     * The right chart uses the PPG branch, and the left uses the default branch with a left axis
     * fixed at 0 to 180.
     */
    init {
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
        leftDataSet.setDrawValues(false)
        // The single colour is spread into the vararg, so every segment of the left line uses
        // chart_line.
        leftDataSet.setColors(*intArrayOf(getColorRes(R.color.chart_line)))
        leftDataSet.setCircleColor(getColorRes(R.color.chart_line))
        // The right line is drawn as a smoothed curve without point markers, while the left keeps
        // straight segments with circles in chart_line.
        rightDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        rightDataSet.setDrawCircles(false)
        rightDataSet.setDrawFilled(false)
        rightDataSet.setDrawValues(false)
        rightDataSet.setColors(getColorRes(R.color.chart_line))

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

        val leftLineData = LineData().apply { addDataSet(leftDataSet) }
        val rightLineData = LineData().apply { addDataSet(rightDataSet) }

        binding.leftChart.setData(leftLineData)
        binding.leftChart.apply {
            // Replaces the renderer installed by configureChart, because setLabelOffset is applied
            // with the current mIndex only here. The transformer comes from the left axis
            // dependency, which matches the data sets' default dependency.
            setXAxisRenderer(XAxisLabelRenderer(
                viewPortHandler,
                xAxis,
                this.getTransformer(YAxis.AxisDependency.LEFT)
            ).apply {
                setLabelOffset(mIndex)
            })
            // Redraw is requested after both the data and the renderer are swapped, so the next
            // frame uses both.
            invalidate()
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
            invalidate()
        }
    }

    /**
     * Applies the static look of one chart. isPpgChart changes only the colours and the left axis,
     * and every other setting is the same in both branches.
     */
    fun configureChart(chart: LineChart, isPpgChart: Boolean = false) {
        // Configure chart behaviour and X-axis renderer
        chart.apply {
            setXAxisRenderer(XAxisLabelRenderer(
                viewPortHandler,
                xAxis,
                this.getTransformer(YAxis.AxisDependency.LEFT)
            ))
            // Touch is turned off below, so the chart is display-only whatever these drag and
            // scale flags say.
            isDragEnabled = false
            isScaleXEnabled = true
            isScaleYEnabled = false
            setDrawBorders(false)
            setDrawGridBackground(false)
            setTouchEnabled(false)
            setDescription(null)
            getLegend().setForm(Legend.LegendForm.NONE)
        }

        chart.getXAxis().apply {
            if (isPpgChart) {
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setDrawGridLinesBehindData(false)
                setPosition(XAxis.XAxisPosition.BOTTOM)
                // With force set to true, exactly six labels are placed evenly from the axis
                // minimum to the maximum instead of at rounded steps.
                setLabelCount(6, true)
                setAvoidFirstLastClipping(true)
                setAxisLineColor(getColorRes(ChartColors.ppgAxis))
                setTextColor(getColorRes(ChartColors.ppgAxis))
            } else {
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setDrawGridLinesBehindData(false)
                setPosition(XAxis.XAxisPosition.BOTTOM)
                setLabelCount(6, true)
                setAvoidFirstLastClipping(true)
                setAxisLineColor(getColorRes(ChartColors.defaultAxis))
                setTextColor(getColorRes(ChartColors.defaultAxis))
            }
        }

        // Configure left Y-axis
        chart.getAxisLeft().apply {
            // In the PPG branch the left axis gets no fixed range, so it scales to the data. The
            // right axis below is fixed at 0 to 180 in both branches.
            if (isPpgChart) {
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setDrawZeroLine(false)
            } else {
                setDrawGridLines(false)
                setDrawAxisLine(true)
                setDrawZeroLine(false)
                setAxisMinimum(0f)
                setAxisMaximum(180f)
                setAxisLineColor(getColorRes(ChartColors.defaultAxis))
            }
        }

        // Configure right Y-axis
        chart.getAxisRight().apply {
            if (isPpgChart) {
                // Five forced labels over 0 to 180 land at 0, 45, 90, 135 and 180.
                setLabelCount(5, true)
                setTextColor(getColorRes(ChartColors.ppgAxis))
                setAxisMinimum(0f)
                setAxisMaximum(180f)
                setGridColor(getColorRes(ChartColors.ppgAxis))
                setAxisLineColor(getColorRes(ChartColors.ppgAxis))
                // Dash intervals of 5 on and 5 off with phase 0 give an evenly dashed grid line.
                setGridDashedLine(DashPathEffect(floatArrayOf(5f, 5f, 5f, 5f), 0f))

            } else {
                setLabelCount(5, true)
                setTextColor(getColorRes(ChartColors.defaultAxis))
                setAxisMinimum(0f)
                setAxisMaximum(180f)
                setGridColor(getColorRes(ChartColors.defaultAxis))
                setAxisLineColor(getColorRes(ChartColors.defaultAxis))
                setGridDashedLine(DashPathEffect(floatArrayOf(5f, 5f, 5f, 5f), 0f))
            }
        }
    }
}
