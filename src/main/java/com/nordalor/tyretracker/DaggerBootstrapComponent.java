/*
 * Wires the app's screens and fragments to their dependencies. A Builder collects an AndroidModule
 * and a BootstrapModule, the constructor stores them and creates the memoized providers, and each
 * public inject overload hands its argument to a private helper that sets that object's fields.
 * Three values are held once per component behind DoubleCheck providers: the Otto Bus, the
 * application Context and the LogoutService. Every other value, from ApplicationInfo up to the
 * Retrofit-backed BootstrapServiceProvider, comes from calling the module factory methods again on
 * each request. A few overloads accept an object and set nothing.
 */
package com.nordalor.tyretracker;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.nordalor.tyretracker.authenticator.ApiKeyProvider;
import com.nordalor.tyretracker.authenticator.BootstrapAuthenticatorActivity;
import com.nordalor.tyretracker.authenticator.BootstrapAuthenticatorActivity_MembersInjector;
import com.nordalor.tyretracker.authenticator.LogoutService;
import com.nordalor.tyretracker.core.BootstrapService;
import com.nordalor.tyretracker.core.UserAgentProvider;
import com.nordalor.tyretracker.rfid.c72.UHFReadTagFragment;
import com.nordalor.tyretracker.rfid.c72.UHFReadTagFragment_MembersInjector;
import com.nordalor.tyretracker.rfid.inventory.InventoryActivity;
import com.nordalor.tyretracker.rfid.inventory.InventoryActivity_MembersInjector;
import com.nordalor.tyretracker.tpms.activity.DeviceScanActivity;
import com.nordalor.tyretracker.tpms.activity.DeviceScanActivity_MembersInjector;
import com.nordalor.tyretracker.ui.AddNewTyreActivity;
import com.nordalor.tyretracker.ui.AddNewTyreActivity_MembersInjector;
import com.nordalor.tyretracker.ui.AssignTyreActivity;
import com.nordalor.tyretracker.ui.AssignTyreActivity_InStockListFragment_MembersInjector;
import com.nordalor.tyretracker.ui.AssignTyreActivity_MembersInjector;
import com.nordalor.tyretracker.ui.AssignTyreAxleConfigActivity;
import com.nordalor.tyretracker.ui.AssignTyreAxleConfigActivity_MembersInjector;
import com.nordalor.tyretracker.ui.AssignTyreAxleConfigRfidActivity;
import com.nordalor.tyretracker.ui.AssignTyreAxleConfigRfidActivity_MembersInjector;
import com.nordalor.tyretracker.ui.BootstrapActivity;
import com.nordalor.tyretracker.ui.BootstrapActivity_MembersInjector;
import com.nordalor.tyretracker.ui.BootstrapFragmentActivity;
import com.nordalor.tyretracker.ui.BootstrapFragmentActivity_MembersInjector;
import com.nordalor.tyretracker.ui.BuyTyreDetailActivity;
import com.nordalor.tyretracker.ui.BuyTyresActivity;
import com.nordalor.tyretracker.ui.BuyTyresActivity_MembersInjector;
import com.nordalor.tyretracker.ui.BuyTyresFragment;
import com.nordalor.tyretracker.ui.BuyTyresFragment_MembersInjector;
import com.nordalor.tyretracker.ui.ChooseAssetActivity;
import com.nordalor.tyretracker.ui.ChooseAssetActivity_VehicleTyresFragment_MembersInjector;
import com.nordalor.tyretracker.ui.ChooseAssetActivity_VehiclesFragment_MembersInjector;
import com.nordalor.tyretracker.ui.ChooseRfidAssetActivity;
import com.nordalor.tyretracker.ui.ChooseRfidAssetActivity_VehicleTyresFragment_MembersInjector;
import com.nordalor.tyretracker.ui.ChooseRfidAssetActivity_VehiclesFragment_MembersInjector;
import com.nordalor.tyretracker.ui.CompareTyresByBrand;
import com.nordalor.tyretracker.ui.CompareTyresByNo;
import com.nordalor.tyretracker.ui.ContactUsActivity;
import com.nordalor.tyretracker.ui.ContactUsActivity_MembersInjector;
import com.nordalor.tyretracker.ui.CreditHistoryActivity;
import com.nordalor.tyretracker.ui.CreditHistoryActivity_MembersInjector;
import com.nordalor.tyretracker.ui.EditTyreActivity;
import com.nordalor.tyretracker.ui.EditTyreActivity_MembersInjector;
import com.nordalor.tyretracker.ui.InStockFragment;
import com.nordalor.tyretracker.ui.InStockFragment_MembersInjector;
import com.nordalor.tyretracker.ui.InStockListFragment;
import com.nordalor.tyretracker.ui.InStockListFragmentNew;
import com.nordalor.tyretracker.ui.InStockListFragmentNew_MembersInjector;
import com.nordalor.tyretracker.ui.InStockListFragment_MembersInjector;
import com.nordalor.tyretracker.ui.InStockListRetreadedFragment;
import com.nordalor.tyretracker.ui.InStockListRetreadedFragment_MembersInjector;
import com.nordalor.tyretracker.ui.InStockTyreDetail;
import com.nordalor.tyretracker.ui.InUseDepthFragment;
import com.nordalor.tyretracker.ui.InUseDepthFragment_InUseTyresFragment_MembersInjector;
import com.nordalor.tyretracker.ui.InUseDepthFragment_MembersInjector;
import com.nordalor.tyretracker.ui.InUseFragment;
import com.nordalor.tyretracker.ui.InUsePerformanceDetailActivity;
import com.nordalor.tyretracker.ui.InUsePerformanceDetailActivity_MembersInjector;
import com.nordalor.tyretracker.ui.InUsePerformanceFragment;
import com.nordalor.tyretracker.ui.InUsePerformanceFragment_MembersInjector;
import com.nordalor.tyretracker.ui.InUsePositionFragment;
import com.nordalor.tyretracker.ui.InUsePositionFragment_InUseTyresFragment_MembersInjector;
import com.nordalor.tyretracker.ui.InUsePositionFragment_MembersInjector;
import com.nordalor.tyretracker.ui.InUseTyreDetailActivity;
import com.nordalor.tyretracker.ui.InUseTyreDetailActivity_MembersInjector;
import com.nordalor.tyretracker.ui.InvoiceActivity;
import com.nordalor.tyretracker.ui.InvoiceActivity_MembersInjector;
import com.nordalor.tyretracker.ui.NotificationActivity;
import com.nordalor.tyretracker.ui.NotificationActivity_MembersInjector;
import com.nordalor.tyretracker.ui.MainActivity;
import com.nordalor.tyretracker.ui.MainActivity_MembersInjector;
import com.nordalor.tyretracker.ui.MultiSelectMovetoStockTyres;
import com.nordalor.tyretracker.ui.MultiSelectMovetoStockTyres_MembersInjector;
import com.nordalor.tyretracker.ui.MultiSelectRetreadTyres;
import com.nordalor.tyretracker.ui.MultiSelectRetreadTyres_MembersInjector;
import com.nordalor.tyretracker.ui.MultiSelectScrapCompletedTyres;
import com.nordalor.tyretracker.ui.MultiSelectScrapCompletedTyres_MembersInjector;
import com.nordalor.tyretracker.ui.MultiSelectScrapTyres;
import com.nordalor.tyretracker.ui.MultiSelectScrapTyres_MembersInjector;
import com.nordalor.tyretracker.ui.RetreadDetailActivity;
import com.nordalor.tyretracker.ui.RetreadDetailActivity_MembersInjector;
import com.nordalor.tyretracker.ui.RetreadingFragment;
import com.nordalor.tyretracker.ui.RetreadingFragment_MembersInjector;
import com.nordalor.tyretracker.ui.RetreadingTyresFragment;
import com.nordalor.tyretracker.ui.RetreadingTyresFragment_MembersInjector;
import com.nordalor.tyretracker.ui.RfidVehicleTyreDetailActivity;
import com.nordalor.tyretracker.ui.RfidVehicleTyreDetailActivity_MembersInjector;
import com.nordalor.tyretracker.ui.ScrapActivity;
import com.nordalor.tyretracker.ui.ScrapActivityFragment;
import com.nordalor.tyretracker.ui.ScrapActivityFragment_MembersInjector;
import com.nordalor.tyretracker.ui.ScrapActivity_MembersInjector;
import com.nordalor.tyretracker.ui.ScrapDetailActivity;
import com.nordalor.tyretracker.ui.ScrapDetailActivity_MembersInjector;
import com.nordalor.tyretracker.ui.TyreAnalysisFragment;
import com.nordalor.tyretracker.ui.TyreAnalysisFragment_MembersInjector;
import com.nordalor.tyretracker.ui.TyreReminderActivity;
import com.nordalor.tyretracker.ui.TyreReminderActivity_MembersInjector;
import com.nordalor.tyretracker.ui.TyreReminderDetailActivity;
import com.nordalor.tyretracker.ui.TyreReminderDetailActivity_MembersInjector;
import com.nordalor.tyretracker.ui.VehicleTyreDetailActivity;
import com.nordalor.tyretracker.ui.VehicleTyreDetailActivity_MembersInjector;
import com.nordalor.tyretracker.ui.VehicleTyresFragment;
import com.nordalor.tyretracker.ui.VehicleTyresFragment_MembersInjector;
import com.nordalor.tyretracker.ui.VehiclesFragment;
import com.nordalor.tyretracker.ui.VehiclesFragment_MembersInjector;
import com.nordalor.tyretracker.ui.transactionfragments.AlignmentFragment;
import com.nordalor.tyretracker.ui.transactionfragments.AlignmentFragment_MembersInjector;
import com.nordalor.tyretracker.ui.transactionfragments.EditTyreFragment;
import com.nordalor.tyretracker.ui.transactionfragments.EditTyreFragment_MembersInjector;
import com.nordalor.tyretracker.ui.transactionfragments.InspectFragment;
import com.nordalor.tyretracker.ui.transactionfragments.InspectFragment_MembersInjector;
import com.nordalor.tyretracker.ui.transactionfragments.QuickInspectFragment;
import com.nordalor.tyretracker.ui.transactionfragments.QuickInspectFragment_MembersInjector;
import com.nordalor.tyretracker.ui.transactionfragments.RemoveFragment;
import com.nordalor.tyretracker.ui.transactionfragments.RemoveFragment_MembersInjector;
import com.nordalor.tyretracker.ui.transactionfragments.RetreadFragment;
import com.nordalor.tyretracker.ui.transactionfragments.RetreadFragment_MembersInjector;
import com.nordalor.tyretracker.ui.transactionfragments.RetreadScrapFragment;
import com.nordalor.tyretracker.ui.transactionfragments.RetreadScrapFragment_MembersInjector;
import com.nordalor.tyretracker.ui.transactionfragments.ScrapFragment;
import com.nordalor.tyretracker.ui.transactionfragments.ScrapFragment_MembersInjector;
import com.nordalor.tyretracker.ui.transactionfragments.StockFragment;
import com.nordalor.tyretracker.ui.transactionfragments.StockFragment_MembersInjector;
import com.nordalor.tyretracker.ui.transactionfragments.SwapAllFragment;
import com.nordalor.tyretracker.ui.transactionfragments.SwapAllFragment_MembersInjector;
import com.nordalor.tyretracker.ui.transactionfragments.SwapTyreFragment;
import com.nordalor.tyretracker.ui.transactionfragments.SwapTyreFragment_MembersInjector;
import com.nordalor.tyretracker.ui.transactionfragments.SwapTyresAxleConfig;
import com.nordalor.tyretracker.ui.transactionfragments.SwapTyresAxleConfig_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Implements BootstrapComponent with one inject overload per target type. Java picks the overload
 * from the argument's declared type at the call site, so an object passed under another declared
 * type that has its own overload reaches that overload's helper instead.
 */
