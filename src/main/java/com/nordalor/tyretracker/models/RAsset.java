/*
 * Realm-stored record for one asset, keyed by AssetId, with int, long, double, boolean and String
 * columns. Every public getter and setter goes through a realmGet$ or realmSet$ accessor rather
 * than the field. An unmanaged instance therefore uses the plain fields below, while a managed
 * proxy, which overrides those accessors, reads and writes the database row. Fields the
 * constructor does not seed start at the Java default of 0, 0.0, false or null. As with any
 * managed Realm object, a stored instance may only be used on the thread whose Realm holds it.
 */
package com.nordalor.tyretracker.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_nordalor_tyretracker_models_RAssetRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RAsset extends RealmObject implements com_nordalor_tyretracker_models_RAssetRealmProxyInterface {

    /**
     * Primary key: Realm identifies the stored row by this value. Two objects with the same
     * AssetId cannot both be kept, and an insert-or-update with an existing AssetId overwrites
     * that row instead of adding one.
     */
    @PrimaryKey
    private int AssetId;

    private int AccountId;
    /**
     * lplate and the other String fields without a constructor default start as null on a new
     * unmanaged object.
     */
    private String lplate;
    private String imei;
    /**
     * aType and type are separate columns: the constructor sets aType to 1, while type stays 0
     * until it is set.
     */
    private int aType;
    /**
     * odo, engineHrs and engineHrsT are longs, while most other numeric columns are int. Their
     * setters store any value, including a negative one, without checks.
     */
    private long odo;
    private long engineHrs;
    private long engineHrsT;
    private int sensor;
    private double fuel;
    private double fuel2;
    private String dType;
    private String dTime;
    private int defence;
    private int alarm;
    private int gps;
    private int oil;
    private int acc;
    private int satenum;
    private int gsm;
    private int charging;
    private int type;
    private String address;
    private String caddress;
    private boolean geocoding;
    private String active;
    private String updatedAt;
    private String ownerName;
    private String groups;
    private int voltage;
    private String vType;
    private String axleConfig;
    /**
     * lat and lon default to 0.0, so an asset whose position was never set reads as 0.0, 0.0
     * rather than as missing.
     */
    private double lat;
    private double lon;
    private int speed;
    private int course;
    private int dgps;
    private String tags;

    public RAsset(){
        // Managed proxies need their Realm context before any field is touched.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Seeds aType to 1, acc, satenum, gsm, charging and voltage to 0, address, caddress and
        // tags to empty strings, and geocoding to false. The 0 and false seeds repeat the Java
        // defaults, while aType and the three empty strings differ from them.
        realmSet$aType(1);
        realmSet$acc(0);
        realmSet$satenum(0);
        realmSet$gsm(0);
        realmSet$charging(0);
        realmSet$voltage(0);
        realmSet$address("");
        realmSet$caddress("");
        realmSet$geocoding(false);
        realmSet$tags("");
    }

    /**
     * Returns null until groups is set, because the constructor leaves it unseeded.
     */
    public String getGroups() {
        return realmGet$groups();
    }

    public void setGroups(String groups) {
        realmSet$groups(groups);
    }

    /**
     * Returns an empty string on a new instance because the constructor seeds it, and returns null
     * only after setTags(null).
     */
    public String getTags() {
        return realmGet$tags();
    }

    public void setTags(String tags) {
        realmSet$tags(tags);
    }

    /**
     * Returns the primary key. A fresh unmanaged object reads 0 until setAssetId is called.
     */
    public int getAssetId() {
        return realmGet$AssetId();
    }

    public void setAssetId(int assetId) {
        realmSet$AssetId(assetId);
    }

    public int getAccountId() {
        return realmGet$AccountId();
    }

    public void setAccountId(int accountId) {
        realmSet$AccountId(accountId);
    }

    public String getLplate() {
        return realmGet$lplate();
    }

    public void setLplate(String lplate) {
        realmSet$lplate(lplate);
    }

    public String getImei() {
        return realmGet$imei();
    }

    public void setImei(String imei) {
        realmSet$imei(imei);
    }

    public long getOdo() {
        return realmGet$odo();
    }

    public void setOdo(long odo) {
        realmSet$odo(odo);
    }

    /**
     * engineHrs and engineHrsT are independent columns, and nothing here keeps their values
     * related.
     */
    public long getEngineHrs() {
        return realmGet$engineHrs();
    }

    public void setEngineHrs(long engineHrs) {
        realmSet$engineHrs(engineHrs);
    }

    public long getEngineHrsT() {
        return realmGet$engineHrsT();
    }

    public void setEngineHrsT(long engineHrsT) {
        realmSet$engineHrsT(engineHrsT);
    }

    public int getSensor() {
        return realmGet$sensor();
    }

    public void setSensor(int sensor) {
        realmSet$sensor(sensor);
    }

    /**
     * fuel and fuel2 are separate double columns, each starting at 0.0.
     */
    public double getFuel() {
        return realmGet$fuel();
    }

    public void setFuel(double fuel) {
        realmSet$fuel(fuel);
    }

    public double getFuel2() {
        return realmGet$fuel2();
    }

    public void setFuel2(double fuel2) {
        realmSet$fuel2(fuel2);
    }

    public String getdType() {
        return realmGet$dType();
    }

    public void setdType(String dType) {
        realmSet$dType(dType);
    }

    public int getaType() {
        return realmGet$aType();
    }

    public void setaType(int aType) {
        realmSet$aType(aType);
    }

    public String getdTime() {
        return realmGet$dTime();
    }

    public void setdTime(String dTime) {
        realmSet$dTime(dTime);
    }

    public int getDefence() {
        return realmGet$defence();
    }

    public void setDefence(int defence) {
        realmSet$defence(defence);
    }

    public int getAlarm() {
        return realmGet$alarm();
    }

    public void setAlarm(int alarm) {
        realmSet$alarm(alarm);
    }

    public int getGps() {
        return realmGet$gps();
    }

    public void setGps(int gps) {
        realmSet$gps(gps);
    }

    public int getOil() {
        return realmGet$oil();
    }

    public void setOil(int oil) {
        realmSet$oil(oil);
    }

    public int getAcc() {
        return realmGet$acc();
    }

    public void setAcc(int acc) {
        realmSet$acc(acc);
    }

    public int getSatenum() {
        return realmGet$satenum();
    }

    public void setSatenum(int satenum) {
        realmSet$satenum(satenum);
    }

    public int getGsm() {
        return realmGet$gsm();
    }

    public void setGsm(int gsm) {
        realmSet$gsm(gsm);
    }

    public int getCharging() {
        return realmGet$charging();
    }

    public void setCharging(int charging) {
        realmSet$charging(charging);
    }

    public int getVoltage() {
        return realmGet$voltage();
    }

    public void setVoltage(int voltage) {
        realmSet$voltage(voltage);
    }

    /**
     * setLat and setLon store any double, including NaN or values outside ±90 and ±180, because no
     * range is enforced here.
     */
    public double getLat() {
        return realmGet$lat();
    }

    public void setLat(double lat) {
        realmSet$lat(lat);
    }

    public double getLon() {
        return realmGet$lon();
    }

    public void setLon(double lon) {
        realmSet$lon(lon);
    }

    public int getSpeed() {
        return realmGet$speed();
    }

    public void setSpeed(int speed) {
        realmSet$speed(speed);
    }

    public int getCourse() {
        return realmGet$course();
    }

    public void setCourse(int course) {
        realmSet$course(course);
    }

    public int getDgps() {
        return realmGet$dgps();
    }

    public void setDgps(int dgps) {
        realmSet$dgps(dgps);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getActive() {
        return realmGet$active();
    }

    public void setActive(String active) {
        realmSet$active(active);
    }

    /**
     * address and caddress start as empty strings, so an unset address reads "" rather than null.
     */
    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public String getCaddress() {
        return realmGet$caddress();
    }

    public void setCaddress(String caddress) {
        realmSet$caddress(caddress);
    }

    /**
     * geocoding has a setter but no public getter, so it can only be read through
     * realmGet$geocoding.
     */
    public void setGeocoding(boolean geocoding) {
        realmSet$geocoding(geocoding);
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(String updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public String getOwnerName() {
        return realmGet$ownerName();
    }

    public void setOwnerName(String ownerName) {
        realmSet$ownerName(ownerName);
    }

    public String getvType() {
        return realmGet$vType();
    }

    public void setvType(String vType) {
        realmSet$vType(vType);
    }

    /**
     * axleConfig has no constructor default and reads null until set.
     */
    public String getAxleConfig() {
        return realmGet$axleConfig();

    }

    public void setAxleConfig(String axleConfig) {
        realmSet$axleConfig(axleConfig);
    }

    /**
     * The realmGet$ methods return the plain fields and are what an unmanaged instance runs. A
     * managed proxy overrides them, so these bodies are bypassed once the object is stored.
     */
    @Override
    public int realmGet$AccountId() {
        return AccountId;
    }

    @Override
    public int realmGet$AssetId() {
        return AssetId;
    }

    @Override
    public int realmGet$aType() {
        return aType;
    }

    @Override
    public int realmGet$acc() {
        return acc;
    }

    @Override
    public String realmGet$active() {
        return active;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public int realmGet$alarm() {
        return alarm;
    }

    @Override
    public String realmGet$axleConfig() {
        return axleConfig;
    }

    @Override
    public String realmGet$caddress() {
        return caddress;
    }

    @Override
    public int realmGet$charging() {
        return charging;
    }

    @Override
    public int realmGet$course() {
        return course;
    }

    @Override
    public String realmGet$dTime() {
        return dTime;
    }

    @Override
    public String realmGet$dType() {
        return dType;
    }

    @Override
    public int realmGet$defence() {
        return defence;
    }

    @Override
    public int realmGet$dgps() {
        return dgps;
    }

    @Override
    public long realmGet$engineHrs() {
        return engineHrs;
    }

    @Override
    public long realmGet$engineHrsT() {
        return engineHrsT;
    }

    @Override
    public double realmGet$fuel() {
        return fuel;
    }

    @Override
    public double realmGet$fuel2() {
        return fuel2;
    }

    @Override
    public boolean realmGet$geocoding() {
        return geocoding;
    }

    @Override
    public int realmGet$gps() {
        return gps;
    }

    @Override
    public String realmGet$groups() {
        return groups;
    }

    @Override
    public int realmGet$gsm() {
        return gsm;
    }

    @Override
    public String realmGet$imei() {
        return imei;
    }

    @Override
    public double realmGet$lat() {
        return lat;
    }

    @Override
    public double realmGet$lon() {
        return lon;
    }

    @Override
    public String realmGet$lplate() {
        return lplate;
    }

    @Override
    public long realmGet$odo() {
        return odo;
    }

    @Override
    public int realmGet$oil() {
        return oil;
    }

    @Override
    public String realmGet$ownerName() {
        return ownerName;
    }

    @Override
    public int realmGet$satenum() {
        return satenum;
    }

    @Override
    public int realmGet$sensor() {
        return sensor;
    }

    @Override
    public int realmGet$speed() {
        return speed;
    }

    @Override
    public String realmGet$tags() {
        return tags;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public String realmGet$vType() {
        return vType;
    }

    @Override
    public int realmGet$voltage() {
        return voltage;
    }

    /**
     * The realmSet$ methods assign the fields directly. A managed proxy overrides them to route
     * writes to the row, which is why the constructor and the public setters call them instead of
     * touching fields.
     */
    public void realmSet$AccountId(int accountId) {
        AccountId = accountId;
    }

    /**
     * On an unmanaged object any int is accepted, including one already used by another stored
     * asset. A clash only matters once the object is copied into a Realm.
     */
    public void realmSet$AssetId(int assetId) {
        AssetId = assetId;
    }

    public void realmSet$aType(int aType) {
        this.aType = aType;
    }

    public void realmSet$acc(int acc) {
        this.acc = acc;
    }

    public void realmSet$active(String active) {
        this.active = active;
    }

    public void realmSet$address(String address) {
        this.address = address;
    }

    public void realmSet$alarm(int alarm) {
        this.alarm = alarm;
    }

    public void realmSet$axleConfig(String axleConfig) {
        this.axleConfig = axleConfig;
    }

    public void realmSet$caddress(String caddress) {
        this.caddress = caddress;
    }

    public void realmSet$charging(int charging) {
        this.charging = charging;
    }

    public void realmSet$course(int course) {
        this.course = course;
    }

    public void realmSet$dTime(String dTime) {
        this.dTime = dTime;
    }

    public void realmSet$dType(String dType) {
        this.dType = dType;
    }

    public void realmSet$defence(int defence) {
        this.defence = defence;
    }

    public void realmSet$dgps(int dgps) {
        this.dgps = dgps;
    }

    public void realmSet$engineHrs(long engineHrs) {
        this.engineHrs = engineHrs;
    }

    public void realmSet$engineHrsT(long engineHrsT) {
        this.engineHrsT = engineHrsT;
    }

    public void realmSet$fuel(double fuel) {
        this.fuel = fuel;
    }

    public void realmSet$fuel2(double fuel2) {
        this.fuel2 = fuel2;
    }

    public void realmSet$geocoding(boolean geocoding) {
        this.geocoding = geocoding;
    }

    public void realmSet$gps(int gps) {
        this.gps = gps;
    }

    public void realmSet$groups(String groups) {
        this.groups = groups;
    }

    public void realmSet$gsm(int gsm) {
        this.gsm = gsm;
    }

    public void realmSet$imei(String imei) {
        this.imei = imei;
    }

    public void realmSet$lat(double lat) {
        this.lat = lat;
    }

    public void realmSet$lon(double lon) {
        this.lon = lon;
    }

    public void realmSet$lplate(String lplate) {
        this.lplate = lplate;
    }

    /**
     * Takes a long, so values beyond the int range are kept intact.
     */
    public void realmSet$odo(long odo) {
        this.odo = odo;
    }

    public void realmSet$oil(int oil) {
        this.oil = oil;
    }

    public void realmSet$ownerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void realmSet$satenum(int satenum) {
        this.satenum = satenum;
    }

    public void realmSet$sensor(int sensor) {
        this.sensor = sensor;
    }

    public void realmSet$speed(int speed) {
        this.speed = speed;
    }

    /**
     * Stores the value as given, so null replaces the constructor's empty-string default.
     */
    public void realmSet$tags(String tags) {
        this.tags = tags;
    }

    public void realmSet$type(int type) {
        this.type = type;
    }

    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void realmSet$vType(String vType) {
        this.vType = vType;
    }

    /**
     * Like every realmSet$ method, this stores its argument with no range check, overwriting the
     * constructor's 0 seed.
     */
    public void realmSet$voltage(int voltage) {
        this.voltage = voltage;
    }

}
