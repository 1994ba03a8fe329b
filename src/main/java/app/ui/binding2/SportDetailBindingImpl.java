/*
 * Turns the inflated sport detail tree into its binding. mapBindings fills a 30-slot array with
 * the root LinearLayout in slot 0 and 29 views placed by the id-to-slot table. The constructor
 * then casts each slot into the base class's parameter order. No variables or observable fields
 * are bound, so the binding lifecycle reduces to setting and clearing one dirty flag.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.sleep.ViewIds;

public class SportDetailBindingImpl extends SportDetailBinding {
  public static final IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 29 have no relation to the constructor's argument order; each cast below picks
    // its view by slot. A new view therefore needs a table entry, a matching cast and a higher
    // slot count.
    sViewsWithIds.put(ViewIds.badge_image, 1);
    sViewsWithIds.put(ViewIds.bottom_layout, 2);
    sViewsWithIds.put(ViewIds.start_text, 3);
    sViewsWithIds.put(ViewIds.thumb_image, 4);
    sViewsWithIds.put(ViewIds.end_text, 5);
    sViewsWithIds.put(ViewIds.header_layout, 6);
    sViewsWithIds.put(ViewIds.duration_text, 7);
    sViewsWithIds.put(ViewIds.rate_text, 8);
    sViewsWithIds.put(ViewIds.divider, 9);
    sViewsWithIds.put(ViewIds.row_layout, 10);
    sViewsWithIds.put(ViewIds.value_text, 11);
    sViewsWithIds.put(ViewIds.date_text, 12);
    sViewsWithIds.put(ViewIds.score_text, 13);
    sViewsWithIds.put(ViewIds.label_text, 14);
    sViewsWithIds.put(ViewIds.frame_container, 15);
    sViewsWithIds.put(ViewIds.summary_layout, 16);
    sViewsWithIds.put(ViewIds.status_image, 17);
    sViewsWithIds.put(ViewIds.right_image, 18);
    sViewsWithIds.put(ViewIds.icon_image, 19);
    sViewsWithIds.put(ViewIds.content_layout, 20);
    sViewsWithIds.put(ViewIds.footer_layout, 21);
    sViewsWithIds.put(ViewIds.trend_image, 22);
    sViewsWithIds.put(ViewIds.time_text, 23);
    sViewsWithIds.put(ViewIds.marker_image, 24);
    sViewsWithIds.put(ViewIds.badge_text, 25);
    sViewsWithIds.put(ViewIds.left_image, 26);
    sViewsWithIds.put(ViewIds.note_text, 27);
    sViewsWithIds.put(ViewIds.arrow_image, 28);
    sViewsWithIds.put(ViewIds.unit_text, 29);
  }

  public final LinearLayout mboundView0;

  /**
   * Set to 1 by invalidateAll during construction; only executeBindings returns it to 0.
   */
  public long mDirtyFlags = -1L;

  public SportDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 30 covers slot 0 for the root plus slots 1 to 29 from the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  public SportDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, date_text maps to slot 12, so bindings[12] cast to TextView becomes the first
    // view argument, dateText. Likewise, divider comes from slot 9 as a plain View.
    super(bindingComponent,
        root,
        0,
        (TextView) bindings[12],
        (TextView) bindings[7],
        (TextView) bindings[14],
        (LinearLayout) bindings[16],
        (RelativeLayout) bindings[20],
        (FrameLayout) bindings[15],
        (TextView) bindings[13],
        (View) bindings[9],
        (LinearLayout) bindings[21],
        (ImageView) bindings[19],
        (TextView) bindings[11],
        (RelativeLayout) bindings[10],
        (TextView) bindings[29],
        (ImageView) bindings[28],
        (ImageView) bindings[1],
        (RelativeLayout) bindings[6],
        (TextView) bindings[25],
        (ImageView) bindings[17],
        (ImageView) bindings[24],
        (TextView) bindings[27],
        (ImageView) bindings[26],
        (ImageView) bindings[18],
        (TextView) bindings[23],
        (ImageView) bindings[22],
        (TextView) bindings[8],
        (ImageView) bindings[4],
        (TextView) bindings[3],
        (TextView) bindings[5],
        (LinearLayout) bindings[2]);
    // The root is not a base field; it is kept here, and its tag is cleared before setRootTag
    // attaches this binding to it.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // After construction this returns true until executeBindings runs, because invalidateAll set
      // the flag to 1.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only resets the flag; no view values are written, since nothing is bound.
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id but ignores the value.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false tells the base class nothing changed; no observable fields are tracked, and
    // the local field count is 0.
    return false;
  }
}
