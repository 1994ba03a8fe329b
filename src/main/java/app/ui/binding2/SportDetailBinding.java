/*
 * Gives typed access to the 29 views of the sport detail layout: text fields, images, nested
 * layouts and a plain divider view. A subclass constructor passes each view in parameter order.
 * The static inflate methods create that subclass for LayoutIds.sport_detail through the data
 * binding library. Field declaration order, constructor parameter order and assignment order all
 * differ, so any change must follow the parameter names rather than positions.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.sleep.LayoutIds;

public abstract class SportDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final ImageView markerImage;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView trendImage;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView endText;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Typed as plain View so any view class can fill it; the subclass passes slot 9 here.
   */
  @NonNull
  public final View divider;

  /**
   * Arguments are bound by position. summaryLayout comes before contentLayout, and divider sits
   * between scoreText and footerLayout, unlike the field order. A subclass that swaps two
   * arguments of the same type therefore compiles but wires the wrong views.
   */
  public SportDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, TextView durationText, TextView labelText, LinearLayout summaryLayout,
      RelativeLayout contentLayout, FrameLayout frameContainer, TextView scoreText, View divider,
      LinearLayout footerLayout, ImageView iconImage, TextView valueText, RelativeLayout rowLayout,
      TextView unitText, ImageView arrowImage, ImageView badgeImage, RelativeLayout headerLayout,
      TextView badgeText, ImageView statusImage, ImageView markerImage, TextView noteText,
      ImageView leftImage, ImageView rightImage, TextView timeText, ImageView trendImage,
      TextView rateText, ImageView thumbImage, TextView startText, TextView endText,
      LinearLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.durationText = durationText;
    this.labelText = labelText;
    this.contentLayout = contentLayout;
    this.summaryLayout = summaryLayout;
    this.footerLayout = footerLayout;
    this.frameContainer = frameContainer;
    this.scoreText = scoreText;
    this.iconImage = iconImage;
    this.valueText = valueText;
    this.rowLayout = rowLayout;
    this.unitText = unitText;
    this.arrowImage = arrowImage;
    this.badgeImage = badgeImage;
    this.headerLayout = headerLayout;
    this.badgeText = badgeText;
    this.statusImage = statusImage;
    this.markerImage = markerImage;
    this.noteText = noteText;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.timeText = timeText;
    this.trendImage = trendImage;
    this.rateText = rateText;
    this.thumbImage = thumbImage;
    this.startText = startText;
    this.endText = endText;
    this.bottomLayout = bottomLayout;
    this.divider = divider;
  }

  @NonNull
  public static SportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot false the
    // view is not added to root.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.sport_detail, root, attachToRoot, component);
  }
}
