/*
 * Carries one tyre event in a single flat object whose fields span several kinds of record: a
 * history entry with ticket and date, a retread job with company, order, bill and payment, an
 * inspection with asset, position, odometer, inflation, wear, tread depth and inspector, and a
 * scrap sale with its buyer. No field is checked or derived from another, and the class extends
 * nothing, so it is not a Realm record itself. Dates are kept as plain strings throughout, unlike
 * the Date fields in RTyreRetread and RTyreScrap.
 */
package com.nordalor.tyretracker.models;

public class TyreData {

    /**
     * histDate is reached through getDate and setDate rather than accessors named after the field.
     */
    private String ticketNo;
    private String histDate;

    private String rtdCompany;
    private String rtdType;
    private int orderNo;
    /**
     * sentOn, recdOn and paidOn are Strings with no format enforced here, so any code that turns
     * them into Dates must parse them itself.
     */
    private String sentOn;
    private String recdOn;
    private String billNo;
    /**
     * amount and treadDepth are boxed and read null when never set, while int fields such as
     * orderNo, odometer, inflation, retreadId and id read 0, so a 0 there cannot be told apart
     * from a missing value.
     */
    private Double amount;
    private String paidOn;
    private String paymentMode;


    /**
     * AssetId and BranchId start with a capital letter, so their setters assign without this;
     * AssetId is an int but BranchId is a String.
     */
    private int AssetId;
    private String position;
    private int odometer;
    private int inflation;
    private String wearPattern;
    private Double treadDepth;
    private String inspectedBy;
    private String shopName;

    private String comments;

    private String tyreNo;

    /**
     * tyreData and tyreNumbers are free strings; nothing here splits or checks them.
     */
    private String tyreData;
    private String tyreNumbers;

    private String soldTo;
    private int retreadId;

    private int id;

    private String BranchId;


    public String getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public String getDate() {
        return histDate;
    }

    public void setDate(String histDate) {
        this.histDate = histDate;
    }

    // The flag is accepted but not stored.
    public void setUpdateOdo(boolean updateOdo) {
    }

    public String getRtdCompany() {
        return rtdCompany;
    }

    public void setRtdCompany(String rtdCompany) {
        this.rtdCompany = rtdCompany;
    }

    public String getRtdType() {
        return rtdType;
    }

    public void setRtdType(String rtdType) {
        this.rtdType = rtdType;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public String getSentOn() {
        return sentOn;
    }

    public void setSentOn(String sentOn) {
        this.sentOn = sentOn;
    }

    public String getRecdOn() {
        return recdOn;
    }

    public void setRecdOn(String recdOn) {
        this.recdOn = recdOn;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getPaidOn() {
        return paidOn;
    }

    public void setPaidOn(String paidOn) {
        this.paidOn = paidOn;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public int getAssetId() {
        return AssetId;
    }

    public void setAssetId(int assetId) {
        AssetId = assetId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getOdometer() {
        return odometer;
    }

    public void setOdometer(int odometer) {
        this.odometer = odometer;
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

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getTyreNo() {
        return tyreNo;
    }

    public void setTyreNo(String tyreNo) {
        this.tyreNo = tyreNo;
    }

    public String getTyreData() {
        return tyreData;
    }

    public void setTyreData(String tyreData) {
        this.tyreData = tyreData;
    }

    public String getTyreNumbers() {
        return tyreNumbers;
    }

    public void setTyreNumbers(String tyreNumbers) {
        this.tyreNumbers = tyreNumbers;
    }

    public String getSoldTo() {
        return soldTo;
    }

    public void setSoldTo(String soldTo) {
        this.soldTo = soldTo;
    }

    public int getRetreadId() {
        return retreadId;
    }

    public void setRetreadId(int retreadId) {
        this.retreadId = retreadId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }
}
