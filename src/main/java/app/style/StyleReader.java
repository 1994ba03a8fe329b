/*
 * Turns a view's XML attributes into one of three style objects: each static parser obtains a
 * TypedArray for its own styleable set, copies every wanted attribute into a freshly created style
 * object, and falls back to a coded default for any attribute left unset. The class holds no
 * fields, so calls share no state, and each call returns a new object. Inside each parser the only
 * required order is that every read happens between obtainStyledAttributes and recycle. Defaults
 * come from ColorUtil, ContextCompat and ScreenUtils, and they are computed even when the
 * attribute is present.
 */
package app.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import app.res.AttrIds;
import app.res.ColorIds;
import app.util2.ColorUtil;
import app.util2.ScreenUtils;

/**
 * Reads style attributes from XML.
 */
public class StyleReader {

    /**
     * Builds an AnimatedViewStyle from the AnimatedViewStyle attribute set, reading about eighty
     * attributes in a single pass and returning the filled object. Several integer fields, such as
     * lineCount, order, flags and the padding and size limits, are read with getColor and a
     * color-resource default rather than with getInteger, so their values follow color parsing and
     * the ColorIds defaults.
     */
    public static AnimatedViewStyle parseMainStyle(Context context, AttributeSet attrs) {
        AnimatedViewStyle s = new AnimatedViewStyle();

        // The TypedArray resolves attrs together with the context's theme; it must stay unrecycled
        // until the last read below.
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.AnimatedViewStyle);

        // Java evaluates the default argument first, so ColorUtil.getColorRes runs on every call,
        // even when the XML sets the attribute. The same holds for every ScreenUtils default in
        // this method.
        s.lineCount      = a.getColor(AttrIds.AnimatedViewStyle_lineCount, ColorUtil.getColorRes(ColorIds.lineCountDefault));
        s.colorIndex     = a.getColor(AttrIds.AnimatedViewStyle_colorIndex, ColorUtil.getColorRes(ColorIds.colorIndexDefault));
        s.secondaryColor = a.getColor(AttrIds.AnimatedViewStyle_secondaryColor, ColorUtil.getColorRes(ColorIds.colorIndexDefault));
        s.order          = a.getColor(AttrIds.AnimatedViewStyle_order, ColorUtil.getColorRes(ColorIds.colorIndexDefault));
        s.zoneCount      = a.getColor(AttrIds.AnimatedViewStyle_zoneCount, ColorUtil.getColorRes(ColorIds.zoneCountDefault));

        s.alphaLevel     = a.getColor(AttrIds.AnimatedViewStyle_alphaLevel, ColorUtil.getColorRes(ColorIds.alphaLevelDefault));

        // getDimension converts an XML value to pixels, but it returns the default exactly as
        // given, which is why these defaults are passed through ScreenUtils.
        s.marginTop      = a.getDimension(AttrIds.AnimatedViewStyle_marginTop, ScreenUtils.dpToPxDefault(2f));
        s.marginRight    = a.getDimension(AttrIds.AnimatedViewStyle_marginRight, ScreenUtils.dpToPxDefault(3f));

        // Although named like a flag, this field is read as a float, and it falls back to 0.5 when
        // the attribute is absent.
        s.isWrapping     = a.getFloat(AttrIds.AnimatedViewStyle_isWrapping, 0.5f);

        s.strokeWidth    = a.getDimension(AttrIds.AnimatedViewStyle_strokeWidth, 0f);
        s.width          = a.getDimension(AttrIds.AnimatedViewStyle_width, ScreenUtils.dpToPxDefault(14f));
        s.height         = a.getDimension(AttrIds.AnimatedViewStyle_height, ScreenUtils.dpToPxDefault(12f));

        s.borderColor    = a.getColor(AttrIds.AnimatedViewStyle_borderColor, ColorUtil.getColorRes(ColorIds.borderColorDefault));

        // Unlike the dpToPxDefault defaults around it, this default is converted by spToPx with
        // the caller's context, so it depends on that context's metrics.
        s.density        = a.getDimension(AttrIds.AnimatedViewStyle_density, ScreenUtils.spToPx(context, 12f));