public final class DaggerBootstrapComponent implements BootstrapComponent {
  /**
   * Wrapped in DoubleCheck by initialize, so every get() returns the same Context. The
   * AndroidModule helpers below read it on each call, and the LogoutService provider captured it
   * at creation.
   */
  private Provider<Context> provideAppContextProvider;

  /**
   * Not memoized: each get() runs the AndroidModule account-manager factory again. Its only reader
   * in this class is the LogoutService factory, which reads it when that service is built. The
   * injection helpers do not use this field; accountManager() calls the factory's static method
   * instead.
   */
  private Provider<AccountManager> provideAccountManagerProvider;

  /**
   * Holds the single LogoutService for this component's lifetime. MainActivity is the only target
   * whose helper reads it.
   */
  private Provider<LogoutService> provideLogoutServiceProvider;

  /**
   * One Bus per component, so every injected screen and fragment that takes a bus posts to and
   * registers on the same object.
   */
  private Provider<Bus> provideOttoBusProvider;

  /**
   * Read by the unscoped helper methods, which pass it into each BootstrapModule factory call when
   * a Retrofit chain is built.
   */
  private final BootstrapModule bootstrapModule;

  /**
   * Read by the AndroidModule helpers, which pass it into each factory call together with the
   * shared Context.
   */
  private final AndroidModule androidModule;

