/*
 * Connects the app's screens to the tyre-tracking REST service and keeps a local Realm copy of
 * what the service returns. Each public method starts a SafeAsyncTask. Its call() runs a blocking
 * Retrofit request, accepts it when the HTTP status is 2xx and the body's success flag is set,
 * writes the results to Realm through a private helper, and parks them in a field for onSuccess to
 * hand to a view. Each constructor binds one view or callback, so an instance serves only the
 * methods that report to that view. The storage helpers either mirror the server list (delete ids
 * it lacks, then upsert), wipe and replace a table, or upsert without deleting. Server-side
 * refusals usually surface as a toast from call(); exceptions thrown by call() reach onException.
 */
package com.nordalor.tyretracker.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.core.Asset;
import com.nordalor.tyretracker.core.AssetWrapper;
import com.nordalor.tyretracker.core.ConfigWrapper;
import com.nordalor.tyretracker.core.Tyre;
import com.nordalor.tyretracker.core.TyreAnalysisWrapperDetails;
import com.nordalor.tyretracker.core.TyreArchivedWrapperDetails;
import com.nordalor.tyretracker.core.TyreBranchesWrapper;
import com.nordalor.tyretracker.core.TyreHistoryWrapperDetails;
import com.nordalor.tyretracker.core.TyreMasterWrapperDetails;
import com.nordalor.tyretracker.core.TyrePurchaseWrapperDetails;
import com.nordalor.tyretracker.core.TyreReminderWrapperDetails;
import com.nordalor.tyretracker.core.TyreRetreadWrapperDetails;
import com.nordalor.tyretracker.core.TyreScrapWrapperDetails;
import com.nordalor.tyretracker.core.TyreStatusWrapper;
import com.nordalor.tyretracker.core.TyreUpdate;
import com.nordalor.tyretracker.core.TyreVendorWrapper;
import com.nordalor.tyretracker.core.TyreWrapperDetails;
import com.nordalor.tyretracker.core.UserRoleWrapper;
import com.nordalor.tyretracker.models.Local.RConfig;
import com.nordalor.tyretracker.models.Local.RTyreConfig;
import com.nordalor.tyretracker.models.Local.UserConfig;
import com.nordalor.tyretracker.models.Local.UserRoleComponents;
import com.nordalor.tyretracker.models.Local.UserRoleMenuActions;
import com.nordalor.tyretracker.models.Local.UserRoleMenus;
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RBranches;
import com.nordalor.tyretracker.models.RInvoiceDetail;
import com.nordalor.tyretracker.models.RStatus;
import com.nordalor.tyretracker.models.RTransaction;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreArchived;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.models.RTyreMaster;
import com.nordalor.tyretracker.models.RTyreReminder;
import com.nordalor.tyretracker.models.RTyreRetread;
import com.nordalor.tyretracker.models.RTyreScrap;
import com.nordalor.tyretracker.models.RVendor;
import com.nordalor.tyretracker.models.Reminder;
import com.nordalor.tyretracker.models.TyreAnalysis;
import com.nordalor.tyretracker.models.TyreData;
import com.nordalor.tyretracker.presenter.view.APIView;
import com.nordalor.tyretracker.presenter.view.AssetView;
import com.nordalor.tyretracker.presenter.view.InvoiceView;
import com.nordalor.tyretracker.presenter.view.TyreAnalysisView;
import com.nordalor.tyretracker.presenter.view.TyreArchivedView;
import com.nordalor.tyretracker.presenter.view.TyreHistoryView;
import com.nordalor.tyretracker.presenter.view.TyreMasterView;
import com.nordalor.tyretracker.presenter.view.TyreReminderView;
import com.nordalor.tyretracker.presenter.view.TyreRetreadView;
import com.nordalor.tyretracker.presenter.view.TyreScrapView;
import com.nordalor.tyretracker.presenter.view.TyreView;
import com.nordalor.tyretracker.util.SafeAsyncTask;
import com.nordalor.tyretracker.util.Toaster;
import com.nordalor.tyretracker.util.Utils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Response;

/**
 * Holds no lock, and each public call starts its own task, so two calls on one instance can run at
 * the same time and write the same result fields. The field a task reads in onSuccess is whichever
 * value was written last.
 */
public class TyrePresenter {
    /**
     * Asked for a fresh service on every request through getService(activity), so each task
     * resolves the service against the same Activity.
     */
    BootstrapServiceProvider serviceProvider;
    /**
     * The Activity serves three purposes: the context for the service lookup, the target of
     * runOnUiThread when a toast is posted from call(), and the context for the toasts themselves.
     */
    Activity activity;
    /**
     * Package-private, unlike the other views, and used by most of the mutation methods (create,
     * edit, assign, swap, inspect, retread, remove, scrap, align, and the branch, vendor and
     * status lists).
     */
    TyreView tyreView;
    private AssetView assetView;
    private InvoiceView invoice;
    private TyreAnalysisView tyreAnalysisView;
    private TyreArchivedView tyreArchivedView;
    private TyreHistoryView tyreHistoryView;
    private TyreMasterView tyreMasterView;
    private TyreReminderView tyreReminderView;
    private TyreRetreadView tyreRetreadView;
    private TyreScrapView tyreScrapView;
    /**
     * Used only by getUserRoleMenu; it is null on presenters built with any other constructor.
     */
    private UserRoleCallback userRoleCallback;
    /**
     * Used only by getUserConfig, which reports both a false result and an exception through
     * onException.
     */
    private APIView apiView;

    /**
     * Written by getTyreAnalysis's call() and read in its onSuccess. Unlike the list results, it
     * is never written to Realm, so it lives only as long as this presenter.
     */
    private TyreAnalysis tyreAnalysis;

    /**
     * Binds only the role-menu callback. Every view field stays null, so of the public methods
     * only getUserRoleMenu can report back on this instance.
     */
    public TyrePresenter(Activity activity, BootstrapServiceProvider serviceProvider, UserRoleCallback userRoleCallback) {
        this.serviceProvider = serviceProvider;
        this.userRoleCallback = userRoleCallback;
        this.activity = activity;
    }

    /**
     * Binds the callback used by getUserConfig. The other view fields stay null.
     */
    public TyrePresenter(Activity activity, BootstrapServiceProvider serviceProvider, APIView apiView) {
        this.serviceProvider = serviceProvider;
        this.apiView = apiView;
        this.activity = activity;
    }

    /**
     * For getAssetList, which reports to assetView only when the fetch succeeds.
     */
    public TyrePresenter(Activity activity, BootstrapServiceProvider serviceProvider, AssetView assetView) {
        this.serviceProvider = serviceProvider;
        this.assetView = assetView;
        this.activity = activity;
    }

    /**
     * For getTyrePurchaseDetails, whose results go to invoice.getInvoiceList.
     */
    public TyrePresenter(Activity activity, BootstrapServiceProvider serviceProvider, InvoiceView invoice) {
        this.serviceProvider = serviceProvider;
        this.invoice = invoice;
        this.activity = activity;
    }

    /**
     * For getTyreAnalysis. The analysis is held in the tyreAnalysis field, not in Realm.
     */
    public TyrePresenter(Activity activity, BootstrapServiceProvider serviceProvider, TyreAnalysisView tyreAnalysisView) {
        this.serviceProvider = serviceProvider;
        this.tyreAnalysisView = tyreAnalysisView;
        this.activity = activity;
    }

    /**
     * For scrapCancel and getTyreScrapArchivedList, both of which report through tyreArchivedView.
     */
    public TyrePresenter(Activity activity, BootstrapServiceProvider serviceProvider, TyreArchivedView tyreArchivedView) {
        this.serviceProvider = serviceProvider;
        this.tyreArchivedView = tyreArchivedView;
        this.activity = activity;
    }

    /**
     * For the three history fetches: the full list, per asset, and per tyre number.
     */
    public TyrePresenter(Activity activity, BootstrapServiceProvider serviceProvider, TyreHistoryView tyreHistoryView) {
        this.serviceProvider = serviceProvider;
        this.tyreHistoryView = tyreHistoryView;
        this.activity = activity;
    }

    /**
     * For getTyreMasterList, which also passes the fetched master list to the view.
     */
    public TyrePresenter(Activity activity, BootstrapServiceProvider serviceProvider, TyreMasterView tyreMasterView) {
        this.serviceProvider = serviceProvider;
        this.tyreMasterView = tyreMasterView;
        this.activity = activity;
    }