        s.flags          = a.getColor(AttrIds.AnimatedViewStyle_flags, ColorUtil.getColorRes(ColorIds.flagsDefault));
        s.indicatorSize  = a.getDimension(AttrIds.AnimatedViewStyle_indicatorSize, ScreenUtils.spToPx(context, 13f));
        s.pivotY         = a.getDimension(AttrIds.AnimatedViewStyle_pivotY, ScreenUtils.dpToPxDefault(3f));
        s.indicatorSpacing = a.getDimension(AttrIds.AnimatedViewStyle_indicatorSpacing, ScreenUtils.dpToPxDefault(2f));

        // The default here goes through no ScreenUtils conversion, so an unset radius is 0.75
        // pixels exactly as written.
        s.radius         = a.getDimension(AttrIds.AnimatedViewStyle_radius, 0.75f);

        s.posX           = a.getDimension(AttrIds.AnimatedViewStyle_posX, ScreenUtils.dpToPxDefault(41f));
        s.posY           = a.getDimension(AttrIds.AnimatedViewStyle_posY, 0f);

        // An integer read; it yields 12 when the attribute is unset.
        s.startIndex     = a.getInteger(AttrIds.AnimatedViewStyle_startIndex, 12);
        s.pivotX         = a.getFloat(AttrIds.AnimatedViewStyle_pivotX, 0.25f);

        s.isSticky       = a.getBoolean(AttrIds.AnimatedViewStyle_isSticky, true);
        s.isTransparent  = a.getBoolean(AttrIds.AnimatedViewStyle_isTransparent, false);
        s.isSelected     = a.getBoolean(AttrIds.AnimatedViewStyle_isSelected, false);

        s.isFixed        = a.getBoolean(AttrIds.AnimatedViewStyle_isFixed, true);
        s.isShadowed     = a.getBoolean(AttrIds.AnimatedViewStyle_isShadowed, true);
        s.isClipped      = a.getBoolean(AttrIds.AnimatedViewStyle_isClipped, true);
        s.isNested       = a.getBoolean(AttrIds.AnimatedViewStyle_isNested, true);
        s.isEnabledHorizontal = a.getBoolean(AttrIds.AnimatedViewStyle_isEnabledHorizontal, true);

        s.isRounded      = a.getBoolean(AttrIds.AnimatedViewStyle_isRounded, true);
        s.isActivated    = a.getBoolean(AttrIds.AnimatedViewStyle_isActivated, true);
        s.isHorizontal   = a.getBoolean(AttrIds.AnimatedViewStyle_isHorizontal, false);

        s.isLaidOut      = a.getBoolean(AttrIds.AnimatedViewStyle_isLaidOut, false);
        s.isMeasured     = a.getBoolean(AttrIds.AnimatedViewStyle_isMeasured, true);
        s.isVisible      = a.getBoolean(AttrIds.AnimatedViewStyle_isVisible, true);
        s.isInverted     = a.getBoolean(AttrIds.AnimatedViewStyle_isInverted, false);
        s.isDirty        = a.getBoolean(AttrIds.AnimatedViewStyle_isDirty, false);
        s.isLoading      = a.getBoolean(AttrIds.AnimatedViewStyle_isLoading, false);
        s.isAttached     = a.getBoolean(AttrIds.AnimatedViewStyle_isAttached, true);
        // The flags from isSticky down to this line default to true or false one by one, so an
        // unset attribute follows its own default, not a shared one.
        s.isRemovable    = a.getBoolean(AttrIds.AnimatedViewStyle_isRemovable, true);
        // Same attribute as isMeasured, read with a different default
        s.isFillEnabled  = a.getBoolean(AttrIds.AnimatedViewStyle_isMeasured, false);

        s.depth          = a.getInteger(AttrIds.AnimatedViewStyle_depth, 0);
        s.startTime      = a.getFloat(AttrIds.AnimatedViewStyle_startTime, 0.5f);
        s.endTime        = a.getFloat(AttrIds.AnimatedViewStyle_endTime, 1.0f);
        s.originX        = a.getInteger(AttrIds.AnimatedViewStyle_originX, 0);
        s.isVerticalOnly = a.getBoolean(AttrIds.AnimatedViewStyle_isVerticalOnly, true);

