/*
 * Stores one tyre's identity, stock state, tag and sensor links, model and purchase details in
 * Realm; the class offers getters only, so callers read these values but never set them through
 * it.
 */
package com.nordalor.tyretracker.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm-persisted tyre as the tyre endpoints return it; upserted by id. tyreStatus is 0 for new,
 * 2 for used and 4 for retreaded stock; AssetId is 0 while the tyre is not fitted. lastStatus is
 * the tyre's latest history entry.
 */
public class RTyre extends RealmObject {

    /**
     * Realm keeps one row per id, so writing a tyre whose id already exists replaces that row
     * instead of adding a second tyre.
     */
    @PrimaryKey
    private int id;

    private String tyreNo;

    private int AssetId;

    private int tyreStatus;

    private RTyreHistory lastStatus;

    private String rfid;

    private String tpmsId;

    /**
     * Held as a link to a separate RTpmsData object, so it is null when no sensor reading is
     * stored.
     */
    private RTpmsData tpmsData;

    private String model;

    private String mfgBy;

    private String purchasedFrom;

    private Date purchasedOn;

    /**
     * Boxed Double, like amount, so it stays null when no value is given, whereas the int fields
     * fall back to 0.
     */
    private Double initialTreadDepth;

    private String codeSize;

    private String loadIndex;

    private String speedRating;

    private Double amount;

    private int BranchId;

    public int getId() {
        return id;
    }

    public String getTyreNo() {
        return tyreNo;
    }

    public int getAssetId() {
        return AssetId;
    }

    public RTyreHistory getLastStatus() {
        return lastStatus;
    }

    public String getRfid() {
        return rfid;
    }

    public String getTpmsId() {
        return tpmsId;
    }

    public RTpmsData getTpmsData() {
        return tpmsData;
    }

    public String getModel() {
        return model;
    }

    public String getMfgBy() {
        return mfgBy;
    }

    public String getPurchasedFrom() {
        return purchasedFrom;
    }

    public Double getInitialTreadDepth() {
        return initialTreadDepth;
    }

    public String getCodeSize() {
        return codeSize;
    }

    public String getLoadIndex() {
        return loadIndex;
    }

    public String getSpeedRating() {
        return speedRating;
    }

    public Double getAmount() {
        return amount;
    }

    public int getBranchId() {
        return BranchId;
    }
}