    /**
     * For getTyreReminderList, which replaces every stored reminder before reporting.
     */
    public TyrePresenter(Activity activity, BootstrapServiceProvider serviceProvider, TyreReminderView tyreReminderView) {
        this.serviceProvider = serviceProvider;
        this.tyreReminderView = tyreReminderView;
        this.activity = activity;
    }

    /**
     * For getTyreRetreadsList. Retread changes made by the send and receive methods still report
     * through tyreView.
     */
    public TyrePresenter(Activity activity, BootstrapServiceProvider serviceProvider, TyreRetreadView tyreRetreadView) {
        this.serviceProvider = serviceProvider;
        this.tyreRetreadView = tyreRetreadView;
        this.activity = activity;
    }

    /**
     * For getTyreScrapsList, which reports only onSuccess and hands over no list.
     */
    public TyrePresenter(Activity activity, BootstrapServiceProvider serviceProvider, TyreScrapView tyreScrapView) {
        this.serviceProvider = serviceProvider;
        this.tyreScrapView = tyreScrapView;
        this.activity = activity;
    }

    /**
     * The constructor for most methods in this class, since every mutating call reports its
     * outcome through tyreView.
     */
    public TyrePresenter(Activity activity, BootstrapServiceProvider serviceProvider, TyreView tyreView) {
        this.serviceProvider = serviceProvider;
        this.tyreView = tyreView;
        this.activity = activity;
    }
    /**
     * Fetches the full tyre master list and mirrors it into Realm via saveTyreMasters, which
     * deletes stored masters whose id the server no longer returns. On success the view gets the
     * list first and then onSuccess. A false result or an exception both end in onError("Error").
     */
    public void getTyreMasterList() {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                // execute() is Retrofit's synchronous call, so it blocks this task's worker. A
                // transport failure throws here and is routed to onException instead of producing
                // a Response.
                Response<TyreMasterWrapperDetails> tyreMasterWrapperDetails = serviceProvider.getService(activity).getTyreMaster().execute();
                if (tyreMasterWrapperDetails.isSuccessful()) {
                    // Success needs both a non-null body and a true success flag. A 2xx reply with
                    // success false counts as a failure.
                    if (tyreMasterWrapperDetails.body() != null && tyreMasterWrapperDetails.body().getSuccess()) {
                        rTyreMasterList = tyreMasterWrapperDetails.body().getResults();
                        saveTyreMasters(rTyreMasterList);
                        return true;
                    } else if (tyreMasterWrapperDetails.body() != null) {
                        // The toast is posted through runOnUiThread because Toast must be shown
                        // from the main thread, and call() is the background half of the task.
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyreMasterWrapperDetails.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                    }
                }
                return false;
            }


            @Override
            protected void onException(final Exception e) throws RuntimeException {
                tyreMasterView.onError("Error");
            }

