/*
 * Draws value bubbles above the bars of a RecyclerView chart. For each visible child whose entry
 * is in special mode, it formats a label, draws a rounded bubble near the top padding, writes the
 * label inside, and joins bubble and bar with a vertical line. The paints are built once in the
 * constructors and shared by every drawing method; subtitlePaint's text size is changed during
 * drawing, so the size in effect depends on the previous call. Labels are split on "&" into rows,
 * and each row is split on "@" into runs drawn alternately with different paints. drawDecorations
 * uses drawTitledBubble for three-part glucose labels and drawBubble for everything else.
 */
package app.calendar.decor;

import app.model.TimedChartEntry;
import app.model.RectValueChartEntry;
import app.model.GlucoseChartSet;
import app.model.BloodGlucoseLineChartData;
import app.model.FingerBSList;
import app.model.FooterItem;
import app.style.ViewStyle;
import app.style.ExtendedStyle;
import app.render.LinearAxis;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.util2.AppUtil;
import app.util2.ColorUtil;
import app.util2.FloatUtil;
import app.util2.LanguageUtils;
import app.util2.ScreenUtils;
import app.util2.SpanBuilder;

import app.chart.ValueFormatter;

import app.chart.BarRenderHelper;

import kotlin.Pair;

import app.res.ChartColors;

public abstract class TagBubbleDecoration<T extends TimedChartEntry, E extends ViewStyle> {

    /**
     * Used only by centerX to measure text for centring, at 12dp, whatever paint later draws that
     * text.
     */
    public Paint measurePaint;
    public Paint fillPaint;
    public Paint strokePaint;
    public Paint titlePaint;
    public Paint subtitlePaint;

    /**
     * Paints the caption row at the bottom of each bubble; 12dp, normal weight.
     */
    public Paint captionPaint;
    public Paint linePaint;

    /**
     * Paints the level tag after the caption; drawTag sets its colour on each use.
     */
    public Paint tagTextPaint;
    public Paint tagBackgroundPaint;

    /**
     * Supplies the colours, text sizes, corner radius (width), line offset (posX) and activation
     * flag that the drawing reads.
     */
    public E config;
    /**
     * Set only by the three-argument constructor.
     */
    public ValueFormatter altFormatter;

    /**
     * Produces the label strings in drawDecorations; setFormatter can replace it between passes.
     */
    public ValueFormatter formatter;
    /**
     * Indexed by sample count minus one in drawBubble; null turns badges off.
     */
    public List<Drawable> badges;

    /**
     * When true, drawBubble centres the bubble on half the top padding instead of placing it just
     * above the padding.
     */
    public boolean compact = false;

    /**
     * config must be assigned before the init calls because all three read it. initLinePaint
     * builds measurePaint, while initTextPaints builds linePaint as well as the text paints.
     */
    public TagBubbleDecoration(E config, ValueFormatter formatter) {
        this.config = config;
        this.formatter = formatter;

        initBasePaints();
        initLinePaint();
        initTextPaints();
    }

    public TagBubbleDecoration(E config, ValueFormatter altFormatter, ValueFormatter formatter) {
        this.config = config;
        this.altFormatter = altFormatter;
        this.formatter = formatter;

        initBasePaints();
        initLinePaint();
        initTextPaints();
    }

    /**
     * fillPaint and strokePaint start with config.colorIndex, but both bubble methods set
     * fillPaint to the bubble background before drawing. tagBackgroundPaint gets no colour here;
     * drawTag sets it on every call.
     */
    public void initBasePaints() {
        fillPaint = new Paint();
        fillPaint.reset();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(8);
        fillPaint.setColor(config.colorIndex);

        strokePaint = new Paint();
        strokePaint.reset();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(config.colorIndex);

        tagBackgroundPaint = new Paint();
        tagBackgroundPaint.reset();
        tagBackgroundPaint.setAntiAlias(true);
        tagBackgroundPaint.setStyle(Paint.Style.FILL);
        tagBackgroundPaint.setStrokeWidth(8);
    }

