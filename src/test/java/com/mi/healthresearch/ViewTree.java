/*
 * Renders an already laid-out view into an ARGB bitmap and writes it as a PNG, or walks a view
 * hierarchy depth first into text. The text has one line per view, indented two spaces per level,
 * giving the class name, the id, the position relative to the parent with the size, any
 * non-visible state and any TextView text.
 */
package com.mi.healthresearch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test helpers: software-render a view to PNG, and dump a view tree as text. */
public final class ViewTree {
  private ViewTree() {}

  public static File screenshot(View view, File png) throws IOException {
    // The view must already be measured and laid out, because Bitmap.createBitmap throws on a
    // width or height of zero.
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    // Creates any missing parent directories before the file is opened.
    png.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IOException("compress failed");
    }
    return png;
  }

  public static String dump(View view) {
    StringBuilder sb = new StringBuilder();
    dump(view, 0, sb);
    return sb.toString();
  }

  private static void dump(View v, int depth, StringBuilder sb) {
    sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID) {
      try {
        // Uses the resource entry name when the id resolves. Ids with no entry, such as ones made
        // by View.generateViewId, fall back to hex, so 0x7f0a0012 prints as "id/0x7f0a0012".
        sb.append(" id/").append(v.getResources().getResourceEntryName(v.getId()));
      } catch (Resources.NotFoundException e) {
        sb.append(" id/0x").append(Integer.toHexString(v.getId()));
      }
    }
    // A line then reads like: `  TextView id/title [0,48 320x40] "Hi"`.
    sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
        .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
    if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      sb.append(" \"").append(((TextView) v).getText()).append('"');
    }
    sb.append('\n');
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
    }
  }
}
