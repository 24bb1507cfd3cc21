package com.vivo.wallpaper;

/**
 * Plain holder for values loaded from preferences. Fields are public and the setters do no checks,
 * so strings may be null when their key was absent and longs default to 0.
 */
public class AdConfig {
    public String adId;
    public String targetId;
    public long batchCount;
    public long shownCount;
    public long raiseCount;
    public long installCount;
    public long threshold;
    public String adType;
    public String developerType;
    public String extraConfig;
    public String developerId;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String s) {
        this.adId = s;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String s) {
        this.targetId = s;
    }

    public long getBatchCount() {
        return batchCount;
    }

    public void setBatchCount(long count) {
        this.batchCount = count;
    }

    public long getShownCount() {
        return shownCount;
    }

    public void setShownCount(long count) {
        this.shownCount = count;
    }

    public long getRaiseCount() {
        return raiseCount;
    }

    public void setRaiseCount(long count) {
        this.raiseCount = count;
    }

    public long getInstallCount() {
        return installCount;
    }

    public void setInstallCount(long count) {
        this.installCount = count;
    }

    public long getThreshold() {
        return threshold;
    }

    public void setThreshold(long i) {
        this.threshold = i;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String s) {
        this.adType = s;
    }

    public String getDeveloperType() {
        return developerType;
    }

    public void setDeveloperType(String s) {
        this.developerType = s;
    }

    public String getExtraConfig() {
        return extraConfig;
    }

    public void setExtraConfig(String s) {
        this.extraConfig = s;
    }
    
    public String getDeveloperId() {
        return developerId;
    }

    public void setDeveloperId(String s) {
        this.developerId = s;
    }

}
