/*
 * Converts map coordinates between the Baidu and AMap systems, using AMap's CoordinateConverter in
 * one direction and an inline formula rounded to six decimals in the other.
 */
package com.fendador.eshoppinng.utils;

import android.content.Context;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

import java.math.BigDecimal;

/**
 * 类名：AMapUtil
 */
public class AMapUtil {
    //百度坐标转高德坐标
    public static LatLng baiduToGaode(Context context,LatLng sourceLatLng){
        LatLng aMapLatLng = null;
        CoordinateConverter converter  = new CoordinateConverter(context);
        converter.from(CoordinateConverter.CoordType.BAIDU);
        converter.coord(sourceLatLng);
        aMapLatLng = converter.convert();
        return aMapLatLng;
    }

    /**
     * Treats longitude and latitude as x and y, takes their polar radius and angle, nudges each by
     * a small sine or cosine term, then converts back and shifts by fixed offsets; no Context is
     * needed.
     */
    public static LatLng gaodeToBaidu(LatLng gcLatLng) {
        double x = gcLatLng.longitude, y = gcLatLng.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * (3000.0 * Math.PI / 180.0));
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * (3000.0 * Math.PI / 180.0));
        double tempLon = z * Math.cos(theta) + 0.0065;
        double tempLat = z * Math.sin(theta) + 0.006;
        double gLat = dataDigit(tempLat);
        double gLon = dataDigit(tempLon);
        //保留小数点后6位
        return new LatLng(gLat,gLon);
    }

    /**
     * 保留小数点后6位
     */
    public static double dataDigit(double value){
        // new BigDecimal(double) keeps the exact binary value before rounding half-up, so
        // 39.9087654321 becomes 39.908765.
        return new BigDecimal(value)
                .setScale(6, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }


}
