/*
 * Generic page of records: total counts all matches and records holds only this page, so total can
 * exceed records.size().
 */
package com.fendador.eshoppinng.bean.response;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of records.
 */
public class RecordsListResponse<T> {
    private int total;
    private ArrayList<T> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<T> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<T> records) {
        this.records = records;
    }
}