        // Falls back to 30000 when unset; the value is stored as a float with no unit conversion.
        s.duration       = a.getFloat(AttrIds.AnimatedViewStyle_duration, 30000f);
        s.velocityX      = a.getFloat(AttrIds.AnimatedViewStyle_velocityX, 0f);
        s.dataPointCount = a.getInteger(AttrIds.AnimatedViewStyle_dataPointCount, 24);
        // offset, skew and friction all fall back to -1, so a stored -1 looks the same whether the
        // XML set it or left it out.
        s.offset         = a.getFloat(AttrIds.AnimatedViewStyle_offset, -1f);
        s.skew           = a.getFloat(AttrIds.AnimatedViewStyle_skew, -1f);

        s.friction       = a.getFloat(AttrIds.AnimatedViewStyle_friction, -1f);

        s.tagId          = a.getColor(AttrIds.AnimatedViewStyle_tagId, ColorUtil.getColorRes(ColorIds.tagIdDefault));
        // The main parser's elevation default uses dpToPxDefault, while parseExtendedStyle uses
        // dpToPxSystem for the same attribute name.
        s.elevation      = a.getDimension(AttrIds.AnimatedViewStyle_elevation, ScreenUtils.dpToPxDefault(10f));
        s.originY        = a.getInteger(AttrIds.AnimatedViewStyle_originY, 5);

        s.paddingRight   = a.getColor(AttrIds.AnimatedViewStyle_paddingRight, ColorUtil.getColorRes(ColorIds.lineCountDefault));
        s.paddingBottom  = a.getDimension(AttrIds.AnimatedViewStyle_paddingBottom, ScreenUtils.dpToPxDefault(5f));
        s.marginLeft     = a.getDimension(AttrIds.AnimatedViewStyle_marginLeft, ScreenUtils.dpToPxDefault(3f));

        s.isFocused      = a.getBoolean(AttrIds.AnimatedViewStyle_isFocused, false);
        s.isLocked       = a.getBoolean(AttrIds.AnimatedViewStyle_isLocked, false);
        s.snapIndex      = a.getColor(AttrIds.AnimatedViewStyle_snapIndex, ColorUtil.getColorRes(ColorIds.tagIdDefault));
        s.layerType      = a.getColor(AttrIds.AnimatedViewStyle_layerType, ColorUtil.getColorRes(ColorIds.lineCountDefault));
        s.maxWidth       = a.getColor(AttrIds.AnimatedViewStyle_maxWidth, ColorUtil.getColorRes(ColorIds.lineCountDefault));
        s.maxHeight      = a.getColor(AttrIds.AnimatedViewStyle_maxHeight, ColorUtil.getColorRes(ColorIds.lineCountDefault));
        s.weight         = a.getColor(AttrIds.AnimatedViewStyle_weight, ColorUtil.getColorRes(ColorIds.lineCountDefault));
        s.minWidth       = a.getColor(AttrIds.AnimatedViewStyle_minWidth, ColorUtil.getColorRes(ColorIds.tagIdDefault));
        // The chained assignment stores one value in two fields: aspectRatio and marginBottom both
        // get the aspectRatio attribute, or the spToPx default of 10 when it is absent.
        s.aspectRatio    = s.marginBottom = a.getDimension(AttrIds.AnimatedViewStyle_aspectRatio, ScreenUtils.spToPx(context, 10f));
        // The pixel dimension is cast to int, which truncates toward zero; for example, 5.9 px
        // becomes 5 and 2.25 px becomes 2.
        s.columnIndex    = (int) a.getDimension(AttrIds.AnimatedViewStyle_columnIndex, ScreenUtils.dpToPxDefault(2f));
        s.spanCount      = a.getInteger(AttrIds.AnimatedViewStyle_spanCount, 0);
        s.maxLines       = a.getInteger(AttrIds.AnimatedViewStyle_maxLines, -1);
        s.rowIndex       = a.getInteger(AttrIds.AnimatedViewStyle_rowIndex, 6);

        s.itemSpacing    = a.getDimension(AttrIds.AnimatedViewStyle_itemSpacing, ScreenUtils.dpToPxDefault(14f));
        // Yields -1 when the attribute holds no resource reference, so callers can test for -1
        // before using resId.
        s.resId          = a.getResourceId(AttrIds.AnimatedViewStyle_resId, -1);

