/*
 * Holds the values reported for one transponder. The constructor passes each argument to a private
 * setter, but only the CRC, EPC, PC, RSSI and TID setters store anything, and the final getters
 * return those fields unchanged. No setter is public, so the fields are never reassigned after
 * construction.
 */
package com.uk.tsl.rfid.asciiprotocol.responders;

import com.uk.tsl.rfid.asciiprotocol.enumerations.TransponderAccessErrorCode;
import com.uk.tsl.rfid.asciiprotocol.enumerations.TransponderBackscatterErrorCode;

import java.util.Date;

public class TransponderData {

    /**
     * Boxed Integer fields keep a null argument as null, so callers of the getters must handle a
     * missing value.
     */
    private Integer crc;
    private String epc;
    private Integer pc;
    private Integer rssi;
    private byte[] tidData;

    /**
     * The RFU argument goes to setOffset. Null epc, tidData or Integer arguments are stored as
     * given, without any check.
     */
    public TransponderData(Integer crc, String epc, Integer number, boolean available, boolean locked, Integer pc, Integer RFU, byte[] userData, Integer rssi, Date timestamp, TransponderAccessErrorCode accessErrorCode, TransponderBackscatterErrorCode backscatterErrorCode, byte[] tidData, int length) {
        setCrc(crc);
        setEpc(epc);
        setNumber(number);
        setAvailable(available);
        setLocked(locked);
        setPc(pc);
        setOffset(RFU);
        setUserData(userData);
        setRssi(rssi);
        setTimestamp(timestamp);
        setAccessErrorCode(accessErrorCode);
        setBackscatterErrorCode(backscatterErrorCode);
        setTidData(tidData);
        setLength(length);
    }

    // The following values are accepted but not stored.
    private void setLength(int length) {

    }

    private void setBackscatterErrorCode(TransponderBackscatterErrorCode backscatterErrorCode) {

    }

    private void setAccessErrorCode(TransponderAccessErrorCode accessErrorCode) {

    }

    private void setTimestamp(Date timestamp) {
    }

    private void setAvailable(boolean available) {

    }

    private void setUserData(byte[] userData) {

    }

    private void setOffset(Integer RFU) {
    }

    private void setLocked(boolean locked) {

    }

    private void setNumber(Integer number) {
    }

    public final Integer getCrc() {
        return crc;
    }

    private void setCrc(Integer crc) {
        this.crc = crc;
    }

    public final String getEpc() {
        return epc;
    }

    private void setEpc(String epc) {
        this.epc = epc;
    }


    public final Integer getPc() {
        return pc;
    }

    private void setPc(Integer pc) {
        this.pc = pc;
    }


    public final Integer getRssi() {
        return rssi;
    }

    private void setRssi(Integer rssi) {
        this.rssi = rssi;
    }

    /**
     * Returns the stored array itself, so writing into it changes this object's TID data.
     */
    public final byte[] getTidData() {
        return tidData;
    }

    /**
     * Keeps the caller's array reference, so later changes the caller makes to that array show
     * through getTidData.
     */
    private void setTidData(byte[] tidData) {
        this.tidData = tidData;
    }
}