  /**
   * Called only from Builder.build(), which always supplies non-null modules, either the ones set
   * on the Builder or new default instances.
   */
  private DaggerBootstrapComponent(AndroidModule androidModuleParam, BootstrapModule bootstrapModuleParam) {
    // initialize uses its parameters, while the helper methods below read these two fields at
    // injection time, so both fields must be set before any inject call.
    this.bootstrapModule = bootstrapModuleParam;
    this.androidModule = androidModuleParam;
    // Creates the memoized providers. Since this runs inside the constructor,
    // provideAppContextProvider and provideOttoBusProvider are never null by the time an inject
    // helper reads them.
    initialize(androidModuleParam, bootstrapModuleParam);
  }

  /**
   * The public way to obtain a component. Modules left unset on the Builder are filled in with
   * defaults by build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call asks AndroidModule for a new lookup against the shared Context, and nothing here
   * caches the result. One userAgentProvider() call triggers this once.
   */
  private ApplicationInfo applicationInfo() {
    return AndroidModule_ProvideApplicationInfoFactory.provideApplicationInfo(androidModule, provideAppContextProvider.get());
  }

  /**
   * Same pattern as applicationInfo(): one Context read and one AndroidModule call per use, with
   * no caching in this class.
   */
  private PackageInfo packageInfo() {
    return AndroidModule_ProvidePackageInfoFactory.providePackageInfo(androidModule, provideAppContextProvider.get());
  }

  /**
   * Same per-call pattern. The result feeds only userAgentProvider().
   */
  private TelephonyManager telephonyManager() {
    return AndroidModule_ProvideTelephonyManagerFactory.provideTelephonyManager(androidModule, provideAppContextProvider.get());
  }

  /**
   * Same per-call pattern. This is the fourth and last Android value that userAgentProvider()
   * gathers.
   */
  private ClassLoader classLoader() {
    return AndroidModule_ProvideClassLoaderFactory.provideClassLoader(androidModule, provideAppContextProvider.get());
  }

  private UserAgentProvider userAgentProvider() {
    // Arguments are evaluated left to right, so one call runs applicationInfo, packageInfo,
    // telephonyManager and classLoader in that order. That makes four Context reads before the
    // user-agent provider is built, and the work is repeated on every call.
    return BootstrapModule_ProvidesUserAgentProviderFactory.providesUserAgentProvider(bootstrapModule, applicationInfo(), packageInfo(), telephonyManager(), classLoader());
  }

  /**
   * Passes the shared Context to the same factory class that provideAccountManagerProvider wraps,
   * but calls it directly on each use. Both retrofit() and apiKeyProvider() call this method, so
   * one bootstrapServiceProvider() call asks for an AccountManager twice.
   */
  private AccountManager accountManager() {
    return AndroidModule_ProvideAccountManagerFactory.provideAccountManager(androidModule, provideAppContextProvider.get());
  }

  /**
   * Builds Retrofit from a user-agent provider, an AccountManager and a Gson, each requested anew
   * from the modules. Traced once: userAgentProvider() makes four Context reads, accountManager()
   * makes a fifth, and provideGson runs once. Nothing memoizes the result, so every caller of
   * retrofit() gets its own build request.
   */
  private Retrofit retrofit() {
    return BootstrapModule_ProvideRestAdapterFactory.provideRestAdapter(bootstrapModule, userAgentProvider(), accountManager(), BootstrapModule_ProvideGsonFactory.provideGson(bootstrapModule));
  }

  /**
   * Only the BootstrapAuthenticatorActivity helper uses this. Each call wraps a Retrofit requested
   * just for that call, which costs five Context reads.
   */
  private BootstrapService bootstrapService() {
    return BootstrapModule_ProvideBootstrapServiceFactory.provideBootstrapService(bootstrapModule, retrofit());
  }

  /**
   * Makes its own accountManager() call, separate from the one inside retrofit(). The
   * ApiKeyProvider is therefore built from a different AccountManager request than the one that
   * went into Retrofit.
   */
  private ApiKeyProvider apiKeyProvider() {
    return BootstrapModule_ProvideApiKeyProviderFactory.provideApiKeyProvider(bootstrapModule, accountManager());
  }

