package com.nordalor.tyretracker.models;

import io.realm.RealmObject;

/**
 * Realm-persisted TPMS sensor reading: sensor MAC (tmac) and id (tpid), battery (tbvt), pressure
 * (tpsi, kPa) and temperature (ttmp, degrees Celsius).
 */
public class RTpmsData extends RealmObject {

    private String tmac;

    private String tpid;

    private long tbvt;

    private double tpsi;

    private long ttmp;

    public void setTmac(String tmac) {
        this.tmac = tmac;
    }

    public String getTpid() {
        return tpid;
    }

    public void setTpid(String tpid) {
        this.tpid = tpid;
    }

    public long getTbvt() {
        return tbvt;
    }

    public void setTbvt(long tbvt) {
        this.tbvt = tbvt;
    }

    public double getTpsi() {
        return tpsi;
    }

    public void setTpsi(double tpsi) {
        this.tpsi = tpsi;
    }

    public long getTtmp() {
        return ttmp;
    }

    public void setTtmp(long ttmp) {
        this.ttmp = ttmp;
    }
}
