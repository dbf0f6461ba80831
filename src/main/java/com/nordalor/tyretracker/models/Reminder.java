/*
 * Links an asset and a tyre, given both by number and by id, to a list of RTransaction records in
 * Realm, with plain accessors for each.
 */
package com.nordalor.tyretracker.models;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Reminder extends RealmObject {
    private int AssetId;
    private String tyreNo;
    private int tyreId;

    /**
     * RealmList is Realm's to-many link; on a Reminder made with new it stays null until
     * setTransactions is called.
     */
    private RealmList<RTransaction> transactions;

    public int getAssetId() {
        return AssetId;
    }

    public void setAssetId(int assetId) {
        AssetId = assetId;
    }

    public String getTyreNo() {
        return tyreNo;
    }

    public void setTyreNo(String tyreNo) {
        this.tyreNo = tyreNo;
    }

    public int getTyreId() {
        return tyreId;
    }

    public void setTyreId(int tyreId) {
        this.tyreId = tyreId;
    }

    public RealmList<RTransaction> getTransactions() {
        return transactions;
    }

    public void setTransactions(RealmList<RTransaction> transactions) {
        this.transactions = transactions;
    }
}