  /**
   * Called once per injection for every target that takes a service provider. Traced for one call:
   * retrofit() makes five Context reads and apiKeyProvider() makes a sixth, all returning the one
   * memoized Context. The Retrofit, Gson, AccountManager, user-agent and ApiKeyProvider objects
   * are all requested anew. Two fragments injected one after another therefore hold separate
   * BootstrapServiceProvider objects unless BootstrapModule itself returns shared ones.
   */
  private BootstrapServiceProvider bootstrapServiceProvider() {
    return BootstrapModule_ProvideBootstrapServiceProviderFactory.provideBootstrapServiceProvider(bootstrapModule, retrofit(), apiKeyProvider());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AndroidModule androidModuleParam, final BootstrapModule bootstrapModuleParam) {
    // Depends on nothing else, so it could sit anywhere in this sequence. DoubleCheck builds the
    // Bus on the first get() and returns that same Bus on later calls.
    this.provideOttoBusProvider = DoubleCheck.provider(BootstrapModule_ProvideOttoBusFactory.create(bootstrapModuleParam));
    // Must be assigned before the next two lines, because both factory create calls capture this
    // provider reference. Moving it below them would hand them null.
    this.provideAppContextProvider = DoubleCheck.provider(AndroidModule_ProvideAppContextFactory.create(androidModuleParam));
    // Left unwrapped, so each get() produces a new lookup. It is passed only to the LogoutService
    // factory on the next line.
    this.provideAccountManagerProvider = AndroidModule_ProvideAccountManagerFactory.create(androidModuleParam, provideAppContextProvider);
    // Needs both providers above to be non-null when create runs. The DoubleCheck wrapper builds
    // the LogoutService on its first get(), during MainActivity injection, and keeps it for later
    // calls.
    this.provideLogoutServiceProvider = DoubleCheck.provider(BootstrapModule_ProvideLogoutServiceFactory.create(bootstrapModuleParam, provideAppContextProvider, provideAccountManagerProvider));
  }

  /**
   * Each public overload forwards to a private helper and ignores the returned instance. The
   * helper sets fields on the object it was given, so the caller's reference is already filled
   * when this returns.
   */
  @Override
  public void inject(BootstrapFragmentActivity bootstrapFragmentActivity) {
    injectBootstrapFragmentActivity(bootstrapFragmentActivity);
  }

  @Override
  public void inject(BootstrapActivity bootstrapActivity) {
    injectBootstrapActivity(bootstrapActivity);
  }

  /**
   * Only overload that delivers a BootstrapService rather than a BootstrapServiceProvider.
   */
  @Override
  public void inject(BootstrapAuthenticatorActivity bootstrapAuthenticatorActivity) {
    injectBootstrapAuthenticatorActivity(bootstrapAuthenticatorActivity);
  }

  /**
   * Only overload whose target receives the LogoutService.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * Gets the bus only. No Retrofit chain is built for this target.
   */
  @Override
  public void inject(InStockFragment instockFrag) {
    injectInStockFragment(instockFrag);
  }

  /**
   * Handles the top-level InStockListFragment. The nested AssignTyreActivity.InStockListFragment
   * is a separate type with its own overload further down.
   */
  @Override
  public void inject(InStockListFragment instockListFraf) {
    injectInStockListFragment(instockListFraf);
  }

  /**
   * Handles the top-level VehiclesFragment. The nested ChooseAssetActivity and
   * ChooseRfidAssetActivity variants are distinct types with their own overloads.
   */
  @Override
  public void inject(VehiclesFragment vehiclesFrag) {
    injectVehiclesFragment(vehiclesFrag);
  }

  /**
   * Handles the top-level VehicleTyresFragment. Its nested namesakes are routed to the numbered
   * helpers 2 and 3.
   */
  @Override
  public void inject(VehicleTyresFragment vehicleTyresFrag) {
    injectVehicleTyresFragment(vehicleTyresFrag);
  }

  @Override
  public void inject(VehicleTyreDetailActivity vehicleTyreDetail) {
    injectVehicleTyreDetailActivity(vehicleTyreDetail);
  }

  @Override
  public void inject(InUseTyreDetailActivity detail) {
    injectInUseTyreDetailActivity(detail);
  }

  @Override
  public void inject(RetreadDetailActivity detail) {
    injectRetreadDetailActivity(detail);
  }

  @Override
  public void inject(SwapTyreFragment swapFragment) {
    injectSwapTyreFragment(swapFragment);
  }

  /**
   * Bus only. The nested InUseDepthFragment.InUseTyresFragment takes the service provider instead,
   * through its own overload.
   */
  @Override
  public void inject(InUseDepthFragment inUseDepthFragment) {
    injectInUseDepthFragment(inUseDepthFragment);
  }

  /**
   * Bus only, like InUseDepthFragment. Its nested InUseTyresFragment receives the service provider
   * separately.
   */
  @Override
  public void inject(InUsePositionFragment inUsePositionFragment) {
    injectInUsePositionFragment(inUsePositionFragment);
  }

  @Override
  public void inject(RetreadingFragment retreadingFragment) {
    injectRetreadingFragment(retreadingFragment);
  }

  @Override
  public void inject(ScrapActivity scrapActivity) {
    injectScrapActivity(scrapActivity);
  }

  @Override
  public void inject(RetreadingTyresFragment retreadingTyresFragment) {
    injectRetreadingTyresFragment(retreadingTyresFragment);
  }

  @Override
  public void inject(InUsePerformanceFragment inUsePerformanceFragment) {
    injectInUsePerformanceFragment(inUsePerformanceFragment);
  }

  @Override
  public void inject(CreditHistoryActivity creditHistoryActivity) {
    injectCreditHistoryActivity(creditHistoryActivity);
  }

  @Override
  public void inject(InUsePerformanceDetailActivity inUsePerformanceDetailActivity) {
    injectInUsePerformanceDetailActivity(inUsePerformanceDetailActivity);
  }

