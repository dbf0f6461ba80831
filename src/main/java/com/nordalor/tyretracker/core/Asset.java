/*
 * Holds one tracked asset as a serializable bean: identity and plate, position and motion, device
 * readings, trip and fuel totals, and loosely typed extras kept as Object or a raw List. Each
 * field has a plain getter and setter except in three places with logic. getName falls back to the
 * plate, setGeocoding returns the value it stores, and updateIndex only rises, through
 * incUpdateIndex. Defaults let a fresh instance be read before data arrives, such as address
 * "Loading..." and caddress "N/A".
 */
package com.nordalor.tyretracker.core;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every field, so whatever is stored in the Object and List fields must
 * itself be Serializable or writing the asset throws NotSerializableException. With no
 * serialVersionUID declared, the computed default changes when fields change, so copies serialized
 * earlier fail to read back with InvalidClassException.
 */
public class Asset implements Serializable {
    private int id;
    /**
     * Typed as Object, so any structure can be stored here; callers must check and cast before
     * use, as with the other Object fields.
     */
    private Object VehicleType;
    /**
     * A raw List without an element type: reads give Object elements, and the compiler does not
     * check what is added.
     */
    private List Groups;
    /**
     * Empty-string defaults here and on startDate and endDate let these be read before anything
     * sets them, without a null check.
     */
    private String tags = "";
    private String ownerName;
    /**
     * Starts as "N/A" until set; it is a different field from address, and neither setter touches
     * the other.
     */
    private String caddress="N/A";
    private Object accDetailReport;
    private String startDate = "";
    private String endDate = "";
    private int type;
    private String lplate;
    private Object lastDeviceAttribute;
    private String datetime;
    private double longitude;
    /**
     * odo and the two engine-hour fields are long, so counters above 2,147,483,647 do not overflow
     * as an int would.
     */
    private long odo;
    private double latitude;
    private long engineHrs;
    private int speed;
    private int course;
    private long engineHrsT;
    private String name;
    private String imei;
    private String sim;
    private String dType;
    private String createdAt;
    private String updatedAt;
    private int AccountId;
    private String active;
    private double fuel;
    private double fuel2;
    private int sensor;
    private int updateIndex = 0;  // how many updates has happened with the asset

    /**
     * Defaults to 1, unlike the other int fields, which start at 0.
     */
    private int aType = 1;

    /**
     * These device readings start at 0, so an asset that has never been updated reports zero
     * rather than a missing value.
     */
    private int acc = 0;
    private int satenum = 0;
    private int gsm = 0;
    private int charging = 0;
    private int voltage = 0;

    /**
     * Display text until setAddress replaces it; geocoding starts false and changes only through
     * setGeocoding.
     */
    private String address = "Loading...";
    private boolean geocoding = false;

    private String alarm;

    /**
     * These totals are kept as text exactly as set; no parsing or unit handling happens in this
     * class.
     */
    private String accTotal;
    private String idleAccTotal;

    private String overSpeed;

    private String overSpeedKM;

    private String stopCount;

    private String stopcounttimeStr;

    private String timeTotal;

    private String totalKM;

    private String fConsumptionTotal;
    private String fRefillTotal;
    private Object fRefillData;

    /**
     * vType is a String separate from the Object VehicleType; neither setter touches the other.
     */
    private String vType;
    private Object axleConfig;

    public Object getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(Object vehicleType) {
        VehicleType = vehicleType;
    }

    public List getGroups() {
        return Groups;
    }