        s.cornerCount    = a.getColor(AttrIds.AnimatedViewStyle_cornerCount, ColorUtil.getColorRes(ColorIds.cornerCountDefault));
        s.textSize       = a.getColor(AttrIds.AnimatedViewStyle_textSize, ColorUtil.getColorRes(ColorIds.textSizeDefault));

        s.isAccelerated  = a.getBoolean(AttrIds.AnimatedViewStyle_isAccelerated, true);
        // An integer read that falls back to 160 when unset.
        s.maxRetries     = a.getInteger(AttrIds.AnimatedViewStyle_maxRetries, 160);

        s.isExpandable   = a.getBoolean(AttrIds.AnimatedViewStyle_isExpandable, false);

        s.scaleX         = a.getDimension(AttrIds.AnimatedViewStyle_scaleX, ScreenUtils.dpToPxDefault(24f));
        s.scaleY         = a.getDimension(AttrIds.AnimatedViewStyle_scaleY, ScreenUtils.dpToPxDefault(12f));

        s.repeatMode     = a.getColor(AttrIds.AnimatedViewStyle_repeatMode, ColorUtil.getColorRes(ColorIds.repeatModeDefault));
        s.repeatCount    = a.getColor(AttrIds.AnimatedViewStyle_repeatCount, ColorUtil.getColorRes(ColorIds.repeatCountDefault));

        s.isHighlighted  = a.getBoolean(AttrIds.AnimatedViewStyle_isHighlighted, true);
        s.fillMode       = a.getInteger(AttrIds.AnimatedViewStyle_fillMode, 0);
        s.isHovered      = a.getBoolean(AttrIds.AnimatedViewStyle_isHovered, false);
        s.isDragging     = a.getBoolean(AttrIds.AnimatedViewStyle_isDragging, false);
        s.isPinned       = a.getBoolean(AttrIds.AnimatedViewStyle_isPinned, false);
        s.isHidden       = a.getBoolean(AttrIds.AnimatedViewStyle_isHidden, false);
        s.gravity        = a.getColor(AttrIds.AnimatedViewStyle_gravity, ColorUtil.getColorRes(ColorIds.colorIndexDefault));

        // getString has no default argument and returns null when the attribute is not defined, so
        // label may be null.
        s.label          = a.getString(AttrIds.AnimatedViewStyle_label);

