// Stands in for the AMap SDK's com.amap.api.services.district.DistrictSearch (a web service): answers
// from the data file amap/district.json, keyed by region name, on the main thread.
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class DistrictSearch {
    private static Map<String, DistrictItem> districts;

    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    /**
     * The context is ignored, because no web service is reached, unlike in the SDK.
     */
    public DistrictSearch(Context context) {
    }

    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult districtResult);
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    public void searchDistrictAnsy() {
        final String keywords = query.getKeywords();
        final boolean showBoundary = query.isShowBoundary();
        new Handler(Looper.getMainLooper()).post(() -> {
            DistrictResult result = new DistrictResult();
            DistrictItem found = districts().get(keywords);
            if (found != null) {
                DistrictItem item = new DistrictItem();
                item.setDistrictBoundary(showBoundary ? found.districtBoundary() : new String[0]);
                result.getDistrict().add(item);
            }
            if (listener != null) {
                listener.onDistrictSearched(result);
            }
        });
    }

    private static synchronized Map<String, DistrictItem> districts() {
        if (districts == null) {
            try (InputStream in = DistrictSearch.class.getResourceAsStream("/amap/district.json")) {
                districts = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<Map<String, DistrictItem>>() {
                        }.getType());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return districts;
    }
}
