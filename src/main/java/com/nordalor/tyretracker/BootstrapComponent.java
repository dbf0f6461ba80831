/*
 * Declares the Dagger component built from AndroidModule and BootstrapModule. Dagger generates
 * DaggerBootstrapComponent from it, and BootstrapApplication.DaggerComponentInitializer builds
 * that during Application.onCreate and stores it for BootstrapApplication.component(). Each inject
 * overload takes an activity or fragment and sets its @Inject members from the bindings of those
 * two modules. A screen must therefore call its overload only after onCreate has stored the
 * component; before that, component() dereferences a null instance. Because the component is
 * @Singleton, singleton-scoped bindings are shared by every screen injected through the one
 * instance.
 */
package com.nordalor.tyretracker;

import com.nordalor.tyretracker.authenticator.BootstrapAuthenticatorActivity;
import com.nordalor.tyretracker.rfid.c72.UHFReadTagFragment;
import com.nordalor.tyretracker.rfid.inventory.InventoryActivity;
import com.nordalor.tyretracker.tpms.activity.DeviceScanActivity;
import com.nordalor.tyretracker.ui.AddNewTyreActivity;
import com.nordalor.tyretracker.ui.AssignTyreActivity;
import com.nordalor.tyretracker.ui.AssignTyreAxleConfigActivity;
import com.nordalor.tyretracker.ui.AssignTyreAxleConfigRfidActivity;
import com.nordalor.tyretracker.ui.BootstrapActivity;
import com.nordalor.tyretracker.ui.BootstrapFragmentActivity;
import com.nordalor.tyretracker.ui.BuyTyreDetailActivity;
import com.nordalor.tyretracker.ui.BuyTyresActivity;
import com.nordalor.tyretracker.ui.BuyTyresFragment;
import com.nordalor.tyretracker.ui.ChooseAssetActivity;
import com.nordalor.tyretracker.ui.ChooseRfidAssetActivity;
import com.nordalor.tyretracker.ui.CompareTyresByBrand;
import com.nordalor.tyretracker.ui.CompareTyresByNo;
import com.nordalor.tyretracker.ui.ContactUsActivity;
import com.nordalor.tyretracker.ui.CreditHistoryActivity;
import com.nordalor.tyretracker.ui.EditTyreActivity;
import com.nordalor.tyretracker.ui.InStockFragment;
import com.nordalor.tyretracker.ui.InStockListFragment;
import com.nordalor.tyretracker.ui.InStockListFragmentNew;
import com.nordalor.tyretracker.ui.InStockListRetreadedFragment;
import com.nordalor.tyretracker.ui.InStockTyreDetail;
import com.nordalor.tyretracker.ui.InUseDepthFragment;
import com.nordalor.tyretracker.ui.InUseFragment;
import com.nordalor.tyretracker.ui.InUsePerformanceDetailActivity;
import com.nordalor.tyretracker.ui.InUsePerformanceFragment;
import com.nordalor.tyretracker.ui.InUsePositionFragment;
import com.nordalor.tyretracker.ui.InUseTyreDetailActivity;
import com.nordalor.tyretracker.ui.InvoiceActivity;
import com.nordalor.tyretracker.ui.NotificationActivity;
import com.nordalor.tyretracker.ui.MainActivity;
import com.nordalor.tyretracker.ui.MultiSelectMovetoStockTyres;
import com.nordalor.tyretracker.ui.MultiSelectRetreadTyres;
import com.nordalor.tyretracker.ui.MultiSelectScrapCompletedTyres;
import com.nordalor.tyretracker.ui.MultiSelectScrapTyres;
import com.nordalor.tyretracker.ui.RetreadDetailActivity;
import com.nordalor.tyretracker.ui.RetreadingFragment;
import com.nordalor.tyretracker.ui.RetreadingTyresFragment;
import com.nordalor.tyretracker.ui.RfidVehicleTyreDetailActivity;
import com.nordalor.tyretracker.ui.ScrapActivity;
import com.nordalor.tyretracker.ui.ScrapActivityFragment;
import com.nordalor.tyretracker.ui.ScrapDetailActivity;
import com.nordalor.tyretracker.ui.TyreAnalysisFragment;
import com.nordalor.tyretracker.ui.TyreReminderActivity;
import com.nordalor.tyretracker.ui.TyreReminderDetailActivity;
import com.nordalor.tyretracker.ui.VehicleTyreDetailActivity;
import com.nordalor.tyretracker.ui.VehicleTyresFragment;
import com.nordalor.tyretracker.ui.VehiclesFragment;
import com.nordalor.tyretracker.ui.transactionfragments.AlignmentFragment;
import com.nordalor.tyretracker.ui.transactionfragments.EditTyreFragment;
import com.nordalor.tyretracker.ui.transactionfragments.InspectFragment;
import com.nordalor.tyretracker.ui.transactionfragments.QuickInspectFragment;
import com.nordalor.tyretracker.ui.transactionfragments.RemoveFragment;
import com.nordalor.tyretracker.ui.transactionfragments.RetreadFragment;
import com.nordalor.tyretracker.ui.transactionfragments.RetreadScrapFragment;
import com.nordalor.tyretracker.ui.transactionfragments.ScrapFragment;
import com.nordalor.tyretracker.ui.transactionfragments.StockFragment;
import com.nordalor.tyretracker.ui.transactionfragments.SwapAllFragment;
import com.nordalor.tyretracker.ui.transactionfragments.SwapTyreFragment;
import com.nordalor.tyretracker.ui.transactionfragments.SwapTyresAxleConfig;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Adding a new component therefore module?
 *
 * Recompile module to make Dagger 2 generate a corresponding `DaggerBootstrapComponent`
 *
 * Add component method here so it is available to inject to coming from this component
 */
