/*
 * Draws the top edge of a Material shape as a straight line with a cradle cut into it around a
 * centre point. getEdgePath reads the public size fields and scales the corner radius and vertical
 * offset by the interpolation factor. It then writes lines and arcs into the given ShapePath from
 * left to right, ending at parentWidth. The setters only copy values, so fields must be set before
 * drawing; only the vertical offset setter checks its input.
 */
package shape;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * 摇篮形底部的 Shape。
 */
public class CradleShape extends EdgeTreatment implements Cloneable {

    /**
     * 边缘半径的大小。
     */
    public float edgeRadius;
    /**
     * cradle 的高度，也就是从上底到下底的垂直距离，如果把 cradle 看做一个等腰梯形的话，那就是这个梯形的高。
     */
    public float cradleHeight;
    /**
     * cradle 的宽度。
     */
    public float cradleWidth;
    /**
     * cradle 距离(垂直) FAB 底部边缘的偏移。
     */
    public float cradleVerticalOffset;
    /**
     * cradle 在水平方向上的偏移值，正值表示向右偏，负值表示向左偏。
     */
    public float horizontalOffset;
    /**
     * cradle 拐角的附加尺寸，随插值缩放；为 -1 或接近 cradleWidth 的一半时，cradle 绘制为一段圆弧。
     */
    public float cradleAngle;

    public CradleShape() {
        super();
    }

    /**
     * 在 {@code edgePath} 绘制 cradle。
     *
     * @param parentWidth 整条边的长度。
     * @param centerX cradle 的中心。
     * @param roundedCornerOffset 插值系数。
     * @param edgePath Path 对象。
     */
    @Override
    public void getEdgePath(
            float parentWidth, float centerX, float roundedCornerOffset, ShapePath edgePath) {
        // A zero width means there is no cradle, so the whole edge is one straight line.
        if (cradleWidth == 0) {
            edgePath.lineTo(parentWidth, 0);
            return;
        }
        // This local hides the field: the base radius is cradleHeight plus half the width, so
        // height 10 and width 40 give 30.
        float cradleWidth = (this.cradleHeight * 2 + this.cradleWidth) / 2f;
        float edgeAfterFab = roundedCornerOffset * edgeRadius;
        float fabLeft = centerX + horizontalOffset;
        // Blends from the full radius at factor 0 to cradleVerticalOffset at factor 1. At factor
        // 0, t is exactly 1 and the edge stays flat; with radius 30, offset 0 and factor 1, t is
        // 0.
        float verticalOffsetTotalAngle =
                (1 - roundedCornerOffset) * (cradleWidth) +
                        (roundedCornerOffset * cradleVerticalOffset);
        float t = verticalOffsetTotalAngle / cradleWidth;

        if (t >= 1) {
            // the offset is too big and there will be no intersection between the circles.
            edgePath.lineTo(parentWidth, 0);
            return;
        }

        float effectiveCradleAngle;
        float cradleAngleAnimated = cradleAngle * roundedCornerOffset;
        // Outside the single-arc case, the corner angle is fixed at 1.75 degrees and the vertical
        // offset is dropped, so y comes only from the scaled edge radius.
        boolean isSquare = cradleAngle == -1. || Math.abs((cradleAngle * 2) - this.cradleWidth) < 0.1f;
        if (isSquare) {
            effectiveCradleAngle = 0;
        } else {
            effectiveCradleAngle = 1.75f;
            verticalOffsetTotalAngle = 0;
        }
        // Because t is below 1, y stays under cradleRadius when the radius is positive, so the
        // square root is never negative. Example: radius 30, edge radius 8, factor 1 and offset 0
        // give cradleRadius 38, y 8 and intersectionLength about 37.15, so distanceYaxisToL is
        // about 77.9 degrees.
        float cradleRadius = cradleWidth + edgeAfterFab;
        float y = edgeAfterFab + verticalOffsetTotalAngle;
        float intersectionLength = (float) Math.sqrt((cradleRadius * cradleRadius) - (
                y * y));
        float corner1X = fabLeft - intersectionLength;
        float corner2X = fabLeft + intersectionLength;

        // downleft corner
        float distanceYaxisToL = (float) Math.toDegrees(Math.atan(intersectionLength / y));
        // angle from the start to the middle
        float circleIntersectionToCenterAngle = 90.f - distanceYaxisToL + effectiveCradleAngle;

        // Flat run up to the left corner, then an arc on a small circle of radius edgeAfterFab
        // whose top touches the edge.
        edgePath.lineTo(corner1X, 0);

        // Left Circle,
        edgePath.addArc(
                corner1X - edgeAfterFab,
                0,
                corner1X + edgeAfterFab,
                2 * edgeAfterFab,
                270,
                distanceYaxisToL);

        //CRADLE
        if (isSquare) {
            // One arc of the circle centred on fabLeft and raised by the vertical offset; in the
            // example it starts near 167.9 degrees and sweeps about -155.7.
            edgePath.addArc(
                    fabLeft - cradleWidth,
                    (-cradleWidth) - verticalOffsetTotalAngle,
                    fabLeft + cradleWidth,
                    (cradleWidth) - verticalOffsetTotalAngle,
                    180 - circleIntersectionToCenterAngle,
                    2 * circleIntersectionToCenterAngle - 180);
        } else {
            // Two end arcs sized by cradleHeight plus the animated angle, joined by a straight
            // bottom line at depth smallRadius.
            float smallRadius = this.cradleHeight + cradleAngleAnimated;
            float startSquare = fabLeft - cradleWidth;
            edgePath.addArc(
                    startSquare, -smallRadius,
                    startSquare + (

                            2 * cradleAngleAnimated +
                                    this.cradleHeight
                    ), smallRadius,
                    180 - circleIntersectionToCenterAngle, (2 * circleIntersectionToCenterAngle - 180) / 2f);

            edgePath.lineTo(fabLeft + cradleWidth - (this.cradleHeight / 2 + cradleAngleAnimated),
                    smallRadius);

            edgePath.addArc(
                    fabLeft + cradleWidth - (2 * cradleAngleAnimated + this.cradleHeight), -smallRadius,
                    fabLeft + cradleWidth, smallRadius, 90,
                    -90 + circleIntersectionToCenterAngle);
        }
        // Mirror of the left corner arc, ending at the top of the right corner circle.
        edgePath.addArc(
                corner2X - edgeAfterFab,
                0,
                corner2X + edgeAfterFab,
                2 * edgeAfterFab,
                (float) 270.0 - distanceYaxisToL, distanceYaxisToL);

        edgePath.lineTo(parentWidth, 0);
    }

