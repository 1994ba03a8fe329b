package app.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

/**
 * Draws gradient shadows around arcs and rects, reusing shared color and position arrays.
 */
public class ShadowPainter {
  public final Path arcPath = new Path();
  public Paint strokePaint = new Paint();
  public final Paint colorPaint = new Paint();
  public final Paint arcPaint;
  public final Paint rectPaint;
  public int startColor;
  public int midColor;
  public int endColor;
  /**
   * Static and shared by every instance. Each rect draw rewrites all three slots before the
   * gradient is built, so the values always belong to the latest call.
   */
  public static final int[] threeColors = new int[3];
  public static final float[] threePositions = new float[] {0.0f, 0.5f, 1.0f};
  public static final int[] fourColors = new int[4];
  /**
   * Slots 0 and 3 are fixed ends. Slots 1 and 2 are overwritten on every arc draw, so their
   * initial zeros and 0.5 never reach a gradient.
   */
  public static final float[] fourPositions = new float[] {0, 0, .5f, 1.0f};

  /**
   * Create Paints with opaque black as shadow color.
   */
  public ShadowPainter() {
    this(0xff000000);
  }

  /**
   * Create Paints.
   *
   * @param baseColor shadow color
   */
  public ShadowPainter(int baseColor) {
    setBaseColor(baseColor);
    strokePaint.setColor(0);
    arcPaint = new Paint(Paint.DITHER_FLAG);
    arcPaint.setStyle(Paint.Style.FILL);
    // Copies arcPaint's dither flag and fill style, so rect and arc shadows start from the same
    // settings.
    rectPaint = new Paint(arcPaint);
  }

  public Paint getColorPaint() {
    return colorPaint;
  }
  /**
   * Draw shadow around an arc
   *
   * @param shadowRadius An radius to extend
   * @param startAngle the angle (in degrees) where the arc begins
   * @param sweepAngle the sweep angle (in degrees)
   */
  public void drawArcShadow(
      final Canvas canvas,
      final Matrix matrix,
      final RectF rectF,
      final int shadowRadius,
      final float startAngle,
      final float sweepAngle) {
    // A negative sweep angle reverses the gradient and skips the clipping of the arc itself.
    final boolean reverse = sweepAngle < 0;
    final Path arcPath = this.arcPath;
    if (reverse) {
      fourColors[0] = Color.TRANSPARENT;
      fourColors[1] = endColor;
      fourColors[2] = midColor;
      fourColors[3] = startColor;
    } else {
      arcPath.rewind();
      arcPath.moveTo(rectF.centerX(), rectF.centerY());
      arcPath.arcTo(rectF, startAngle, sweepAngle);
      arcPath.close();

      // Grows the caller's rect in place on every side, and the caller sees the change. Example: a
      // 100x100 rect with radius 10 becomes 120x120. The reverse path skips this growth.
      rectF.inset(-shadowRadius, -shadowRadius);

      fourColors[0] = Color.TRANSPARENT;
      fourColors[1] = startColor;
      fourColors[2] = midColor;
      fourColors[3] = endColor;
    }
    final float arcWidth = rectF.width() / 2f;
    // RadialGradient needs a positive radius, so an empty or inverted rect draws nothing.
    if (arcWidth <= 0) return;

    // Fraction of the radius where the shadow starts, with the middle stop halfway to the edge.
    // Example: width 120 gives arcWidth 60, and radius 10 gives stop 1 - 10/60 ≈ 0.833 and middle
    // ≈ 0.917.
    final float stop = 1f - ((float) shadowRadius / arcWidth);
    fourPositions[1] = stop;
    fourPositions[2] = stop + ((1.f - stop) / 2f);

    RadialGradient gradient =
        new RadialGradient(rectF.centerX(),
            rectF.centerY(),
            arcWidth,
            fourColors,
            fourPositions,
            Shader.TileMode.CLAMP);

    arcPaint.setShader(gradient);

    canvas.save();
    canvas.concat(matrix);
    // Squashes the circle to the rect's height-to-width ratio, so the circular gradient follows an
    // oval.
    canvas.scale(1f, rectF.height() / rectF.width());
    if(!reverse) {
      // Excludes the arc's own wedge, so shadow is painted only outside it.
      canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
      canvas.drawPath(arcPath, strokePaint);
    }
    canvas.drawArc(rectF, startAngle, sweepAngle, true, arcPaint);
    canvas.restore();
  }

  /**
   * Draw shadow around a rect
   *
   * @param shadowRadius An radius to extend
   */
  public void drawRectShadow(
      final Canvas canvas, final Matrix matrix, final RectF rectF, final int shadowRadius) {
    // Top moves up by the radius and bottom stays put. Example: top 50, bottom 100, radius 10
    // gives 40..100. The caller's rect is changed.
    rectF.bottom += shadowRadius;
    rectF.offset(0, -shadowRadius);
    // Listed end to start, so the darkest shade lies at the bottom edge.
    threeColors[0] = endColor;
    threeColors[1] = midColor;
    threeColors[2] = startColor;
    final float left = rectF.left;
    final float top = rectF.top;
    final float bottom = rectF.bottom;
    final Shader mShader =
        new LinearGradient(
            left, top, left, bottom, threeColors, threePositions, Shader.TileMode.CLAMP);
    rectPaint.setShader(mShader);
    canvas.save();
    canvas.concat(matrix);
    canvas.drawRect(rectF, rectPaint);
    canvas.restore();
  }

  public void setBaseColor(final int baseColor) {
    // Alpha values for the start, middle and end of the shadow gradient.
    startColor = ColorUtils.setAlphaComponent(baseColor, 68);
    midColor = ColorUtils.setAlphaComponent(baseColor, 20);
    endColor = ColorUtils.setAlphaComponent(baseColor, 0);
    colorPaint.setColor(startColor);
  }
}