    /**
     * Title size is config.scaleX when positive; otherwise it is 24dp, cut to 18dp for German or
     * Greek so longer words fit. Subtitle size follows scaleY in the same way, with 12dp as the
     * fallback.
     */
    public void initTextPaints() {
        titlePaint = new Paint();
        titlePaint.reset();
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(ColorUtil.getColorRes(ChartColors.textPrimary));
        if (config.scaleX > 0) {
            titlePaint.setTextSize(config.scaleX);
        } else {
            int titleSize = ScreenUtils.dpToPxDefault(24);
            LanguageUtils u = LanguageUtils.INSTANCE;
            if (u.isGerman() || u.isGreek() || u.isGreek()) {
                titleSize = ScreenUtils.dpToPxDefault(18);
            }
            titlePaint.setTextSize(titleSize);
        }
        titlePaint.setTypeface(Typeface.create("mipro-regular", Typeface.BOLD));

        subtitlePaint = new Paint();
        subtitlePaint.reset();
        subtitlePaint.setAntiAlias(true);
        subtitlePaint.setColor(ColorUtil.getColorRes(ChartColors.textPrimary));

        // drawTwoRowText repeats this same choice before it measures, because it also sets other
        // sizes on this paint.
        if (config.scaleY > 0) {
            subtitlePaint.setTextSize(config.scaleY);
        } else {
            subtitlePaint.setTextSize(ScreenUtils.dpToPxDefault(12));
        }
        subtitlePaint.setTextAlign(Paint.Align.LEFT);
        subtitlePaint.setTypeface(Typeface.create("mipro-regular", Typeface.BOLD));


        captionPaint = new Paint();
        captionPaint.reset();
        captionPaint.setAntiAlias(true);
        captionPaint.setColor(ColorUtil.getColorRes(ChartColors.textCaption));
        captionPaint.setTextSize(ScreenUtils.dpToPxDefault(12));
        captionPaint.setTypeface(Typeface.create("mipro-regular", Typeface.NORMAL));

        // The connector line drawn by drawDecorations: a 3px stroke coloured from
        // config.zoneCount.
        linePaint = new Paint();
        linePaint.reset();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3);
        linePaint.setColor(config.zoneCount);

