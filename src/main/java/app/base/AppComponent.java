/*
 * Builds the app's object graph as a tree of Hilt components: one application-wide singleton
 * component, then per-retained-activity, per-view-model, per-activity, per-fragment and
 * per-service components below it. Each component keeps references to its parents and hands out
 * objects through a SwitchingProvider, which maps an integer id to one construction recipe.
 * Wrapping a provider in DoubleCheck turns it into a cached singleton for that component's
 * lifetime. The builders at the bottom check their required inputs and create child components, so
 * control runs from builder to component to provider to recipe. The singleton component must exist
 * first, built through AppComponent.builder() with an ApplicationContextModule, because every
 * child reads from it.
 */
package app.base;

import android.app.Activity;
import android.app.Service;
import android.os.IBinder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

import com.google.gson.Gson;
import com.zenvetor.fitness.BasicDataViewModel;
import com.mi.zenvetor.bloodpressure.MainViewModel;
import com.mi.zenvetor.bloodpressure.activity.DynamicBloodpressureRecordActivity;
import com.mi.zenvetor.bloodpressure.settings.DynamicReportViewModel;
import com.mi.zenvetor.bloodpressure.viewmodel.DynamicBloodpressureRecordViewModel;
import com.mi.zenvetor.bloodpressure.viewmodel.DynamicBloodpressureReportViewModel;
import com.mi.zenvetor.bloodpressure.viewmodel.JoinAndExitResearchViewModel;
import com.mi.zenvetor.bloodpressure.viewmodel.UnsensibleBloodpressureViewModel;
import com.mi.zenvetor.heart.activity.ExpandableActivity;
import com.mi.zenvetor.heart.activity.HeartRhythmAnalyzeActivity;
import com.mi.zenvetor.heart.viewmodel.HeartRhythmAnalyzeViewModel;
import com.mi.zenvetor.heart.viewmodel.HeartViewModel;
import com.mi.zenvetor.heart.viewmodel.StatisticsDetailViewModel;
import com.mi.zenvetor.sleep.SleepViewModel;
import com.mi.zenvetor.sport.activity.HistoryDetailsActivity;
import com.mi.zenvetor.sport.activity.SportAnalyzeResultActivity;
import com.mi.zenvetor.sport.activity.SportRiskWebViewActivity;
import com.mi.zenvetor.sport.viewmodel.HistorySportRecordViewModel;
import com.mi.zenvetor.sport.viewmodel.LatestSportRecordViewModel;
import com.mi.research.SearchApplication;
import com.mi.research.about.AboutViewModel;
import com.mi.research.valdaTro.ValdaTroActivity;
import com.mi.research.valdaTro.AuthViewModel;
import com.mi.research.device.DeviceViewModel;
import com.mi.research.feedback.ui.FeedbackActivity;
import com.mi.research.feedback.ui.FeedbackQuestionActivity;
import com.mi.research.feedback.ui.FeedbackQuestionViewModel;
import com.mi.research.feedback.ui.FeedbackViewModel;
import com.mi.research.feedback.viewmodel.HelpAndFeedBackViewModel;
import com.mi.research.health.HealthViewModel;
import com.mi.research.main.MainActivity;
import com.mi.research.mine.MineViewModel;
import com.mi.research.mine.activity.AboutActivity;
import com.mi.research.mine.activity.PersonInfomationActivity;
import com.mi.research.mine.viewmodel.PersonInfoViewModel;
import com.mi.research.privacy.PrivacyViewModel;
import com.mi.research.splash.SplashActivity;
import com.mi.research.splash.SplashViewModel;
import com.mi.sleep_research.BelvaViaViewModel;
import com.mi.sleep_research.activity.BelvaViaAnalyzeActivity;
import com.mi.sleep_research.item_fragment.ChartBarFragment;
import com.mi.sleep_research.rhythm.view.OblaVioDetailViewModel;
import com.mi.sleep_research.viewmodel.ChartBarViewModel;
import com.mi.sleep_research.viewmodel.BelvaViaAnalyzeViewModel;
import com.xiaomi.fitness.baseui.common.CommonBaseActivity;
import com.xiaomi.fitness.service.DefaultRemoteService;
import com.xiaomi.fitness.webview.WebViewActivity;
import com.xiaomi.fitness.webview.WebViewVM;
import com.xiaomi.fitness.webview.healthwebview.HealthWebViewActivity;

import dagger.internal.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import builders.ActivityBuilder;
import builders.FragmentBuilder;
import builders.RetainedBuilder;
import builders.ServiceBuilder;
import builders.ViewModelBuilder;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import viewmodel.ViewModelFactoryUtils;

import dagger.hilt.android.internal.modules.ActivityModule_ProvideFragmentActivityFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import app.client.ClientFactory;

import app.net.HttpRepository;
import http.HttpRepositoryFactory;
import http.HttpRepositoryInjector;
import app.net.RequestConfig;

import net.RequestConfigFactory;

import interceptor.PrioritizedInterceptor;
import interceptor.PriorityInterceptorChain;

import app.net.url.ApiFactory;

import app.account.token.ServiceTokenManager;
import app.account.token.SidTokenProvider;
import app.account.token.TokenCookieInterceptor;
import app.account.token.TokenManagerImpl;

import account.auth.PrimaryServiceProvider;
import account.auth.SecondaryServiceProvider;

import startup.StartupInitializer;
import startup.UserAgentInterceptor;

import app.remote.LocalBinderPool;

import app.services2.ServiceProvider;

import app.userprofile2.UserProfileSource;

import app.command.ipc.HealthDeviceApi;

import healthdata.query.HealthDataProvider;
import healthdata.query.HealthRecordDao;
import healthdata.query.HealthRecordWriter;

import app.sync.PairCallback;
import app.sync.SyncService;

import app.device.HeartFeature;
import app.device.PressureFeature;
import app.device.ReportFeature;
import app.device.SleepTracker;
import app.device.StepsFeature;

import app.track.api.OneTrackApi;

import app.track.impl.Tracker;

import norrolor.DataHandlerForResearchRemote;
import norrolor.NorroLorForHospitalRemote;

import app.service.remote.DataService;


import account.AccountService;


import app.userinfo.UserInfoManagerImpl;

import command.research.ResearchCommandApi;

import app.hospital.command.HospitalCommandClient;

import app.healthdata.ProjectDataGetterImpl;
import app.healthdata.ProjectDataRecorderImpl;

import app.remote2.ServerSyncManager;

import datasource.HomeDataRepository;

import bloodpressure.chart.BpResearchEntry;

import app.sleep4.SleepNavigator;
import app.heart2.HeartNavigator;
import health.sport.SportAnalyzeNavigator;
import sleep.research2.BelvaViaCardOpener;

import configstore.ConfigStore;

import hospital.sync.HospitalRemoteServer;
import hospital.sync.HospitalSyncClient;

import app.session.SessionManager;

import account3.AccountManagerDelegate;

import health.research.ResearchDataClient;
import health.research.ResearchSyncClient;
import health.research.ResearchSyncServer;

import zenvatro.ExternalMedicalDataSyncManager;

import app.hospital.HospitalRouteHandler;

import router.CommandRouter;


import app.about.inject.AboutRetainedModule;
import app.about.inject.AboutViewModelModule;
import app.about.inject.HostFragment;
import app.about.inject.AboutViewModelKey;

import app.injection.DeviceDetailFragment;
import app.injection.DeviceFragment;
import app.injection.ComponentFactory;
import app.injection.DataFactory;
import app.injection.DeviceHostFragment;
import app.injection.DeviceViewModelFactory;
import app.injection.DeviceViewModelKey;

import app.feedback.ui.FeedbackRequestHolder;
import app.feedback.ui.FeedbackDefault;

import app.feedback.FeedbackRequest;

import app.home.HomeFragment;
import app.home.ProjectProvider;

import app.model2.ObjectHolder;


import app.factory.ProjectListViewModel;

import app.sleep.DaySleepFragment;
import app.sleep.SleepFragment;
import app.sleep.SleepPageHost;
import app.sleep.SleepRepositoryProvider;
import app.sleep.SleepViewModelKey;
import app.sleep.SleepWeekItemFragment;

import app.main.ContentFragmentDelegate;
import app.main.MainActivityInjections;
import app.main.FdsDataIdFactory;
import app.main.MainModule;
import app.main.MainViewModelKeyProvider;
import app.main.MainViewModelProvider;
import app.sleep.MainViewModelKey;

import app.privacy.PrivacyComplianceImpl;
import app.privacy.PrivacyDefaultFragment;

import health.onboarding.PrivacyNavigator;

import app.mine.MineFragment;
import app.mine.MineViewModelKeyProvider;
import app.mine.MineViewModelProvider;


import app.valdatro.AuthViewModelResolver;

import app.about.binding.AboutBindingHelper;

import app.fitness.BasicDataViewModelKey;


import bloodpressure.names.DynamicRecordViewModelClassName;
import bloodpressure.names.DynamicReportViewModelClassName;
import bloodpressure.names.JoinExitResearchViewModelClassName;
import bloodpressure.names.UnsensibleViewModelClassName;

import bloodpressure.records.ReportViewModelKey;





import app.oblavio.ResolvedViewModelName;


import app.webview.WebViewViewModelName;

import interop.ObservableAdapter;
import interop.ResearchPageFactory;

import fragment.factory.FragmentFactory;

import app.chart.config.ChartConfigFactory;

import app.about.binding.MainTab;

import sleep.research.SleepDataFragment;
import sleep.research.FragmentFieldInjector;
import app.sleep.SleepMonthFragment;
import sleep.research.SleepEvaluateFragment;
import sleep.research.BelvaViaChartsFragment;




import sleep.rhythm.ui.OblaVioDetailFragment;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Serves only as a namespace. The static builder() is the entry point, and every nested class is a
 * component, a component builder or a provider. The shown code never creates an instance of the
 * outer class itself.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava",
  "cast",
  "deprecation",
  "nullness:initialization.field.uninitialized"
})
public final class AppComponent {
  // Returns a new builder on every call. Nothing is shared between builders until build() creates
  // a singleton component.
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  // Collects the three modules the singleton component keeps. Only appModule has a fluent setter.
  // dataModule and serviceModule are public fields that a caller may assign directly, or leave
  // null so that build() fills in defaults.
  public static final class AppComponentBuilder {
    public ApplicationContextModule appModule;

