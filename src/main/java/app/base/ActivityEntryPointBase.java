package app.base;

/**
 * Activity需注入的类型。
 */
public abstract class ActivityEntryPointBase implements app.calibrate.CalibrateInjector, app.ui.ExpandableActivityInjector, app.ui.HeartRhythmActivityInjector, data.SyncableEntity, data.ChangeEvent, com.mi.zenvetor.sport.activity.SportRiskWebViewInjector, app.about.inject.AboutActivityInjector, app.valdatro.ValdaTroInjector, app.feedback.ui.FdsDataIdDao, app.feedback.ui.FeedbackInjector, app.main.MainActivityInjector, mine.injection.AboutActivityInjector, mine.injection.PersonInfomationInjector, health.onboarding.PrivacyNavigatorProvider, record.BloodPressureRecord, sleep.hilt.BelvaViaInjector, fragment.BloodPressureRecord, app.webview.WebViewInjector, storage.FdsDataId, viewmodel.ViewModelFactoryUtils.Factory, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ActivityComponent
{




}
