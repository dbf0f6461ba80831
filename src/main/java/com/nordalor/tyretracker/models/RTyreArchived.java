/*
 * Holds one archived tyre's disposal record (scrap date, sale amount, payment mode, buyer and
 * comments) as a Realm-stored object. Each field carries Gson @Expose, so Gson includes it when
 * set to serialise only exposed fields.
 */
package com.nordalor.tyretracker.models;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;

import java.util.Date;

public class RTyreArchived extends RealmObject {
    @Expose
    private int id;
    /**
     * Reached through getDate and setDate, but Gson still uses the field name scrapDate as the
     * JSON key, so renaming the accessors leaves the key unchanged.
     */
    @Expose
    private Date scrapDate;
    /**
     * Boxed Double, so an absent amount stays null rather than 0.0, and unboxing it into a double
     * throws NullPointerException.
     */
    @Expose
    private Double amount;
    @Expose
    private String paymentMode;
    @Expose
    private String comments;
    @Expose
    private String soldTo;
    @Expose
    private String tyreNo;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getSoldTo() {
        return soldTo;
    }

    public void setSoldTo(String soldTo) {
        this.soldTo = soldTo;
    }

    public Date getDate() {
        return scrapDate;
    }

    public void setDate(Date date) {
        this.scrapDate = date;
    }

    public String getTyreNo() {
        return tyreNo;
    }

    public void setTyreNo(String tyreNo) {
        this.tyreNo = tyreNo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
