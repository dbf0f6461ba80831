/*
 * Wraps one Retrofit instance and exposes each back-end request as a method. Every public method
 * gets an interface proxy from a private getter that calls restAdapter.create for that interface.
 * It then returns the proxy's Call without running it, and the caller executes or enqueues it. The
 * Retrofit instance is the only state; it is fixed in the constructor and shared by every request,
 * so it sets the base URL, converters and client for all of them.
 */
package com.nordalor.tyretracker.core;

import com.nordalor.tyretracker.models.TyreData;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Essentially a wrapper for all services available from the app that this bootstrap app
 * can partake from.
 * <p/>
 * Controllers, activities, and other classes should talk to this class only when trying to
 * get remote data or perform remote mutations.
 */
public class BootstrapService {
    /**
     * Null when the no-argument constructor is used; any request method then throws
     * NullPointerException at create.
     */
    private Retrofit restAdapter;

    public BootstrapService() {
    }

    public BootstrapService(Retrofit restAdapter) {
        this.restAdapter = restAdapter;
    }

    /**
     * create returns a new proxy each time and nothing here keeps it, so each request method
     * builds one afresh; Retrofit throws IllegalArgumentException if the class passed is not an
     * interface.
     */
    private UserService getUserService() {
        return getRestAdapter().create(UserService.class);
    }

    private NotificationService getNotificationService() {
        return getRestAdapter().create(NotificationService.class);
    }

    private AddressService getAddressService() {
        return getRestAdapter().create(AddressService.class);
    }

    private AssetService getTrackerService() {
        return getRestAdapter().create(AssetService.class);
    }

    private TyreMasterService getTyreMasterService() {
        return getRestAdapter().create(TyreMasterService.class);
    }

    private TyreService getTyreService() {
        return getRestAdapter().create(TyreService.class);
    }

    private UserRoleService getUserRoleService() {
        return getRestAdapter().create(UserRoleService.class);
    }

    private TyreAnalysisService getTyreAnalysisService() {
        return getRestAdapter().create(TyreAnalysisService.class);
    }

    private TyreHistoryService getTyreHistoryService() {
        return getRestAdapter().create(TyreHistoryService.class);
    }

    private TyreRetreadService getTyreRetreadService() {
        return getRestAdapter().create(TyreRetreadService.class);
    }

    private TyreScrapService getTyreScrapService() {
        return getRestAdapter().create(TyreScrapService.class);
    }

    private TyreReminderService getTyreReminderService() {
        return getRestAdapter().create(TyreReminderService.class);
    }

    private ContactUsService getContactUsService() {
        return getRestAdapter().create(ContactUsService.class);
    }

    private Retrofit getRestAdapter() {
        return restAdapter;
    }

    /**
     * Each returned Call can run only once; calling this method again gives a new Call, or the
     * caller can clone the one it has.
     */
    public Call<TyreAnalysisWrapperDetails> getTyreAnalysis(int locationId) {
        return getTyreAnalysisService().getTyreAnalysis(locationId);
    }

    public Call<List<Notification>> getNotifications() {
        return getNotificationService().getNotifications();
    }

    public Call<TyreMasterWrapperDetails> getTyreMaster() {
        return getTyreMasterService().getTyreMaster();
    }

    public Call<AssetWrapper> getTrackerList() {
        return getTrackerService().getTrackerList();
    }

    /**
     * Takes an OkHttp RequestBody built by the caller, so its content type is fixed before this
     * call. swapTyre, inspectTyre, readSendTyre, removeTyre, scrapTyre, alignTyre and fileUpload
     * take one too, while the TyreData methods pass a model object.
     */
    public Call<TyreWrapperDetails> createTyre(RequestBody tyreCreate) {
        return getTyreService().saveTyre(tyreCreate);
    }

    public Call<TyreWrapperDetails> getTyreInfoList() {
        return getTyreService().getTyreInfoList();
    }

    public Call<TyreWrapperDetails> getAssetTyreInfoList(int locationId) {
        return getTyreService().getAssetTyreInfoList(locationId);
    }

    /**
     * The three strings are passed on in this order and unchanged; their format is left to the
     * caller.
     */
    public Call<TyrePurchaseWrapperDetails> getPurchaseDetails(String form, String make, String quantity) {
        return getTyreService().getPurchaseDetails(form, make, quantity);
    }

    public Call<TyreWrapperDetails> editTyre(int locationId, Tyre tyre) {
        return getTyreService().editTyre(locationId, tyre);
    }

    /**
     * id is a String here, while editTyre takes an int locationId; both are passed on unchanged.
     */
    public Call<TyreWrapperDetails> assignTyre(String id, TyreData tyreAssign) {
        return getTyreService().assignTyre(id, tyreAssign);
    }

    public Call<TyreWrapperDetails> swapTyre(RequestBody tyreSwap) {
        return getTyreService().swapTyre(tyreSwap);
    }

    public Call<TyreWrapperDetails> swapAllTyre(TyreData tyreSwap) {
        return getTyreService().swapAllTyre(tyreSwap);
    }