        tagTextPaint = new Paint();
        tagTextPaint.reset();
        tagTextPaint.setAntiAlias(true);
        tagTextPaint.setTypeface(Typeface.create("mipro-regular", Typeface.NORMAL));
        tagTextPaint.setTextSize(ScreenUtils.dpToPxDefault(9));
    }


    public void initLinePaint() {
        measurePaint = new Paint();
        measurePaint.reset();
        measurePaint.setAntiAlias(true);
        measurePaint.setStyle(Paint.Style.FILL);
        measurePaint.setStrokeWidth(1);
        measurePaint.setColor(config.zIndex);
        measurePaint.setTextSize(ScreenUtils.dpToPxDefault(12));
    }


    /**
     * Returns the bubble rectangle, or an empty RectF when the text has no "&". Two parts give
     * title and caption; three give title, second line and caption; extra parts are ignored.
     * Placement example: left=0, right=1000, totalWidth=200 (half 100). value=60 is within 100 of
     * the left edge, so the bubble is pinned to [0,200]. value=950 is pinned to [800,1000].
     * value=500 is centred at [400,600].
     */
    public RectF drawBubble(Canvas c, String text, float value, RecyclerView parent, T item) {
        int top = parent.getPaddingTop();
        int right = parent.getWidth() - parent.getPaddingRight();

        int left = parent.getPaddingLeft();
        String[] segments = text.split("&");

        boolean diffMode = false;

        float distFromLeft = Math.abs(value - left);
        float distFromRight = Math.abs(right - value);

        float padding = ScreenUtils.dpToPxDefault(16);
        float verticalPadding = ScreenUtils.dpToPxDefault(10);
        float margin = ScreenUtils.dpToPxDefault(3);


        float tagWidth = ScreenUtils.dpToPxDefault(6);
        float bottomMargin = ScreenUtils.dpToPxDefault(8);
        // By default the bubble's bottom edge sits 10dp above the top padding, and the bubble
        // grows upward from there.
        float t1 = top - verticalPadding;


        int count = segments.length;

        RectF r = new RectF();

        if (count == 1) {
            return r;
        }

        // Exactly three parts switch on the second title row and the taller 90dp bubble.
        if (count == 3) {
            diffMode = true;
        }
        String line1, line2 = null;
        String caption;


        line1 = segments[0];
        caption = segments[1];


        if (diffMode) {
            line2 = segments[1];
            caption = segments[2];
        }

        float titleWidth = measureMixed(line1);

        if (diffMode) {
            float width2 = measureMixed(line2);
            titleWidth = Math.max(titleWidth, width2);
        }

        // Resets the size because drawTwoRowText can leave subtitlePaint at a larger size. At 12dp
        // the caption is measured at the same size as captionPaint.
        subtitlePaint.setTextSize(ScreenUtils.dpToPxDefault(12));
        float widthDown = subtitlePaint.measureText(caption);

        // Width is the wider of title and caption plus 16dp on each side. When the entry carries a
        // level, it also gets 3dp plus the tag text width so the tag fits after the caption.
        float totalWidth = Math.max(titleWidth, widthDown);
        totalWidth += padding + padding;
        if (item.getPosition() > -1) {
            totalWidth = totalWidth + margin + tagTextPaint.measureText(item.getLabel());
        }

        float halfWidth = totalWidth / 2;

        float height = ScreenUtils.dpToPxDefault(59);

        if (diffMode) {
            height = ScreenUtils.dpToPxDefault(90);
        }


        // Centres the bubble on top/2. Example: top=200, height=180 gives bottom 190 and top 10,
        // so the centre is 100.
        if (compact) {
            t1 = top / 2f + height / 2;
        }
        float topValue = t1 - height;

        fillPaint.setColor(ColorUtil.getColorRes(ChartColors.bubbleBackground));

        float cap = this.config.width;

        // Pins the bubble to an edge when centring it on value would push it past the padding on
        // that side.
        if (distFromLeft <= halfWidth) {
            r.set(left, topValue, left + totalWidth, t1);
        } else if (distFromRight <= halfWidth) {
            r.set(right - totalWidth, topValue, right, t1);
        } else {
            r.set(value - halfWidth, topValue, value + halfWidth, t1);
        }

        c.drawRoundRect(r, cap, cap, fillPaint);

        // The caption baseline is 8dp plus 8px above the bubble's bottom.
        float textBaseline = r.bottom - bottomMargin - 8;
        drawTwoRowText(c, line1, line2, r);

        float p = r.left + padding;

        c.drawText(caption, p, textBaseline, captionPaint);

        // The tag starts immediately after the caption text.
        p += widthDown;
        int positon = item.getPosition();

        if (positon != -1) {
            drawTag(c, positon, item.getLabel(), p, r.bottom - bottomMargin);
        }

        // The badge is chosen by 1-based sample count, so a count of 0 or above the list size
        // draws none. It sits 6dp right of the title, with its bottom 25dp above the bubble
        // bottom, sized to its minimum dimensions.
        if (badges != null) {
            int sc = item.getSampleCount();
            if (sc > 0) {
                if (sc <= badges.size()) {
                    Drawable badge = badges.get(item.getSampleCount() - 1);
                    int w1 = (int) (r.left + titleWidth + padding + ScreenUtils.dpToPxDefault(6));
                    int w2 = w1 + badge.getMinimumWidth();
                    int h2 = (int) (t1 - ScreenUtils.dpToPxDefault(25));
                    int h1 = h2 - badge.getMinimumHeight();
                    badge.setBounds(w1, h1, w2, h2);
                    badge.draw(c);
                }
            }
        }

        return r;

    }

    /**
     * The tag box is 14dp tall and ends at bottom; it is as wide as the text plus 3dp on each
     * side, with corners a third of config.width. The text baseline is 4dp above bottom. The
     * background is set to transparent, so only the coloured text shows.
     */
    public final void drawTag(Canvas c, int positon, String tag, float left, float bottom) {
        tagBackgroundPaint.setColor(Color.TRANSPARENT);
        int tagColor = tagColor(positon);
        tagTextPaint.setColor(tagColor);

        float cap1 = config.width / 3f;

        RectF r1 = new RectF();
        float margin1 = ScreenUtils.dpToPxDefault(3);
        float tagWidth1 = tagTextPaint.measureText(tag);

        r1.set(left, bottom - ScreenUtils.dpToPxDefault(14), left + tagWidth1 + margin1 * 2, bottom);
        c.drawRoundRect(r1, cap1, cap1, tagBackgroundPaint);
        c.drawText(tag, r1.left + margin1, bottom - ScreenUtils.dpToPxDefault(4), tagTextPaint);
    }

    /**
     * Centres text on textVal and draws only the part inside [startVisible, endVisible], dropping
     * characters in proportion to the hidden width. Returns true only when the text lies wholly
     * left of the range. Text wholly right of the range matches no branch, so nothing is drawn and
     * false is returned.
     */
    public boolean drawClippedText(Canvas canvas, float startVisible, float endVisible, String text, float textVal, float textBottom, Paint textPaint) {
        float left = startVisible;
        float right = endVisible;
        float textWidth = textPaint.measureText(text);

        float textLeft = centerX(textVal, text);
        float textRight = textLeft + textWidth;
        int length = text.length();
        boolean skip = false;

        // 1. calculate if label is out of clipped bound
        if (FloatUtil.isLessOrEqual(textRight, left)) {
            skip = true;
        }
        // 2. calculate if label is start from left and end at right
        else if (textLeft < left && textRight > left) {
            // Keeps the trailing characters that match the visible share. Example: 10 characters,
            // width 100, textLeft=-40, left=0 gives textRight=60. That keeps 10*60/100 = 6
            // characters, starting at offset 4, drawn at x=0.
            int lengthNeedRemove = (int) (text.length() * (textRight - left) / textWidth);
            int startOffset = text.length() - lengthNeedRemove;

            canvas.drawText(text, startOffset, length, Math.max(textLeft, left), textBottom, textPaint);
        }
        // 3. calculate if label start at left and width is shorter than clipped bound,
        // then draw the full text
        else if (FloatUtil.isGreaterOrEqual(textLeft, left) && FloatUtil.isLessOrEqual(textRight, right)) {
            canvas.drawText(text, 0, length, textLeft, textBottom, textPaint);
        }
        // 4. calculate if label's draw is out of right bound
        else if (textLeft <= right && textRight > right) {
            // Keeps the leading characters up to the right bound. Example: textLeft=450,
            // right=500, width 100 with 10 characters draws the first 5.
            int endOffset = (int) (text.length() * (right - centerX(textVal, text)) / textWidth);
            canvas.drawText(text, 0, endOffset, centerX(textVal, text), textBottom, textPaint);
        }


        return skip;
    }

    /**
     * Needs exactly three "&" parts, and the first part must split into exactly six "@" runs;
     * otherwise it returns an empty RectF without drawing. Unlike drawBubble, the bubble's bottom
     * is 10dp below the top padding, and it is a fixed 84dp tall.
     */
    public RectF drawTitledBubble(Canvas c, String text, float value, RecyclerView parent, T item) {
        int top = parent.getPaddingTop();
        int right = parent.getWidth() - parent.getPaddingRight();

        int left = parent.getPaddingLeft();
        String[] segments = text.split("&");

        float distFromLeft = Math.abs(value - left);
        float distFromRight = Math.abs(right - value);

        float padding = ScreenUtils.dpToPxDefault(16);
        float verticalPadding = ScreenUtils.dpToPxDefault(10);
        float margin = ScreenUtils.dpToPxDefault(3);


        float tagWidth = ScreenUtils.dpToPxDefault(6);
        float bottomMargin = ScreenUtils.dpToPxDefault(8);
        float t1 = top + verticalPadding;


        int count = segments.length;

        RectF r = new RectF();

        if (count != 3) {
            return r;
        }

        String segmentForMeasure = segments[0];

        String[] splittedSegment1 = segmentForMeasure.split("@");

        if (splittedSegment1.length != 6) {
            return r;
        }



        // Estimates the two-group layout as twice the width of the first value and unit, plus 13dp
        // for the gap and spacing.
        float titleWidth = measureMixed(splittedSegment1[0] + "@" + splittedSegment1[1]) * 2;
        titleWidth += ScreenUtils.dpToPxDefault(13);

        // Measured with subtitlePaint at whatever size the last drawing call left it.
        float widthDown = subtitlePaint.measureText(segments[2]);

        float totalWidth = Math.max(titleWidth, widthDown);
        totalWidth += padding + padding;

        float halfWidth = totalWidth / 2;

        float topValue = t1;
        float height = ScreenUtils.dpToPxDefault(84);
        float b1 = t1 - height;
        fillPaint.setColor(ColorUtil.getColorRes(ChartColors.bubbleBackground));

        float cap = this.config.width;

        if (distFromLeft <= halfWidth) {
            r.set(left, b1, left + totalWidth, topValue);
        } else if (distFromRight <= halfWidth) {
            r.set(right - totalWidth, b1, right, topValue);
        } else {
            r.set(value - halfWidth, b1, value + halfWidth, topValue);
        }

        c.drawRoundRect(r, cap, cap, fillPaint);

        float textBaseline = r.bottom - bottomMargin - 8;

        // The first two parts go to drawSegments; the third is the caption written below them.
        drawSegments(c, segments[0], segments[1], r);

        float p = r.left + padding;

        c.drawText(segments[2], p, textBaseline, captionPaint);

        return r;

    }

    /**
     * Reads the first segment in groups of three runs: a value drawn with titlePaint, a unit drawn
     * just after it, and a third run stacked above the unit. The second segment is also read in
     * triples: caption text, tag type code, and tag text passed to drawTag. At index 3 each
     * segment starts its second group, and maxx keeps the first segment's second-group x so the
     * lower row lines up under it.
     */
    public final void drawSegments(Canvas c, String segment1, String segment2, RectF r) {
        String[] splittedSegment1 = segment1.split("@");

        String[] splittedSegment2 = new String[0];

        if (segment2 != null && segment2.length() > 0) {
            splittedSegment2 = segment2.split("@");
        }

        boolean diffMode = splittedSegment2.length > 0;
        float p = r.left + ScreenUtils.dpToPxDefault(16);

        // first is the lower-row baseline, above the bubble bottom by the margin and one caption
        // line height. second, 8px lower, is the bottom edge of the tags.
        float first = r.bottom - ScreenUtils.dpToPxDefault(8) - 8 - SpanBuilder.getTextHeight(captionPaint) - 2;
        float second = first + 8;
        float third = first;
        float fouth = second;

        // If we differential data, we draw both lines up
        if (diffMode) {
            third = first - SpanBuilder.getTextHeight(captionPaint) - 8;
            fouth = third + 4;
        }

        float lastWidth = 0;
        float maxx = 0;


        for (int i = 0; i < splittedSegment1.length; i++) {

            if (AppUtil.isRtl()) {
                if (i == 3) {
                    p += ScreenUtils.dpToPxDefault(8);
                    maxx = p;
                }
                if (i % 3 == 0) {
                    float currentWidth = titlePaint.measureText(splittedSegment1[i]);
                    p += currentWidth;
                    c.drawText(splittedSegment1[i], p - currentWidth, third, titlePaint);
                } else if (i % 3 == 1) {
                    lastWidth = subtitlePaint.measureText(splittedSegment1[i]);
                    p += lastWidth + 6;
                    c.drawText(splittedSegment1[i], p - lastWidth, fouth, subtitlePaint);
                } else {
                    float currentWidth0 = subtitlePaint.measureText(splittedSegment1[i]);
                    float fourth = fouth + 6 - SpanBuilder.getTextHeight(subtitlePaint);
                    // Stacked above the previous part, starting at the same x
                    float stackedX = p + currentWidth0 - lastWidth - currentWidth0;
                    c.drawText(splittedSegment1[i], stackedX, fourth, subtitlePaint);

                    p = stackedX + Math.max(currentWidth0, lastWidth);
                }
            } else {
                if (i == 3) {
                    p += ScreenUtils.dpToPxDefault(8);
                    maxx = p;
                }

                if (i % 3 == 0) {
                    float currentWidth = titlePaint.measureText(splittedSegment1[i]);
                    p += currentWidth;
                    c.drawText(splittedSegment1[i], p - currentWidth, third, titlePaint);
                } else if (i % 3 == 1) {
                    lastWidth = subtitlePaint.measureText(splittedSegment1[i]);
                    p += lastWidth + 6;
                    c.drawText(splittedSegment1[i], p - lastWidth, fouth, subtitlePaint);
                } else {
                    float currentWidth0 = subtitlePaint.measureText(splittedSegment1[i]);
                    float fourth = fouth + 6 - SpanBuilder.getTextHeight(subtitlePaint);
                    // Stacked above the previous part, starting at the same x
                    float stackedX = p + currentWidth0 - lastWidth - currentWidth0;
                    c.drawText(splittedSegment1[i], stackedX, fourth, subtitlePaint);

                    p = stackedX + Math.max(currentWidth0, lastWidth);
                }
            }

        }


        p = r.left + ScreenUtils.dpToPxDefault(16);

        int tag = 0;
        for (int i = 0; i < splittedSegment2.length; i++) {
            if (AppUtil.isRtl()) {
                if (i == 3) {
                    p = maxx;
                }

                if (i % 3 == 0) {

                    float currentWidth = captionPaint.measureText(splittedSegment2[i]);
                    p += currentWidth;
                    c.drawText(splittedSegment2[i], p - currentWidth, first, captionPaint);
                } else if (i % 3 == 2) {

                    float currentWidth = captionPaint.measureText(splittedSegment2[i]);
                    p += currentWidth + 8;
                    drawTag(c, tag, splittedSegment2[i], p - currentWidth, second);
                } else {
                    // The code run sets the colour of the tag drawn from the next run; unknown
                    // codes become 0.
                    tag = parseTagType(splittedSegment2[i]);
                }
            } else {


                if (i == 3) {
                    p = maxx;
                }

                if (i % 3 == 0) {

                    float currentWidth = captionPaint.measureText(splittedSegment2[i]);
                    p += currentWidth;
                    c.drawText(splittedSegment2[i], p - currentWidth, first, captionPaint);
                } else if (i % 3 == 2) {

                    float currentWidth = captionPaint.measureText(splittedSegment2[i]);
                    p += currentWidth + 8;
                    drawTag(c, tag, splittedSegment2[i], p - currentWidth, second);
                } else {
                    tag = parseTagType(splittedSegment2[i]);
                }
            }
        }

    }

    /**
     * A three-run first segment is drawn on one baseline as title, then subtitle at the base size,
     * then subtitle 2dp larger (or 14dp). This leaves subtitlePaint at the larger size for later
     * callers. Any other count alternates title and subtitle runs, with the second segment using
     * the lower rows first and second.
     */
    public final void drawTwoRowText(Canvas c, String segment1, String segment2, RectF r) {
        String[] splittedSegment1 = segment1.split("@");

        String[] splittedSegment2 = new String[0];

        if (segment2 != null && segment2.length() > 0) {
            splittedSegment2 = segment2.split("@");
        }

        boolean diffMode = splittedSegment2.length > 0;
        float p = r.left + ScreenUtils.dpToPxDefault(16);

        float first = r.bottom - ScreenUtils.dpToPxDefault(8) - 8 - SpanBuilder.getTextHeight(captionPaint) - 2;
        float second = first + 8;
        // With one row, subtitle runs sit 10px and title runs 12px above the lower-row baseline.
        // With two rows, that pair moves up by one title line height.
        float third = first - 10;
        float fouth = second - 20;

        // If we differential data, we draw both lines up
        if (diffMode) {
            third = first - SpanBuilder.getTextHeight(titlePaint);
            fouth = third + 8;
        }

        if (splittedSegment1.length == 3) {
            float currentWidth = titlePaint.measureText(splittedSegment1[0]);
            p += currentWidth + 6;
            c.drawText(splittedSegment1[0], p - currentWidth, third, titlePaint);

            if (config.scaleY > 0) {
                subtitlePaint.setTextSize(config.scaleY);
            } else {
                subtitlePaint.setTextSize(ScreenUtils.dpToPxDefault(12));
            }

            currentWidth = subtitlePaint.measureText(splittedSegment1[1]);

            p += currentWidth + 6;
            c.drawText(splittedSegment1[1], p - currentWidth, third, subtitlePaint);

            if (config.scaleY > 0) {
                subtitlePaint.setTextSize(config.scaleY + ScreenUtils.dpToPxDefault(2));
            } else {
                subtitlePaint.setTextSize(ScreenUtils.dpToPxDefault(14));
            }

            currentWidth = subtitlePaint.measureText(splittedSegment1[2]);

            p += currentWidth + 6;
            c.drawText(splittedSegment1[2], p - currentWidth, third, subtitlePaint);

        } else {
            for (int i = 0; i < splittedSegment1.length; i++) {

                // In right-to-left layouts the run order flips: even runs use subtitlePaint on
                // third and odd runs use titlePaint on fouth.
                if (AppUtil.isRtl()) {
                    if (i % 2 == 0) {
                        float currentWidth = subtitlePaint.measureText(splittedSegment1[i]);
                        p += currentWidth + 6;
                        c.drawText(splittedSegment1[i], p - currentWidth, third, subtitlePaint);
                    } else {
                        float currentWidth = titlePaint.measureText(splittedSegment1[i]);
                        p += currentWidth;
                        c.drawText(splittedSegment1[i], p - currentWidth, fouth, titlePaint);
                    }
                } else {
                    if (i % 2 == 0) {
                        float currentWidth = titlePaint.measureText(splittedSegment1[i]);
                        p += currentWidth;
                        c.drawText(splittedSegment1[i], p - currentWidth, fouth, titlePaint);
                    } else {
                        float currentWidth = subtitlePaint.measureText(splittedSegment1[i]);
                        p += currentWidth + 6;
                        c.drawText(splittedSegment1[i], p - currentWidth, third, subtitlePaint);
                    }
                }
            }
        }

        p = r.left + ScreenUtils.dpToPxDefault(16);

        for (int i = 0; i < splittedSegment2.length; i++) {
            if (AppUtil.isRtl()) {
                if (i % 2 == 0) {
                    float currentWidth = subtitlePaint.measureText(splittedSegment2[i]);
                    p += currentWidth + 6;
                    c.drawText(splittedSegment2[i], p - currentWidth, first, subtitlePaint);
                } else {
                    float currentWidth = titlePaint.measureText(splittedSegment2[i]);
                    p += currentWidth;
                    c.drawText(splittedSegment2[i], p - currentWidth, second, titlePaint);
                }
            } else {
                if (i % 2 == 0) {
                    float currentWidth = titlePaint.measureText(splittedSegment2[i]);
                    p += currentWidth;
                    c.drawText(splittedSegment2[i], p - currentWidth, second, titlePaint);
                } else {
                    float currentWidth = subtitlePaint.measureText(splittedSegment2[i]);
                    p += currentWidth + 6;
                    c.drawText(splittedSegment2[i], p - currentWidth, first, subtitlePaint);
                }
            }
        }

    }

    /**
     * Returns at once when config is inactive. For each visible child it reads the entry from the
     * view tag and chooses the label and x position. It draws the bubble and then the connector
     * line. For a glucose set with a point spacing set, an unmatched index, an empty label or a
     * one-part label ends the whole pass, not just that child.
     */
    public <E extends LinearAxis> void drawDecorations(Canvas c, RecyclerView parent, E axisConfig) {
        if (!config.isActivated) {
            return;
        }
        int childCount = parent.getChildCount();


        Boolean diffMode = false;
        for (int i = 0; i < childCount; i++) {
            diffMode = false;

            View child = parent.getChildAt(i);
            // Each child's view tag must hold an entry of type T; the cast is unchecked.
            T item = (T) child.getTag();


            String formated = formatter.getBarLabel(item);

            if (!item.isSpecialMode()) {
                continue;
            }

            // Glucose sets go on even with an empty bar label because they build their own label
            // from the nearest point below.
            if (TextUtils.isEmpty(formated) && !(item instanceof GlucoseChartSet)) {
                continue;
            }


            float childWidth = child.getWidth();
            float childCenter = child.getLeft() + childWidth / 2;

            if (item instanceof GlucoseChartSet) {

                GlucoseChartSet glucoseChartSet = (GlucoseChartSet) item;
                float xx = glucoseChartSet.getPointSpacing();

                // A spacing of -1 means no point is picked, and the set is drawn with its bar
                // label.
                if (xx != -1) {
                    List<Pair<Float, Float>> setSegmentRanges = ((GlucoseChartSet) item).getSegmentRanges();

                    int nearestIndex = glucoseChartSet.findNearestIndex(xx);

                    if( nearestIndex == -1){
                        return;
                    }

                    // Centres the bubble on the chosen segment. Example: a range (120, 160) gives
                    // width 40 and centre 140.
                    float currentWidth = setSegmentRanges.get(nearestIndex).getSecond() - setSegmentRanges.get(nearestIndex).getFirst();
                    childCenter = setSegmentRanges.get(nearestIndex).getFirst() + currentWidth / 2;

                    formated = formatter.formatIndexLabel(glucoseChartSet, nearestIndex);

                    if (TextUtils.isEmpty(formated)) {
                        return;
                    }

                    String[] split = formated.split("&");

                    if (split.length == 3) {
                        diffMode = true;
                    }
                    if (split.length >= 2) {
                        BloodGlucoseLineChartData bloodGlucoseLineChartData = glucoseChartSet.getDataList().get(nearestIndex);

                        // Copies badge count, level and level text from the picked point onto the
                        // entry, so drawBubble's tag and badge show that point. Chart type 2 takes
                        // level and text from the finger entries at the same index instead.
                        item.setSampleCount(bloodGlucoseLineChartData.getDrawableType());
                        item.setPosition(bloodGlucoseLineChartData.getLevelType());
                        item.setLabel(bloodGlucoseLineChartData.getLevelStingRes());

                        if (glucoseChartSet.getChartType() == 2) {
                            List<FingerBSList> fingerEntries = glucoseChartSet.getFingerEntries();
                            FingerBSList fingerBSList = fingerEntries.get(nearestIndex);
                            item.setPosition(fingerBSList.getLevelType());
                            item.setLabel(fingerBSList.getLevelStingRes());
                        }

                    } else {
                        return;
                    }
                }

            }

            // The bar rectangle is needed only for the line drawn up from the bar's top.
            RectF rectF = BarRenderHelper.getBarRect(child, parent, axisConfig, config, item);

            RectF bubbleRect = new RectF();
            if (diffMode) {
                bubbleRect = drawTitledBubble(c, formated, childCenter, parent, item);
            } else {
                bubbleRect = drawBubble(c, formated, childCenter, parent, item);
            }
            float[] lines = new float[]{};
            // ExtendedStyle, RectValueChartEntry and FooterItem lines run from the bubble bottom
            // down to the child bottom, less bottom padding and config.posX. Other entries run
            // from the bar top up to the bubble bottom.
            if (!(config instanceof ExtendedStyle)) {
                if (item instanceof RectValueChartEntry || item instanceof FooterItem) {
                    lines = new float[]{childCenter, bubbleRect.bottom, childCenter, child.getBottom() - parent.getPaddingBottom() - config.posX};
                } else {
                    lines = new float[]{childCenter, rectF.top, childCenter, bubbleRect.bottom};
                }
            } else {
                lines = new float[]{childCenter, bubbleRect.bottom, childCenter, child.getBottom() - parent.getPaddingBottom() - config.posX};
            }
            c.drawLines(lines,
                    linePaint);

        }
    }

    /**
     * Maps the codes "1", "2", "4" and "5" to their numbers; anything else, "3" included, gives 0.
     */
    public final int parseTagType(String tag) {
        switch (tag) {
            case "1":
                return 1;
            case "2":
                return 2;
            case "4":
                return 4;
            case "5":
                return 5;
        }
        return 0;
    }

    /**
     * Levels 2 and 4 take the low colour and 3 and 5 the mid colour. Every other value, including
     * 0 and 1, takes the high colour.
     */
    public final int tagColor(int positon) {
        switch (positon) {
            case 2:
            case 4:
                return ColorUtil.getColorRes(ChartColors.tagColorLow);
            case 3:
                return ColorUtil.getColorRes(ChartColors.tagColorMid);
            case 5:
                return ColorUtil.getColorRes(ChartColors.tagColorMid);
        }
        return ColorUtil.getColorRes(ChartColors.tagColorHigh);

    }

    /**
     * Even "@" runs are measured with titlePaint and odd runs with subtitlePaint, at their current
     * sizes. Example: "5.6@mmol/L" gives the title width of "5.6" plus the subtitle width of
     * "mmol/L".
     */
    float measureMixed(String text) {
        String[] split = text.split("@");
        float width = 0;
        for (int i = 0; i < split.length; i++) {
            if (i % 2 == 0) {
                width += titlePaint.measureText(split[i]);
            } else {
                width += subtitlePaint.measureText(split[i]);
            }
        }
        return width;
    }

    // Left edge of the text when centered on the given x
    public final float centerX(float value, String text) {
        // Uses measurePaint's width, so the centre is exact only when the drawing paint measures
        // the text the same way.
        return value - measurePaint.measureText(text) / 2;
    }

    /**
     * The new formatter is used from the next drawDecorations pass.
     */
    public void setFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

}
