// Stands in for the AMap SDK's com.amap.api.services.district.DistrictItem: one region read from
// amap/district.json.
package com.amap.api.services.district;

public class DistrictItem {
    private String[] boundary;

    /**
     * Each ring is "lng,lat;lng,lat;...".
     */
    public String[] districtBoundary() {
        return boundary;
    }

    void setDistrictBoundary(String[] boundary) {
        this.boundary = boundary;
    }
}
