package com.nordalor.tyretracker.models;

import io.realm.RealmObject;

/**
 * Realm-persisted extra details of a history entry: the fitment ticket number and the retread
 * sequence.
 */
public class RDetails extends RealmObject {

    private int retrdSeq;

    private String ticketNo;

    public int getRetrdSeq() {
        return retrdSeq;
    }

    public String getTicketNo() {
        return ticketNo;
    }
}
