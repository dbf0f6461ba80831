package com.nordalor.tyretracker.core;

/**
 * Request body of a tyre edit: the tyre's id and number, and the RFID tag or TPMS sensor id set on
 * it.
 */
public class Tyre {
    private int id;
    private String tyreNo;
    private String rfid;
    private String tpmsId;

    public void setId(int id) {
        this.id = id;
    }

    public void setTyreNo(String tyreNo) {
        this.tyreNo = tyreNo;
    }

    public void setRfid(String rfid) {
        this.rfid = rfid;
    }

    public void setTpmsId(String tpmsId) {
        this.tpmsId = tpmsId;
    }
}