        // Recycling returns the TypedArray to the framework; it has to come after the last read,
        // since reading a recycled array is not allowed.
        a.recycle();
        return s;
    }

    /**
     * Builds an ExtendedStyle from its own attribute set, mirroring most of parseMainStyle and
     * then adding the indicator, shadow, tick and step fields declared in ExtendedStyle.
     */
    public static ExtendedStyle parseExtendedStyle(Context context, AttributeSet attrs) {
        ExtendedStyle s = new ExtendedStyle();

        // This uses the ExtendedStyle attribute set, so its index constants must be the
        // ExtendedStyle ones; indexes from another set would read the wrong slots.
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.ExtendedStyle);

        s.lineCount       = a.getColor(AttrIds.ExtendedStyle_lineCount, ColorUtil.getColorRes(ColorIds.lineCountDefault));
        s.marginTop       = a.getDimension(AttrIds.ExtendedStyle_marginTop, ScreenUtils.dpToPxDefault(2f));
        s.marginRight     = a.getDimension(AttrIds.ExtendedStyle_marginRight, ScreenUtils.dpToPxDefault(3f));

        s.colorIndex      = a.getColor(AttrIds.ExtendedStyle_colorIndex, ColorUtil.getColorRes(ColorIds.colorIndexDefault));
        s.zoneCount       = a.getColor(AttrIds.ExtendedStyle_zoneCount, ColorUtil.getColorRes(ColorIds.zoneCountDefault));

        s.isWrapping      = a.getFloat(AttrIds.ExtendedStyle_isWrapping, 0.5f);

        s.width           = a.getDimension(AttrIds.ExtendedStyle_width, ScreenUtils.dpToPxDefault(14f));
        s.height          = a.getDimension(AttrIds.ExtendedStyle_height, ScreenUtils.dpToPxDefault(12f));
        s.radius          = a.getDimension(AttrIds.ExtendedStyle_radius, 0.75f);

        // fillColor is read only by this parser, and it has its own resource default.
        s.fillColor       = a.getColor(AttrIds.ExtendedStyle_fillColor, ColorUtil.getColorRes(ColorIds.fillColorDefault));

        s.posX            = a.getDimension(AttrIds.ExtendedStyle_posX, ScreenUtils.dpToPxDefault(41f));
        s.posY            = a.getDimension(AttrIds.ExtendedStyle_posY, 0f);
        s.startIndex      = a.getInteger(AttrIds.ExtendedStyle_startIndex, 12);

        s.isSticky        = a.getBoolean(AttrIds.ExtendedStyle_isSticky, true);
        s.isTransparent   = a.getBoolean(AttrIds.ExtendedStyle_isTransparent, false);
        // The defaults differ between the two parsers: here isSelected falls back to true, while
        // parseMainStyle falls back to false.
        s.isSelected      = a.getBoolean(AttrIds.ExtendedStyle_isSelected, true);
        s.isFixed         = a.getBoolean(AttrIds.ExtendedStyle_isFixed, true);
        s.isShadowed      = a.getBoolean(AttrIds.ExtendedStyle_isShadowed, true);

        s.isClipped       = a.getBoolean(AttrIds.ExtendedStyle_isClipped, true);
        s.isNested        = a.getBoolean(AttrIds.ExtendedStyle_isNested, true);
        s.isEnabledHorizontal = a.getBoolean(AttrIds.ExtendedStyle_isEnabledHorizontal, true);

        s.isRounded       = a.getBoolean(AttrIds.ExtendedStyle_isRounded, true);
        s.isActivated     = a.getBoolean(AttrIds.ExtendedStyle_isActivated, true);
        s.isHorizontal    = a.getBoolean(AttrIds.ExtendedStyle_isHorizontal, false);

        s.isLaidOut       = a.getBoolean(AttrIds.ExtendedStyle_isLaidOut, false);
        s.isMeasured      = a.getBoolean(AttrIds.ExtendedStyle_isMeasured, true);
        s.isVisible       = a.getBoolean(AttrIds.ExtendedStyle_isVisible, true);
        s.isInverted      = a.getBoolean(AttrIds.ExtendedStyle_isInverted, false);
        s.isDirty         = a.getBoolean(AttrIds.ExtendedStyle_isDirty, false);
        s.isLoading       = a.getBoolean(AttrIds.ExtendedStyle_isLoading, false);
        s.isAttached      = a.getBoolean(AttrIds.ExtendedStyle_isAttached, true);
        s.isRemovable     = a.getBoolean(AttrIds.ExtendedStyle_isRemovable, true);
        // Same attribute as isMeasured, read with a different default
        s.isExpanded      = a.getBoolean(AttrIds.ExtendedStyle_isMeasured, false);

        s.startTime       = a.getFloat(AttrIds.ExtendedStyle_startTime, 0.5f);
        s.endTime         = a.getFloat(AttrIds.ExtendedStyle_endTime, 1.0f);
        s.originX         = a.getInteger(AttrIds.ExtendedStyle_originX, 0);
        s.isVerticalOnly  = a.getBoolean(AttrIds.ExtendedStyle_isVerticalOnly, true);

        s.duration        = a.getFloat(AttrIds.ExtendedStyle_duration, 30000f);

        s.velocityX       = a.getFloat(AttrIds.ExtendedStyle_velocityX, 0f);
        s.offset          = a.getFloat(AttrIds.ExtendedStyle_offset, -1f);

        s.skew            = a.getFloat(AttrIds.ExtendedStyle_skew, -1f);
        s.friction        = a.getFloat(AttrIds.ExtendedStyle_friction, -1f);

        s.tagId           = a.getColor(AttrIds.ExtendedStyle_tagId, ColorUtil.getColorRes(ColorIds.tagIdDefault));
        // This elevation default converts 10 through dpToPxSystem rather than the dpToPxDefault
        // used in parseMainStyle.
        s.elevation       = a.getDimension(AttrIds.ExtendedStyle_elevation, ScreenUtils.dpToPxSystem(10f));
        s.originY         = a.getInteger(AttrIds.ExtendedStyle_originY, 5);

        s.paddingRight    = a.getColor(AttrIds.ExtendedStyle_paddingRight, ColorUtil.getColorRes(ColorIds.lineCountDefault));
        s.paddingBottom   = a.getDimension(AttrIds.ExtendedStyle_paddingBottom, ScreenUtils.dpToPxDefault(5f));
        s.marginLeft      = a.getDimension(AttrIds.ExtendedStyle_marginLeft, ScreenUtils.dpToPxDefault(3f));

        s.isFocused       = a.getBoolean(AttrIds.ExtendedStyle_isFocused, false);
        s.maxWidth        = a.getColor(AttrIds.ExtendedStyle_maxWidth, ColorUtil.getColorRes(ColorIds.lineCountDefault));

        s.maxHeight       = a.getColor(AttrIds.ExtendedStyle_maxHeight, ColorUtil.getColorRes(ColorIds.lineCountDefault));
        s.weight          = a.getColor(AttrIds.ExtendedStyle_weight, ColorUtil.getColorRes(ColorIds.lineCountDefault));

        s.minWidth        = a.getColor(AttrIds.ExtendedStyle_minWidth, ColorUtil.getColorRes(ColorIds.tagIdDefault));
        // As in parseMainStyle, aspectRatio and marginBottom both receive the same dimension.
        s.aspectRatio     = s.marginBottom = a.getDimension(AttrIds.ExtendedStyle_aspectRatio, ScreenUtils.spToPx(context, 10f));

        // The dimension is truncated to int, so 3.9 px gives a columnIndex of 3.
        s.columnIndex     = (int) a.getDimension(AttrIds.ExtendedStyle_columnIndex, ScreenUtils.dpToPxDefault(2f));
        s.spanCount       = a.getInteger(AttrIds.ExtendedStyle_spanCount, 0);
        s.maxLines        = a.getInteger(AttrIds.ExtendedStyle_maxLines, -1);
        s.rowIndex        = a.getInteger(AttrIds.ExtendedStyle_rowIndex, 6);

        s.itemSpacing     = a.getDimension(AttrIds.ExtendedStyle_itemSpacing, ScreenUtils.dpToPxDefault(14f));
        s.resId           = a.getResourceId(AttrIds.ExtendedStyle_resId, -1);

        s.cornerCount     = a.getColor(AttrIds.ExtendedStyle_cornerCount, ColorUtil.getColorRes(ColorIds.cornerCountDefault));
        s.textSize        = a.getColor(AttrIds.ExtendedStyle_textSize, ColorUtil.getColorRes(ColorIds.textSizeDefault));

        // indicatorGap falls back to 1 when unset.
        s.indicatorGap    = a.getInteger(AttrIds.ExtendedStyle_indicatorGap, 1);
        s.isAccelerated   = a.getBoolean(AttrIds.ExtendedStyle_isAccelerated, true);

        // This default is a literal ARGB constant, not a color resource, so it needs no resource
        // lookup.
        s.shadowColorAlpha = a.getColor(AttrIds.ExtendedStyle_shadowColorAlpha, 0xFFFFFFFF);
        s.maxRetries      = a.getInteger(AttrIds.ExtendedStyle_maxRetries, 160);
        // This line reads with getInt, while the integer reads around it use getInteger; both
        // return 1 here when the attribute is absent.
        s.indicatorRadius = a.getInt(AttrIds.ExtendedStyle_indicatorRadius, 1);
        s.shadowRadius    = a.getDimension(AttrIds.ExtendedStyle_shadowRadius, ScreenUtils.dpToPxDefault(3f));
        s.shadowOffsetX   = a.getDimension(AttrIds.ExtendedStyle_shadowOffsetX, ScreenUtils.dpToPxDefault(5f));
        s.shadowOffsetY   = a.getDimension(AttrIds.ExtendedStyle_shadowOffsetY, ScreenUtils.dpToPxDefault(1f));
        s.stepCount       = a.getInteger(AttrIds.ExtendedStyle_stepCount, 2);
        // The dataPointCount default is 288 here, not the 24 used by parseMainStyle, so the same
        // unset attribute yields different counts depending on which parser runs.
        s.dataPointCount  = a.getInteger(AttrIds.ExtendedStyle_dataPointCount, 288);
        s.tickVisible     = a.getBoolean(AttrIds.ExtendedStyle_tickVisible, false);
        s.isExpandable    = a.getBoolean(AttrIds.ExtendedStyle_isExpandable, false);
        // tickCount and tickColor are both read with getColor and share the same literal default.
        s.tickCount       = a.getColor(AttrIds.ExtendedStyle_tickCount, 0xFFFFFFFF);
        s.tickColor       = a.getColor(AttrIds.ExtendedStyle_tickColor, 0xFFFFFFFF);
        s.isHovered       = a.getBoolean(AttrIds.ExtendedStyle_isHovered, false);

        // Recycled after the last read and before the object is returned, as in parseMainStyle.
        a.recycle();
        return s;
    }

    /**
     * Builds a CompactStyle with a small subset of attributes plus the grid fields declared in
     * CompactStyle; fields it does not read keep their Java defaults (0, false or null).
     */
    public static CompactStyle parseCompactStyle(Context context, AttributeSet attrs, boolean dark) {
        CompactStyle s = new CompactStyle();

        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.CompactStyle);

        // endTime and originX are both read from the same attribute
        s.endTime        = a.getFloat(AttrIds.CompactStyle_endTime, 1f);
        // The float from the shared endTime attribute is truncated to int, so 2.7 gives originX 2
        // while endTime keeps 2.7. When the attribute is unset, endTime is 1 and originX is 0,
        // because the two reads use different defaults.
        s.originX        = (int) a.getFloat(AttrIds.CompactStyle_endTime, 0f);
        s.isVerticalOnly = a.getBoolean(AttrIds.CompactStyle_isVerticalOnly, true);

        // The grid counts and spacings are read as colors, each falling back to its own ColorIds
        // default.
        s.rowCount       = a.getColor(AttrIds.CompactStyle_rowCount, ColorUtil.getColorRes(ColorIds.rowCountDefault));
        s.columnCount    = a.getColor(AttrIds.CompactStyle_columnCount, ColorUtil.getColorRes(ColorIds.columnCountDefault));
        s.rowSpacing     = a.getColor(AttrIds.CompactStyle_rowSpacing, ColorUtil.getColorRes(ColorIds.rowSpacingDefault));
        s.columnSpacing  = a.getColor(AttrIds.CompactStyle_columnSpacing, ColorUtil.getColorRes(ColorIds.columnSpacingDefault));

        s.cellPadding    = a.getColor(AttrIds.CompactStyle_cellPadding, ColorUtil.getColorRes(ColorIds.cellPaddingDefault));

        s.posX           = a.getDimension(AttrIds.CompactStyle_posX, ScreenUtils.dpToPxDefault(41f));
        s.posY           = a.getDimension(AttrIds.CompactStyle_posY, ScreenUtils.dpToPxDefault(5f));
        // This default is resolved with ContextCompat.getColor and the caller's context, not with
        // ColorUtil.getColorRes as the other color defaults are.
        s.zIndex         = a.getColor(AttrIds.CompactStyle_zIndex, ContextCompat.getColor(context, ColorIds.zIndexDefault));

        s.rotation       = a.getDimension(AttrIds.CompactStyle_rotation, ScreenUtils.dpToPxDefault(10f));
        // cellScale falls back to dpToPxDefault of 50; like every getDimension default, that value
        // is used unconverted.
        s.cellScale      = a.getDimension(AttrIds.CompactStyle_cellScale, ScreenUtils.dpToPxDefault(50f));
        s.width          = a.getDimension(AttrIds.CompactStyle_width, ScreenUtils.dpToPxDefault(14f));
        s.height         = a.getDimension(AttrIds.CompactStyle_height, ScreenUtils.dpToPxDefault(12f));
        // resId is -1 when the attribute holds no resource reference, the same rule as in the
        // other two parsers.
        s.resId          = a.getResourceId(AttrIds.CompactStyle_resId, -1);

        s.isActivated    = a.getBoolean(AttrIds.CompactStyle_isActivated, true);
        s.isHorizontal   = a.getBoolean(AttrIds.CompactStyle_isHorizontal, false);

        s.paddingRight   = a.getColor(AttrIds.CompactStyle_paddingRight, ColorUtil.getColorRes(ColorIds.lineCountDefault));
        s.strokeWidth    = a.getDimension(AttrIds.CompactStyle_strokeWidth, 0f);

        // All reads are done here, so the TypedArray can be recycled and the filled CompactStyle
        // returned.
        a.recycle();
        return s;
    }
}
