/*
 * Holds an asset-list reply: success and error values plus a single Asset or a results list, each
 * returned unchanged and possibly null.
 */
package com.nordalor.tyretracker.core;

import java.util.List;

public class AssetWrapper {

    public String error;

    public Boolean success;

    private Asset asset;

    private List<Asset> results;

    public String getError() {
        return error;
    }

    public Boolean getSuccess() {
        return success;
    }

    public List<Asset> getResults() {
        return results;
    }

    public Asset getAsset() {
        return asset;
    }
}
