/*
 * Stores one retread job for a tyre as a Realm record: the tyre, the retread company and type,
 * order and bill numbers, when the tyre was sent and received, what was paid and how, and a tread
 * depth, odometer reading and status. All state sits in the fields and is reached only through
 * plain getters and setters, with no checks or derived values.
 */
package com.nordalor.tyretracker.models;

import io.realm.RealmObject;

import java.util.Date;

public class RTyreRetread extends RealmObject {

    /**
     * tyreNo is text and id is a separate int, and no field carries a primary key annotation, so
     * Realm makes neither of them unique.
     */
    private String tyreNo;
    private String rtdCompany;
    private int orderNo;
    /**
     * sentOn and recdOn hold Dates, yet paidOn below is a String, so any date logic on the payment
     * must parse it first.
     */
    private Date sentOn;
    private Date recdOn;
    private String billNo;
    /**
     * amount and treadDepth are boxed Doubles and may be null, while orderNo, id and odometer are
     * ints that read 0 when never set.
     */
    private Double amount;
    private String paidOn;
    private String paymentMode;
    private int id;

    private String rtdType;
    private Double treadDepth;
    private int odometer;
    private String status;

    public String getTyreNo() {
        return tyreNo;
    }

    public void setTyreNo(String tyreNo) {
        this.tyreNo = tyreNo;
    }

    public String getRtdCompany() {
        return rtdCompany;
    }

    public void setRtdCompany(String rtdCompany) {
        this.rtdCompany = rtdCompany;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public Date getSentOn() {
        return sentOn;
    }

    public void setSentOn(Date sentOn) {
        this.sentOn = sentOn;
    }

    public Date getRecdOn() {
        return recdOn;
    }

    public void setRecdOn(Date recdOn) {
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRtdType() {
        return rtdType;
    }

    public void setRtdType(String rtdType) {
        this.rtdType = rtdType;
    }

    public Double getTreadDepth() {
        return treadDepth;
    }

    public void setTreadDepth(Double treadDepth) {
        this.treadDepth = treadDepth;
    }

    public int getOdometer() {
        return odometer;
    }

    public void setOdometer(int odometer) {
        this.odometer = odometer;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