@Singleton
@Component(modules = {AndroidModule.class, BootstrapModule.class})
public interface BootstrapComponent {

    // Dagger picks the overload by the argument's static type at compile time. It injects only the
    // members that type declares or inherits, so passing a subclass through a supertype reference
    // leaves any members added by the subclass unset.
    void inject(BootstrapAuthenticatorActivity activity);

    void inject(InventoryActivity activity);

    void inject(DeviceScanActivity activity);

    // Fragments are injected the same way as activities and through the same component. A fragment
    // therefore receives the same singleton-scoped instances as the activity that hosts it.
    void inject(UHFReadTagFragment fragment);

    void inject(AddNewTyreActivity addNewTyreActivity);

    void inject(AssignTyreActivity assignTyreActivity);

    // AssignTyreActivity.InStockListFragment is a nested type distinct from the top-level
    // ui.InStockListFragment. Each needs its own overload even though the simple names match.
    void inject(AssignTyreActivity.InStockListFragment inStockListFragment);

    void inject(BootstrapActivity activity);

    void inject(BootstrapFragmentActivity activity);

    void inject(BuyTyreDetailActivity buyTyreDetailActivity);

    void inject(BuyTyresActivity buyTyresActivity);

    void inject(BuyTyresFragment buyTyresFragment);

    void inject(ContactUsActivity tempActivity);

    void inject(InUseTyreDetailActivity tempActivity);

    // Declaring an overload here is what makes Dagger generate a members injector for that exact
    // class. A class with @Inject fields but no overload of its own cannot have those fields
    // filled by this component.
    void inject(MainActivity mainActivity);

    void inject(TyreAnalysisFragment tyreAnalysisFragment);

    void inject(InUseFragment inUseFragment);

    void inject(InStockFragment inStockFragment);

    void inject(InUsePerformanceFragment inUsePerformanceFragment);

    void inject(InUsePerformanceDetailActivity inUsePerformanceDetailActivity);

    void inject(RetreadingFragment retreadingFragment);

    void inject(TyreReminderActivity tyreReminderActivity);

    void inject(TyreReminderDetailActivity tyreReminderDetailActivity);

    void inject(VehicleTyresFragment vehicleTyresFragment);

    void inject(ChooseAssetActivity chooseAssetActivity);