    /**
     * Becomes repoModule in the singleton component, where it supplies Gson, Retrofit, the
     * OkHttpClient builder and each OkHttpClient.
     */
    public ClientFactory dataModule;

    /**
     * Its getService() supplies the PairCallback singleton (id 5).
     */
    public ServiceProvider serviceModule;

    public AppComponentBuilder() {
    }

    /**
     * Throws IllegalStateException from checkBuilderRequirement when appModule was never set,
     * because SessionManager (id 16) needs the application context it holds. The other two modules
     * are created on demand, so a fresh builder with only appModule set builds successfully. A
     * second build() on the same builder reuses the modules stored by the first call, but still
     * returns a new component whose singletons are separate.
     */
    public ViewEntryPointBase build() {
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      if (dataModule == null) {
        this.dataModule = new ClientFactory();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceProvider();
      }
      return new SingletonComponentImpl(appModule, dataModule, serviceModule);
    }

    public AppComponentBuilder appModule(ApplicationContextModule appModule) {
      // Rejects null at once with a NullPointerException instead of leaving the failure to
      // build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  // Application-wide component. Its fields are providers assigned in initialize(), and each public
  // accessor below calls get() on one of them. The first call to an accessor therefore constructs
  // the object, and later calls return that same instance. The host-to-token map provider is the
  // one exception, because it is not cached.
  public static final class SingletonComponentImpl extends ViewEntryPointBase {
    public Provider<HospitalSyncClient> hospitalSyncClientProvider;

    public Provider<ResearchSyncServer> researchSyncServerProvider;

    public Provider<RequestConfig> requestConfigProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() builds a fresh map. TokenCookieInterceptor
     * receives it only through DoubleCheck.lazy, so that interceptor builds the map once, on first
     * use.
     */
    public Provider<Map<String, SidTokenProvider>> mapOfStringAndSidTokenProviderProvider;

    public Provider<ApiFactory> apiFactoryProvider;

    public Provider<TokenCookieInterceptor> tokenCookieInterceptorProvider;

    public Provider<PriorityInterceptorChain> priorityInterceptorChainProvider;

    /**
     * Cached OkHttpClient.Builder. Every createInterceptor() call passes this one builder to
     * repoModule.buildClient, so all clients in the graph start from the same configuration.
     */
    public Provider<OkHttpClient.Builder> apiClientBuilderProvider;

    public Provider<Retrofit> providesConverterProvider;

    public Provider<HttpRepository> giveHttpRepositoryProvider;

    public Provider<HospitalRouteHandler> hospitalRouteHandlerProvider;

    public Provider<CommandRouter> commandRouterProvider;

    /**
     * Cached LocalBinderPool. Its first get() also forces the four binder singletons read by
     * buildBinderMap().
     */
    public Provider<LocalBinderPool> provideDeviceBinderProvider;

    public Provider<UserInfoManagerImpl> userInfoManagerProvider2;

    public Provider<ResearchCommandApi> researchCommandApiProvider;

    public Provider<HospitalCommandClient> hospitalCommandClientProvider;

    public Provider<ProjectDataRecorderImpl> projectDataRecorderImplProvider;

    public Provider<ProjectDataGetterImpl> projectDataGetterImplProvider;

    public Provider<PairCallback> pairCallbackProvider;

    public Provider<ServerSyncManager> serverSyncManagerProvider;

    public Provider<HomeDataRepository> homeDataRepositoryProvider;

    public Provider<Gson> providesGsonProvider;

    public Provider<BpResearchEntry> bpResearchProvider;

    public Provider<SleepNavigator> sleepNavigatorProvider;

    public Provider<HeartNavigator> heartNavigatorProvider;

    public Provider<SportAnalyzeNavigator> sportAnalyzeNavigatorProvider;

    public Provider<BelvaViaCardOpener> belvaViaCardOpenerProvider;

    public Provider<ConfigStore> configStoreProvider;

    public Provider<HospitalRemoteServer> hospitalRemoteServerProvider;

    public Provider<SessionManager> providesSPProvider;

    public Provider<TokenManagerImpl> tokenManagerImplProvider;

    public Provider<AccountManagerDelegate> accountManagerDelegateProvider;

    public Provider<ResearchDataClient> researchDataClientProvider;

    public Provider<ResearchSyncClient> researchSyncClientProvider;

    public Provider<ExternalMedicalDataSyncManager> externalMedicalDataSyncManagerProvider;

    /**
     * Self-reference handed to every SwitchingProvider, so a recipe can reach sibling providers
     * and the stored modules.
     */
    public final SingletonComponentImpl singletonComponentImpl = this;

    /**
     * The three modules are kept so that provider recipes can call them lazily, long after the
     * constructor has returned.
     */
    public final ServiceProvider serviceModule;

    public final ClientFactory repoModule;

    public final ApplicationContextModule appModule;

    /**
     * Stores the modules first. initialize() only creates provider wrappers and calls no get(), so
     * no object in the graph exists until an accessor or a child component asks for one.
     */
    public SingletonComponentImpl(ApplicationContextModule appModule, ClientFactory repoModule,
        ServiceProvider serviceModule) {
      this.serviceModule = serviceModule;
      this.repoModule = repoModule;
      this.appModule = appModule;
      initialize(appModule, repoModule, serviceModule);
    }

    /**
     * Every field must be assigned before the first get() on any of them, because recipes read
     * sibling fields such as requestConfigProvider at call time, and an unassigned field would
     * throw NullPointerException there. Beyond that the assignment order has no effect, which is
     * why ids 24 to 34 appear out of sequence. Every provider here except the host map (30) is
     * cached per component by DoubleCheck.
     */
    public final void initialize(ApplicationContextModule appModule, ClientFactory repoModule,
        ServiceProvider serviceModule) {
      this.userInfoManagerProvider2 = DoubleCheck.provider(new SwitchingProvider<UserInfoManagerImpl>(singletonComponentImpl, 0));
      this.researchCommandApiProvider = DoubleCheck.provider(new SwitchingProvider<ResearchCommandApi>(singletonComponentImpl, 1));
      this.hospitalCommandClientProvider = DoubleCheck.provider(new SwitchingProvider<HospitalCommandClient>(singletonComponentImpl, 2));
      this.projectDataRecorderImplProvider = DoubleCheck.provider(new SwitchingProvider<ProjectDataRecorderImpl>(singletonComponentImpl, 3));
      this.projectDataGetterImplProvider = DoubleCheck.provider(new SwitchingProvider<ProjectDataGetterImpl>(singletonComponentImpl, 4));
      this.pairCallbackProvider = DoubleCheck.provider(new SwitchingProvider<PairCallback>(singletonComponentImpl, 5));
      this.serverSyncManagerProvider = DoubleCheck.provider(new SwitchingProvider<ServerSyncManager>(singletonComponentImpl, 6));
      this.homeDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<HomeDataRepository>(singletonComponentImpl, 7));
      this.providesGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonComponentImpl, 8));
      this.bpResearchProvider = DoubleCheck.provider(new SwitchingProvider<BpResearchEntry>(singletonComponentImpl, 9));
      this.sleepNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<SleepNavigator>(singletonComponentImpl, 10));
      this.heartNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<HeartNavigator>(singletonComponentImpl, 11));
      this.sportAnalyzeNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<SportAnalyzeNavigator>(singletonComponentImpl, 12));
      this.belvaViaCardOpenerProvider = DoubleCheck.provider(new SwitchingProvider<BelvaViaCardOpener>(singletonComponentImpl, 13));
      this.configStoreProvider = DoubleCheck.provider(new SwitchingProvider<ConfigStore>(singletonComponentImpl, 14));
      this.hospitalRemoteServerProvider = DoubleCheck.provider(new SwitchingProvider<HospitalRemoteServer>(singletonComponentImpl, 15));
      this.providesSPProvider = DoubleCheck.provider(new SwitchingProvider<SessionManager>(singletonComponentImpl, 16));
      this.tokenManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<TokenManagerImpl>(singletonComponentImpl, 17));
      this.accountManagerDelegateProvider = DoubleCheck.provider(new SwitchingProvider<AccountManagerDelegate>(singletonComponentImpl, 18));
      this.researchDataClientProvider = DoubleCheck.provider(new SwitchingProvider<ResearchDataClient>(singletonComponentImpl, 19));
      this.researchSyncClientProvider = DoubleCheck.provider(new SwitchingProvider<ResearchSyncClient>(singletonComponentImpl, 20));
      this.externalMedicalDataSyncManagerProvider = DoubleCheck.provider(new SwitchingProvider<ExternalMedicalDataSyncManager>(singletonComponentImpl, 21));
      this.hospitalSyncClientProvider = DoubleCheck.provider(new SwitchingProvider<HospitalSyncClient>(singletonComponentImpl, 22));
      this.researchSyncServerProvider = DoubleCheck.provider(new SwitchingProvider<ResearchSyncServer>(singletonComponentImpl, 23));
      this.requestConfigProvider = DoubleCheck.provider(new SwitchingProvider<RequestConfig>(singletonComponentImpl, 27));
      this.mapOfStringAndSidTokenProviderProvider = new SwitchingProvider<Map<String, SidTokenProvider>>(singletonComponentImpl, 30);
      this.apiFactoryProvider = DoubleCheck.provider(new SwitchingProvider<ApiFactory>(singletonComponentImpl, 31));
      this.tokenCookieInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<TokenCookieInterceptor>(singletonComponentImpl, 29));
      this.priorityInterceptorChainProvider = DoubleCheck.provider(new SwitchingProvider<PriorityInterceptorChain>(singletonComponentImpl, 28));
      this.apiClientBuilderProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient.Builder>(singletonComponentImpl, 26));
      this.providesConverterProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonComponentImpl, 25));
      // The HttpRepository singleton sits at the end of the longest chain in this component. Id 24
      // injects a Retrofit (25) and an OkHttpClient. The Retrofit needs a second OkHttpClient plus
      // RequestConfig (27) and Gson (8). Each OkHttpClient comes from the OkHttpClient.Builder (26),
      // which pulls in the PriorityInterceptorChain (28), the TokenCookieInterceptor (29), the
      // host map (30), ApiFactory (31), TokenManagerImpl (17) and SessionManager (16). So the
      // first getRepository() call builds about nine objects.
      this.giveHttpRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<HttpRepository>(singletonComponentImpl, 24));
      this.hospitalRouteHandlerProvider = DoubleCheck.provider(new SwitchingProvider<HospitalRouteHandler>(singletonComponentImpl, 33));
      this.commandRouterProvider = DoubleCheck.provider(new SwitchingProvider<CommandRouter>(singletonComponentImpl, 34));
      this.provideDeviceBinderProvider = DoubleCheck.provider(new SwitchingProvider<LocalBinderPool>(singletonComponentImpl, 32));
    }

    /**
     * Fills an already constructed HttpRepository through setters instead of constructor
     * arguments. The three values have different lifetimes. The converter and ApiFactory are
     * cached singletons, while the client is a new OkHttpClient built on this call. The method
     * runs once per component, because case 24 is behind DoubleCheck.
     */
    public final HttpRepository injectHttpRepository(HttpRepository instance) {
      HttpRepositoryInjector.injectConverter(instance, providesConverterProvider.get());
      HttpRepositoryInjector.injectClient(instance, createInterceptor());
      HttpRepositoryInjector.injectApiFactory(instance, apiFactoryProvider.get());
      return instance;
    }

    /**
     * Returns the PairCallback that serviceModule.getService() supplied on first use. Later calls
     * do not reach the module again.
     */
    @Override
    public PairCallback getAccountManager() {
      return pairCallbackProvider.get();
    }

    /**
     * Returns the TokenManagerImpl singleton typed as ServiceTokenManager. The same object goes to
     * TokenCookieInterceptor, StartupInitializer and MainActivity, so any state it holds is shared
     * by all of them.
     */
    @Override
    public ServiceTokenManager getAccountModel() {
      return tokenManagerImplProvider.get();
    }

    @Override
    public HealthDataProvider getDeviceManager() {
      // getDeviceManager() returns the same HomeDataRepository singleton on every call.
      return homeDataRepositoryProvider.get();
    }

    @Override
    public HealthRecordDao getHealthDataManager() {
      // getHealthDataManager() reads through ProjectDataGetterImpl. getUserManager() writes through
      // a separate ProjectDataRecorderImpl singleton.
      return projectDataGetterImplProvider.get();
    }

    @Override
    public RetainedBuilder retainedComponentBuilder() {
      // Every call builds a new retained component. Each of those gets its own provideActivityRetainedLifecycleProvider.
      return new ActivityRetainedComponentBuilder(singletonComponentImpl);
    }

    // Binders handed out by the remote service, keyed by binder code
    public final Map<Integer, IBinder> buildBinderMap() {
      // The binder codes are the map keys, and each value is a singleton. The objects stored under
      // 20703 and 20702 are the same instances that tracker(), getRemoteStore() and
      // getLocalStore() return. A remote caller and an in-process caller therefore share
      // state. The 4 passed to newBuilder is the entry count and matches the four put calls.
      return MapBuilder.<Integer, IBinder>newMapBuilder(4).put(20703, hospitalRemoteServerProvider.get()).put(21010, hospitalRouteHandlerProvider.get()).put(20706, commandRouterProvider.get()).put(20702, researchSyncServerProvider.get()).build();
    }

    /**
     * Builds a new StartupInitializer on every call from three singletons. Its only caller shown
     * is provideInterceptorSet(), which only case 26 runs, and that case is cached. So one
     * instance is made per component.
     */
    public final StartupInitializer createStartupInitializer() {
      return new StartupInitializer(apiFactoryProvider.get(), tokenManagerImplProvider.get(), providesSPProvider.get());
    }

    /**
     * This is not cached. Every call builds a new OkHttpClient from the one shared OkHttpClient.Builder.
     * Building HttpRepository calls it twice: once for the Retrofit in case 25, and once for the
     * client injected in injectHttpRepository.
     */
    public final OkHttpClient createInterceptor() {
      return repoModule.buildClient(apiClientBuilderProvider.get());
    }

    @Override
    public NorroLorForHospitalRemote getLocalStore() {
      return researchSyncServerProvider.get();
    }

    /**
     * Wraps the single TokenCookieInterceptor in an immutable one-element set for
     * PriorityInterceptorChain (id 28). Building the interceptor forces TokenManagerImpl and
     * ApiFactory, while the host map stays deferred behind DoubleCheck.lazy.
     */
    public final Set<PrioritizedInterceptor> providePrioritizedInterceptorSet() {
      return Collections.<PrioritizedInterceptor>singleton(tokenCookieInterceptorProvider.get());
    }

    @Override
    public HealthRecordWriter getUserManager() {
      return projectDataRecorderImplProvider.get();
    }

    /**
     * Builds a new set on each call, holding a fresh StartupInitializer and a fresh
     * UserAgentInterceptor. The 2 is the size estimate and matches the two add calls. Only case 26
     * calls this method, so the cached OkHttpClient.Builder receives one such set per component.
     */
    public final Set<Interceptor> provideInterceptorSet() {
      return SetBuilder.<Interceptor>newSetBuilder(2).add(createStartupInitializer()).add(new UserAgentInterceptor()).build();
    }

    /**
     * Returns the ConfigStore singleton (id 14) typed as OneTrackApi.
     */
    @Override
    public OneTrackApi oneTrack() {
      return configStoreProvider.get();
    }

    /**
     * Every call returns a new builder bound to this singleton component. The caller must supply a
     * Service before calling build().
     */
    @Override
    public ServiceBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder(singletonComponentImpl);
    }

    @Override
    public Tracker tracker() {
      // tracker() and getRemoteStore() return the same HospitalRemoteServer instance. That
      // instance is also registered in the binder map.
      return hospitalRemoteServerProvider.get();
    }

    /**
     * Returns the ResearchDataClient singleton (id 19) typed as DataService.
     */
    @Override
    public DataService getDataService() {
      return researchDataClientProvider.get();
    }

    /**
     * Returns the BpResearchEntry singleton (id 9) typed as ReportFeature.
     */
    @Override
    public ReportFeature reportFeature() {
      return bpResearchProvider.get();
    }

    /**
     * Returns the SleepNavigator singleton (id 10) typed as SleepTracker.
     */
    @Override
    public SleepTracker sleepTracker() {
      return sleepNavigatorProvider.get();
    }

    /**
     * Returns the BelvaViaCardOpener singleton (id 13) typed as HeartFeature.
     */
    @Override
    public HeartFeature heartFeature() {
      return belvaViaCardOpenerProvider.get();
    }

    /**
     * Returns the ExternalMedicalDataSyncManager singleton (id 21) typed as
     * app.remote3.RemoteService.
     */
    @Override
    public app.remote3.RemoteService getService2() {
      return externalMedicalDataSyncManagerProvider.get();
    }

    /**
     * Returns the cached pool. The first call builds the binder map, and with it the
     * HospitalRemoteServer, HospitalRouteHandler, CommandRouter and ResearchSyncServer singletons
     * if they do not exist yet.
     */
    @Override
    public LocalBinderPool getLocalBinderPool() {
      return provideDeviceBinderProvider.get();
    }

    /**
     * Returns the HttpRepository singleton typed as app.service.ServiceProvider. The first call
     * triggers the whole network chain described in initialize().
     */
    @Override
    public app.service.ServiceProvider getRepository() {
      return giveHttpRepositoryProvider.get();
    }

    /**
     * Returns the cached Gson, the same instance the Retrofit in case 25 was built with.
     */
    @Override
    public Gson getGson() {
      return providesGsonProvider.get();
    }

    /**
     * Two HealthDeviceApi accessors exist. This one returns ResearchCommandApi, and
     * getHospitalApi() returns HospitalCommandClient; callers pick one by method, not by type.
     */
    @Override
    public HealthDeviceApi getHealthApi() {
      return researchCommandApiProvider.get();
    }

    /**
     * Returns the SportAnalyzeNavigator singleton (id 12) typed as StepsFeature.
     */
    @Override
    public StepsFeature stepsFeature() {
      return sportAnalyzeNavigatorProvider.get();
    }

    /**
     * Returns the ServerSyncManager singleton (id 6) typed as SyncService.
     */
    @Override
    public SyncService getCloudManager() {
      return serverSyncManagerProvider.get();
    }

    /**
     * Returns the UserInfoManagerImpl singleton (id 0). The same instance is injected into both
     * About and ValdaTro activities, MineViewModel, PersonInfoViewModel,
     * HeartRhythmAnalyzeViewModel and BelvaViaChartsFragment, so profile state is shared among
     * them.
     */
    @Override
    public UserProfileSource getUserProfileSource() {
      return userInfoManagerProvider2.get();
    }

    /**
     * Returns the AccountManagerDelegate singleton (id 18) typed as AccountService.
     */
    @Override
    public AccountService getAccountService() {
      return accountManagerDelegateProvider.get();
    }

    /**
     * Returns the RequestConfig singleton (id 27). The same instance configures both the
     * OkHttpClient.Builder and the Retrofit.
     */
    @Override
    public RequestConfig getScope() {
      return requestConfigProvider.get();
    }

    /**
     * Returns the HeartNavigator singleton (id 11) typed as PressureFeature.
     */
    @Override
    public PressureFeature pressureFeature() {
      return heartNavigatorProvider.get();
    }

    @Override
    public HealthDeviceApi getHospitalApi() {
      return hospitalCommandClientProvider.get();
    }

    /**
     * Returns the ResearchSyncClient singleton (id 20). Three RemoteService types from different
     * packages are exposed, and each accessor returns a different singleton.
     */
    @Override
    public app.service.remote.RemoteService getRemoteService2() {
      return researchSyncClientProvider.get();
    }

    /**
     * Returns the HospitalSyncClient singleton (id 22) typed as app.service2.RemoteService.
     */
    @Override
    public app.service2.RemoteService getRemoteService() {
      return hospitalSyncClientProvider.get();
    }

    /**
     * The body is empty, so calling this leaves the SearchApplication unchanged.
     */
    @Override
    public void injectApplication(SearchApplication application) {
    }

    @Override
    public DataHandlerForResearchRemote getRemoteStore() {
      return hospitalRemoteServerProvider.get();
    }

    /**
     * Always returns an empty set, so no Boolean is contributed for this option.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    /**
     * One class serves every singleton-scoped binding. The id chosen in initialize() selects a
     * case, and each get() runs that case afresh. Caching happens in the DoubleCheck wrappers
     * around it, so get() on a bare SwitchingProvider builds a new object every time.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonComponentImpl singletonComponentImpl;

      /**
       * Must be one of the case labels in get(). Any other value makes get() throw an
       * AssertionError carrying the id.
       */
      public final int id;

      public SwitchingProvider(SingletonComponentImpl singletonComponentImpl, int id) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The casts are unchecked, so each id must match the type parameter chosen in
        // initialize(), for example id 8 with Gson. Because of erasure, a mismatch shows up as a
        // ClassCastException where the caller uses the value, not here.
        switch (id) {
          case 0: // app.userinfo.UserInfoManagerImpl
          return (T) new UserInfoManagerImpl();

          case 1: // command.research.ResearchCommandApi
          return (T) new ResearchCommandApi();

          case 2: // app.hospital.command.HospitalCommandClient
          return (T) new HospitalCommandClient();

          case 3: // app.healthdata.ProjectDataRecorderImpl
          return (T) new ProjectDataRecorderImpl();

          case 4: // app.healthdata.ProjectDataGetterImpl
          return (T) new ProjectDataGetterImpl();

          case 5: // app.sync.PairCallback
          // Delegates to serviceModule, so the PairCallback's concrete type comes from
          // ServiceProvider.getService(). DoubleCheck then keeps whatever that first call
          // returned.
          return (T) singletonComponentImpl.serviceModule.getService();

          case 6: // app.remote2.ServerSyncManager
          return (T) new ServerSyncManager();

          case 7: // datasource.HomeDataRepository
          return (T) new HomeDataRepository();

          case 8: // com.google.gson.Gson
          // Gson comes from the repo module and is cached. The Retrofit in case 25 and callers of
          // gson() share this one instance.
          return (T) singletonComponentImpl.repoModule.createGson();

          case 9: // bloodpressure.chart.BpResearchEntry
          return (T) new BpResearchEntry();

          case 10: // app.sleep4.SleepNavigator
          return (T) new SleepNavigator();

          case 11: // app.heart2.HeartNavigator
          return (T) new HeartNavigator();

          case 12: // health.sport.SportAnalyzeNavigator
          return (T) new SportAnalyzeNavigator();

          case 13: // sleep.research2.BelvaViaCardOpener
          return (T) new BelvaViaCardOpener();

          case 14: // configstore.ConfigStore
          return (T) new ConfigStore();

          case 15: // hospital.sync.HospitalRemoteServer
          return (T) new HospitalRemoteServer();

          case 16: // app.session.SessionManager
          // Reads the application Context from appModule through Hilt's context factory. This is
          // why the builder refuses to build without appModule.
          return (T) new SessionManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule));

          case 17: // app.account.token.TokenManagerImpl
          return (T) new TokenManagerImpl();

          case 18: // account3.AccountManagerDelegate
          return (T) new AccountManagerDelegate();

          case 19: // health.research.ResearchDataClient
          return (T) new ResearchDataClient();

          case 20: // health.research.ResearchSyncClient
          return (T) new ResearchSyncClient();

          case 21: // zenvatro.ExternalMedicalDataSyncManager
          return (T) new ExternalMedicalDataSyncManager();

          case 22: // hospital.sync.HospitalSyncClient
          return (T) new HospitalSyncClient();

          case 23: // health.research.ResearchSyncServer
          return (T) new ResearchSyncServer();

          case 24: // app.net.HttpRepository
          // Creates the repository through its static factory. injectHttpRepository then sets the
          // converter, client and ApiFactory on it before DoubleCheck caches the result.
          return (T) singletonComponentImpl.injectHttpRepository(HttpRepositoryFactory.createRepository());

          case 25: // retrofit2.Retrofit
          // The Retrofit uses its own OkHttpClient from createInterceptor(), separate from the one
          // injected into HttpRepository. Both share the cached builder, RequestConfig and Gson.
          return (T) singletonComponentImpl.repoModule.createRetrofit(singletonComponentImpl.createInterceptor(), singletonComponentImpl.requestConfigProvider.get(), singletonComponentImpl.providesGsonProvider.get());

          case 26: // okhttp3.OkHttpClient.Builder
          // The interceptor set is rebuilt here, but only once per component, because this case is
          // cached. The RequestConfig passed in is the same singleton the Retrofit in case 25
          // receives.
          return (T) singletonComponentImpl.repoModule.newClientBuilder(singletonComponentImpl.requestConfigProvider.get(), singletonComponentImpl.priorityInterceptorChainProvider.get(), singletonComponentImpl.provideInterceptorSet());

          case 27: // app.net.RequestConfig
          // Comes from a static factory with no inputs, so it can be built at any point in the
          // chain.
          return (T) RequestConfigFactory.provideRequestConfig();

          case 28: // interceptor.PriorityInterceptorChain
          // The chain receives the one-element set that holds TokenCookieInterceptor.
          return (T) new PriorityInterceptorChain(singletonComponentImpl.providePrioritizedInterceptorSet());

          case 29: // app.account.token.TokenCookieInterceptor
          // The host map is passed as a Lazy, so constructing the interceptor does not build it.
          // DoubleCheck.lazy caches the first map it gets, even though provider 30 itself is
          // uncached.
          return (T) new TokenCookieInterceptor(DoubleCheck.lazy(singletonComponentImpl.mapOfStringAndSidTokenProviderProvider), singletonComponentImpl.tokenManagerImplProvider.get(), singletonComponentImpl.apiFactoryProvider.get());

          case 30: // token providers keyed by host
          // Builds two entries, each keyed by the host string that ApiFactory.configuredHost
          // returns for a fixed name, with a primary and a secondary SidTokenProvider as the
          // values. The 2 is the expected size.
          return (T) MapBuilder.<String, SidTokenProvider>newMapBuilder(2).put(ApiFactory.configuredHost("hlth.research.xiaomiwear.com"), PrimaryServiceProvider.providePrimary()).put(ApiFactory.configuredHost("hlth.io.mi.com"), SecondaryServiceProvider.provideSecondary()).build();

          case 31: // app.net.url.ApiFactory
          return (T) new ApiFactory();

          case 32: // app.remote.LocalBinderPool
          // Building the pool calls buildBinderMap(), which forces four other singletons. So the
          // first getLocalBinderPool() call can construct up to five objects.
          return (T) new LocalBinderPool(singletonComponentImpl.buildBinderMap());

          case 33: // app.hospital.HospitalRouteHandler
          return (T) new HospitalRouteHandler();

          case 34: // router.CommandRouter
          return (T) new CommandRouter();

          // An unknown id fails fast with an AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Per-service component. It keeps a reference to the singleton component but has no bindings of
  // its own, so injectDefaultRemoteService leaves the service as it is.
  public static final class ServiceComponentImpl extends ReceiverEntryPointBase {
    public final ServiceComponentImpl serviceComponentImpl = this;

    public final SingletonComponentImpl singletonComponentImpl;

    public ServiceComponentImpl(SingletonComponentImpl singletonComponentImpl,
        Service serviceParam) {
      this.singletonComponentImpl = singletonComponentImpl;
    }

    @Override
    public void injectDefaultRemoteService(DefaultRemoteService service) {
    }
  }

  // Sits between the singleton component and the activity and view-model components, which all
  // receive it. Its only binding is the ActivityRetainedLifecycle, which is created lazily on
  // first request.
  public static final class ActivityRetainedComponentImpl extends ServiceEntryPointBase {
    public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    public final SingletonComponentImpl singletonComponentImpl;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
      this.singletonComponentImpl = singletonComponentImpl;
      initHelper();
    }

    /**
     * Returns the same lifecycle object for as long as this retained component lives.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Each call returns a new builder. Activity components built from it share this retained
     * component and its lifecycle object.
     */
    @Override
    public ActivityBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl);
    }

    public final void initHelper() {
      // The helper is wrapped in DoubleCheck, so each retained component returns one instance from
      // getActivityRetainedLifecycle().
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonComponentImpl, activityRetainedComponentImpl, 0));
    }

    /**
     * Uses the same id-dispatch scheme as the singleton provider, with id 0 as the only valid id.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonComponentImpl singletonComponentImpl;

      public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      public final int id;

      public SwitchingProvider(SingletonComponentImpl singletonComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // Delegates to Hilt's lifecycle module. The DoubleCheck in initHelper keeps the result.
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Each ViewModelComponentBuilder.build() creates one of these. It holds uncached providers for
  // the 32 view models listed in viewModelMap(). The helpers below give view models their models
  // by assigning public fields after construction, and every helper takes the network repository
  // from the singleton HttpRepository.
  public static final class ViewModelComponentImpl extends ViewModelEntryPointBase {
    public Provider<BelvaViaAnalyzeViewModel> belvaViaAnalyzeViewModelProvider;

    public Provider<BelvaViaViewModel> belvaViaViewModelProvider;

    public Provider<OblaVioDetailViewModel> oblaVioDetailViewModelProvider;

    /**
     * Two different SleepViewModel classes live in this component, one per package. viewModelMap()
     * tells them apart by fully qualified name, and three MainViewModel classes are handled the
     * same way.
     */
    public Provider<SleepViewModel> sleepViewModelProvider2;

    public Provider<com.mi.sleep_research.viewmodel.SleepViewModel> sleepViewModelProvider;

    public Provider<SplashViewModel> splashViewModelProvider;

    public Provider<StatisticsDetailViewModel> statisticsDetailViewModelProvider;

    public Provider<UnsensibleBloodpressureViewModel> unsensibleBloodpressureViewModelProvider;

    public Provider<WebViewVM> webViewVMProvider;

    public Provider<AboutViewModel> aboutViewModelProvider;

    public Provider<AuthViewModel> authViewModelProvider;

    public Provider<BasicDataViewModel> basicDataViewModelProvider;

    public Provider<ChartBarViewModel> chartBarViewModelProvider;

    public Provider<DeviceViewModel> deviceViewModelProvider;

    public Provider<DynamicBloodpressureRecordViewModel> dynamicBloodpressureRecordViewModelProvider;

    public Provider<DynamicBloodpressureReportViewModel> dynamicBloodpressureReportViewModelProvider;

    public Provider<DynamicReportViewModel> dynamicReportViewModelProvider;

    public Provider<FeedbackQuestionViewModel> feedbackQuestionViewModelProvider;

    public Provider<FeedbackViewModel> feedbackViewModelProvider;

    public Provider<HealthViewModel> healthViewModelProvider;

    public Provider<HeartRhythmAnalyzeViewModel> heartRhythmAnalyzeViewModelProvider;

    public Provider<HeartViewModel> heartViewModelProvider;

    public Provider<HelpAndFeedBackViewModel> helpAndFeedBackViewModelProvider;

    public Provider<HistorySportRecordViewModel> historySportRecordViewModelProvider;

    public Provider<JoinAndExitResearchViewModel> joinAndExitResearchViewModelProvider;

    public Provider<LatestSportRecordViewModel> latestSportRecordViewModelProvider;

    public Provider<MainViewModel> mainViewModelProvider;

    public Provider<com.mi.zenvetor.sleep.MainViewModel> mainViewModelProvider2;

    public Provider<com.mi.research.main.MainViewModel> mainViewModelProvider3;

    public Provider<MineViewModel> mineViewModelProvider;

    public Provider<PersonInfoViewModel> personInfoViewModelProvider;

    public Provider<PrivacyViewModel> privacyViewModelProvider;

    public final ViewModelComponentImpl viewModelComponentImpl = this;

    public final SingletonComponentImpl singletonComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * SavedStateHandle and ViewModelLifecycle arrive already checked for null by
     * ViewModelComponentBuilder.build().
     */
    public ViewModelComponentImpl(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      initViewModels(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Creates 32 bare SwitchingProviders, none of them wrapped in DoubleCheck, so each get() makes
     * a new view model. Ids 0 to 31 must stay aligned with the cases in this component's
     * SwitchingProvider.
     */
    public final void initViewModels(SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.aboutViewModelProvider = new SwitchingProvider<AboutViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);

      this.authViewModelProvider = new SwitchingProvider<AuthViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);

      this.basicDataViewModelProvider = new SwitchingProvider<BasicDataViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);

      this.chartBarViewModelProvider = new SwitchingProvider<ChartBarViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);

      this.deviceViewModelProvider = new SwitchingProvider<DeviceViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);

      this.dynamicBloodpressureRecordViewModelProvider = new SwitchingProvider<DynamicBloodpressureRecordViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);

      this.dynamicBloodpressureReportViewModelProvider = new SwitchingProvider<DynamicBloodpressureReportViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);

      this.dynamicReportViewModelProvider = new SwitchingProvider<DynamicReportViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);

      this.feedbackQuestionViewModelProvider = new SwitchingProvider<FeedbackQuestionViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);

      this.feedbackViewModelProvider = new SwitchingProvider<FeedbackViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);

      this.healthViewModelProvider = new SwitchingProvider<HealthViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);

      this.heartRhythmAnalyzeViewModelProvider = new SwitchingProvider<HeartRhythmAnalyzeViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);

      this.heartViewModelProvider = new SwitchingProvider<HeartViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);

      this.helpAndFeedBackViewModelProvider = new SwitchingProvider<HelpAndFeedBackViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);

      this.historySportRecordViewModelProvider = new SwitchingProvider<HistorySportRecordViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);

      this.joinAndExitResearchViewModelProvider = new SwitchingProvider<JoinAndExitResearchViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 15);

      this.latestSportRecordViewModelProvider = new SwitchingProvider<LatestSportRecordViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 16);

      this.mainViewModelProvider = new SwitchingProvider<MainViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 17);

      this.mainViewModelProvider2 = new SwitchingProvider<com.mi.zenvetor.sleep.MainViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 18);

      this.mainViewModelProvider3 = new SwitchingProvider<com.mi.research.main.MainViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 19);

      this.mineViewModelProvider = new SwitchingProvider<MineViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 20);

      this.personInfoViewModelProvider = new SwitchingProvider<PersonInfoViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 21);

      this.privacyViewModelProvider = new SwitchingProvider<PrivacyViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 22);

      this.belvaViaAnalyzeViewModelProvider = new SwitchingProvider<BelvaViaAnalyzeViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 23);

      this.belvaViaViewModelProvider = new SwitchingProvider<BelvaViaViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 24);

      this.oblaVioDetailViewModelProvider = new SwitchingProvider<OblaVioDetailViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 25);

      this.sleepViewModelProvider2 = new SwitchingProvider<SleepViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 26);

      this.sleepViewModelProvider = new SwitchingProvider<com.mi.sleep_research.viewmodel.SleepViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 27);

      this.splashViewModelProvider = new SwitchingProvider<SplashViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 28);

      this.statisticsDetailViewModelProvider = new SwitchingProvider<StatisticsDetailViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 29);

      this.unsensibleBloodpressureViewModelProvider = new SwitchingProvider<UnsensibleBloodpressureViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 30);

      this.webViewVMProvider = new SwitchingProvider<WebViewVM>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 31);
    }

    /**
     * Attaches the singleton HttpRepository and a new FeedbackRequest. A fresh holder and request
     * are made each time feedbackQuestionRepository() runs, which is once per
     * FeedbackQuestionViewModel.
     */
    public final FeedbackRequestHolder injectFeedbackQuestionRepository(
        FeedbackRequestHolder instance) {
      instance.config = singletonComponentImpl.giveHttpRepositoryProvider.get();
      instance.mRequest = new FeedbackRequest();
      return instance;
    }

    /**
     * Sets config to the shared HttpRepository and config2 to a new ObjectHolder, so each
     * ProjectProvider gets its own holder.
     */
    public final ProjectProvider injectHealthRepository(ProjectProvider instance) {
      instance.config = singletonComponentImpl.giveHttpRepositoryProvider.get();
      instance.config2 = new ObjectHolder();
      return instance;
    }

    /**
     * mModel receives a new ProjectListViewModel from sportRepository(). It is created with new as
     * a plain object, not obtained through viewModelMap().
     */
    public final HistorySportRecordViewModel injectHistorySportRecordViewModel(
        HistorySportRecordViewModel instance) {
      instance.mModel = sportRepository();
      return instance;
    }

    /**
     * Sets only config. The rest of the SleepPageHost is whatever
     * SleepRepositoryProvider.provide() returned.
     */
    public final SleepPageHost injectSleepRepository(SleepPageHost instance) {
      instance.config = singletonComponentImpl.giveHttpRepositoryProvider.get();
      return instance;
    }

    /**
     * Sets only config on the MainModule that FdsDataIdFactory created.
     */
    public final MainModule injectMainRepository(MainModule instance) {
      instance.config = singletonComponentImpl.giveHttpRepositoryProvider.get();
      return instance;
    }

    /**
     * Each call builds a new SleepPageHost through sleepRepository(), so sleep-package
     * MainViewModels never share a model.
     */
    public final com.mi.zenvetor.sleep.MainViewModel injectMainViewModel2(
        com.mi.zenvetor.sleep.MainViewModel instance) {
      instance.mModel = sleepRepository();
      return instance;
    }

    /**
     * mModel receives a new MainModule from mainRepository().
     */
    public final com.mi.research.main.MainViewModel injectMainViewModel3(
        com.mi.research.main.MainViewModel instance) {
      instance.mModel = mainRepository();
      return instance;
    }

    /**
     * Sets only the config field, to the singleton HttpRepository. Here the PrivacyDefaultFragment
     * serves as the model object that PrivacyViewModel holds.
     */
    public final PrivacyDefaultFragment injectPrivacyRepository(PrivacyDefaultFragment instance) {
      instance.config = singletonComponentImpl.giveHttpRepositoryProvider.get();
      return instance;
    }

    /**
     * Gives each PrivacyViewModel its own PrivacyDefaultFragment from privacyRepository().
     */
    public final PrivacyViewModel injectPrivacyViewModel(PrivacyViewModel instance) {
      instance.mModel = privacyRepository();
      return instance;
    }

    /**
     * Sets only config on the ProjectListViewModel.
     */
    public final ProjectListViewModel injectSportRepository(ProjectListViewModel instance) {
      instance.config = singletonComponentImpl.giveHttpRepositoryProvider.get();
      return instance;
    }

    /**
     * Each helper from here on makes a new object per call and then injects it. Only the
     * HttpRepository inside the object is shared.
     */
    public final SleepPageHost sleepRepository() {
      return injectSleepRepository(SleepRepositoryProvider.provide());
    }

    public final MainModule mainRepository() {
      return injectMainRepository(FdsDataIdFactory.createFdsDataId());
    }

    public final PrivacyDefaultFragment privacyRepository() {
      return injectPrivacyRepository(new PrivacyDefaultFragment());
    }

    public final ProjectListViewModel sportRepository() {
      return injectSportRepository(new ProjectListViewModel());
    }

    /**
     * Builds a new 32-entry map on every call, keyed by fully qualified class name. Values are
     * cast to the raw Provider type to fit the Provider<ViewModel> declaration. For example, the
     * key for com.mi.research.mine.MineViewModel maps to mineViewModelProvider, whose get() runs
     * case 20 and passes in the singleton UserInfoManagerImpl. A lookup by any name outside these
     * 32 strings finds nothing.
     */
    @Override
    public Map<String, Provider<ViewModel>> viewModelMap() {
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(32).put("com.mi.research.about.AboutViewModel", ((Provider) aboutViewModelProvider)).put("com.mi.research.valdaTro.AuthViewModel", ((Provider) authViewModelProvider)).put("com.zenvetor.fitness.BasicDataViewModel", ((Provider) basicDataViewModelProvider)).put("com.mi.sleep_research.viewmodel.ChartBarViewModel", ((Provider) chartBarViewModelProvider)).put("com.mi.research.device.DeviceViewModel", ((Provider) deviceViewModelProvider)).put("com.mi.zenvetor.bloodpressure.viewmodel.DynamicBloodpressureRecordViewModel", ((Provider) dynamicBloodpressureRecordViewModelProvider)).put("com.mi.zenvetor.bloodpressure.viewmodel.DynamicBloodpressureReportViewModel", ((Provider) dynamicBloodpressureReportViewModelProvider)).put("com.mi.zenvetor.bloodpressure.settings.DynamicReportViewModel", ((Provider) dynamicReportViewModelProvider)).put("com.mi.research.feedback.ui.FeedbackQuestionViewModel", ((Provider) feedbackQuestionViewModelProvider)).put("com.mi.research.feedback.ui.FeedbackViewModel", ((Provider) feedbackViewModelProvider)).put("com.mi.research.health.HealthViewModel", ((Provider) healthViewModelProvider)).put("com.mi.zenvetor.heart.viewmodel.HeartRhythmAnalyzeViewModel", ((Provider) heartRhythmAnalyzeViewModelProvider)).put("com.mi.zenvetor.heart.viewmodel.HeartViewModel", ((Provider) heartViewModelProvider)).put("com.mi.research.feedback.viewmodel.HelpAndFeedBackViewModel", ((Provider) helpAndFeedBackViewModelProvider)).put("com.mi.zenvetor.sport.viewmodel.HistorySportRecordViewModel", ((Provider) historySportRecordViewModelProvider)).put("com.mi.zenvetor.bloodpressure.viewmodel.JoinAndExitResearchViewModel", ((Provider) joinAndExitResearchViewModelProvider)).put("com.mi.zenvetor.sport.viewmodel.LatestSportRecordViewModel", ((Provider) latestSportRecordViewModelProvider)).put("com.mi.zenvetor.bloodpressure.MainViewModel", ((Provider) mainViewModelProvider)).put("com.mi.zenvetor.sleep.MainViewModel", ((Provider) mainViewModelProvider2)).put("com.mi.research.main.MainViewModel", ((Provider) mainViewModelProvider3)).put("com.mi.research.mine.MineViewModel", ((Provider) mineViewModelProvider)).put("com.mi.research.mine.viewmodel.PersonInfoViewModel", ((Provider) personInfoViewModelProvider)).put("com.mi.research.privacy.PrivacyViewModel", ((Provider) privacyViewModelProvider)).put("com.mi.sleep_research.viewmodel.BelvaViaAnalyzeViewModel", ((Provider) belvaViaAnalyzeViewModelProvider)).put("com.mi.sleep_research.BelvaViaViewModel", ((Provider) belvaViaViewModelProvider)).put("com.mi.sleep_research.rhythm.view.OblaVioDetailViewModel", ((Provider) oblaVioDetailViewModelProvider)).put("com.mi.zenvetor.sleep.SleepViewModel", ((Provider) sleepViewModelProvider2)).put("com.mi.sleep_research.viewmodel.SleepViewModel", ((Provider) sleepViewModelProvider)).put("com.mi.research.splash.SplashViewModel", ((Provider) splashViewModelProvider)).put("com.mi.zenvetor.heart.viewmodel.StatisticsDetailViewModel", ((Provider) statisticsDetailViewModelProvider)).put("com.mi.zenvetor.bloodpressure.viewmodel.UnsensibleBloodpressureViewModel", ((Provider) unsensibleBloodpressureViewModelProvider)).put("com.xiaomi.fitness.webview.WebViewVM", ((Provider) webViewVMProvider)).build();
    }

    /**
     * The HostFragment comes from AboutRetainedModule.create() and has only config set.
     */
    public final HostFragment aboutRepository() {
      return injectAboutRepository(AboutRetainedModule.create());
    }

    /**
     * The DeviceHostFragment comes from DataFactory.newInstance() and has only config set.
     */
    public final DeviceHostFragment deviceRepository() {
      return injectDeviceRepository(DataFactory.newInstance());
    }

    /**
     * Each FeedbackViewModel receives its own FeedbackDefault, which holds only the shared
     * HttpRepository.
     */
    public final FeedbackDefault feedbackRepository() {
      return injectFeedbackRepository(new FeedbackDefault());
    }

    public final FeedbackRequestHolder feedbackQuestionRepository() {
      return injectFeedbackQuestionRepository(new FeedbackRequestHolder());
    }

    public final ProjectProvider healthRepository() {
      return injectHealthRepository(new ProjectProvider());
    }

    public final HostFragment injectAboutRepository(HostFragment instance) {
      instance.config = singletonComponentImpl.giveHttpRepositoryProvider.get();
      return instance;
    }

    /**
     * Runs once for each AboutViewModel that is created, so each one gets a distinct HostFragment.
     */
    public final AboutViewModel injectAboutViewModel(AboutViewModel instance) {
      instance.mModel = aboutRepository();
      return instance;
    }

    public final DeviceHostFragment injectDeviceRepository(DeviceHostFragment instance) {
      instance.config = singletonComponentImpl.giveHttpRepositoryProvider.get();
      return instance;
    }

    /**
     * Each DeviceViewModel receives its own DeviceHostFragment.
     */
    public final DeviceViewModel injectDeviceViewModel(DeviceViewModel instance) {
      instance.mModel = deviceRepository();
      return instance;
    }

    public final FeedbackDefault injectFeedbackRepository(FeedbackDefault instance) {
      instance.config = singletonComponentImpl.giveHttpRepositoryProvider.get();
      return instance;
    }

    public final FeedbackQuestionViewModel injectFeedbackQuestionViewModel(
        FeedbackQuestionViewModel instance) {
      instance.mModel = feedbackQuestionRepository();
      return instance;
    }

    public final FeedbackViewModel injectFeedbackViewModel(FeedbackViewModel instance) {
      instance.mModel = feedbackRepository();
      return instance;
    }

    /**
     * Each HealthViewModel receives its own ProjectProvider, which has a new ObjectHolder.
     */
    public final HealthViewModel injectHealthViewModel(HealthViewModel instance) {
      instance.mModel = healthRepository();
      return instance;
    }

    /**
     * Uses the same dispatch scheme as the other providers. It holds all three enclosing
     * components, so cases can reach singleton bindings such as UserInfoManagerImpl and this
     * component's inject helpers.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonComponentImpl singletonComponentImpl;

      public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      public final ViewModelComponentImpl viewModelComponentImpl;

      public final int id;

      public SwitchingProvider(SingletonComponentImpl singletonComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Some cases construct the view model directly. Others send it through an inject helper
        // that fills mModel. For example, id 4 creates a DeviceViewModel through
        // DeviceViewModelFactory and gives it a new DeviceHostFragment holding the singleton
        // HttpRepository.
        switch (id) {
          case 0: // com.mi.research.about.AboutViewModel
          // AboutViewModelModule.create() makes the instance, and injectAboutViewModel then fills
          // mModel with a fresh HostFragment.
          return (T) viewModelComponentImpl.injectAboutViewModel(AboutViewModelModule.create());

          case 1: // com.mi.research.valdaTro.AuthViewModel
          return (T) new AuthViewModel();

          case 2: // com.zenvetor.fitness.BasicDataViewModel
          return (T) new BasicDataViewModel();

          case 3: // com.mi.sleep_research.viewmodel.ChartBarViewModel
          return (T) new ChartBarViewModel();

          case 4: // com.mi.research.device.DeviceViewModel
          return (T) viewModelComponentImpl.injectDeviceViewModel(DeviceViewModelFactory.newInstance());

          case 5: // com.mi.zenvetor.bloodpressure.viewmodel.DynamicBloodpressureRecordViewModel
          return (T) new DynamicBloodpressureRecordViewModel();

          case 6: // com.mi.zenvetor.bloodpressure.viewmodel.DynamicBloodpressureReportViewModel
          return (T) new DynamicBloodpressureReportViewModel();

          case 7: // com.mi.zenvetor.bloodpressure.settings.DynamicReportViewModel
          return (T) new DynamicReportViewModel();

          case 8: // com.mi.research.feedback.ui.FeedbackQuestionViewModel
          return (T) viewModelComponentImpl.injectFeedbackQuestionViewModel(new FeedbackQuestionViewModel());

          case 9: // com.mi.research.feedback.ui.FeedbackViewModel
          return (T) viewModelComponentImpl.injectFeedbackViewModel(new FeedbackViewModel());

          case 10: // com.mi.research.health.HealthViewModel
          return (T) viewModelComponentImpl.injectHealthViewModel(new HealthViewModel());

          case 11: // com.mi.zenvetor.heart.viewmodel.HeartRhythmAnalyzeViewModel
          // This view model receives the singleton UserInfoManagerImpl, the same object that
          // getUserProfileSource() returns.
          return (T) new HeartRhythmAnalyzeViewModel(singletonComponentImpl.userInfoManagerProvider2.get());

          case 12: // com.mi.zenvetor.heart.viewmodel.HeartViewModel
          return (T) new HeartViewModel();

          case 13: // com.mi.research.feedback.viewmodel.HelpAndFeedBackViewModel
          return (T) new HelpAndFeedBackViewModel();

          case 14: // com.mi.zenvetor.sport.viewmodel.HistorySportRecordViewModel
          // mModel becomes a new ProjectListViewModel holding the singleton HttpRepository.
          return (T) viewModelComponentImpl.injectHistorySportRecordViewModel(new HistorySportRecordViewModel());

          case 15: // com.mi.zenvetor.bloodpressure.viewmodel.JoinAndExitResearchViewModel
          return (T) new JoinAndExitResearchViewModel();

          case 16: // com.mi.zenvetor.sport.viewmodel.LatestSportRecordViewModel
          return (T) new LatestSportRecordViewModel();

          case 17: // com.mi.zenvetor.bloodpressure.MainViewModel
          return (T) new MainViewModel();

          case 18: // com.mi.zenvetor.sleep.MainViewModel
          // The sleep-package MainViewModel is filled with a SleepPageHost. The research-package
          // MainViewModel in case 19 gets a MainModule.
          return (T) viewModelComponentImpl.injectMainViewModel2(app.sleep.MainViewModelProvider.provide());

          case 19: // com.mi.research.main.MainViewModel
          // The MainViewModelProvider used here is the app.main class. Case 18 uses the app.sleep
          // class of the same simple name.
          return (T) viewModelComponentImpl.injectMainViewModel3(MainViewModelProvider.createMainViewModel());

          case 20: // com.mi.research.mine.MineViewModel
          // Receives the singleton UserInfoManagerImpl through its constructor, as ids 11 and 21
          // do.
          return (T) new MineViewModel(singletonComponentImpl.userInfoManagerProvider2.get());

          case 21: // com.mi.research.mine.viewmodel.PersonInfoViewModel
          return (T) new PersonInfoViewModel(singletonComponentImpl.userInfoManagerProvider2.get());

          case 22: // com.mi.research.privacy.PrivacyViewModel
          // mModel becomes a new PrivacyDefaultFragment whose config is the singleton
          // HttpRepository.
          return (T) viewModelComponentImpl.injectPrivacyViewModel(new PrivacyViewModel());

          case 23: // com.mi.sleep_research.viewmodel.BelvaViaAnalyzeViewModel
          return (T) new BelvaViaAnalyzeViewModel();

          case 24: // com.mi.sleep_research.BelvaViaViewModel
          return (T) new BelvaViaViewModel();

          case 25: // com.mi.sleep_research.rhythm.view.OblaVioDetailViewModel
          return (T) new OblaVioDetailViewModel();

          case 26: // com.mi.zenvetor.sleep.SleepViewModel
          return (T) new SleepViewModel();

          case 27: // com.mi.sleep_research.viewmodel.SleepViewModel
          return (T) new com.mi.sleep_research.viewmodel.SleepViewModel();

          case 28: // com.mi.research.splash.SplashViewModel
          return (T) new SplashViewModel();

          case 29: // com.mi.zenvetor.heart.viewmodel.StatisticsDetailViewModel
          return (T) new StatisticsDetailViewModel();

          case 30: // com.mi.zenvetor.bloodpressure.viewmodel.UnsensibleBloodpressureViewModel
          return (T) new UnsensibleBloodpressureViewModel();

          case 31: // com.xiaomi.fitness.webview.WebViewVM
          return (T) new WebViewVM();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // One instance exists per activity, built by ActivityComponentBuilder with fresh
  // ResearchPageFactory, FragmentFactory and ChartConfigFactory instances. It caches its activity
  // as a FragmentActivity, assembles the main tabs for MainActivity, and creates view-model
  // factories and fragment component builders. All of these point back to the same retained and
  // singleton components.
  public static final class ActivityComponentImpl extends ActivityEntryPointBase {
    /**
     * Holds the activity as a FragmentActivity, cached for this activity component's lifetime.
     */
    public Provider<FragmentActivity> fragmentManagerProvider;

    public final ActivityComponentImpl activityComponentImpl = this;

    public final SingletonComponentImpl singletonComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * The three factories are fixed when the component is built, and each activity component has
     * its own.
     */
    public final ResearchPageFactory researchPageFactoryParam;

    public final FragmentFactory fragmentFactoryParam;

    public final ChartConfigFactory chartConfigFactoryParam;

    public final Activity activityParam;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ResearchPageFactory researchPageFactoryParam, FragmentFactory fragmentFactoryParam,
        ChartConfigFactory chartConfigFactoryParam, Activity activityParam) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.researchPageFactoryParam = researchPageFactoryParam;
      this.fragmentFactoryParam = fragmentFactoryParam;
      this.chartConfigFactoryParam = chartConfigFactoryParam;
      this.activityParam = activityParam;
      // Uses the same lazy pattern as the singleton component: initialize() only creates the
      // provider.
      initialize(researchPageFactoryParam, fragmentFactoryParam, chartConfigFactoryParam, activityParam);
    }

    public final MainActivity injectMainActivity(MainActivity instance) {
      // MainActivity receives its tabs and the singleton TokenManagerImpl. The other inject
      // overloads here, except About and ValdaTro, have no members to set.
      MainActivityInjections.setMainActivityItems(instance, createHelperSet());
      MainActivityInjections.setMainActivityHelper(instance, singletonComponentImpl.tokenManagerImplProvider.get());
      return instance;
    }

    public final void initialize(ResearchPageFactory researchPageFactoryParam,
        FragmentFactory fragmentFactoryParam, ChartConfigFactory chartConfigFactoryParam,
        Activity activityParam) {
      this.fragmentManagerProvider = DoubleCheck.provider(new SwitchingProvider<FragmentActivity>(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 0));
    }

    /**
     * Sets the public userInfoManager field to the singleton. ValdaTroActivity below receives the
     * same object.
     */
    public final AboutActivity injectAboutActivity(AboutActivity instance) {
      instance.userInfoManager = singletonComponentImpl.userInfoManagerProvider2.get();
      return instance;
    }

    public final ValdaTroActivity injectValdaTroActivity(ValdaTroActivity instance) {
      instance.userInfoManager = singletonComponentImpl.userInfoManagerProvider2.get();
      return instance;
    }

    /**
     * Each fragment gets a new ContentFragmentDelegate, so no two fragments share a delegate.
     */
    public final DeviceFragment injectDeviceFragment(DeviceFragment instance) {
      AboutBindingHelper.injectListener(instance, new ContentFragmentDelegate());
      return instance;
    }

    public final HomeFragment injectHealthFragment(HomeFragment instance) {
      AboutBindingHelper.injectListener(instance, new ContentFragmentDelegate());
      return instance;
    }

    public final MineFragment injectMineFragment(MineFragment instance) {
      AboutBindingHelper.injectListener(instance, new ContentFragmentDelegate());
      return instance;
    }

    /**
     * MineViewModelProvider.provide() supplies the MineFragment, which then gets the same listener
     * injection that FragmentComponentImpl applies.
     */
    public final MineFragment mineFragment() {
      return injectMineFragment(MineViewModelProvider.provide());
    }

    /**
     * Returns a new PrivacyComplianceImpl on each call, but every one shares this component's
     * cached FragmentActivity.
     */
    public final PrivacyComplianceImpl privacyComplianceImpl() {
      return new PrivacyComplianceImpl(fragmentManagerProvider.get());
    }

    /**
     * Device tab: a new DeviceFragment, adapted through this component's ResearchPageFactory.
     */
    public final MainTab deviceTab() {
      return ObservableAdapter.adapt(researchPageFactoryParam, deviceFragment());
    }

    /**
     * Health tab: a new HomeFragment, passed to FragmentFactory.create.
     */
    public final MainTab healthTab() {
      return fragmentFactoryParam.create(healthFragment());
    }

    /**
     * Mine tab: the MineFragment, wrapped through ChartConfigFactory.createChartConfig.
     */
    public final MainTab mineTab() {
      return chartConfigFactoryParam.createChartConfig(mineFragment());
    }

    /**
     * Each call creates three new fragments and three tabs, and the 3 is the size estimate.
     * Because the result is a Set, two equal tabs would collapse into one entry.
     */
    public final Set<MainTab> createHelperSet() {
      return SetBuilder.<MainTab>newSetBuilder(3).add(deviceTab()).add(healthTab()).add(mineTab()).build();
    }

    /**
     * Returns a new factory on each call. It pairs the view-model key set with a builder tied to
     * this activity's retained component, so view models it creates are bound to that retained
     * component, not to the activity component.
     */
    @Override
    public ViewModelFactoryUtils.InternalFactoryFactory viewModelFactoryBuilder() {
      return new ViewModelFactoryUtils.InternalFactoryFactory(viewModelKeys(), new ViewModelComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl));
    }

    /**
     * Routes to injectMainActivity, which builds the tab set every time. Injecting the same
     * activity twice therefore creates new fragments.
     */
    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(AboutActivity aboutActivity) {
      injectAboutActivity(aboutActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
    }

    @Override
    public void inject(FeedbackActivity feedbackActivity) {
    }

    /**
     * This overload takes the about-package AboutActivity and sets nothing on it. The mine-package
     * AboutActivity, handled by inject(AboutActivity), is the one that receives the user info
     * manager.
     */
    @Override
    public void inject2(com.mi.research.about.AboutActivity aboutActivity) {
    }

    @Override
    public void inject(SportAnalyzeResultActivity sportAnalyzeResultActivity) {
    }

    @Override
    public void inject(HealthWebViewActivity healthWebViewActivity) {
    }

    @Override
    public void inject(DynamicBloodpressureRecordActivity dynamicBloodpressureRecordActivity) {
    }

    @Override
    public void inject(SportRiskWebViewActivity sportRiskWebViewActivity) {
    }

    @Override
    public void injectActivity(WebViewActivity webViewActivity) {
    }

    @Override
    public void inject(ExpandableActivity expandableActivity) {
    }

    @Override
    public void inject(FeedbackQuestionActivity feedbackQuestionActivity) {
    }

    @Override
    public void inject(PersonInfomationActivity personInfomationActivity) {
    }

    @Override
    public void inject(HeartRhythmAnalyzeActivity heartRhythmAnalyzeActivity) {
    }

    @Override
    public void inject(BelvaViaAnalyzeActivity belvaViaAnalyzeActivity) {
    }

    @Override
    public void inject(ValdaTroActivity valdaTroActivity) {
      injectValdaTroActivity(valdaTroActivity);
    }

    /**
     * Fragments reach the same kind of object through FragmentComponentImpl.privacyNavigator().
     */
    @Override
    public PrivacyNavigator privacyNavigator() {
      return privacyComplianceImpl();
    }

    /**
     * Each builder needs a Fragment before build().
     */
    @Override
    public FragmentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    @Override
    public void inject(HistoryDetailsActivity historyDetailsActivity) {
    }

    @Override
    public void inject(CommonBaseActivity commonBaseActivity) {
    }

    /**
     * ComponentFactory.newInstance() supplies the DeviceFragment, which then receives a listener.
     */
    public final DeviceFragment deviceFragment() {
      return injectDeviceFragment(ComponentFactory.newInstance());
    }

    /**
     * Builds a new 32-entry key set on each call. Some keys are literal class names and others
     * come from resolver methods. A key matches viewModelMap() only where both produce the same
     * string, and if two resolvers returned the same string the set would hold fewer entries.
     */
    public Set<String> viewModelKeys() {
      return SetBuilder.<String>newSetBuilder(32).add(AboutViewModelKey.key()).add(AuthViewModelResolver.get()).add(BasicDataViewModelKey.getKey()).add("com.mi.sleep_research.viewmodel.ChartBarViewModel").add(DeviceViewModelKey.getKey()).add(DynamicRecordViewModelClassName.getClassName()).add(DynamicReportViewModelClassName.getClassName()).add(ReportViewModelKey.resolveClassName()).add("com.mi.research.feedback.ui.FeedbackQuestionViewModel").add("com.mi.research.feedback.ui.FeedbackViewModel").add("com.mi.research.health.HealthViewModel").add("com.mi.zenvetor.heart.viewmodel.HeartRhythmAnalyzeViewModel").add("com.mi.zenvetor.heart.viewmodel.HeartViewModel").add("com.mi.research.feedback.viewmodel.HelpAndFeedBackViewModel").add("com.mi.zenvetor.sport.viewmodel.HistorySportRecordViewModel").add(JoinExitResearchViewModelClassName.getClassName()).add("com.mi.zenvetor.sport.viewmodel.LatestSportRecordViewModel").add("com.mi.zenvetor.bloodpressure.MainViewModel").add(MainViewModelKey.getKey()).add(MainViewModelKeyProvider.getMainViewModelKey()).add(MineViewModelKeyProvider.getViewModelKey()).add("com.mi.research.mine.viewmodel.PersonInfoViewModel").add("com.mi.research.privacy.PrivacyViewModel").add("com.mi.sleep_research.viewmodel.BelvaViaAnalyzeViewModel").add("com.mi.sleep_research.BelvaViaViewModel").add(ResolvedViewModelName.getResolvedViewModelName()).add(SleepViewModelKey.getKey()).add("com.mi.sleep_research.viewmodel.SleepViewModel").add("com.mi.research.splash.SplashViewModel").add("com.mi.zenvetor.heart.viewmodel.StatisticsDetailViewModel").add(UnsensibleViewModelClassName.getClassName()).add(WebViewViewModelName.getViewModelClassName()).build();
    }

    /**
     * Creates a new HomeFragment and then gives it a listener.
     */
    public final HomeFragment healthFragment() {
      return injectHealthFragment(new HomeFragment());
    }

    /**
     * Same dispatch scheme, with id 0 as the only valid id.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonComponentImpl singletonComponentImpl;

      public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      public final ActivityComponentImpl activityComponentImpl;

      public final int id;

      public SwitchingProvider(SingletonComponentImpl singletonComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ActivityComponentImpl activityComponentImpl, int id) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // Reads activityParam at get() time. The constructor sets it before initialize() runs,
          // so it is never read unset.
          return (T) ActivityModule_ProvideFragmentActivityFactory.provideFragmentActivity(activityComponentImpl.activityParam);

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // One instance exists per fragment, built by FragmentComponentBuilder. It adds no bindings of
  // its own. Its inject methods repeat the activity component's listener injection and give
  // BelvaViaChartsFragment the singleton UserInfoManagerImpl, while view-model factories and the
  // privacy navigator come from the enclosing activity component.
  public static final class FragmentComponentImpl extends FragmentEntryPointBase {
    public final FragmentComponentImpl fragmentComponentImpl = this;

    public final SingletonComponentImpl singletonComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public final ActivityComponentImpl activityComponentImpl;

    public FragmentComponentImpl(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    /**
     * Empty overloads like this one leave the fragment unchanged. Only MineFragment,
     * DeviceFragment, HomeFragment, DeviceDetailFragment and BelvaViaChartsFragment receive
     * members in this component.
     */
    @Override
    public void inject(SleepEvaluateFragment fragment) {
    }

    @Override
    public void inject(MineFragment fragment) {
      injectMineFragment(fragment);
    }

    @Override
    public void inject(DeviceFragment fragment) {
      injectDeviceFragment(fragment);
    }

    @Override
    public void injectDialog(app.heart.WeekHeartFragment2 fragment) {
    }

    @Override
    public void injectChart(app.heart.ExpandableHeartFragment fragment) {
    }

    @Override
    public void onPopupReady(app.bloodpressure.ui.MonthBloodPressureDetailFragment fragment) {
    }

    @Override
    public void onActivityReady(app.bloodpressure.ui.MonthBloodPressureFragment fragment) {
    }

    /**
     * Same body as ActivityComponentImpl.injectDeviceFragment. Each call attaches a new
     * ContentFragmentDelegate.
     */
    public final DeviceFragment injectDeviceFragment(DeviceFragment instance) {
      AboutBindingHelper.injectListener(instance, new ContentFragmentDelegate());
      return instance;
    }

    public final DeviceDetailFragment injectDeviceDetailFragment(DeviceDetailFragment instance) {
      AboutBindingHelper.injectListener(instance, new ContentFragmentDelegate());
      return instance;
    }

    public final HomeFragment injectHealthFragment(HomeFragment instance) {
      AboutBindingHelper.injectListener(instance, new ContentFragmentDelegate());
      return instance;
    }

    public final MineFragment injectMineFragment(MineFragment instance) {
      AboutBindingHelper.injectListener(instance, new ContentFragmentDelegate());
      return instance;
    }

    public final BelvaViaChartsFragment injectBelvaViaChartsFragment(BelvaViaChartsFragment instance) {
      // The sleep charts fragment receives the singleton UserInfoManagerImpl, the same instance the
      // profile view models use.
      FragmentFieldInjector.inject(instance, singletonComponentImpl.userInfoManagerProvider2.get());
      return instance;
    }

    /**
     * Delegates to the activity component, so fragment view models share the activity's retained
     * component and key set.
     */
    @Override
    public ViewModelFactoryUtils.InternalFactoryFactory viewModelFactoryBuilder() {
      return activityComponentImpl.viewModelFactoryBuilder();
    }

    @Override
    public void inject(BelvaViaChartsFragment fragment) {
      injectBelvaViaChartsFragment(fragment);
    }

    @Override
    public void inject(app.fragment.LatestSportRecordFragment fragment) {
    }

    public void inject(SleepFragment fragment) {
    }

    @Override
    public void injectViewModel(app.heart.DayHeartItemFragment fragment) {
    }

    @Override
    public void onPanelReady(app.bloodpressure.ui.WeekBloodPressureDetailFragment fragment) {
    }

    @Override
    public void inject(app.privacy.PrivacyOnboardingFragment fragment) {
    }

    @Override
    public void onComponentReady(app.bloodpressure.ui.BloodPressureDayFragment fragment) {
    }

    @Override
    public void inject(SleepMonthFragment fragment) {
    }

    @Override
    public void inject(sleep.research.BelvaViaDiaryFragment fragment) {
    }

    @Override
    public void inject(app.fragment.HistorySportRecordFragment fragment) {
    }

    @Override
    public void inject(SleepDataFragment fragment) {
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectHealthFragment(fragment);
    }

    @Override
    public void inject(SleepWeekItemFragment fragment) {
    }

    @Override
    public void inject(OblaVioDetailFragment fragment) {
    }

    @Override
    public void onFragmentReady(app.bloodpressure.ui.DynamicBloodPressureRecordFragment fragment) {
    }

    @Override
    public void inject(DeviceDetailFragment fragment) {
      injectDeviceDetailFragment(fragment);
    }

    /**
     * Delegates to the activity component, so the fragment receives a new PrivacyComplianceImpl
     * bound to the activity's FragmentActivity, not to the fragment.
     */
    @Override
    public PrivacyNavigator privacyNavigator() {
      return activityComponentImpl.privacyComplianceImpl();
    }

    @Override
    public void inject(sleep.research.WeekMonthFragment fragment) {
    }

    @Override
    public void inject(DaySleepFragment fragment) {
    }

    @Override
    public void inject(ChartBarFragment chartBarFragment) {
    }

    @Override
    public void onSheetReady(app.bloodpressure.ui.DailyBloodPressureFragment fragment) {
    }

    @Override
    public void inject(sleep.research.DaySleepFragment fragment) {
    }

    @Override
    public void injectShape(app.heart.ActiveMeasureFragment fragment) {
    }

    @Override
    public void onDialogReady(app.bloodpressure.ui.WeekBloodPressureFragment fragment) {
    }

    @Override
    public void injectResult(app.heart.YearHeartPage fragment) {
    }

    @Override
    public void onSelected(sleep.research.MonthFragment fragment) {
    }
  }

  // A non-null Service must be supplied through service() before build(), which otherwise throws
  // IllegalStateException.
  public static final class ServiceComponentBuilder implements ServiceBuilder {
    public Service serviceParam;

    public final SingletonComponentImpl singletonComponentImpl;

    public ServiceComponentBuilder(SingletonComponentImpl singletonComponentImpl) {
      this.singletonComponentImpl = singletonComponentImpl;
    }

    @Override
    public ReceiverEntryPointBase build() {
      Preconditions.checkBuilderRequirement(serviceParam, Service.class);
      return new ServiceComponentImpl(singletonComponentImpl, serviceParam);
    }

    @Override
    public ServiceComponentBuilder service(Service serviceParam) {
      this.serviceParam = Preconditions.checkNotNull(serviceParam);
      return this;
    }
  }

  // Both setters must run before build(). Each setter rejects null at once, and build() checks
  // that neither was skipped.
  public static final class ViewModelComponentBuilder implements ViewModelBuilder {
    public SavedStateHandle savedStateHandleParam;

    public ViewModelLifecycle viewModelLifecycleParam;

    public final SingletonComponentImpl singletonComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public ViewModelComponentBuilder(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelEntryPointBase build() {
      Preconditions.checkBuilderRequirement(savedStateHandleParam, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycleParam, ViewModelLifecycle.class);
      // Both values are handed to the new component, which passes them on to initViewModels.
      return new ViewModelComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, savedStateHandleParam, viewModelLifecycleParam);
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandleParam = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle helper) {
      this.viewModelLifecycleParam = Preconditions.checkNotNull(helper);
      return this;
    }
  }

  // Needs a non-null Fragment through fragment() before build(). Each build() gives the fragment
  // its own FragmentComponentImpl.
  public static final class FragmentComponentBuilder implements FragmentBuilder {
    public Fragment fragment;

    public final SingletonComponentImpl singletonComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public final ActivityComponentImpl activityComponentImpl;

    public FragmentComponentBuilder(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentEntryPointBase build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  // build() creates fresh ResearchPageFactory, FragmentFactory and ChartConfigFactory instances
  // for each activity component, so tab factories are never shared across activities.
  public static final class ActivityComponentBuilder implements ActivityBuilder {
    public Activity activity;

    public final SingletonComponentImpl singletonComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public ActivityComponentBuilder(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityEntryPointBase build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, new ResearchPageFactory(), new FragmentFactory(), new ChartConfigFactory(), activity);
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }
  }

  // Takes no parameters, so build() can be called at once and cannot fail on missing input.
  public static final class ActivityRetainedComponentBuilder implements RetainedBuilder {
    public final SingletonComponentImpl singletonComponentImpl;

    public ActivityRetainedComponentBuilder(SingletonComponentImpl singletonComponentImpl) {
      this.singletonComponentImpl = singletonComponentImpl;
    }

    @Override
    public ServiceEntryPointBase build() {
      return new ActivityRetainedComponentImpl(singletonComponentImpl);
    }
  }
}
