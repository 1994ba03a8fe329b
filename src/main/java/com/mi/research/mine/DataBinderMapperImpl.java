/*
 * Connects this module's twelve data-bound layouts to their binding classes and lists twenty
 * dependency mappers for the data-binding runtime. getDataBinder turns a LayoutRes id into a local
 * index from 1 to 12 through layoutIds and checks the root view's tag string for that index. It
 * then creates the matching binding, and throws when the tag is missing or different. getLayoutId
 * maps a tag back to its LayoutRes id through LayoutIdLookup, and convertBrIdToString names
 * variable ids 0 to 3. The three tables and the switch must be edited together. An index or tag
 * present in one but absent in another leads to null results or exceptions.
 */
package com.mi.research.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mine.LayoutRes;

import app.ui.databinding.CardSettingsBindingImpl;
import app.ui.databinding.EditTextFormBindingImpl;
import app.ui.databinding.MineFragmentBinding2;
import app.ui.databinding.MineItemBinding;
import app.ui.databinding.NumberPickerAltBindingImpl;
import app.ui.databinding.NumberPickerBindingImpl;
import app.ui.databinding.NumberPickerThirdBindingImpl;
import app.ui.databinding.PersonInfoBindingImpl;
import app.ui.databinding.SpinnerDatePickerBindingImpl;
import app.ui.databinding.ThreeButtonBindingImpl;
import app.ui.databinding.TwoCardBindingImpl;
import app.ui.databinding.TwoTextBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Layout resource id -> local layout index used by getDataBinder.
  public static final SparseIntArray layoutIds = new SparseIntArray(12);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
    // treats 0 as unregistered. Each index here must have a case label of the same value below.
    layoutIds.put(LayoutRes.activity_about, 1);
    layoutIds.put(LayoutRes.activity_person_infomation, 2);
    layoutIds.put(LayoutRes.activity_setting, 3);
    layoutIds.put(LayoutRes.dialog_birthday_picker, 4);
    layoutIds.put(LayoutRes.dialog_height_picker, 5);
    layoutIds.put(LayoutRes.dialog_keep_days_picker, 6);
    layoutIds.put(LayoutRes.dialog_phone, 7);
    layoutIds.put(LayoutRes.dialog_stop_research, 8);
    layoutIds.put(LayoutRes.dialog_update, 9);
    layoutIds.put(LayoutRes.dialog_weight_picker, 10);
    layoutIds.put(LayoutRes.mine_fragment, 11);
    layoutIds.put(LayoutRes.mine_item, 12);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 20 equals the number of mappers added. Every call creates a new list and new
    // instances, among them the feedback, logmaster and main.export mappers, whose layout tables
    // are empty.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.health.userinfo.export.DataBinderMapperImpl());
    result.add(new com.mi.command.export.DataBinderMapperImpl());
    result.add(new com.mi.fitness.statistics.export.DataBinderMapperImpl());
    result.add(new com.mi.research.device.manager.DataBinderMapperImpl());
    result.add(new com.mi.research.feedback.export.DataBinderMapperImpl());
    result.add(new com.mi.research.logmaster.DataBinderMapperImpl());
    result.add(new com.mi.research.main.export.DataBinderMapperImpl());
    result.add(new com.mi.research.onboarding.export.DataBinderMapperImpl());
    result.add(new com.mi.research.project.DataBinderMapperImpl());
    result.add(new com.mi.research.upgrade.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.cache.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.common.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.component.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.net.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.resource.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.service.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.ui.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.webview.DataBinderMapperImpl());
    result.add(new com.xiaomi.fitness.widget.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: a layoutId of LayoutRes.dialog_phone gives 7, so only a view tagged
    // "layout/dialog_phone_0" becomes an EditTextFormBindingImpl. An unregistered id gives 0 and
    // skips to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        // The tag is required before dispatch because every case decides by comparing it with a
        // fixed string.
        throw new RuntimeException("view must have a tag");
      }
      // The binding class names do not follow the layout names; activity_setting uses
      // TwoCardBindingImpl and dialog_update uses TwoTextBindingImpl. The pairing therefore has to
      // be read from these cases.
      switch(localizedLayoutId) {
        case 1: {
          // Calling equals on the literal lets a tag of any type be compared without a cast. A
          // mismatched tag, such as one from another layout, falls through to the
          // IllegalArgumentException.
          if ("layout/activity_about_0".equals(tag)) {
            return new CardSettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_person_infomation_0".equals(tag)) {
            return new PersonInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_person_infomation is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new TwoCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/dialog_birthday_picker_0".equals(tag)) {
            return new SpinnerDatePickerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_birthday_picker is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/dialog_height_picker_0".equals(tag)) {
            // dialog_height_picker, dialog_keep_days_picker and dialog_weight_picker each use a
            // distinct binding class. The tag check keeps one picker's view from being given
            // another picker's class.
            return new NumberPickerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_height_picker is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/dialog_keep_days_picker_0".equals(tag)) {
            return new NumberPickerAltBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_keep_days_picker is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/dialog_phone_0".equals(tag)) {
            return new EditTextFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_phone is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/dialog_stop_research_0".equals(tag)) {
            return new ThreeButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_stop_research is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/dialog_update_0".equals(tag)) {
            return new TwoTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/dialog_weight_picker_0".equals(tag)) {
            return new NumberPickerThirdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_weight_picker is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/mine_fragment_0".equals(tag)) {
            // Unlike most cases, the classes for mine_fragment and mine_item lack the Impl suffix.
            // They are still built with the same two-argument constructor.
            return new MineFragmentBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mine_fragment is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/mine_item_0".equals(tag)) {
            return new MineItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mine_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from layoutIds, because each index 1 to 12 has a case that
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The empty check comes first so views[0] is never read from an empty array. No layout here is
    // bound from several root views, so a passing tag still ends in null.
    if(views == null || views.length == 0) {
      return null;
    } if(layoutIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.idByTag.get(tag);
    // Example: "layout/mine_item_0" returns LayoutRes.mine_item. A tag outside the twelve returns
    // 0 rather than unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 3 resolve to "_all", "item", "personInfoViewModel" and "viewModel"; SparseArray.get
    // returns null for any other id.
    String tmpVal = VariableNames.nameById.get(localId);
    return tmpVal;
  }

  // View tag -> layout resource id.
  public static class LayoutIdLookup {
    /**
     * These twelve tag strings must equal those tested in getDataBinder, each paired with the
     * LayoutRes id registered for it in layoutIds.
     */
    public static final HashMap<String, Integer> idByTag = new HashMap<String, Integer>(12);

    static {
      idByTag.put("layout/activity_about_0", LayoutRes.activity_about);
      idByTag.put("layout/activity_person_infomation_0", LayoutRes.activity_person_infomation);
      idByTag.put("layout/activity_setting_0", LayoutRes.activity_setting);
      idByTag.put("layout/dialog_birthday_picker_0", LayoutRes.dialog_birthday_picker);
      idByTag.put("layout/dialog_height_picker_0", LayoutRes.dialog_height_picker);
      idByTag.put("layout/dialog_keep_days_picker_0", LayoutRes.dialog_keep_days_picker);
      idByTag.put("layout/dialog_phone_0", LayoutRes.dialog_phone);
      idByTag.put("layout/dialog_stop_research_0", LayoutRes.dialog_stop_research);
      idByTag.put("layout/dialog_update_0", LayoutRes.dialog_update);
      idByTag.put("layout/dialog_weight_picker_0", LayoutRes.dialog_weight_picker);
      idByTag.put("layout/mine_fragment_0", LayoutRes.mine_fragment);
      idByTag.put("layout/mine_item_0", LayoutRes.mine_item);
    }
  }

  // Binding variable id -> variable name.
  public static class VariableNames {
    public static final SparseArray<String> nameById = new SparseArray<String>(4);

    static {
      nameById.put(0, "_all");
      nameById.put(1, "item");
      nameById.put(2, "personInfoViewModel");
      nameById.put(3, "viewModel");
    }
  }
}