    public Call<TyreWrapperDetails> inspectTyre(RequestBody tyreInspect) {
        return getTyreService().inspectTyre(tyreInspect);
    }

    public Call<TyreWrapperDetails> quickInspectTyre(TyreData tyreQtyInspect) {
        return getTyreService().quickInspectTyre(tyreQtyInspect);
    }

    /**
     * Delegates to retreadSendTyre; the public name differs from the service method's.
     */
    public Call<TyreWrapperDetails> readSendTyre(RequestBody tyreSend) {
        return getTyreService().retreadSendTyre(tyreSend);
    }

    public Call<TyreWrapperDetails> multiretreadSendTyre(TyreData tyreMultiSend) {
        return getTyreService().multiretreadSendTyre(tyreMultiSend);
    }

    public Call<TyreWrapperDetails> retreadRecvTyre(TyreData retreadRecvTyre) {
        return getTyreService().retreadRecvTyre(retreadRecvTyre);
    }

    public Call<TyreWrapperDetails> removeTyre(RequestBody tyreRemove) {
        return getTyreService().removeTyre(tyreRemove);
    }

    public Call<TyreWrapperDetails> scrapTyre(RequestBody tyreRemove) {
        return getTyreService().scrapTyre(tyreRemove);
    }

    public Call<TyreWrapperDetails> multiscrapTyre(TyreData tyreMulti) {
        return getTyreService().multiscrapTyre(tyreMulti);
    }

    public Call<TyreWrapperDetails> scrapTyreComplete(TyreData tyreRemove) {
        return getTyreService().scrapTyreComplete(tyreRemove);
    }

    public Call<TyreWrapperDetails> alignTyre(RequestBody tyreAlign) {
        return getTyreService().alignTyre(tyreAlign);
    }

    public Call<TyreWrapperDetails> fileUpload(RequestBody requestBody) {
        return getTyreService().fileUpload(requestBody);
    }

    public Call<TyreHistoryWrapperDetails> getTyreHistoryList() {
        return getTyreHistoryService().getTyreHistoryList();
    }

    public Call<TyreHistoryWrapperDetails> getTyreHistory(String id) {
        return getTyreHistoryService().getTyreHistory(id);
    }

    public Call<TyreHistoryWrapperDetails> getTyreHistoryAsset(int locationId) {
        return getTyreHistoryService().getTyreHistoryAsset(locationId);
    }

    public Call<TyreRetreadWrapperDetails> getTyreRetreadList() {
        return getTyreRetreadService().getTyreRetreadList();
    }

    /**
     * Both scrap lists come from the same service interface; the archived list and
     * getTyreScrapCancel share the TyreArchivedWrapperDetails reply type.
     */
    public Call<TyreScrapWrapperDetails> getTyreScrapList() {
        return getTyreScrapService().getTyreScrapList();
    }

    public Call<TyreArchivedWrapperDetails> getTyreScrapArchivedList() {
        return getTyreScrapService().getTyreScrapArchivedList();
    }

    public Call<TyreArchivedWrapperDetails> getTyreScrapCancel(TyreData tyreRemove) {
        return getTyreScrapService().getTyreScrapCancel(tyreRemove);
    }

    public Call<TyreReminderWrapperDetails> getTyeReminderList() {
        return getTyreReminderService().getTyreReminders();
    }

    public Call<ContactUsWrapperDetails> contactUs(ContactUs contactUs) {
        return getContactUsService().contactUs(contactUs);
    }

    /**
     * Writes the credentials into the given User before the request is built, so the caller's
     * object keeps the password afterwards, and a null user throws NullPointerException.
     */
    public Call<User> authenticate(String username, String password, User user) {
        // The credentials travel in the body, out of the URL that servers and proxies log.
        user.setUsername(username);
        user.setPassword(password);
        return getUserService().authenticate(user);
    }

    public Call<User> authenticateGoogle(User user) {
        return getUserService().authenticateGoogle(user);
    }

    /**
     * Returns a Call whose Boolean body, once executed, carries the server's answer; this method
     * makes no request itself.
     */
    public Call<Boolean> isSessionValid() {
        return getUserService().isSessionValid();
    }

    public Call<TyreWrapperDetails> tyreEdit(String id, TyreUpdate tyreUpdate) {
        return getTyreService().tyreEdit(id, tyreUpdate);
    }

    /**
     * Passes the flag unchanged to tyre_Branches.
     */
    public Call<TyreBranchesWrapper> tyreBranches(boolean onlybranches) {
        return getTyreService().tyre_Branches(onlybranches);
    }

    public Call<TyreVendorWrapper> retreadVendorList() {
        return getTyreService().retreadVendorList();
    }

    public Call<TyreStatusWrapper> tyreStatusList() {
        return getTyreService().tyreStatusList();
    }

    public Call<UserRoleWrapper> getUserRole(String userId) {
        return getUserRoleService().getUserRole(userId);
    }

    /**
     * Returns a Call for the ConfigWrapper reply, whose success and error values are left for the
     * caller to check.
     */
    public Call<ConfigWrapper> getUserConfig() {
        return getUserService().getUserConfig();
    }
}
