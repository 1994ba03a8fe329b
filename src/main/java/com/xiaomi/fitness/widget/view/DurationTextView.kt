/*
 * Shows a duration as up to two value-unit pairs in four TextViews. The companion turns
 * milliseconds into a list of four strings (value, unit, value, unit) with plural units and empty
 * strings in unused slots, and setText and setDurationText accept such lists directly.
 * updateDurations stores the strings, hides the views whose string is empty, and rebuilds the
 * content description. XML styling is applied once in init, before any duration is set.
 */
package com.xiaomi.fitness.widget.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.LinkedList
import java.util.Locale
import ui.feature.R
import app.util2.ScreenUtils

class DurationTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
    = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    companion object DurationTextFormatter {

        /**
         * Zero hours gives minutes only, whole hours give hours only, and anything else gives
         * both. Seconds are dropped: 90,000 ms gives ["1", minute unit, "", ""], and 5,400,000 ms
         * gives ["1", hour unit, "30", minute unit].
         */
        private fun buildDurationList(cxt: Context, timeInMillis: Long): MutableList<String> {
            val resources = cxt.resources;
            val timeUnits = splitDuration(timeInMillis)
            val hourValue = timeUnits[0]
            val minuteValue = timeUnits[1]
            val data: MutableList<String> = LinkedList();
            if (hourValue == 0) {
                //display in minute
                data.add(minuteValue.toString())
                var unit = resources.getQuantityString(R.plurals.unit_min_1, minuteValue)
                data.add(unit)
                data.add("")
                data.add("")
            } else {
                if (minuteValue == 0) {
                    //display in hour unit
                    data.add(hourValue.toString())
                    val unitHr = resources.getQuantityString(R.plurals.unit_hour_1, hourValue)
                    data.add(unitHr)
                    data.add("")
                    data.add("")
                } else {
                    //display in hour and minute unit
                    val unitHr = resources.getQuantityString(R.plurals.unit_hour_1, hourValue)
                    val unitMin = resources.getQuantityString(R.plurals.unit_min_1, minuteValue)
                    data.add(hourValue.toString())
                    data.add(unitHr)
                    data.add(minuteValue.toString())
                    data.add(unitMin)
                }
            }
            return data;
        }

        /**
         * @param ms in millisecond
         * @return iterm:index:0 hour, 1 min, 2 sec
         */
        private fun splitDuration(ms: Long): IntArray {
            val result = IntArray(3)
            if (ms <= 0) {
                return result;
            }
            val sec = (ms / 1000).toInt()
            val minute = sec / 60
            val hour = minute / 60
            val min = minute % 60
            val sc = sec % 60
            result[0] = hour
            result[1] = min
            result[2] = sc
            return result
        }
    }

    /**
     * When XML is silent, init defaults data text to 140 px and red, and unit text to 40 px and
     * blue.
     */
    private val dataTextSize: Int
    private val dataColor: Int
    private val unitTextSize: Int
    private val unitColor: Int
    private val startGap: Int
    private var unitGap: Int
    private val dataFontFamily: String?
    private val unitFontFamily: String?
    private val dataPrefix: String?
    private val dataFontResId: Int
    private val unitFontResId: Int
    private val dataFontStyle: Int
    private val unitFontStyle: Int
    private var boldText: Boolean

    private val dataFirstView: TextView
    private val unitFirstView: TextView
    private val dataSecondView: TextView
    private val unitSecondView: TextView


    /**
     * These hold the last four strings bound. durationText returns these initial values until a
     * duration is set, and the values are never bound to the views.
     */
    private var hourValue: String? = "24";
    private var hourUnit: String? = "Hrs";
    private var minuteValue: String? = "60";
    private var minuteUnit: String? = "Mins";

    val durationText: String
        get() {
            if (TextUtils.isEmpty(hourValue)) {
                hourValue = "";
            }
            if (TextUtils.isEmpty(hourUnit)) {
                hourUnit = "";
            }
            if (TextUtils.isEmpty(minuteValue)) {
                minuteValue = "";
            }
            if (TextUtils.isEmpty(minuteUnit)) {
                minuteUnit = "";
            }
            return String.format(
                Locale.US,
                "%s%s%s%s",
                hourValue,
                hourUnit,
                minuteValue,
                minuteUnit
            );
        }

    /**
     * Converts seconds to milliseconds, so 90 becomes 90,000 ms and shows one minute.
     */
    fun setDurationInSecond(l: Long) {
        setDuration(l * 1000)
    }

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.DurationTextView)
        dataTextSize = attributes.getDimensionPixelSize(R.styleable.DurationTextView_dataTextSize, 140)
        dataColor = attributes.getColor(R.styleable.DurationTextView_dataColor, Color.RED)
        unitTextSize = attributes.getDimensionPixelSize(R.styleable.DurationTextView_unitTextSize, 40)
        unitColor = attributes.getColor(R.styleable.DurationTextView_unitColor, Color.BLUE)
        startGap = attributes.getDimensionPixelOffset(R.styleable.DurationTextView_startGap, 0)
        dataFontFamily = attributes.getString(R.styleable.DurationTextView_dataFontFamily)
        dataFontResId = attributes.getResourceId(R.styleable.DurationTextView_dataFontRes, 0)
        unitFontFamily = attributes.getString(R.styleable.DurationTextView_unitFontFamily)
        unitFontResId = attributes.getResourceId(R.styleable.DurationTextView_unitFontRes, 0)
        unitFontStyle = attributes.getInt(R.styleable.DurationTextView_unitFontStyle, Typeface.NORMAL)
        dataFontStyle = attributes.getInt(R.styleable.DurationTextView_dataFontStyle, Typeface.NORMAL)
        unitGap = attributes.getDimensionPixelOffset(R.styleable.DurationTextView_unitGap, 0)
        dataPrefix = attributes.getString(R.styleable.DurationTextView_dataPrefix)
        boldText = attributes.getBoolean(R.styleable.DurationTextView_bold, false)
        attributes.recycle()
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_duration_text, this, true)
        dataFirstView = rootView.findViewById(R.id.tv_data_first)
        unitFirstView = rootView.findViewById(R.id.tv_unit_first)
        dataSecondView = rootView.findViewById(R.id.tv_data_second)
        unitSecondView = rootView.findViewById(R.id.tv_unit_second)
        // The bold typeface is set before applyTextStyle, so a font family or font resource
        // applied there replaces it.
        if (boldText) {
            dataFirstView.setTypeface(null, Typeface.BOLD)
            unitFirstView.setTypeface(null, Typeface.BOLD)
            dataSecondView.setTypeface(null, Typeface.BOLD)
            unitSecondView.setTypeface(null, Typeface.BOLD)
        }
        // first set the layout param
        setInternalGap(dataFirstView)
        setInternalGap(unitFirstView)
        setInternalGap(dataSecondView)
        applyTextStyle(
            dataFirstView,
            dataTextSize,
            dataColor,
            dataFontFamily,
            dataFontResId,
            dataFontStyle
        )
        applyTextStyle(
            dataSecondView,
            dataTextSize,
            dataColor,
            dataFontFamily,
            dataFontResId,
            dataFontStyle
        )
        applyTextStyle(
            unitFirstView,
            unitTextSize,
            unitColor,
            unitFontFamily,
            unitFontResId,
            unitFontStyle
        )
        applyTextStyle(
            unitSecondView,
            unitTextSize,
            unitColor,
            unitFontFamily,
            unitFontResId,
            unitFontStyle
        )
        // The prefix stays in the first data view only until the first updateDurations call
        // replaces its text.
        showPrefix()
        applyStartMargin(unitFirstView)
        applyStartMargin(unitSecondView)
        // The baseline shifts are computed after the paints are styled, so they use the final
        // sizes and fonts.
        alignBaseline(dataFirstView, unitFirstView)
        alignBaseline(dataSecondView, unitSecondView)
    }

    /**
     * The child's params must be ConstraintLayout params, or the cast throws. unitGap becomes the
     * end margin of every view except unitSecondView.
     */
    private fun setInternalGap(view: TextView) {
        val layoutParams = view.layoutParams as LayoutParams
        layoutParams.marginEnd = unitGap
        view.layoutParams = layoutParams
    }

    /**
     * The fields are stored before binding so that durationText, and therefore the content
     * description, reflects the new strings. requestLayout is needed because views may switch
     * between GONE and VISIBLE.
     */
    private fun updateDurations(first: String?, firstUnit: String?, second: String?, secondUnit: String?) {
        hourValue = first;
        hourUnit = firstUnit;
        minuteValue = second;
        minuteUnit = secondUnit;
        bindText(first, dataFirstView)
        bindText(firstUnit, unitFirstView)
        bindText(second, dataSecondView)
        bindText(secondUnit, unitSecondView)
        contentDescription = durationText
        requestLayout()
    }

    private fun showPrefix() {
        if (!TextUtils.isEmpty(dataPrefix)) {
            dataFirstView.text = dataPrefix
        }
    }


    /**
     * Empty strings collapse their view with GONE, which is how the single-unit lists built by the
     * companion hide the second pair.
     */
    private fun bindText(str: String?, textView: TextView) {
        if (TextUtils.isEmpty(str)) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = str
        }
    }

    /**
     * Colour and pixel size are always set. A font family builds a typeface with the given style,
     * and a positive font resource then replaces it, so the resource wins when both are given.
     */
    private fun applyTextStyle(
        textView: TextView, textSize: Int,
        textColor: Int, fontFamily: String?,
        fontRes: Int,
        fontStyle: Int,
    ) {
        textView.setTextColor(textColor)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        if (!TextUtils.isEmpty(fontFamily)) {
            val typeFace = createTypeface(fontFamily, fontStyle)
            textView.setTypeface(typeFace)
        }
        if (fontRes > 0) {
            val typeface = ScreenUtils.loadTypeface(context, fontRes)
            textView.typeface = typeface
        }
    }

    private fun createTypeface(fontFamily: String?, style: Int): Typeface {
        return Typeface.create(fontFamily, style)
    }

    /**
     * Only a non-zero startGap changes the layout. It becomes the start margin of both unit views,
     * alongside any end margin set by setInternalGap.
     */
    private fun applyStartMargin(textView: TextView) {
        if (startGap != 0) {
            val layoutParams = textView.layoutParams as LayoutParams
            layoutParams.marginStart = startGap
            textView.layoutParams = layoutParams
        }
    }

    /**
     * Lifts view2 by the first paint's bottom minus the second paint's descent, plus 3 px; for
     * example, a bottom of 30 and a descent of 8 lift it by 25 px. Setting y changes translationY,
     * so the shift persists through later layouts.
     */
    private fun alignBaseline(view1: TextView, view2: TextView) {
        val metricsInt = view1.paint.fontMetricsInt
        val metricsInt1 = view2.paint.fontMetricsInt
        val baseline = metricsInt.bottom - metricsInt1.descent
        view2.y = (view2.y - baseline - 3)
    }

    fun setDuration(l: Long) {
        val data = DurationTextFormatter.buildDurationList(context, l)
        setDurationText(data)
    }

    /**
     * Null or empty input clears only the stored strings, while the views and the content
     * description keep their current content. Any other list must have exactly four entries, or an
     * IllegalStateException is thrown.
     */
    fun setDurationText(str: List<String>?) {
        if (str == null || str.isEmpty()) {
            hourValue = null
            hourUnit = null
            minuteValue = null
            minuteUnit = null
        } else {
            if (str.size != 4) {
                throw IllegalStateException("strings size must be 4");
            }
            updateDurations(str[0], str[1], str[2], str[3]);
        }
    }

    /**
     * Pads the strings with "" up to four, so setText("45", "min") shows one pair. With more than
     * four strings, count is negative, nothing is added, and setDurationText then throws.
     */
    fun setText(vararg strings: String) {
        val data: MutableList<String> = LinkedList<String>(listOf(*strings))
        val count = 4 - strings.size
        for (i in 0 until count) {
            data.add("")
        }
        setDurationText(data)
    }
}