    public void setGroups(List groups) {
        Groups = groups;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getCaddress() {
        return caddress;
    }

    public void setCaddress(String caddress) {
        this.caddress = caddress;
    }

    public Object getAccDetailReport() {
        return accDetailReport;
    }

    public void setAccDetailReport(Object accDetailReport) {
        this.accDetailReport = accDetailReport;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLplate() {
        return lplate;
    }

    public void setLplate(String lplate) {
        this.lplate = lplate;
    }

    public Object getLastDeviceAttribute() {
        return lastDeviceAttribute;
    }

    public void setLastDeviceAttribute(Object lastDeviceAttribute) {
        this.lastDeviceAttribute = lastDeviceAttribute;
    }

    /**
     * datetime, createdAt and updatedAt are plain strings; no date parsing or format check happens
     * here.
     */
    public String getDatetime()     { return this.datetime; }

    public void setDatetime(String d) { this.datetime = d; }

    public int getSpeed() {
        return this.speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int i) {
        this.id = i;
    }

    public String getName() {
        // Falls back to the plate when name is null, e.g. name null and lplate "AB12" gives
        // "AB12". An empty name is returned as it is, and with both null the result is null.
        return this.name == null ? this.lplate : this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Coordinates are doubles that default to 0.0, so an unset position reads as 0,0 rather than
     * null.
     */
    public double getLatitude() { return this.latitude; }

    public void setLatitude(double d) { this.latitude = d; }

    public double getLongitude() { return this.longitude; }

    public void setLongitude(double d) { this.longitude = d; }

    public int getSatenum() { return this.satenum; }

    public void setSatenum(int i) { this.satenum = i; }

    public int getAcc() { return this.acc; }

    public void setAcc(int i) { this.acc = i; }

    public int getGsm() { return this.gsm; }

    public void setGsm(int i) { this.gsm = i; }

    public int getCharging() { return this.charging; }

    public void setCharging(int i) { this.charging = i; }

    public int getVoltage() { return this.voltage; }

    public void setVoltage(int i) { this.voltage = i; }

    public String getAddress() { return this.address; }

    public void setAddress(String address) { this.address = address; }

    public boolean isGeocoding() { return this.geocoding; }

    /**
     * Returns the value just stored, so a caller can set and test in one expression, e.g. if
     * (asset.setGeocoding(true)).
     */
    public boolean setGeocoding(boolean g) { return this.geocoding = g; }

    public String getAccTotal() {
        return accTotal;
    }

    public void setAccTotal(String accTotal) {
        this.accTotal = accTotal;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public int getaType() {
        return aType;
    }

    public void setaType(int aType) {
        this.aType = aType;
    }

    public String getdType() {
        return dType;
    }

    public void setdType(String dType) {
        this.dType = dType;
    }

    public String getAlarm() {
        return alarm;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public long getOdo() {
        return odo;
    }

    public void setOdo(long odo) {
        this.odo = odo;
    }

    public long getEngineHrs() {
        return engineHrs;
    }

    public void setEngineHrs(long engineHrs) {
        this.engineHrs = engineHrs;
    }

    public long getEngineHrsT() {
        return engineHrsT;
    }

    public void setEngineHrsT(long engineHrsT) {
        this.engineHrsT = engineHrsT;
    }

    public int getSensor() {
        return sensor;
    }

    public void setSensor(int sensor) {
        this.sensor = sensor;
    }

    public double getFuel() {
        return fuel;
    }

    public void setFuel(double fuel) {
        this.fuel = fuel;
    }

    public double getFuel2() { return this.fuel2; }

    public void setFuel2(double fuel2) { this.fuel2 = fuel2; }

    public String getCreatedAt() { return this.createdAt; }

    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }

    public String getUpdatedAt() { return this.updatedAt; }

    public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }

    public int getAccountId() { return this.AccountId; }

    public void setAccountId(int AccountId) { this.AccountId = AccountId; }

    public int getCourse() { return this.course; }

    public void setCourse(int course) { this.course = course; }

    public int getUpdateIndex() { return this.updateIndex; }

    /**
     * This is the only way updateIndex changes: it has no setter, starts at 0 and rises by one per
     * call, so three calls give 3.
     */
    public void incUpdateIndex() { this.updateIndex += 1; }

    public String getIdleAccTotal() {
        return idleAccTotal;
    }

    public void setIdleAccTotal(String idleAccTotal) {
        this.idleAccTotal = idleAccTotal;
    }

    public String getOverSpeed() {
        return overSpeed;
    }

    public void setOverSpeed(String overSpeed) {
        this.overSpeed = overSpeed;
    }

    public String getOverSpeedKM() {
        return overSpeedKM;
    }

    public void setOverSpeedKM(String overSpeedKM) {
        this.overSpeedKM = overSpeedKM;
    }

    public String getStopCount() {
        return stopCount;
    }

    public void setStopCount(String stopCount) {
        this.stopCount = stopCount;
    }

    public String getStopcounttimeStr() {
        return stopcounttimeStr;
    }

    public void setStopcounttimeStr(String stopcounttimeStr) {
        this.stopcounttimeStr = stopcounttimeStr;
    }

    public String getTimeTotal() {
        return timeTotal;
    }

    public void setTimeTotal(String timeTotal) {
        this.timeTotal = timeTotal;
    }

    public String getTotalKM() {
        return totalKM;
    }

    public void setTotalKM(String totalKM) {
        this.totalKM = totalKM;
    }

    public String getfConsumptionTotal() {
        return fConsumptionTotal;
    }

    public void setfConsumptionTotal(String fConsumptionTotal) {
        this.fConsumptionTotal = fConsumptionTotal;
    }

    public String getfRefillTotal() {
        return fRefillTotal;
    }

    public void setfRefillTotal(String fRefillTotal) {
        this.fRefillTotal = fRefillTotal;
    }

    public Object getfRefillData() {
        return fRefillData;
    }

    public void setfRefillData(Object fRefillData) {
        this.fRefillData = fRefillData;
    }

    public String getvType() {
        return vType;
    }

    public void setvType(String vType) {
        this.vType = vType;
    }

    public Object getAxleConfig() {
        return axleConfig;
    }


    public void setAxleConfig(Object axleConfig) {
        this.axleConfig = axleConfig;
    }


}