  /**
   * Takes the nested ChooseAssetActivity.VehicleTyresFragment type, which needs its own helper
   * name because it shares a simple name with the top-level fragment.
   */
  @Override
  public void inject(ChooseAssetActivity.VehicleTyresFragment vehicleTyresFragment) {
    injectVehicleTyresFragment2(vehicleTyresFragment);
  }

  /**
   * Nested ChooseAssetActivity.VehiclesFragment, routed to the helper numbered 2.
   */
  @Override
  public void inject(ChooseAssetActivity.VehiclesFragment vehiclesFragment) {
    injectVehiclesFragment2(vehiclesFragment);
  }

  @Override
  public void inject(AddNewTyreActivity addNewTyreActivity) {
    injectAddNewTyreActivity(addNewTyreActivity);
  }

  @Override
  public void inject(AssignTyreActivity assignTyreActivity) {
    injectAssignTyreActivity(assignTyreActivity);
  }

  @Override
  public void inject(AssignTyreAxleConfigActivity assignTyreAxleConfigActivity) {
    injectAssignTyreAxleConfigActivity(assignTyreAxleConfigActivity);
  }

  /**
   * Nested in InUseDepthFragment, routed to the unnumbered injectInUseTyresFragment.
   */
  @Override
  public void inject(InUseDepthFragment.InUseTyresFragment inUseTyresFragment) {
    injectInUseTyresFragment(inUseTyresFragment);
  }

  /**
   * Nested in InUsePositionFragment, routed to injectInUseTyresFragment2 so that it does not clash
   * with the depth variant.
   */
  @Override
  public void inject(InUsePositionFragment.InUseTyresFragment inUseTyresFragment) {
    injectInUseTyresFragment2(inUseTyresFragment);
  }

  @Override
  public void inject(TyreReminderActivity tyreReminderActivity) {
    injectTyreReminderActivity(tyreReminderActivity);
  }

  /**
   * Nested AssignTyreActivity.InStockListFragment. It gets only a service provider, while the
   * top-level InStockListFragment also gets the bus.
   */
  @Override
  public void inject(AssignTyreActivity.InStockListFragment inStockListFragment) {
    injectInStockListFragment2(inStockListFragment);
  }

  @Override
  public void inject(TyreReminderDetailActivity tyreReminderDetailActivity) {
    injectTyreReminderDetailActivity(tyreReminderDetailActivity);
  }

  @Override
  public void inject(RetreadFragment retreadFragment) {
    injectRetreadFragment(retreadFragment);
  }

  @Override
  public void inject(SwapTyresAxleConfig swapTyresAxleConfig) {
    injectSwapTyresAxleConfig(swapTyresAxleConfig);
  }

  @Override
  public void inject(QuickInspectFragment quickInspectFragment) {
    injectQuickInspectFragment(quickInspectFragment);
  }

  @Override
  public void inject(AlignmentFragment alignmentFragment) {
    injectAlignmentFragment(alignmentFragment);
  }

  @Override
  public void inject(RemoveFragment removeFragment) {
    injectRemoveFragment(removeFragment);
  }

  @Override
  public void inject(ScrapFragment scrapFragment) {
    injectScrapFragment(scrapFragment);
  }

  @Override
  public void inject(InspectFragment inspectFragment) {
    injectInspectFragment(inspectFragment);
  }

  @Override
  public void inject(RetreadScrapFragment rsf) {
    injectRetreadScrapFragment(rsf);
  }

  @Override
  public void inject(StockFragment sf) {
    injectStockFragment(sf);
  }

  @Override
  public void inject(SwapAllFragment swapAllFragment) {
    injectSwapAllFragment(swapAllFragment);
  }

  @Override
  public void inject(TyreAnalysisFragment tyreAnalysisFragment) {
    injectTyreAnalysisFragment(tyreAnalysisFragment);
  }

  @Override
  public void inject(BuyTyresActivity buyTyresActivity) {
    injectBuyTyresActivity(buyTyresActivity);
  }

  @Override
  public void inject(BuyTyresFragment buyTyresFragment) {
    injectBuyTyresFragment(buyTyresFragment);
  }

  @Override
  public void inject(EditTyreActivity editTyreActivity) {
    injectEditTyreActivity(editTyreActivity);
  }

  @Override
  public void inject(ContactUsActivity contactUsActivity) {
    injectContactUsActivity(contactUsActivity);
  }

  @Override
  public void inject(InventoryActivity inventoryActivity) {
    injectInventoryActivity(inventoryActivity);
  }

  @Override
  public void inject(DeviceScanActivity deviceScanActivity) {
    injectDeviceScanActivity(deviceScanActivity);
  }

  @Override
  public void inject(InStockListFragmentNew islfn) {
    injectInStockListFragmentNew(islfn);
  }

  @Override
  public void inject(MultiSelectRetreadTyres multiSelectRetreadTyres) {
    injectMultiSelectRetreadTyres(multiSelectRetreadTyres);
  }

  @Override
  public void inject(ScrapActivityFragment scrapActivityFragment) {
    injectScrapActivityFragment(scrapActivityFragment);
  }

  @Override
  public void inject(MultiSelectScrapTyres multiSelectScrapTyres) {
    injectMultiSelectScrapTyres(multiSelectScrapTyres);
  }

  @Override
  public void inject(MultiSelectMovetoStockTyres multiSelectMovetoStockTyres) {
    injectMultiSelectMovetoStockTyres(multiSelectMovetoStockTyres);
  }

  @Override
  public void inject(MultiSelectScrapCompletedTyres multiSelectScrapCompletedTyres) {
    injectMultiSelectScrapCompletedTyres(multiSelectScrapCompletedTyres);
  }

  @Override
  public void inject(InStockListRetreadedFragment instockListFraf) {
    injectInStockListRetreadedFragment(instockListFraf);
  }

  /**
   * Nested ChooseRfidAssetActivity.VehicleTyresFragment, the third type with this simple name,
   * hence helper 3.
   */
  @Override
  public void inject(ChooseRfidAssetActivity.VehicleTyresFragment vehicleTyresFrag) {
    injectVehicleTyresFragment3(vehicleTyresFrag);
  }

