/* Stand-in for the AMap search SDK (com.amap.api.services), not served by any registry: own code written from this app's calls. */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * No network: searchPOIAsyn answers, after the current message, one place at the search centre
 * (the bound's centre, else the query's location, else mall.location.lat / mall.location.lng)
 * on page 1 and nothing on later pages. The place is titled with the keyword, or "当前位置" for a
 * nearby search; its province, city, district and address come from the system properties
 * mall.location.province / .provincecode / .city / .citycode / .district / .adcode / .address
 * (defaults: Huangpu district, Shanghai).
 */
public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private LatLonPoint location;
        private boolean cityLimit;
        private boolean distanceSort = true;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setLocation(LatLonPoint location) {
            this.location = location;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }

        public String getQueryString() {
            return keyword;
        }

        public String getCategory() {
            return type;
        }

        public String getCity() {
            return city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public LatLonPoint getLocation() {
            return location;
        }

        public boolean getCityLimit() {
            return cityLimit;
        }

        public boolean isDistanceSort() {
            return distanceSort;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this(center, radiusInMeters, true);
        }

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean distanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.distanceSort = distanceSort;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radiusInMeters;
        }

        public boolean isDistanceSort() {
            return distanceSort;
        }
    }

    private static final double DEFAULT_LAT = 31.230416;
    private static final double DEFAULT_LNG = 121.473701;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (query == null) {
            throw new AMapException("query is null");
        }
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                PoiResult result = search();
                OnPoiSearchListener target = listener;
                if (target != null) {
                    target.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private PoiResult search() {
        ArrayList<PoiItem> pois = new ArrayList<>();
        // Unlike the AMap service, which filters and pages its results by them, this stub never
        // reads the query's type, city or city limit or the bound's radius, and the page size only
        // decides whether the one place is given at all.
        if (query.getPageNum() <= 1 && query.getPageSize() > 0) {
            LatLonPoint center = bound != null && bound.getCenter() != null ? bound.getCenter() : query.getLocation();
            if (center == null) {
                center = new LatLonPoint(readDouble("mall.location.lat", DEFAULT_LAT), readDouble("mall.location.lng", DEFAULT_LNG));
            }
            String keyword = query.getQueryString();
            String title = TextUtils.isEmpty(keyword) ? "当前位置" : keyword;
            PoiItem item = new PoiItem("local-1", new LatLonPoint(center.getLatitude(), center.getLongitude()),
                    title, System.getProperty("mall.location.address", "人民大道"));
            item.setProvinceName(System.getProperty("mall.location.province", "上海市"));
            item.setProvinceCode(System.getProperty("mall.location.provincecode", "310000"));
            item.setCityName(System.getProperty("mall.location.city", "上海市"));
            item.setCityCode(System.getProperty("mall.location.citycode", "021"));
            item.setAdName(System.getProperty("mall.location.district", "黄浦区"));
            item.setAdCode(System.getProperty("mall.location.adcode", "310101"));
            item.setDistance(0);
            pois.add(item);
        }
        // The page count is fixed at 1 in this stub, while the service reports as many pages as
        // its results fill.
        return new PoiResult(pois, 1);
    }

    private static double readDouble(String key, double fallback) {
        try {
            String value = System.getProperty(key);
            return TextUtils.isEmpty(value) ? fallback : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
