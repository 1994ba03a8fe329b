/*
 * Abstract binding base for the settings fragment layout, holding a feature switch view, three
 * card-style set views and an mViewModel field for the settings view model. The constructor
 * forwards component, root and local field count to ViewDataBinding and stores each view in its
 * final field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.bloodpressure.settings.SettingsViewModel;
import com.xiaomi.fitness.widget.FeatureItemSwitchView;
import com.xiaomi.fitness.widget.view.CardStyleSetView;

public abstract class SettingsFragmentBinding extends ViewDataBinding {
  public final FeatureItemSwitchView featureSwitch;

  public final CardStyleSetView firstCardSet;

  public final CardStyleSetView secondCardSet;

  public final CardStyleSetView thirdCardSet;

  /**
   * Null until a subclass sets it.
   */
  public SettingsViewModel mViewModel;

  public SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FeatureItemSwitchView featureSwitch, CardStyleSetView firstCardSet,
      CardStyleSetView secondCardSet, CardStyleSetView thirdCardSet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featureSwitch = featureSwitch;
    this.firstCardSet = firstCardSet;
    this.secondCardSet = secondCardSet;
    this.thirdCardSet = thirdCardSet;
  }
}
