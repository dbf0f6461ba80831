// Stand-in for io.realm.com_nordalor_tyretracker_models_RAssetRealmProxyInterface (Realm Java): the field
// accessors of RAsset, which RAsset implements on its own fields.
package io.realm;

/**
 * Field accessors of the RAsset model.
 */
public interface com_nordalor_tyretracker_models_RAssetRealmProxyInterface {

    int realmGet$AccountId();
    int realmGet$AssetId();
    int realmGet$aType();
    int realmGet$acc();
    String realmGet$active();
    String realmGet$address();
    int realmGet$alarm();
    String realmGet$axleConfig();
    String realmGet$caddress();
    int realmGet$charging();
    int realmGet$course();
    String realmGet$dTime();
    String realmGet$dType();
    int realmGet$defence();
    int realmGet$dgps();
    long realmGet$engineHrs();
    long realmGet$engineHrsT();
    double realmGet$fuel();
    double realmGet$fuel2();
    boolean realmGet$geocoding();
    int realmGet$gps();
    String realmGet$groups();
    int realmGet$gsm();
    String realmGet$imei();
    double realmGet$lat();
    double realmGet$lon();
    String realmGet$lplate();
    long realmGet$odo();
    int realmGet$oil();
    String realmGet$ownerName();
    int realmGet$satenum();
    int realmGet$sensor();
    int realmGet$speed();
    String realmGet$tags();
    int realmGet$type();
    String realmGet$updatedAt();
    String realmGet$vType();
    int realmGet$voltage();
    void realmSet$AccountId(int accountId);
    void realmSet$AssetId(int assetId);
    void realmSet$aType(int aType);
    void realmSet$acc(int acc);
    void realmSet$active(String active);
    void realmSet$address(String address);
    void realmSet$alarm(int alarm);
    void realmSet$axleConfig(String axleConfig);
    void realmSet$caddress(String caddress);
    void realmSet$charging(int charging);
    void realmSet$course(int course);
    void realmSet$dTime(String dTime);
    void realmSet$dType(String dType);
    void realmSet$defence(int defence);
    void realmSet$dgps(int dgps);
    void realmSet$engineHrs(long engineHrs);
    void realmSet$engineHrsT(long engineHrsT);
    void realmSet$fuel(double fuel);
    void realmSet$fuel2(double fuel2);
    void realmSet$geocoding(boolean geocoding);
    void realmSet$gps(int gps);
    void realmSet$groups(String groups);
    void realmSet$gsm(int gsm);
    void realmSet$imei(String imei);
    void realmSet$lat(double lat);
    void realmSet$lon(double lon);
    void realmSet$lplate(String lplate);
    void realmSet$odo(long odo);
    void realmSet$oil(int oil);
    void realmSet$ownerName(String ownerName);
    void realmSet$satenum(int satenum);
    void realmSet$sensor(int sensor);
    void realmSet$speed(int speed);
    void realmSet$tags(String tags);
    void realmSet$type(int type);
    void realmSet$updatedAt(String updatedAt);
    void realmSet$vType(String vType);
    void realmSet$voltage(int voltage);
}
