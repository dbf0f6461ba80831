/*
 * Describes one tyre model in a master catalogue (make, model, sizes, ratings, tread and
 * recommended use), stored by Realm and mapped to JSON by Gson. Every @SerializedName repeats its
 * field's own name, which pins each JSON key so the Java field can be renamed without changing the
 * key. Apart from the int id, every value, including dates and measurements, is a String, so
 * callers parse any number they need. Accessors read or write one field each with no checks.
 */
package com.nordalor.tyretracker.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class RTyreMaster extends RealmObject {

    /**
     * altRimWidth sits beside rimWidth as a second rim width value, and the class keeps both
     * independently and never derives one from the other.
     */
    @SerializedName("altRimWidth")
    private String altRimWidth;

    @SerializedName("circumference")
    private String circumference;

    @SerializedName("codeSize")
    private String codeSize;

    /**
     * Holds a path string as given, and nothing here checks that it exists or loads it.
     */
    @SerializedName("imagePath")
    private String imagePath;

    /**
     * A String rather than a Date, unlike the Date timestamps in RTyreHistory, so it holds
     * whatever text the JSON gave and Gson does no date parsing for it.
     */
    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("diameter")
    private String diameter;

    @SerializedName("flap")
    private String flap;

    /**
     * The only numeric field, so a missing id in the JSON leaves it at 0, since an int cannot be
     * null.
     */
    @SerializedName("id")
    private int id;

    /**
     * Stored as text, so comparing it with a tyre's measured tread depth, a Double in
     * RTyreHistory, needs a parse first, and a non-numeric value makes Double.parseDouble throw
     * NumberFormatException.
     */
    @SerializedName("initialTreadDepth")
    private String initialTreadDepth;

    @SerializedName("loadIndex")
    private String loadIndex;

    @SerializedName("loadInflation")
    private String loadInflation;

    @SerializedName("make")
    private String make;

    @SerializedName("model")
    private String model;

    @SerializedName("plyRating")
    private String plyRating;

    @SerializedName("recommendedPosition")
    private String recommendedPosition;

    @SerializedName("recommendedVehicleType")
    private String recommendedVehicleType;

    @SerializedName("rimWidth")
    private String rimWidth;

    @SerializedName("speedRating")
    private String speedRating;

    /**
     * Like the other catalogue values it is text, so any check on it compares strings rather than
     * numbers.
     */
    @SerializedName("storeAvailability")
    private String storeAvailability;

    @SerializedName("treadPattern")
    private String treadPattern;

    @SerializedName("tube")
    private String tube;

    @SerializedName("tyreApplication")
    private String tyreApplication;

    @SerializedName("tyreType")
    private String tyreType;

    /**
     * Also text, set independently of createdAt, and nothing here updates it when a setter runs.
     */
    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("width")
    private String width;

    /**
     * Public no-argument constructor that Realm needs to create managed instances and that Gson
     * can use to build objects before setting fields; fields start null and id starts at 0.
     */
    public RTyreMaster() {
    }

    public String getAltRimWidth() {
        return altRimWidth;
    }

    public void setAltRimWidth(String altRimWidth) {
        this.altRimWidth = altRimWidth;
    }

    public String getCircumference() {
        return circumference;
    }

    public void setCircumference(String circumference) {
        this.circumference = circumference;
    }

    public String getCodeSize() {
        return codeSize;
    }

    public void setCodeSize(String codeSize) {
        this.codeSize = codeSize;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getDiameter() {
        return diameter;
    }

    public void setDiameter(String diameter) {
        this.diameter = diameter;
    }

    public String getFlap() {
        return flap;
    }

    public void setFlap(String flap) {
        this.flap = flap;
    }

    public int getId() {
        return id;
    }

    /**
     * On an object already managed by Realm, this and the other setters must run inside a write
     * transaction, or Realm throws.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getInitialTreadDepth() {
        return initialTreadDepth;
    }

    public void setInitialTreadDepth(String initialTreadDepth) {
        this.initialTreadDepth = initialTreadDepth;
    }

    public String getLoadIndex() {
        return loadIndex;
    }

    public void setLoadIndex(String loadIndex) {
        this.loadIndex = loadIndex;
    }

    public String getLoadInflation() {
        return loadInflation;
    }

    public void setLoadInflation(String loadInflation) {
        this.loadInflation = loadInflation;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPlyRating() {
        return plyRating;
    }

    public void setPlyRating(String plyRating) {
        this.plyRating = plyRating;
    }

    public String getRecommendedPosition() {
        return recommendedPosition;
    }

    public void setRecommendedPosition(String recommendedPosition) {
        this.recommendedPosition = recommendedPosition;
    }

    public String getRecommendedVehicleType() {
        return recommendedVehicleType;
    }

    public void setRecommendedVehicleType(String recommendedVehicleType) {
        this.recommendedVehicleType = recommendedVehicleType;
    }

    public String getRimWidth() {
        return rimWidth;
    }

    public void setRimWidth(String rimWidth) {
        this.rimWidth = rimWidth;
    }

    public String getSpeedRating() {
        return speedRating;
    }

    public void setSpeedRating(String speedRating) {
        this.speedRating = speedRating;
    }

    public String getTreadPattern() {
        return treadPattern;
    }

    public void setTreadPattern(String treadPattern) {
        this.treadPattern = treadPattern;
    }

    public String getTube() {
        return tube;
    }

    public void setTube(String tube) {
        this.tube = tube;
    }

    public String getTyreApplication() {
        return tyreApplication;
    }

    public void setTyreApplication(String tyreApplication) {
        this.tyreApplication = tyreApplication;
    }

    public String getTyreType() {
        return tyreType;
    }

    public void setTyreType(String tyreType) {
        this.tyreType = tyreType;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getStoreAvailability() {
        return storeAvailability;
    }

    public void setStoreAvailability(String storeAvailability) {
        this.storeAvailability = storeAvailability;
    }
}
