// Stands in for the AMap SDK's com.amap.api.services.district.DistrictResult.
package com.amap.api.services.district;

import java.util.ArrayList;

public class DistrictResult {
    private final ArrayList<DistrictItem> district = new ArrayList<>();

    public ArrayList<DistrictItem> getDistrict() {
        return district;
    }
}
