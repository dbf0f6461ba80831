/*
 * Pairs a tyre number with its tread depth as text, and optionally a tyre id, in a plain object
 * that Realm does not store.
 */
package com.nordalor.tyretracker.models;

public class RetreatedTyre {
    private String tyreNo;
    private String tyreDepth;
    private int tyreid;

    /**
     * With this constructor tyreid stays 0.
     */
    public RetreatedTyre(String tyreNo, String tyreDepth) {
        this.tyreNo = tyreNo;
        this.tyreDepth = tyreDepth;
    }

    /**
     * tyreid arrives as an Integer and is unboxed into the int field, so passing null throws a
     * NullPointerException.
     */
    public RetreatedTyre(String tyreNo, String tyreDepth, Integer tyreid) {
        this.tyreNo = tyreNo;
        this.tyreDepth = tyreDepth;
        this.tyreid = tyreid;
    }

    public String getTyreNo() {
        return tyreNo;
    }

    public void setTyreNo(String tyreNo) {
        this.tyreNo = tyreNo;
    }

    public String getTyreDepth() {
        return tyreDepth;
    }

    public void setTyreDepth(String tyreDepth) {
        this.tyreDepth = tyreDepth;
    }

    public int getTyreid() {
        return tyreid;
    }

    public void setTyreid(int tyreid) {
        this.tyreid = tyreid;
    }
}
