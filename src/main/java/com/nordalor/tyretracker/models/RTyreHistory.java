/*
 * Records one tyre history event as a Realm-stored object: the tyre, the asset and branch it
 * belongs to, readings such as inflation, tread depth and odometers, and who inspected it and
 * where. It is a plain holder whose public no-argument constructor Realm needs to build its own
 * instances. Each getter and setter passes one field straight through, and on an object already
 * managed by Realm the setters must run inside a write transaction.
 */
package com.nordalor.tyretracker.models;

import io.realm.RealmObject;

import java.util.Date;

public class RTyreHistory extends RealmObject {

    private int id;

    private String tyreNo;

    private RDetails details;

    /**
     * Kept as a String while createdAt and updatedAt are Date, so callers must parse and format it
     * themselves, and nothing here checks its format.
     */
    private String histDate;

    private String comments;

    private int inflation;

    private String wearPattern;

    private String transaction;

    private String position;

    /**
     * Boxed Double, so a missing reading stays null, whereas amount is a primitive double that
     * reads 0.0 when unset.
     */
    private Double treadDepth;

    private String inspectedBy;

    private String shopName;

    /**
     * Two separate odometer counts are kept, this one and tyreOdometer, and nothing here relates
     * or checks one against the other.
     */
    private int odometer;

    private String stockLocation;

    private String tyreNumbers;

    private Date updatedAt;

    private Date createdAt;

    /**
     * The capitalised names AssetId, Branch and BranchId are the names Realm stores for these
     * fields, so renaming them changes the schema.
     */
    private int AssetId;

    private int tyreOdometer;

    private String tyreImages;

    private double amount;

    /**
     * Holds a link to the branch object alongside the separate BranchId number. setBranch and
     * setBranchId each change only their own field, so the two can disagree unless callers set
     * both.
     */
    private RBranches Branch;

    /**
     * Starts at 0, the same as the int default, so a record with no branch set reads 0.
     */
    private int BranchId = 0;

    public RTyreHistory() {
    }

    public RBranches getBranch() {
        return Branch;
    }

    public void setBranch(RBranches branch) {
        Branch = branch;
    }

    public int getAssetId() {
        return AssetId;
    }

    public void setAssetId(int assetId) {
        AssetId = assetId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTyreNo() {
        return tyreNo;
    }

    public void setTyreNo(String tyreNo) {
        this.tyreNo = tyreNo;
    }

    public String getHistDate() {
        return histDate;
    }

    public void setHistDate(String histDate) {
        this.histDate = histDate;
    }

    public int getInflation() {
        return inflation;
    }

    public void setInflation(int inflation) {
        this.inflation = inflation;
    }

    public String getWearPattern() {
        return wearPattern;
    }

    public void setWearPattern(String wearPattern) {
        this.wearPattern = wearPattern;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public Double getTreadDepth() {
        return treadDepth;
    }

    public void setTreadDepth(Double treadDepth) {
        this.treadDepth = treadDepth;
    }

    public String getInspectedBy() {
        return inspectedBy;
    }

    public void setInspectedBy(String inspectedBy) {
        this.inspectedBy = inspectedBy;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getOdometer() {
        return odometer;
    }

    public void setOdometer(int odometer) {
        this.odometer = odometer;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getStockLocation() {
        return stockLocation;
    }

    public void setStockLocation(String stockLocation) {
        this.stockLocation = stockLocation;
    }

    public String getTyreNumbers() {
        return tyreNumbers;
    }

    public void setTyreNumbers(String tyreNumbers) {
        this.tyreNumbers = tyreNumbers;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public int getTyreOdometer() {
        return tyreOdometer;
    }

    public void setTyreOdometer(int tyreOdometer) {
        this.tyreOdometer = tyreOdometer;
    }

    public String getTyreImages() {
        return tyreImages;
    }

    public void setTyreImages(String tyreImages) {
        this.tyreImages = tyreImages;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getBranchId() {
        return BranchId;
    }

    public void setBranchId(int branchId) {
        BranchId = branchId;
    }

    public RDetails getDetails() {
        return details;
    }

    public void setDetails(RDetails details) {
        this.details = details;
    }
}
