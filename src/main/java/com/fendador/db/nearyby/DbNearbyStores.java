package com.fendador.db.nearyby;

import com.fendador.entity.NearBy;

import java.util.List;

import org.xutils.x;

/**
 * Static access to the stores cached in ays.db for the nearby-stores screens; the work is done by
 * {@link DbNearBy}. Lists come nearest first.
 */
public class DbNearbyStores {

    private DbNearbyStores() {
    }

    private static DbNearBy db() {
        return DbNearBy.getInstance(x.app());
    }

    /** All stores, nearest first. */
    public static List<NearBy> getNearbyStoresOfAll() {
        return db().getPaixuNearBy();
    }

    /** Stores with a play/swim area, nearest first. */
    public static List<NearBy> getNearbyStoresOfSwim() {
        return db().getNearByOfAllSwim("");
    }

    /** Stores whose service name contains the key, nearest first. */
    public static List<NearBy> fuzzyQueryNearbyStoresOfAll(String key) {
        return db().getNearByOfAllZiduan(key == null ? "" : key);
    }

    /** Stores with a play/swim area whose service name contains the key, nearest first. */
    public static List<NearBy> fuzzyQueryNearbyStoresOfSwim(String key) {
        return db().getNearByOfAllSwim(key == null ? "" : key);
    }

    /** The store at this latitude (as stored), or null. */
    public static NearBy getNearByItem(String latitude) {
        return db().getNearByitem(latitude);
    }

    public static NearBy searchNearByItem(int id) {
        return db().serchNearByitem(id);
    }

    public static List<NearBy> searchNearByByStatus() {
        return db().serchNearByByStatus();
    }

    public static void updateNearbyStoresOfFaraway(int id, double faraway) {
        db().UpdateNearByitemOfFaraway(id, faraway);
    }

    public static void saveNearByItem(NearBy nearBy) {
        db().SaveNearByitem(nearBy);
    }

    public static void deleteNearByItem(NearBy nearBy) {
        db().deleteNearByItem(nearBy);
    }

    public static void deleteNearByList(List<NearBy> nearByList) {
        db().deleteNearByList(nearByList);
    }

    public static void deleteNearByAll() {
        db().deleteNearByAll();
    }
}