  /**
   * Nested ChooseRfidAssetActivity.VehiclesFragment, routed to helper 3.
   */
  @Override
  public void inject(ChooseRfidAssetActivity.VehiclesFragment vehiclesFrag) {
    injectVehiclesFragment3(vehiclesFrag);
  }

  @Override
  public void inject(AssignTyreAxleConfigRfidActivity assignTyreAxleConfigActivity) {
    injectAssignTyreAxleConfigRfidActivity(assignTyreAxleConfigActivity);
  }

  @Override
  public void inject(RfidVehicleTyreDetailActivity vehicleTyreDetail) {
    injectRfidVehicleTyreDetailActivity(vehicleTyreDetail);
  }

  @Override
  public void inject(EditTyreFragment editTyreFragment) {
    injectEditTyreFragment(editTyreFragment);
  }

  @Override
  public void inject(InvoiceActivity invoiceActivity) {
    injectInvoiceActivity(invoiceActivity);
  }

  @Override
  public void inject(NotificationActivity notificationActivity) {
    injectNotificationActivity(notificationActivity);
  }

  @Override
  public void inject(UHFReadTagFragment uhfReadTagFragment) {
    injectUHFReadTagFragment(uhfReadTagFragment);
  }

  @Override
  public void inject(ScrapDetailActivity scrapDetailActivity) {
    injectScrapDetailActivity(scrapDetailActivity);
  }

  /**
   * Does nothing. The argument's fields keep whatever values they already had, and nothing from
   * this component is delivered to it.
   */
  @Override
  public void inject(BuyTyreDetailActivity buyTyreDetailActivity) {
  }

  /**
   * Empty: ChooseAssetActivity itself receives nothing. Only its nested VehiclesFragment and
   * VehicleTyresFragment are injected, through their own overloads.
   */
  @Override
  public void inject(ChooseAssetActivity chooseAssetActivity) {
  }

  /**
   * Empty for the same reason as ChooseAssetActivity. Its nested VehiclesFragment and
   * VehicleTyresFragment have their own overloads.
   */
  @Override
  public void inject(ChooseRfidAssetActivity chooseRfidAssetActivity) {
  }

  /**
   * No-op: the object is accepted and returned untouched, with no bus and no service provider.
   */
  @Override
  public void inject(CompareTyresByBrand compareTyresByBrand) {
  }

  /**
   * No-op, same as the CompareTyresByBrand overload.
   */
  @Override
  public void inject(CompareTyresByNo compareTyresByNo) {
  }

  /**
   * No-op. Nothing is set on the detail screen.
   */
  @Override
  public void inject(InStockTyreDetail inStockTyreDetail) {
  }

  /**
   * No-op. Unlike the other InUse fragments, this one receives neither the bus nor a service
   * provider.
   */
  @Override
  public void inject(InUseFragment inUseFrag) {
  }

  /**
   * Sets only the event bus. provideOttoBusProvider.get() returns the component-wide Bus, built on
   * first use.
   */
  private BootstrapFragmentActivity injectBootstrapFragmentActivity(
      BootstrapFragmentActivity instance) {
    BootstrapFragmentActivity_MembersInjector.injectEventBus(instance, provideOttoBusProvider.get());
    return instance;
  }

  /**
   * Bus only. MainActivity and NotificationActivity reuse this same
   * BootstrapActivity_MembersInjector.injectBus call in their own helpers.
   */
  private BootstrapActivity injectBootstrapActivity(BootstrapActivity instance) {
    BootstrapActivity_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    return instance;
  }

  private BootstrapAuthenticatorActivity injectBootstrapAuthenticatorActivity(
      BootstrapAuthenticatorActivity instance) {
    // The BootstrapService is requested first and costs a new Retrofit build with five Context
    // reads. The shared Bus follows.
    BootstrapAuthenticatorActivity_MembersInjector.injectBootstrapService(instance, bootstrapService());
    BootstrapAuthenticatorActivity_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // The bus goes in through BootstrapActivity_MembersInjector rather than a
    // MainActivity-specific injector. After it come a newly built service provider and then the
    // single LogoutService.
    BootstrapActivity_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    MainActivity_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    // Reading provideLogoutServiceProvider here is what first builds the LogoutService; later
    // MainActivity injections in the same component receive that same instance.
    MainActivity_MembersInjector.injectLogoutService(instance, provideLogoutServiceProvider.get());
    return instance;
  }

  private InStockFragment injectInStockFragment(InStockFragment instance) {
    // Bus only. No Retrofit chain is built for this target, so injection is just one memoized
    // lookup.
    InStockFragment_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    return instance;
  }

