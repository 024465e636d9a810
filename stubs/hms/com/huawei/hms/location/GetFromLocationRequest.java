/*
 * Stand-in for Huawei Mobile Services (com.huawei.hms / com.huawei.hmf), which no registry serves.
 * Only the members the analytics SDK calls; Huawei services answer "not available" here.
 */
package com.huawei.hms.location;

public class GetFromLocationRequest {
    private final double latitude;
    private final double longitude;
    private final int maxResults;

    public GetFromLocationRequest(double latitude, double longitude, int maxResults) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.maxResults = maxResults;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getMaxResults() {
        return maxResults;
    }
}
