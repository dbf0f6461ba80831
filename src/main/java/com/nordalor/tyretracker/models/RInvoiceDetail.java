package com.nordalor.tyretracker.models;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm-persisted line of the tyre purchase report; the table holds only the latest search.
 */
public class RInvoiceDetail extends RealmObject {

    private String billNumber;

    private Date purchasedOn;

    private String purchasedFrom;

    private double amount;

    public String getBillNumber() {
        return billNumber;
    }

    public Date getPurchasedOn() {
        return purchasedOn;
    }

    public String getPurchasedFrom() {
        return purchasedFrom;
    }

    public double getAmount() {
        return amount;
    }
}