  private InStockListFragment injectInStockListFragment(InStockListFragment instance) {
    // The bus first, then a new service provider, which costs six Context reads and one Retrofit
    // request.
    InStockListFragment_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    InStockListFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private VehiclesFragment injectVehiclesFragment(VehiclesFragment instance) {
    // Service provider only, with no bus.
    VehiclesFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private VehicleTyresFragment injectVehicleTyresFragment(VehicleTyresFragment instance) {
    // Service provider only.
    VehicleTyresFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private VehicleTyreDetailActivity injectVehicleTyreDetailActivity(
      VehicleTyreDetailActivity instance) {
    // Bus then service provider. This pattern repeats across most detail and transaction screens.
    VehicleTyreDetailActivity_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    VehicleTyreDetailActivity_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private InUseTyreDetailActivity injectInUseTyreDetailActivity(
      InUseTyreDetailActivity instance) {
    InUseTyreDetailActivity_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    InUseTyreDetailActivity_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private RetreadDetailActivity injectRetreadDetailActivity(RetreadDetailActivity instance) {
    // Service provider only. The retread detail screen does not receive the bus.
    RetreadDetailActivity_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private SwapTyreFragment injectSwapTyreFragment(SwapTyreFragment instance) {
    // Bus then a new service provider.
    SwapTyreFragment_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    SwapTyreFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private InUseDepthFragment injectInUseDepthFragment(InUseDepthFragment instance) {
    // Bus only, the same as InUsePositionFragment.
    InUseDepthFragment_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    return instance;
  }

  private InUsePositionFragment injectInUsePositionFragment(InUsePositionFragment instance) {
    InUsePositionFragment_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    return instance;
  }

  private RetreadingFragment injectRetreadingFragment(RetreadingFragment instance) {
    // Service provider only.
    RetreadingFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private ScrapActivity injectScrapActivity(ScrapActivity instance) {
    // Service provider only. ScrapActivityFragment, by contrast, also gets the bus.
    ScrapActivity_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private RetreadingTyresFragment injectRetreadingTyresFragment(
      RetreadingTyresFragment instance) {
    RetreadingTyresFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private InUsePerformanceFragment injectInUsePerformanceFragment(
      InUsePerformanceFragment instance) {
    InUsePerformanceFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private CreditHistoryActivity injectCreditHistoryActivity(CreditHistoryActivity instance) {
    CreditHistoryActivity_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private InUsePerformanceDetailActivity injectInUsePerformanceDetailActivity(
      InUsePerformanceDetailActivity instance) {
    InUsePerformanceDetailActivity_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private ChooseAssetActivity.VehicleTyresFragment injectVehicleTyresFragment2(
      ChooseAssetActivity.VehicleTyresFragment instance) {
    // Uses the nested-type injector ChooseAssetActivity_VehicleTyresFragment_MembersInjector, not
    // the top-level VehicleTyresFragment one.
    ChooseAssetActivity_VehicleTyresFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private ChooseAssetActivity.VehiclesFragment injectVehiclesFragment2(
      ChooseAssetActivity.VehiclesFragment instance) {
    // Nested-type injector for ChooseAssetActivity.VehiclesFragment.
    ChooseAssetActivity_VehiclesFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private AddNewTyreActivity injectAddNewTyreActivity(AddNewTyreActivity instance) {
    // Bus then service provider.
    AddNewTyreActivity_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    AddNewTyreActivity_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private AssignTyreActivity injectAssignTyreActivity(AssignTyreActivity instance) {
    // Bus only. Its nested InStockListFragment gets the service provider through
    // injectInStockListFragment2.
    AssignTyreActivity_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    return instance;
  }

  private AssignTyreAxleConfigActivity injectAssignTyreAxleConfigActivity(
      AssignTyreAxleConfigActivity instance) {
    AssignTyreAxleConfigActivity_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    AssignTyreAxleConfigActivity_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private InUseDepthFragment.InUseTyresFragment injectInUseTyresFragment(
      InUseDepthFragment.InUseTyresFragment instance) {
    // Injector for the fragment nested in InUseDepthFragment.
    InUseDepthFragment_InUseTyresFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private InUsePositionFragment.InUseTyresFragment injectInUseTyresFragment2(
      InUsePositionFragment.InUseTyresFragment instance) {
    // Injector for the fragment nested in InUsePositionFragment.
    InUsePositionFragment_InUseTyresFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private TyreReminderActivity injectTyreReminderActivity(TyreReminderActivity instance) {
    TyreReminderActivity_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private AssignTyreActivity.InStockListFragment injectInStockListFragment2(
      AssignTyreActivity.InStockListFragment instance) {
    AssignTyreActivity_InStockListFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private TyreReminderDetailActivity injectTyreReminderDetailActivity(
      TyreReminderDetailActivity instance) {
    // Bus then service provider.
    TyreReminderDetailActivity_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    TyreReminderDetailActivity_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private RetreadFragment injectRetreadFragment(RetreadFragment instance) {
    RetreadFragment_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    RetreadFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private SwapTyresAxleConfig injectSwapTyresAxleConfig(SwapTyresAxleConfig instance) {
    // Bus then service provider, the same pair as the other transaction fragments.
    SwapTyresAxleConfig_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    SwapTyresAxleConfig_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private QuickInspectFragment injectQuickInspectFragment(QuickInspectFragment instance) {
    // Service provider only. The full InspectFragment receives the bus as well.
    QuickInspectFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private AlignmentFragment injectAlignmentFragment(AlignmentFragment instance) {
    // Unlike the other two-field helpers, this one builds the service provider before fetching the
    // Bus. The target ends up with both fields set either way.
    AlignmentFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    AlignmentFragment_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    return instance;
  }

  private RemoveFragment injectRemoveFragment(RemoveFragment instance) {
    // Bus then service provider. The same pair is used by ScrapFragment, InspectFragment,
    // RetreadScrapFragment and StockFragment below.
    RemoveFragment_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    RemoveFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private ScrapFragment injectScrapFragment(ScrapFragment instance) {
    ScrapFragment_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    ScrapFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private InspectFragment injectInspectFragment(InspectFragment instance) {
    InspectFragment_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    InspectFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private RetreadScrapFragment injectRetreadScrapFragment(RetreadScrapFragment instance) {
    RetreadScrapFragment_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    RetreadScrapFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private StockFragment injectStockFragment(StockFragment instance) {
    StockFragment_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    StockFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private SwapAllFragment injectSwapAllFragment(SwapAllFragment instance) {
    // Service provider only. SwapTyreFragment and SwapTyresAxleConfig also get the bus.
    SwapAllFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private TyreAnalysisFragment injectTyreAnalysisFragment(TyreAnalysisFragment instance) {
    // Service provider only.
    TyreAnalysisFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private BuyTyresActivity injectBuyTyresActivity(BuyTyresActivity instance) {
    // Service provider only. BuyTyresFragment is injected separately and receives its own
    // BootstrapServiceProvider.
    BuyTyresActivity_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private BuyTyresFragment injectBuyTyresFragment(BuyTyresFragment instance) {
    BuyTyresFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private EditTyreActivity injectEditTyreActivity(EditTyreActivity instance) {
    // Bus then service provider.
    EditTyreActivity_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    EditTyreActivity_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private ContactUsActivity injectContactUsActivity(ContactUsActivity instance) {
    // Service provider only.
    ContactUsActivity_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private InventoryActivity injectInventoryActivity(InventoryActivity instance) {
    // Service provider only. This RFID inventory screen shares no bus with the rest.
    InventoryActivity_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private DeviceScanActivity injectDeviceScanActivity(DeviceScanActivity instance) {
    // Service provider only.
    DeviceScanActivity_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private InStockListFragmentNew injectInStockListFragmentNew(InStockListFragmentNew instance) {
    // Bus then service provider, the same as the older InStockListFragment.
    InStockListFragmentNew_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    InStockListFragmentNew_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private MultiSelectRetreadTyres injectMultiSelectRetreadTyres(
      MultiSelectRetreadTyres instance) {
    // Service provider only. This is true of all four MultiSelect screens.
    MultiSelectRetreadTyres_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private ScrapActivityFragment injectScrapActivityFragment(ScrapActivityFragment instance) {
    // Bus then service provider. ScrapActivity itself gets only the provider.
    ScrapActivityFragment_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    ScrapActivityFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private MultiSelectScrapTyres injectMultiSelectScrapTyres(
      MultiSelectScrapTyres instance) {
    MultiSelectScrapTyres_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private MultiSelectMovetoStockTyres injectMultiSelectMovetoStockTyres(
      MultiSelectMovetoStockTyres instance) {
    MultiSelectMovetoStockTyres_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private MultiSelectScrapCompletedTyres injectMultiSelectScrapCompletedTyres(
      MultiSelectScrapCompletedTyres instance) {
    MultiSelectScrapCompletedTyres_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private InStockListRetreadedFragment injectInStockListRetreadedFragment(
      InStockListRetreadedFragment instance) {
    // Bus then service provider.
    InStockListRetreadedFragment_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    InStockListRetreadedFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private ChooseRfidAssetActivity.VehicleTyresFragment injectVehicleTyresFragment3(
      ChooseRfidAssetActivity.VehicleTyresFragment instance) {
    // Nested-type injector for the RFID VehicleTyresFragment.
    ChooseRfidAssetActivity_VehicleTyresFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private ChooseRfidAssetActivity.VehiclesFragment injectVehiclesFragment3(
      ChooseRfidAssetActivity.VehiclesFragment instance) {
    // Nested-type injector for the RFID VehiclesFragment.
    ChooseRfidAssetActivity_VehiclesFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private AssignTyreAxleConfigRfidActivity injectAssignTyreAxleConfigRfidActivity(
      AssignTyreAxleConfigRfidActivity instance) {
    // Bus then service provider, matching the non-RFID AssignTyreAxleConfigActivity.
    AssignTyreAxleConfigRfidActivity_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    AssignTyreAxleConfigRfidActivity_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private RfidVehicleTyreDetailActivity injectRfidVehicleTyreDetailActivity(
      RfidVehicleTyreDetailActivity instance) {
    // Bus then service provider, matching VehicleTyreDetailActivity.
    RfidVehicleTyreDetailActivity_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    RfidVehicleTyreDetailActivity_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private EditTyreFragment injectEditTyreFragment(EditTyreFragment instance) {
    // Bus then service provider.
    EditTyreFragment_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    EditTyreFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
    // Like MainActivity, the bus is set through BootstrapActivity_MembersInjector, followed by
    // NotificationActivity's own service-provider injector.
    BootstrapActivity_MembersInjector.injectBus(instance, provideOttoBusProvider.get());
    NotificationActivity_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private InvoiceActivity injectInvoiceActivity(InvoiceActivity instance) {
    // Service provider only.
    InvoiceActivity_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private UHFReadTagFragment injectUHFReadTagFragment(UHFReadTagFragment instance) {
    // Service provider only.
    UHFReadTagFragment_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  private ScrapDetailActivity injectScrapDetailActivity(ScrapDetailActivity instance) {
    // Service provider only.
    ScrapDetailActivity_MembersInjector.injectServiceProvider(instance, bootstrapServiceProvider());
    return instance;
  }

  /**
   * Collects the two modules. Either one may be left unset, and build() then substitutes a
   * default-constructed instance.
   */
  public static final class Builder {
    /**
     * Null until the setter is called. Once set it is never null, because the setter rejects null.
     */
    private AndroidModule androidModule;

    /**
     * Same rule as androidModule: either null (meaning use the default) or a checked non-null
     * module.
     */
    private BootstrapModule bootstrapModule;

    /**
     * Private, so Builders come only from DaggerBootstrapComponent.builder().
     */
    private Builder() {
    }

    public Builder androidModule(AndroidModule androidModule) {
      // Preconditions.checkNotNull throws on null, so passing null fails here rather than quietly
      // falling back to the default in build(). A second call replaces the earlier module.
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    public Builder bootstrapModule(BootstrapModule bootstrapModule) {
      // Same null check. The last module passed in wins.
      this.bootstrapModule = Preconditions.checkNotNull(bootstrapModule);
      return this;
    }

    /**
     * Each call constructs a new component with its own Bus, Context and LogoutService holders, so
     * two components never share memoized objects.
     */
    public BootstrapComponent build() {
      if (androidModule == null) {
        // The default is written back into the Builder field, so a later build() on this Builder
        // reuses this same module object.
        this.androidModule = new AndroidModule();
      }
      if (bootstrapModule == null) {
        // Same write-back as androidModule: repeated build() calls share one default
        // BootstrapModule but still get separate DoubleCheck providers.
        this.bootstrapModule = new BootstrapModule();
      }
      // Returned as the BootstrapComponent interface, so callers reach only the inject overloads.
      return new DaggerBootstrapComponent(androidModule, bootstrapModule);
    }
  }
}
