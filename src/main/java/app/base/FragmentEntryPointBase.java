package app.base;

/**
 * Fragment需要注入的内容。
 */
public abstract class FragmentEntryPointBase implements app.bloodpressure.ui.ComponentListener, app.bloodpressure.ui.FragmentListener, app.bloodpressure.ui.ActivityListener, app.bloodpressure.ui.DialogListener, app.bloodpressure.ui.SheetListener, app.bloodpressure.ui.PopupListener, app.bloodpressure.ui.PanelListener, app.heart.ShapeInjector, app.heart.ChartInjector, app.heart.ViewModelInjector, app.heart.ResultInjector, app.heart.DialogInjector, app.sleep.DaySleepInjector, app.sleep.HiltInjector, app.sleep.SleepViewModelInjector, app.fragment.FragmentInjector, app.fragment.BindingInjector, app.injection.ActivityInjector, app.injection.FragmentInjector, app.home.HomeInjector, app.mine.MineInjector, app.privacy.PrivacyInjector, health.onboarding.PrivacyNavigatorProvider, sleep.research.ChartBarFragmentInjector, sleep.research.SleepFragmentInjector, sleep.research.ValueListener, sleep.research.StateListener, sleep.research.AbsFragmentInjector, sleep.research.SleepDialogInjector, sleep.research.ServiceInjector, sleep.research.BaseFragmentInjector, sleep.rhythm.ui.BloodPressureRecord, viewmodel.ViewModelFactoryUtils.Builder, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.FragmentComponent
{


}