            @Override
            public void onSuccess(final Boolean values) {
                if (values) {
                    // Both values come from the field that call() filled, so the list reaches the
                    // view before the success signal.
                    tyreMasterView.getTyreMasterList(rTyreMasterList);
                    tyreMasterView.onSuccess();
                } else {
                    tyreMasterView.onError("Error");
                }

            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }
        }.execute();

    }

    /**
     * This fetches the analysis for one asset. The view receives the data, then onSuccess, on the
     * main thread; a failure gives onError.
     */
    public void getTyreAnalysis(final int assetId) {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                // The asset id goes into the request as given. Nothing here checks it.
                Response<TyreAnalysisWrapperDetails> tyreAnalysisWrapperDetails = serviceProvider.getService(activity).getTyreAnalysis(assetId).execute();
                if (tyreAnalysisWrapperDetails.isSuccessful()) {
                    if (tyreAnalysisWrapperDetails.body() != null && tyreAnalysisWrapperDetails.body().getSuccess()) {
                        // The analysis is kept only in the field; nothing is written to Realm for
                        // this request.
                        tyreAnalysis = tyreAnalysisWrapperDetails.body().getTyreAnalysis();
                        return true;
                    } else if (tyreAnalysisWrapperDetails.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyreAnalysisWrapperDetails.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                    }
                }
                return false;
            }


            @Override
            protected void onException(final Exception e) throws RuntimeException {
                tyreAnalysisView.onError("Error");
            }

            @Override
            public void onSuccess(final Boolean values) {
                if (values) {
                    tyreAnalysisView.getTyreAnalysis(tyreAnalysis);
                    tyreAnalysisView.onSuccess();
                } else {
                    tyreAnalysisView.onError("Error");
                }

            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }
        }.execute();

    }

    /**
     * Uploads a caller-built multipart or other RequestBody. Any 2xx status counts as success; the
     * response body is never read, so the server's success flag plays no part here.
     */
    public void fileUpload(final RequestBody requestBody) {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                // The wildcard type fits because only the status code is inspected.
                Response<?> uploadResponse = serviceProvider.getService(activity).fileUpload(requestBody).execute();
                if (uploadResponse.isSuccessful()) {
                    return true;
                }
                return false;
            }

            @Override
            protected void onException(final Exception e) throws RuntimeException {
                // A transport failure during the upload gives the same "Error" text as a non-2xx
                // status.
                tyreView.onError("Error");
            }

            @Override
            public void onSuccess(final Boolean values) {
                if (values) {
                    tyreView.onSuccess();
                } else {
                    tyreView.onError("Error");
                }

            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }
        }.execute();

    }

    /**
     * Each result field starts as Collections.emptyList(), so a read before any fetch sees an
     * empty, unmodifiable list rather than null. call() replaces it with the server's list.
     * tyreList in particular is written by getTyresList, getTyresInfo and createTyre.
     */
    private List<RTyre> tyreList = Collections.emptyList();
    private List<RInvoiceDetail> invoiceTyrePurchaseList = Collections.emptyList();
    private List<RBranches> branchesList = Collections.emptyList();
    private List<RTyreHistory> tyreHistoryList = Collections.emptyList();
    private List<RTyreRetread> tyreRetreadList = Collections.emptyList();
    private List<RTyreScrap> tyreScrapList = Collections.emptyList();
    private List<RTyreArchived> rTyreArchiveds = Collections.emptyList();
    /**
     * Filled from getTyreReminders(), not getResults(), unlike most other lists here.
     */
    private List<RTyreReminder> rTyreReminderList = Collections.emptyList();
    private List<Asset> assets = Collections.emptyList();
    private List<RTyreMaster> rTyreMasterList = Collections.emptyList();
    /**
     * Read by saveuserRoleMenu, which takes the list from this field instead of a parameter, so it
     * must be assigned before that helper runs.
     */
    private List<UserRoleMenus> userRoleMenusList = Collections.emptyList();
    private List<RVendor> rVendor = Collections.emptyList();
    private List<RStatus> rStatuses = Collections.emptyList();
    /**
     * Null until getUserConfig succeeds. saveUserConfig copies whatever this field holds at the
     * time it runs.
     */
    private UserConfig userConfig;

    /**
     * Fetches the tracked assets, converts each Asset to an RAsset and mirrors them into Realm.
     * Only a true result reaches assetView.
     */
    public void getAssetList() {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                // The asset list comes from the tracker-list endpoint and arrives as Asset
                // objects, not as Realm models, so saveAssets has to build RAsset copies.
                final Response<AssetWrapper> assetWrapper = serviceProvider.getService(activity).getTrackerList().execute();
                if (assetWrapper.isSuccessful()) {
                    if (assetWrapper.body() != null && assetWrapper.body().getSuccess()) {
                        assets = assetWrapper.body().getResults();
                        // Runs in call(), so the Realm conversion and writes happen on the task's
                        // worker before onSuccess fires.
                        saveAssets(assets);
                        return true;
                    } else if (assetWrapper.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + assetWrapper.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                    }
                }
                return false;

            }

            @Override
            public void onSuccess(Boolean truth) {
                // A false result produces no assetView callback at all, whether the server refused
                // or the status was non-2xx.
                if (truth) {
                    assetView.onSuccess();
                }
            }

            @Override
            protected void onException(Exception ex) {

            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }
        }.execute();
    }


    /**
     * Fetches every tyre and mirrors the list into Realm via saveTyres, which deletes tyres whose
     * id is absent from the reply. The view then receives the same list and onSuccess.
     */
    public void getTyresList() {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreWrapperDetails> tyreWrapperDetails = serviceProvider.getService(activity).getTyreInfoList().execute();
                if (tyreWrapperDetails.isSuccessful()) {
                    if (tyreWrapperDetails.body() != null && tyreWrapperDetails.body().getSuccess()) {
                        tyreList = tyreWrapperDetails.body().getResults();
                        saveTyres(tyreList);
                        return true;
                    } else if (tyreWrapperDetails.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyreWrapperDetails.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                    }
                }
                return false;
            }

            @Override
            protected void onException(Exception ex) throws RuntimeException {
                // The base handler runs first, then the view is told about the failure.
                super.onException(ex);
                tyreView.onError("Error");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(Boolean truth) throws Exception {
                // The base onSuccess runs before the result is checked, so any base behaviour
                // happens whether the result is true or false.
                super.onSuccess(truth);
                if (truth) {
                    tyreView.getTyreList(tyreList);
                    tyreView.onSuccess();
                } else {
                    tyreView.onError("Error");
                }

            }
        }.execute();
    }

    /**
     * Fetches the tyres of one asset. They are only upserted via updateTyres, because this reply
     * covers a single asset. Mirroring it with saveTyres would delete every stored tyre belonging
     * to other assets.
     */
    public void getTyresInfo(final int assetId) {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreWrapperDetails> tyreWrapperDetails = serviceProvider.getService(activity).getAssetTyreInfoList(assetId).execute();
                if (tyreWrapperDetails.isSuccessful()) {

                    if (tyreWrapperDetails.body() != null && tyreWrapperDetails.body().getSuccess()) {
                        // Replaces the shared tyreList with this asset's tyres only. A later
                        // reader of tyreList sees just this subset.
                        tyreList = tyreWrapperDetails.body().getResults();
                        updateTyres(tyreList);
                        return true;
                    } else if (tyreWrapperDetails.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyreWrapperDetails.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
                tyreView.onError("Error");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                tyreView.onSuccess();
            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    // The list goes to the view only on a true result; a false result goes to
                    // onError instead.
                    tyreView.getTyreList(tyreList);
                } else {
                    tyreView.onError("Error");
                }

            }
        }.execute();
    }


    /**
     * The date range and the combined bill-number-or-dealer filter go to the purchase endpoint
     * unchanged. The reply replaces every stored invoice via invoiceInformation, then goes to the
     * invoice view.
     */
    public void getTyrePurchaseDetails(String statDate, String endDate, String billNo_dealerName) {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyrePurchaseWrapperDetails> tyrePurchaseWrapperDetailsResponse = serviceProvider.getService(activity).getPurchaseDetails(statDate, endDate, billNo_dealerName).execute();
                if (tyrePurchaseWrapperDetailsResponse.isSuccessful()) {

                    if (tyrePurchaseWrapperDetailsResponse.body() != null && tyrePurchaseWrapperDetailsResponse.body().getSuccess()) {
                        // The invoice details replace the previous field value whole; earlier
                        // results are not merged with these.
                        invoiceTyrePurchaseList = tyrePurchaseWrapperDetailsResponse.body().getResults();
                        // Clears the whole RInvoiceDetail table before inserting, so the store
                        // always holds only the latest query's invoices.
                        invoiceInformation(invoiceTyrePurchaseList);
                        return true;
                    } else if (tyrePurchaseWrapperDetailsResponse.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyrePurchaseWrapperDetailsResponse.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                    }
                }

                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
                invoice.onError("Error");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                invoice.onSuccess();
            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    // Only the list is delivered here; the invoice view's success and error
                    // signals come from the other callbacks.
                    invoice.getInvoiceList(invoiceTyrePurchaseList);
                } else {
                    invoice.onError("Error");
                }

            }
        }.execute();

    }

    /**
     * Sends a caller-built RequestBody to create tyres. The reply carries the created or affected
     * tyres in getTyres(); these are upserted and become the list the view receives.
     */
    public void createTyre(final RequestBody tyre) {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreWrapperDetails> tyreWrapperDetails = serviceProvider.getService(activity).createTyre(tyre).execute();
                if (tyreWrapperDetails.isSuccessful()) {
                    if (tyreWrapperDetails.body() != null && tyreWrapperDetails.body().getSuccess()) {
                        // Uses getTyres() rather than getResults(). tyreList now holds only the
                        // tyres from this reply, not the full inventory.
                        tyreList = tyreWrapperDetails.body().getTyres();
                        updateTyres(tyreList);
                        return true;
                    } else if (tyreWrapperDetails.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyreWrapperDetails.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
                tyreView.onError("Error");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                // Here the view gets onSuccess before the list, the reverse of getTyresList.
                if (truth) {
                    tyreView.onSuccess();
                    tyreView.getTyreList(tyreList);
                } else {
                    tyreView.onError("Error");
                }

            }
        }.execute();
    }


    /**
     * Sends one Tyre for the given asset. The single tyre returned in getTyre() is upserted, and
     * the view gets onSuccess with no data.
     */
    public void editTyre(final int assetId, final Tyre tyre) {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreWrapperDetails> tyreWrapperDetailsResponse = serviceProvider.getService(activity).editTyre(assetId, tyre).execute();
                if (tyreWrapperDetailsResponse.isSuccessful()) {
                    if (tyreWrapperDetailsResponse.body() != null && tyreWrapperDetailsResponse.body().getSuccess()) {
                        // updateTyre calls copyToRealmOrUpdate, so an existing record with the
                        // same primary key is overwritten and a new one is inserted otherwise.
                        updateTyre(tyreWrapperDetailsResponse.body().getTyre());
                        return true;
                    } else if (tyreWrapperDetailsResponse.body() != null) {
                        activity.runOnUiThread(() -> {
                            Toast.makeText(activity, "" + tyreWrapperDetailsResponse.body().getError(), Toast.LENGTH_SHORT).show();
                        });
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
                tyreView.onError("Error");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreView.onSuccess();
                } else {
                    tyreView.onError("Error");
                }

            }
        }.execute();
    }

    /**
     * Calls the same editTyre endpoint with the same arguments, and stores and reports the result
     * the same way as editTyre.
     */
    public void editRfid(final int assetId, final Tyre tyre) {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreWrapperDetails> tyreWrapperDetails = serviceProvider.getService(activity).editTyre(assetId, tyre).execute();
                if (tyreWrapperDetails.isSuccessful()) {
                    if (tyreWrapperDetails.body() != null && tyreWrapperDetails.body().getSuccess()) {
                        updateTyre(tyreWrapperDetails.body().getTyre());
                        return true;
                    } else if (tyreWrapperDetails.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyreWrapperDetails.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
                tyreView.onError("Error");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreView.onSuccess();
                } else {
                    tyreView.onError("Error");
                }

            }
        }.execute();
    }

    /**
     * A refused or failed assignment reports the server's error (or "Error") to tyreView instead
     * of success.
     */
    public void assignTyre(String assetId, TyreData tyre) {
        // A one-element array is needed because the anonymous task can only capture effectively
        // final locals. It still lets call() hand a message to onSuccess. The message starts as
        // "Error" and is used as is when the HTTP status is non-2xx.
        final String[] error = {"Error"};
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreWrapperDetails> tyreWrapperDetails = serviceProvider.getService(activity).assignTyre(assetId, tyre).execute();
                if (tyreWrapperDetails.isSuccessful()) {
                    if (tyreWrapperDetails.body() != null && tyreWrapperDetails.body().getSuccess()) {
                        updateTyre(tyreWrapperDetails.body().getTyre());
                        return true;
                    } else {
                        // The server's error text replaces the default, and onSuccess later passes
                        // it to onError.
                        error[0] = tyreWrapperDetails.body().getError();
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
                tyreView.onError("Error");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreView.onSuccess();
                } else {
                    tyreView.onError(error[0]);
                }
            }
        }.execute();
    }

    /**
     * Swaps tyres described by a caller-built RequestBody. The server returns every affected tyre,
     * and each is upserted. No stored tyre is deleted, so positions change only through the
     * records the server sends back.
     */
    public void swapTyre(final RequestBody swapTyre) {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreWrapperDetails> tyreWrapperDetails = serviceProvider.getService(activity).swapTyre(swapTyre).execute();
                if (tyreWrapperDetails.isSuccessful()) {
                    if (tyreWrapperDetails.body() != null && tyreWrapperDetails.body().getSuccess()) {
                        updateTyres(tyreWrapperDetails.body().getTyres());
                        return true;
                    } else if (tyreWrapperDetails.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyreWrapperDetails.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
                tyreView.onError("Error");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreView.onSuccess();
                } else {
                    tyreView.onError("Error");
                }

            }
        }.execute();
    }

    /**
     * Multi-tyre form of swapTyre. It takes a TyreData object instead of a raw RequestBody, and
     * its results are stored the same way.
     */
    public void swapAllTyre(TyreData allTyre) {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreWrapperDetails> tyreWrapperDetails = serviceProvider.getService(activity).swapAllTyre(allTyre).execute();
                if (tyreWrapperDetails.isSuccessful()) {
                    if (tyreWrapperDetails.body() != null && tyreWrapperDetails.body().getSuccess()) {
                        updateTyres(tyreWrapperDetails.body().getTyres());
                        return true;
                    } else if (tyreWrapperDetails.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyreWrapperDetails.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
                tyreView.onError("Error");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreView.onSuccess();
                } else {
                    tyreView.onError("Error");
                }

            }
        }.execute();
    }

    /**
     * Records an inspection. The tyres in the reply are upserted, so updated readings replace the
     * stored versions by primary key.
     */
    public void inspectTyre(final RequestBody inspectTyre) {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreWrapperDetails> tyreWrapperDetails = serviceProvider.getService(activity).inspectTyre(inspectTyre).execute();
                if (tyreWrapperDetails.isSuccessful()) {
                    if (tyreWrapperDetails.body() != null && tyreWrapperDetails.body().getSuccess()) {
                        updateTyres(tyreWrapperDetails.body().getTyres());
                        return true;
                    } else if (tyreWrapperDetails.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyreWrapperDetails.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
                tyreView.onError("Error");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreView.onSuccess();
                } else {
                    tyreView.onError("Error");
                }

            }
        }.execute();
    }


    /**
     * Sends tyres for retreading through the readSendTyre endpoint. Both the returned tyres and
     * the new retread records are upserted, so the stored tyre state and its retread entries
     * change together.
     */
    public void retreadSendTyre(final RequestBody tyreData) {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreWrapperDetails> tyreWrapperDetails = serviceProvider.getService(activity).readSendTyre(tyreData).execute();
                if (tyreWrapperDetails.isSuccessful()) {
                    // Reads the public success field directly instead of calling getSuccess().
                    if (tyreWrapperDetails.body().success) {
                        updateTyres(tyreWrapperDetails.body().getTyres());
                        // The retread records come back in the same reply as the tyres. They are
                        // upserted separately, after the tyres.
                        List<RTyreRetread> retreadList = tyreWrapperDetails.body().getTyreRetreads();
                        updateRetreads(retreadList);
                        return true;
                    } else if (tyreWrapperDetails.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyreWrapperDetails.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                        return false;
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
                tyreView.onError("");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreView.onSuccess();
                } else {
                    tyreView.onError("");
                }

            }
        }.execute();
    }

    /**
     * Multi-tyre version of retreadSendTyre. It also upserts both the returned tyres and the
     * retread records.
     */
    public void multiretreadSendTyre(final TyreData tyreData) {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreWrapperDetails> tyreWrapperDetails = serviceProvider.getService(activity).multiretreadSendTyre(tyreData).execute();
                if (tyreWrapperDetails.isSuccessful()) {
                    if (tyreWrapperDetails.body() != null && tyreWrapperDetails.body().getSuccess()) {
                        updateTyres(tyreWrapperDetails.body().getTyres());
                        List<RTyreRetread> retreadList = tyreWrapperDetails.body().getTyreRetreads();
                        updateRetreads(retreadList);
                        return true;
                    } else if (tyreWrapperDetails.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyreWrapperDetails.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
                tyreView.onError("Error");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreView.onSuccess();
                } else {
                    tyreView.onError("Error");
                }

            }
        }.execute();
    }

    /**
     * Records tyres coming back from retreading. Tyres and retread records are upserted as in the
     * send methods, so an existing retread record is overwritten by primary key.
     */
    public void retreadRecvTyre(final TyreData tyreData) {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreWrapperDetails> tyreWrapperDetails = serviceProvider.getService(activity).retreadRecvTyre(tyreData).execute();
                if (tyreWrapperDetails.isSuccessful()) {
                    if (tyreWrapperDetails.body() != null && tyreWrapperDetails.body().getSuccess()) {
                        updateTyres(tyreWrapperDetails.body().getTyres());
                        List<RTyreRetread> retreadList = tyreWrapperDetails.body().getTyreRetreads();
                        updateRetreads(retreadList);
                        return true;
                    } else if (tyreWrapperDetails.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyreWrapperDetails.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                        return false;
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
                tyreView.onError("Error");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreView.onSuccess();
                } else {
                    tyreView.onError("Error");
                }

            }
        }.execute();
    }

    /**
     * Even a removal is stored through updateTyres, so the affected tyres stay in Realm with
     * whatever state the server returns. They are deleted from the store only by a later full sync
     * in saveTyres.
     */
    public void removeTyre(RequestBody tyre) {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {

                final Response<TyreWrapperDetails> tyreWrapperDetails = serviceProvider.getService(activity).removeTyre(tyre).execute();
                if (tyreWrapperDetails.isSuccessful()) {
                    if (tyreWrapperDetails.body() != null && tyreWrapperDetails.body().getSuccess()) {
                        updateTyres(tyreWrapperDetails.body().getTyres());
                        return true;
                    } else if (tyreWrapperDetails.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyreWrapperDetails.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                    }
                }
                return false;

            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
                tyreView.onError("Error");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreView.onSuccess();
                } else {
                    tyreView.onError("Error");
                }

            }
        }.execute();
    }

    /**
     * A successful cancel notifies tyreArchivedView from onSuccess.
     */
    public void scrapCancel(TyreData tyreData) {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                // The reply is read as an archive wrapper, and only its success flag is used.
                // Nothing is written to Realm here.
                final Response<TyreArchivedWrapperDetails> tyreWrapperDetails = serviceProvider.getService(activity).getTyreScrapCancel(tyreData).execute();
                if (tyreWrapperDetails.isSuccessful()) {
                    if (tyreWrapperDetails.body() != null && tyreWrapperDetails.body().getSuccess()) {
                        return true;
                    } else if (tyreWrapperDetails.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyreWrapperDetails.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                        return false;
                    }
                }
                return false;

            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
                tyreArchivedView.onError("Error");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) {
                if (truth) {
                    tyreArchivedView.onSuccess();
                } else {
                    tyreArchivedView.onError("Error");
                }
            }
        }.execute();
    }

    /**
     * Scraps tyres through a caller-built RequestBody and upserts the tyres the server returns,
     * keeping them in the store with their new state.
     */
    public void scrapTyre(final RequestBody tyre) {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreWrapperDetails> tyreWrapperDetails = serviceProvider.getService(activity).scrapTyre(tyre).execute();
                if (tyreWrapperDetails.isSuccessful()) {
                    if (tyreWrapperDetails.body() != null && tyreWrapperDetails.body().getSuccess()) {
                        updateTyres(tyreWrapperDetails.body().getTyres());
                        return true;
                    } else if (tyreWrapperDetails.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyreWrapperDetails.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
                tyreView.onError("Error");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreView.onSuccess();
                } else {
                    tyreView.onError("Error");
                }

            }
        }.execute();
    }

    /**
     * The task returns true only when the server accepts the request; otherwise tyreView gets
     * onError.
     */
    public void multiscrapTyre(final TyreData tyre) {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreWrapperDetails> tyreWrapperDetails = serviceProvider.getService(activity).multiscrapTyre(tyre).execute();
                // Both conditions sit in one test, so a refusal here shows no toast and only leads
                // to onError("Error").
                if (tyreWrapperDetails.isSuccessful() && tyreWrapperDetails.body().success) {
                    updateTyres(tyreWrapperDetails.body().getTyres());
                    return true;
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
                tyreView.onError("Error");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreView.onSuccess();
                } else {
                    tyreView.onError("Error");
                }

            }
        }.execute();
    }

    /**
     * Completes a scrap. Only the success flag is checked, and no local record is changed, so
     * stored tyres keep their state until the next fetch.
     */
    public void scrapTyreComplete(final TyreData tyreData) {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreWrapperDetails> tyreWrapperDetails = serviceProvider.getService(activity).scrapTyreComplete(tyreData).execute();
                if (tyreWrapperDetails.isSuccessful()) {
                    if (tyreWrapperDetails.body() != null && tyreWrapperDetails.body().getSuccess()) {
                        return true;
                    } else if (tyreWrapperDetails.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyreWrapperDetails.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
                tyreView.onError("Error");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreView.onSuccess();
                } else {
                    tyreView.onError("Error");
                }

            }
        }.execute();
    }


    /**
     * Aligns tyres from a caller-built RequestBody. On refusal the view gets the body's message
     * field, not getError(). A non-2xx status leaves the default "Error".
     */
    public void alignTyre(RequestBody tyre) {
        final String[] error = {"Error"};
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                Response<TyreWrapperDetails> tyreWrapperDetailsResponse = serviceProvider.getService(activity).alignTyre(tyre).execute();
                if (tyreWrapperDetailsResponse.isSuccessful()) {
                    if (tyreWrapperDetailsResponse.body() != null && tyreWrapperDetailsResponse.body().getSuccess()) {

                        updateTyres(tyreWrapperDetailsResponse.body().getTyres());
                        return true;
                    } else {
                        // Unlike assignTyre and tyreEdit, this reads the public message field.
                        error[0] = tyreWrapperDetailsResponse.body().message;
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
                tyreView.onError("Error");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreView.onSuccess();
                } else {
                    tyreView.onError(error[0]);
                }

            }
        }.execute();
    }

    /**
     * Fetches every tyre history entry and mirrors it into Realm via saveHistories, which drops
     * stored entries whose id the reply lacks.
     */
    public void getTyreHistoriesList() {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreHistoryWrapperDetails> tyreHistoryWrapperDetails = serviceProvider.getService(activity).getTyreHistoryList().execute();
                if (tyreHistoryWrapperDetails.isSuccessful()) {
                    if (tyreHistoryWrapperDetails.body() != null && tyreHistoryWrapperDetails.body().getSuccess()) {
                        tyreHistoryList = tyreHistoryWrapperDetails.body().getResults();
                        saveHistories(tyreHistoryList);
                        return true;
                    } else if (tyreHistoryWrapperDetails.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyreHistoryWrapperDetails.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                    }
                }
                return false;

            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                // Only the base handler runs, so historyView receives no error callback on an
                // exception, and none on a false result either.
                super.onException(ex);
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreHistoryView.getTyreHistoryList(tyreHistoryList);
                    tyreHistoryView.onSuccess();
                }

            }
        }.execute();
    }

    /**
     * Fetches the histories of one asset and only upserts them. Entries for other assets stay in
     * the store.
     */
    public void getTyreHistory(final int assetId) {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreHistoryWrapperDetails> tyreHistoryWrapperDetails = serviceProvider.getService(activity).getTyreHistoryAsset(assetId).execute();
                if (tyreHistoryWrapperDetails.isSuccessful()) {
                    if (tyreHistoryWrapperDetails.body() != null && tyreHistoryWrapperDetails.body().getSuccess()) {
                        tyreHistoryList = tyreHistoryWrapperDetails.body().getResults();
                        updateHistories(tyreHistoryList);
                        return true;
                    } else if (tyreHistoryWrapperDetails.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyreHistoryWrapperDetails.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                        // This explicit false matches the fall-through value below; both lead to
                        // no view callback.
                        return false;
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreHistoryView.onSuccess();
                    tyreHistoryView.getTyreHistoryList(tyreHistoryList);
                }

            }
        }.execute();
    }

    /**
     * Fetches histories by tyre number and upserts them like getTyreHistory, so entries already
     * stored for other tyres are untouched.
     */
    public void getTyreHistoryTyreNumber(final String tyreNumber) {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreHistoryWrapperDetails> tyreHistoryWrapperDetails = serviceProvider.getService(activity).getTyreHistory(tyreNumber).execute();
                if (tyreHistoryWrapperDetails.isSuccessful()) {
                    if (tyreHistoryWrapperDetails.body() != null && tyreHistoryWrapperDetails.body().getSuccess()) {
                        tyreHistoryList = tyreHistoryWrapperDetails.body().getResults();
                        updateHistories(tyreHistoryList);
                        return true;
                    } else if (tyreHistoryWrapperDetails.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyreHistoryWrapperDetails.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                        return false;
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreHistoryView.getTyreHistoryList(tyreHistoryList);
                    tyreHistoryView.onSuccess();
                }

            }
        }.execute();
    }

    /**
     * Fetches all retread records and mirrors them into Realm via saveRetreads. The view then gets
     * onSuccess before the list.
     */
    public void getTyreRetreadsList() {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreRetreadWrapperDetails> tyreRetreadWrapperDetails = serviceProvider.getService(activity).getTyreRetreadList().execute();
                if (tyreRetreadWrapperDetails.isSuccessful()) {
                    if (tyreRetreadWrapperDetails.body() != null && tyreRetreadWrapperDetails.body().getSuccess()) {
                        tyreRetreadList = tyreRetreadWrapperDetails.body().getResults();
                        saveRetreads(tyreRetreadList);
                        return true;
                    } else if (tyreRetreadWrapperDetails.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyreRetreadWrapperDetails.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreRetreadView.onSuccess();
                    tyreRetreadView.getTyreRetreadList(tyreRetreadList);
                }

            }
        }.execute();
    }

    /**
     * Fetches all scrap records and mirrors them into Realm. The view receives only onSuccess,
     * with no list argument.
     */
    public void getTyreScrapsList() {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreScrapWrapperDetails> tyreScrapWrapperDetails = serviceProvider.getService(activity).getTyreScrapList().execute();
                if (tyreScrapWrapperDetails.isSuccessful()) {
                    if (tyreScrapWrapperDetails.body() != null && tyreScrapWrapperDetails.body().getSuccess()) {
                        tyreScrapList = tyreScrapWrapperDetails.body().getResults();
                        saveScraps(tyreScrapList);
                        return true;
                    } else if (tyreScrapWrapperDetails.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyreScrapWrapperDetails.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreScrapView.onSuccess();
                }
            }
        }.execute();
    }


    /**
     * Fetches archived scrap records and mirrors them into Realm via saveArchived. As with scraps,
     * only onSuccess is reported.
     */
    public void getTyreScrapArchivedList() {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreArchivedWrapperDetails> tyreArchivedWrapperDetails = serviceProvider.getService(activity).getTyreScrapArchivedList().execute();
                if (tyreArchivedWrapperDetails.isSuccessful()) {
                    if (tyreArchivedWrapperDetails.body() != null && tyreArchivedWrapperDetails.body().getSuccess()) {
                        rTyreArchiveds = tyreArchivedWrapperDetails.body().getResults();
                        saveArchived(rTyreArchiveds);
                        return true;
                    } else if (tyreArchivedWrapperDetails.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyreArchivedWrapperDetails.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {

                    tyreArchivedView.onSuccess();
                }
            }
        }.execute();
    }


    /**
     * Fetches every reminder. saveTyreReminders then wipes the RTyreReminder, Reminder and
     * RTransaction tables before storing the reply, so the store matches this fetch exactly.
     */
    public void getTyreReminderList() {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreReminderWrapperDetails> tyreReminderWrapperDetails = serviceProvider.getService(activity).getTyeReminderList().execute();
                if (tyreReminderWrapperDetails.isSuccessful()) {
                    if (tyreReminderWrapperDetails.body() != null && tyreReminderWrapperDetails.body().getSuccess()) {
                        rTyreReminderList = tyreReminderWrapperDetails.body().getTyreReminders();
                        saveTyreReminders(rTyreReminderList);
                        return true;
                    } else if (tyreReminderWrapperDetails.body() != null) {
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, "" + tyreReminderWrapperDetails.body().getError(), Toast.LENGTH_SHORT).show()
                        );
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreReminderView.onSuccess();
                    tyreReminderView.getTyreReminderList(rTyreReminderList);
                }
            }
        }.execute();
    }

    /**
     * Updates one tyre of an asset from a TyreUpdate. The returned tyre is upserted, and a refusal
     * passes the server's error text to the view.
     */
    public void tyreEdit(String assetId, TyreUpdate tyreUpdate) {
        final String[] error = {"Error"};
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreWrapperDetails> tyreWrapperDetails = serviceProvider.getService(activity).tyreEdit(assetId, tyreUpdate).execute();
                if (tyreWrapperDetails.isSuccessful()) {
                    if (tyreWrapperDetails.body() != null && tyreWrapperDetails.body().getSuccess()) {
                        updateTyre(tyreWrapperDetails.body().getTyre());
                        return true;
                    } else {
                        error[0] = tyreWrapperDetails.body().getError();
                        return false;
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
                tyreView.onError("Error");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreView.onSuccess();
                } else {
                    tyreView.onError(error[0]);
                }

            }
        }.execute();
    }

    /**
     * Passes the boolean status to the branches endpoint and mirrors the returned branches into
     * Realm via saveBranches.
     */
    public void tyreBranches(boolean status) {
        // Unlike assignTyre, the message slot starts as null. A non-2xx status leaves it null, and
        // onSuccess passes that value to onError.
        final String[] error = new String[1];
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreBranchesWrapper> tyreBranchesWrapper = serviceProvider.getService(activity).tyreBranches(status).execute();
                if (tyreBranchesWrapper.isSuccessful()) {
                    if (tyreBranchesWrapper.body() != null && tyreBranchesWrapper.body().getSuccess()) {
                        branchesList = tyreBranchesWrapper.body().getResults();
                        saveBranches(branchesList);
                        return true;
                    } else {
                        error[0] = tyreBranchesWrapper.body().getError();
                        return false;
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
                tyreView.onError("Error");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreView.onSuccess();

                } else {
                    tyreView.onError(error[0]);
                }

            }
        }.execute();
    }

    /**
     * Fetches retread vendors from getVendors() and mirrors them into Realm via saveVendor.
     * Message handling matches tyreBranches.
     */
    public void retreadVendorList() {
        final String[] error = new String[1];
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreVendorWrapper> tyreVendorWrapper = serviceProvider.getService(activity).retreadVendorList().execute();
                if (tyreVendorWrapper.isSuccessful()) {
                    if (tyreVendorWrapper.body() != null && tyreVendorWrapper.body().getSuccess()) {
                        rVendor = tyreVendorWrapper.body().getVendors();
                        saveVendor(rVendor);
                        return true;
                    } else {
                        error[0] = tyreVendorWrapper.body().getError();
                        return false;
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
                tyreView.onError("Error");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreView.onSuccess();

                } else {
                    tyreView.onError(error[0]);
                }

            }
        }.execute();
    }

    /**
     * Fetches tyre statuses from getStatus() and mirrors them via saveStatusList. A refusal sends
     * the server's error text to the view.
     */
    public void tyreStatusList() {
        final String[] error = new String[1];
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                final Response<TyreStatusWrapper> tyreStatusWrapper = serviceProvider.getService(activity).tyreStatusList().execute();
                if (tyreStatusWrapper.isSuccessful()) {
                    if (tyreStatusWrapper.body() != null && tyreStatusWrapper.body().getSuccess()) {
                        rStatuses = tyreStatusWrapper.body().getStatus();
                        saveStatusList(rStatuses);
                        return true;
                    } else {
                        error[0] = tyreStatusWrapper.body().getError();
                        return false;
                    }
                }
                return false;
            }

            @Override
            protected void onException(final Exception ex) throws RuntimeException {
                super.onException(ex);
                tyreView.onError("Error");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

            }

            @Override
            protected void onSuccess(final Boolean truth) throws Exception {
                super.onSuccess(truth);
                if (truth) {
                    tyreView.onSuccess();

                } else {
                    tyreView.onError(error[0]);
                }

            }
        }.execute();
    }

    /**
     * Makes the stored statuses match the given list: stored ones whose id is absent are deleted,
     * then every given status is inserted or updated.
     */
    private void saveStatusList(List<RStatus> rStatuses) {
        // Realm.init is called on each helper invocation with the application context, so the
        // helper works even if no earlier code prepared Realm on this thread.
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            // If getting the default instance throws, a plain default configuration is installed
            // and the instance is requested again. A second failure escapes the helper and ends in
            // the task's onException.
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }
        // Taken before any deletion, so the loop below indexes into this result set.
        RealmResults<RStatus> realmResults = realm.where(RStatus.class).findAll();

        // Drop local records that the server no longer returns
        for (int i = realmResults.size() - 1; i >= 0; i--) {
            // Acts as a found flag: 1 once the stored id appears in the server list.
            int matchCount = 0;
            for (RStatus status : rStatuses) {
                // Ids are compared with equals here, so getId returns an object. The other helpers
                // compare with ==.
                if (realmResults.get(i).getId().equals(status.getId())) {
                    matchCount = 1;
                    break;
                }
            }
            if (matchCount == 0) {
                int finalI = i;
                // Deleting index i can only shift entries after it, which the loop has already
                // visited. So walking from the last index down keeps each remaining index valid.
                // Each deletion runs in its own transaction.
                realm.executeTransaction(realm1 -> realmResults.deleteFromRealm(finalI));
            }
        }
        // insertOrUpdate upserts by primary key without returning managed copies.
        realm.executeTransaction(realm1 -> realm1.insertOrUpdate(rStatuses));
        // The instance is closed in the same call that opened it, so the helper leaves no Realm
        // open.
        realm.close();
    }


    /**
     * Same mirror-then-upsert steps as saveStatusList, for retread vendors, with ids compared by
     * equals.
     */
    private void saveVendor(List<RVendor> rVendor) {
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }
        RealmResults<RVendor> realmResults = realm.where(RVendor.class).findAll();

        // Worked example: stored ids [1, 2, 3] and server ids [2]. At i=2, id 3 is unmatched and
        // deleted. At i=1, id 2 matches. At i=0, id 1 is deleted. insertOrUpdate then writes id 2.
        for (int i = realmResults.size() - 1; i >= 0; i--) {
            int matchCount = 0;
            for (RVendor retread : rVendor) {
                if (realmResults.get(i).getId().equals(retread.getId())) {
                    matchCount = 1;
                    break;
                }
            }
            if (matchCount == 0) {
                int finalI = i;
                realm.executeTransaction(realm1 -> realmResults.deleteFromRealm(finalI));
            }
        }
        realm.executeTransaction(realm1 -> realm1.insertOrUpdate(rVendor));
        realm.close();
    }

    /**
     * Mirrors the tyre masters. copyToRealmOrUpdate upserts by primary key after the unmatched
     * stored masters are deleted.
     */
    private void saveTyreMasters(List<RTyreMaster> rTyreMasterList) {
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }
        RealmResults<RTyreMaster> realmResults = realm.where(RTyreMaster.class).findAll();

        for (int i = realmResults.size() - 1; i >= 0; i--) {
            int matchCount = 0;
            for (RTyreMaster tyreMaster : rTyreMasterList) {
                // Ids are compared with ==; the match test here is the only difference from the
                // vendor and status loops.
                if (realmResults.get(i).getId() == tyreMaster.getId()) {
                    matchCount = 1;
                    break;
                }
            }
            if (matchCount == 0) {
                int finalI = i;
                realm.executeTransaction(realm1 -> realmResults.deleteFromRealm(finalI));
            }
        }
        realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(rTyreMasterList));
        realm.close();

    }

    /**
     * Mirrors assets into Realm. Stored RAssets whose assetId is missing from the list are
     * deleted. Each Asset is then flattened into a new RAsset, with its JSON-valued fields turned
     * into strings and numbers, and all of them are upserted in one transaction.
     */
    private void saveAssets(List<Asset> assetList) {
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }
        RealmResults<RAsset> realmResults = realm.where(RAsset.class).findAll();

        for (int i = realmResults.size() - 1; i >= 0; i--) {
            boolean matchCount = false;
            for (Asset asset : assetList) {
                // The stored side is keyed by assetId and the incoming side by id; both must refer
                // to the same asset number.
                if (realmResults.get(i).getAssetId() == asset.getId()) {
                    matchCount = true;
                    break;
                }
            }
            if (!matchCount) {
                int finalI = i;
                realm.executeTransaction(realm1 -> realmResults.deleteFromRealm(finalI));
            }

        }

        // New unmanaged RAsset objects are built, so the incoming Asset list itself is never
        // stored.
        Collection<RAsset> assets = new ArrayList<>();

        for (Asset asset : assetList) {
            RAsset a = new RAsset();
            a.setAssetId(asset.getId());
            a.setLplate(asset.getLplate());
            a.setCaddress(asset.getCaddress());
            a.setOdo(asset.getOdo());
            a.setType(asset.getType());
            // A null tag becomes an empty string, so the stored tags are never null.
            if (asset.getTags() != null)
                a.setTags(asset.getTags());
            else
                a.setTags("");
            // The vehicle type is round-tripped through Gson to JSON text and back, which gives a
            // JsonObject whatever Java type getVehicleType returns.
            if (asset.getVehicleType() != null) {
                Gson gson = new Gson();
                JsonObject object = JsonParser.parseString(gson.toJson(asset.getVehicleType())).getAsJsonObject();
                // With both keys present, the type and variant are joined by one space, e.g. type
                // "Truck" and variant "6x4" give "Truck 6x4". Otherwise the plain vType is used,
                // and a null vType becomes the text "null" through string concatenation.
                if (object != null && object.has("type") && object.has("variant"))
                    a.setvType((object.get("type").getAsString() + " " + object.get("variant").getAsString()));
                else
                    a.setvType(asset.getvType() + "");
            }
            a.setOwnerName(asset.getOwnerName());

            // JsonSyntaxException, NumberFormatException and IllegalStateException (a null
            // attribute) are caught. When one is thrown, the fields already set on this RAsset are
            // kept, the remaining attribute fields are skipped, and the asset is still added to the
            // collection.
            try {
                Gson gson = new Gson();
                JsonObject object = JsonParser.parseString(gson.toJson(asset.getLastDeviceAttribute())).getAsJsonObject();

                // The attribute fields are filled only when the object is not empty and has a lat.
                // Otherwise dType is set to "n" and the position fields keep their defaults.
                if (!object.toString().equals("{}") && object.get("lat") != null) {

                    if (object.has("dType")) {
                        a.setdType(object.get("dType").getAsString());
                    }
                    if (object.has("lat")) {
                        // String.valueOf on a JsonElement gives its JSON text. A numeric 12.5
                        // becomes "12.5" and parses. A quoted "12.5" keeps its quotes and throws
                        // NumberFormatException.
                        a.setLat(Double.valueOf(String.valueOf(object.get("lat"))));
                    }
                    if (object.has("lon")) {
                        a.setLon(Double.valueOf(String.valueOf(object.get("lon"))));
                    }
                    if (object.has("dTime")) {
                        // toString keeps the JSON quotes, so a string value is stored with its
                        // surrounding quote marks.
                        a.setdTime(object.get("dTime").toString());
                    }
                    if (object.has("speed")) {
                        // Parsed as double and then truncated, e.g. 42.9 is stored as 42. Course,
                        // charging and voltage follow the same truncation.
                        a.setSpeed(Double.valueOf(String.valueOf(object.get("speed"))).intValue());
                    }
                    if (object.has("course")) {
                        a.setCourse(Double.valueOf(String.valueOf(object.get("course"))).intValue());
                    }
                    if (object.has("charging")) {
                        a.setCharging(Double.valueOf(String.valueOf(object.get("charging"))).intValue());
                    } else {
                        // When the attribute has no charging key, charging is stored as 1.
                        a.setCharging(1);
                    }
                    if (object.has("voltage")) {
                        a.setVoltage(Double.valueOf(String.valueOf(object.get("voltage"))).intValue());
                    } else {
                        // When the attribute has no voltage key, voltage is stored as 6.
                        a.setVoltage(6);
                    }
                    // acc is set to 0 whenever the attribute has a lat, whatever the attribute
                    // says.
                    a.setAcc(0);
                } else {
                    a.setdType("n");
                }
            } catch (JsonSyntaxException | NumberFormatException | IllegalStateException e) {
                e.printStackTrace();
            }

            // Groups are expected as a JSON array of objects with a name. The text "{}" is skipped
            // before parsing.
            if (asset.getGroups() != null && !asset.getGroups().equals("{}")) {
                StringBuilder groups = new StringBuilder();
                try {
                    JSONArray jsonArray = new JSONArray(asset.getGroups());
                    for (int i = 0; i < jsonArray.length(); i++) {

                        // Names are joined with commas, e.g. [{"name":"A"},{"name":"B"}] builds
                        // "A,B," before the trailing comma is cut.
                        groups.append(jsonArray.getJSONObject(i).getString("name")).append(",");
                    }
                } catch (JSONException e) {
                    // A parse error stops the loop, but the names appended before it are kept and
                    // still stored.
                    e.printStackTrace();
                }
                // The trailing comma is removed only when something was appended, so an empty
                // array leaves groups unset.
                if (groups.length() > 0)
                    a.setGroups(groups.deleteCharAt(groups.length() - 1).toString());
            }
            if (asset.getAxleConfig() != null) {
                // The axle configuration is stored as the JSON text of the object produced by
                // Utils.toJsonObject.
                JsonObject jsonElements = Utils.toJsonObject(asset.getAxleConfig());
                a.setAxleConfig(jsonElements.toString());
            }

            assets.add(a);
        }

        // All converted assets are written in one explicit transaction, so either every one is
        // upserted or none is.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(assets);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Mirrors tyres with one query instead of a nested loop: every stored RTyre whose id is not
     * among the incoming ids is deleted, then the incoming tyres are upserted.
     */
    private void saveTyres(List<RTyre> tyreList) {
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }
        // Collects the incoming primary keys. These ids decide which stored tyres survive.
        Collection<Integer> ids = new ArrayList<>();
        for (RTyre t : tyreList) {
            ids.add(t.getId());
        }
        // not().in("id", ...) selects the stored tyres missing from the reply, e.g. stored ids [4,
        // 5, 6] and incoming [5] delete 4 and 6.
        realm.executeTransaction(r -> r.where(RTyre.class).not().in("id", ids.toArray(new Integer[]{})).findAll().deleteAllFromRealm());

        // Runs as its own transaction after the deletions, so the upsert only touches ids present
        // in the reply.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(tyreList));
        realm.close();
    }

    /**
     * Upserts the given tyres and deletes nothing. This is the path for partial replies such as
     * one asset's tyres or the tyres affected by a swap, inspection, removal, scrap, retread or
     * alignment.
     */
    final void updateTyres(List<RTyre> tyreList) {
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }
        realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(tyreList));
        realm.close();
    }

    /**
     * Replaces the whole invoice table: every stored RInvoiceDetail is deleted, then the new list
     * is inserted. An empty reply therefore leaves the table empty.
     */
    private void invoiceInformation(List<RInvoiceDetail> invoiceTyrePurchaseList) {
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }
        RealmResults<RInvoiceDetail> invoiceDetails = realm.where(RInvoiceDetail.class).findAll();
        realm.executeTransaction(realm2 -> invoiceDetails.deleteAllFromRealm());
        realm.executeTransaction(realm2 -> realm2.insertOrUpdate(invoiceTyrePurchaseList));
        realm.close();
    }

    /**
     * Upserts a single tyre by primary key. It is used by editTyre, editRfid, assignTyre and
     * tyreEdit, whose replies carry one tyre.
     */
    private void updateTyre(RTyre tyre) {
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }
        realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(tyre));
        realm.close();
    }

    /**
     * Mirrors branches with the backward delete loop, then upserts the reply.
     */
    private void saveBranches(List<RBranches> branchesList) {
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }
        RealmResults<RBranches> realmResults = realm.where(RBranches.class).findAll();

        for (int i = realmResults.size() - 1; i >= 0; i--) {
            int matchCount = 0;
            for (RBranches branch : branchesList) {
                // Entries that come back null are skipped in the comparison; an index with no
                // match is still deleted below.
                if (realmResults.get(i) != null)
                    if (realmResults.get(i).getId() == branch.getId()) {
                        matchCount = 1;
                        break;
                    }
            }
            if (matchCount == 0) {
                int finalI = i;
                realm.executeTransaction(realm1 -> realmResults.deleteFromRealm(finalI));
            }

        }


        realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(branchesList));
        realm.close();
    }

    /**
     * Mirrors the full history list: stored entries whose id the server no longer returns are
     * deleted before the upsert.
     */
    private void saveHistories(List<RTyreHistory> tyreHistoryList) {
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }
        RealmResults<RTyreHistory> realmResults = realm.where(RTyreHistory.class).findAll();

        for (int i = realmResults.size() - 1; i >= 0; i--) {
            int matchCount = 0;
            for (RTyreHistory history : tyreHistoryList) {
                if (realmResults.get(i).getId() == history.getId()) {
                    matchCount = 1;
                    break;
                }
            }
            if (matchCount == 0) {
                int finalI = i;
                realm.executeTransaction(realm1 -> realmResults.deleteFromRealm(finalI));
            }

        }

        realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(tyreHistoryList));
        realm.close();
    }

    /**
     * Upserts histories without deleting. It serves the per-asset and per-tyre-number fetches,
     * whose replies are subsets.
     */
    private void updateHistories(List<RTyreHistory> tyreHistoryList) {
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }

        realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(tyreHistoryList));
        realm.close();
    }

    /**
     * Mirrors the full retread list, deleting stored retreads that the reply lacks.
     */
    private void saveRetreads(List<RTyreRetread> tyreRetreadList) {
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }
        RealmResults<RTyreRetread> realmResults = realm.where(RTyreRetread.class).findAll();

        for (int i = realmResults.size() - 1; i >= 0; i--) {
            int matchCount = 0;
            for (RTyreRetread retread : tyreRetreadList) {
                if (realmResults.get(i).getId() == retread.getId()) {
                    matchCount = 1;
                    break;
                }
            }
            if (matchCount == 0) {
                int finalI = i;
                realm.executeTransaction(realm1 -> realmResults.deleteFromRealm(finalI));
            }

        }

        realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(tyreRetreadList));
        realm.close();
    }

    /**
     * Upserts retread records only. It is called by the send and receive methods, so retreads not
     * in their reply stay stored.
     */
    private void updateRetreads(List<RTyreRetread> tyreRetreadList) {
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }

        realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(tyreRetreadList));

        realm.close();
    }

    /**
     * Mirrors the full scrap list, deleting stored scraps missing from the reply before upserting.
     */
    private void saveScraps(List<RTyreScrap> tyreScrapList) {
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }
        RealmResults<RTyreScrap> realmResults = realm.where(RTyreScrap.class).findAll();

        for (int i = realmResults.size() - 1; i >= 0; i--) {
            int matchCount = 0;
            for (RTyreScrap scrap : tyreScrapList) {
                if (realmResults.get(i).getId() == scrap.getId()) {
                    matchCount = 1;
                    break;
                }
            }
            if (matchCount == 0) {
                int finalI = i;
                realm.executeTransaction(realm1 -> realmResults.deleteFromRealm(finalI));
            }

        }

        realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(tyreScrapList));
        realm.close();
    }

    /**
     * Mirrors archived scraps with the same backward delete loop.
     */
    private void saveArchived(List<RTyreArchived> rTyreArchiveds) {
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }
        RealmResults<RTyreArchived> realmResults = realm.where(RTyreArchived.class).findAll();

        for (int i = realmResults.size() - 1; i >= 0; i--) {
            int matchCount = 0;
            for (RTyreArchived archived : rTyreArchiveds) {
                if (realmResults.get(i).getId() == archived.getId()) {
                    matchCount = 1;
                    break;
                }
            }
            if (matchCount == 0) {
                int finalI = i;
                realm.executeTransaction(realm1 -> realmResults.deleteFromRealm(finalI));
            }

        }

        // Copies the field rather than the parameter. The only caller passes that same field, so
        // both hold the list call() just assigned.
        realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(this.rTyreArchiveds));
        realm.close();
    }

    /**
     * Replaces the reminder data as a whole.
     */
    private void saveTyreReminders(List<RTyreReminder> rTyreReminderList) {
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }
        // The three table wipes and the copy share one transaction, so the reminders and their
        // Reminder and RTransaction rows are replaced together or not at all.
        realm.executeTransaction(realm1 -> {
            realm1.where(RTyreReminder.class).findAll().deleteAllFromRealm();
            realm1.where(Reminder.class).findAll().deleteAllFromRealm();
            realm1.where(RTransaction.class).findAll().deleteAllFromRealm();
            realm1.copyToRealmOrUpdate(rTyreReminderList);
        });
        realm.close();
    }

    /**
     * Fetches the menus granted to a user and replaces the stored menu, action and component
     * tables. Results go to userRoleCallback instead of a view.
     */
    public void getUserRoleMenu(String userId) {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                Response<UserRoleWrapper> userRoleWrapperResponse = serviceProvider.getService(activity).getUserRole(userId).execute();
                if (userRoleWrapperResponse.isSuccessful() && userRoleWrapperResponse.body() != null) {
                    // Treats the request as accepted when the success flag and the menu list are
                    // both non-null. The flag's value itself is not tested.
                    if (userRoleWrapperResponse.body().getSuccess() != null && userRoleWrapperResponse.body().getUserRoleMenus() != null) {
                        userRoleMenusList = userRoleWrapperResponse.body().getUserRoleMenus();
                        // saveuserRoleMenu takes no argument; it stores the field assigned on the
                        // line above.
                        saveuserRoleMenu();
                        return true;
                    } else {
                        // This path shows the error through Toaster directly from call(), without
                        // runOnUiThread.
                        if (userRoleWrapperResponse.body() != null && userRoleWrapperResponse.body().getError() != null)
                            Toaster.showShort(activity, "" + userRoleWrapperResponse.body().getError());
                    }
                    return false;
                }
                return false;
            }

            @Override
            protected void onException(final Exception e) throws RuntimeException {
                // The stack trace is printed, and the callback's exception hook is used for both
                // exceptions and a false result.
                e.printStackTrace();
                userRoleCallback.onExceptiopn();
            }

            @Override
            public void onSuccess(final Boolean values) throws JSONException {
                if (values) {
                    userRoleCallback.onSucess();


                } else {
                    userRoleCallback.onExceptiopn();
                }

            }

            @Override
            protected void onFinally() throws RuntimeException {
            }
        }.execute();

    }

    /**
     * Replaces the stored role data. The menu, action and component tables are each cleared in
     * their own transaction, then the menu list from userRoleMenusList is copied in.
     */
    private void saveuserRoleMenu() {
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }

        RealmResults<UserRoleMenus> realm1 = realm.where(UserRoleMenus.class).findAll();
        RealmResults<UserRoleMenuActions> realm2 = realm.where(UserRoleMenuActions.class).findAll();
        RealmResults<UserRoleComponents> realm3 = realm.where(UserRoleComponents.class).findAll();
        realm.executeTransaction(realm4 -> realm1.deleteAllFromRealm());
        realm.executeTransaction(realm4 -> realm2.deleteAllFromRealm());
        realm.executeTransaction(realm4 -> realm3.deleteAllFromRealm());
        // Copying the menus last means each clear happens before the new data arrives; if the copy
        // fails, the three tables stay empty.
        realm.executeTransaction(realm4 -> realm4.copyToRealmOrUpdate(userRoleMenusList));
        realm.close();
    }

    /**
     * Fetches the user's configuration and replaces the stored configuration tables. apiView gets
     * onSuccess, or onException for both a refusal and a transport failure.
     */
    public void getUserConfig() {
        new SafeAsyncTask<Boolean>() {
            public Boolean call() throws Exception {
                Response<ConfigWrapper> configWrapperResponse = serviceProvider.getService(activity).getUserConfig().execute();
                if (configWrapperResponse.isSuccessful() && configWrapperResponse.body() != null) {
                    // As with role menus, a non-null success flag and a non-null configuration
                    // count as acceptance, whatever the flag's value.
                    if (configWrapperResponse.body().getSuccess() != null && configWrapperResponse.body().getUserConfig() != null) {
                        userConfig = configWrapperResponse.body().getUserConfig();
                        saveUserConfig();
                        return true;
                    } else {
                        if (configWrapperResponse.body() != null && configWrapperResponse.body().getError() != null)
                            Toaster.showShort(activity, "" + configWrapperResponse.body().getError());
                    }
                    return false;
                }
                return false;
            }

            @Override
            protected void onException(final Exception e) throws RuntimeException {
                e.printStackTrace();
                apiView.onException();
            }

            @Override
            public void onSuccess(final Boolean values) throws JSONException {
                if (values) {
                    apiView.onSuccess();


                } else {
                    apiView.onException();
                }

            }

            @Override
            protected void onFinally() throws RuntimeException {
            }
        }.execute();

    }

    /**
     * Replaces the stored configuration. The UserConfig, RConfig and RTyreConfig tables are each
     * cleared in a separate transaction, then the userConfig field is copied in.
     */
    private void saveUserConfig() {
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }

        RealmResults<UserConfig> realm1 = realm.where(UserConfig.class).findAll();
        RealmResults<RConfig> realm2 = realm.where(RConfig.class).findAll();
        RealmResults<RTyreConfig> realm3 = realm.where(RTyreConfig.class).findAll();
        realm.executeTransaction(realm4 -> realm1.deleteAllFromRealm());
        realm.executeTransaction(realm4 -> realm2.deleteAllFromRealm());
        realm.executeTransaction(realm4 -> realm3.deleteAllFromRealm());
        // Reads the field set in getUserConfig's call(), so this must run after that assignment,
        // as it does there.
        realm.executeTransaction(realm4 -> realm4.copyToRealmOrUpdate(userConfig));
        realm.close();

    }
}