    /**
     * Set pixels between BottomBar and FAB bottom border.
     * By default, this value is 0
     *
     * @param verticalCradleOffset the new bottom margin in pixels
     */
    public void setCradleVerticalOffset(float verticalCradleOffset) {
        // Zero is accepted; only negative values throw.
        if (verticalCradleOffset < 0) {
            throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
        }
        this.cradleVerticalOffset = verticalCradleOffset;
    }

    public float getCradleVerticalOffset() {
        return cradleVerticalOffset;
    }

    public float getCradleAngle() {
        return cradleAngle;
    }

    public float getCradleHeight() {
        return cradleHeight;
    }

    public float getEdgeRadius() {
        return edgeRadius;
    }

    public float getCradleWidth() {
        return cradleWidth;
    }

    public void setCradleAngle(float cradleAngle) {
        this.cradleAngle = cradleAngle;
    }

    public void setCradleHeight(float cradleHeight) {
        this.cradleHeight = cradleHeight;
    }

    public void setEdgeRadius(float edgeRadius) {
        this.edgeRadius = edgeRadius;
    }

    /**
     * Zero makes getEdgePath draw a plain straight edge.
     */
    public void setCradleWidth(float cradleWidth) {
        this.cradleWidth = cradleWidth;
    }

    public void setHorizontalOffset(float offset) {
        this.horizontalOffset = offset;
    }
}