    void inject(ChooseRfidAssetActivity chooseAssetActivity);

    void inject(EditTyreActivity editTyreActivity);

    void inject(InUseDepthFragment inUseDepthFragment);

    void inject(MultiSelectRetreadTyres multiSelectRetreadTyres);

    void inject(ScrapActivity scrapActivity);

    void inject(InUsePositionFragment inUsePositionFragment);

    void inject(ScrapDetailActivity scrapDetailActivity);

    void inject(ScrapActivityFragment scrapActivityFragment);

    void inject(MultiSelectScrapTyres multiSelectScrapTyres);

    void inject(RetreadingTyresFragment retreadingTyresFragment);

    // The nested VehicleTyresFragment and VehiclesFragment types of ChooseAssetActivity and
    // ChooseRfidAssetActivity are four separate types. They are also separate from the top-level
    // ui.VehicleTyresFragment and ui.VehiclesFragment, so each of them has its own overload.
    void inject(ChooseAssetActivity.VehicleTyresFragment vehicleTyresFragment);

    void inject(ChooseAssetActivity.VehiclesFragment vehiclesFragment);

    void inject(ChooseRfidAssetActivity.VehicleTyresFragment vehicleTyresFragment);

    void inject(ChooseRfidAssetActivity.VehiclesFragment vehiclesFragment);

    void inject(CompareTyresByNo compareTyresByNo);

    // InUseDepthFragment.InUseTyresFragment and InUsePositionFragment.InUseTyresFragment share a
    // simple name but are different nested types, each with its own overload.
    void inject(InUseDepthFragment.InUseTyresFragment inUseTyresFragment);

    void inject(AssignTyreAxleConfigActivity assignTyreAxleConfigActivity);

    void inject(AssignTyreAxleConfigRfidActivity assignTyreAxleConfigActivity);

    void inject(MultiSelectMovetoStockTyres multiSelectMovetoStockTyres);

    void inject(CompareTyresByBrand compareTyresByBrand);

    void inject(InUsePositionFragment.InUseTyresFragment inUseTyresFragment);

    void inject(MultiSelectScrapCompletedTyres multiSelectScrapCompletedTyres);

    void inject(RetreadDetailActivity retreadDetailActivity);

    void inject(InStockListFragment inStockListFragment);

    void inject(CreditHistoryActivity creditHistoryActivity);

    void inject(InvoiceActivity invoiceActivity);

    void inject(NotificationActivity notificationActivity);

    // Overloads need only distinct parameter types. The parameter names, reused here for two
    // different activities, play no part in choosing the method.
    void inject(VehicleTyreDetailActivity rfidTransactionActivity);

    void inject(RfidVehicleTyreDetailActivity rfidTransactionActivity);

    void inject(VehiclesFragment VehiclesFragment);

    // Each fragment from the transactionfragments package gets an overload of its own, so each one
    // is injected by its exact type.
    void inject(SwapAllFragment swapAllFragment);

    void inject(SwapTyreFragment swapTyreFragment);

    void inject(RemoveFragment removeFragment);

    void inject(ScrapFragment removeFragment);

    void inject(StockFragment removeFragment);

    void inject(RetreadFragment retreadFragment);

    void inject(AlignmentFragment alignmentFragment);

    void inject(EditTyreFragment editTyreFragment);

    void inject(QuickInspectFragment quickInspectFragment);

    void inject(InspectFragment inspectFragment);

    void inject(InStockListRetreadedFragment inStockListRetreadedFragment);

    void inject(InStockListFragmentNew inStockListFragmentNew);

    void inject(InStockTyreDetail inStockTyreDetail);

    void inject(RetreadScrapFragment retreadScrapFragment);

    // Adding a new screen means adding an overload with its exact type here and rebuilding, so
    // that Dagger regenerates DaggerBootstrapComponent. Removing an overload breaks compilation of
    // any call site that passes that type, unless an overload for one of its supertypes still
    // accepts it.
    void inject(SwapTyresAxleConfig swapAllFragment);
}
