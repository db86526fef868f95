/*
 * Collects query settings: a start value, a limit, and ordered lists of filter and sort entries.
 * The fluent methods start, limit, filter and sort each change this object and return it, so calls
 * chain. For example, new QueryRequest().limit(20).filter("name", x).sort("id", "asc") leaves
 * start null, limit 20, one filter and one sorter.
 */
package com.fendador.entity;

import java.util.ArrayList;
import java.util.List;

public class QueryRequest {

    /**
     * start defaults to null and limit defaults to 10. Both are boxed Integers, so either can be
     * set back to null.
     */
    private Integer start = null;
    private Integer limit = 10;
    /**
     * Both lists start empty rather than null, so filter and sort can append without a null check.
     * After setFilters(null) or setSorters(null), the next filter or sort call throws
     * NullPointerException.
     */
    private List<FilterParam> filters = new ArrayList<>();
    private List<SortParam> sorters = new ArrayList<>();

    public QueryRequest start(Integer start) {
        this.start = start;
        return this;
    }

    public QueryRequest limit(Integer limit) {
        this.limit = limit;
        return this;
    }

    /**
     * Each call appends a new entry, so filtering the same property twice keeps both entries in
     * call order. The value may be any object and is stored as given.
     */
    public QueryRequest filter(String property, Object value) {
        FilterParam param = new FilterParam();
        param.setProperty(property);
        param.setValue(value);

        filters.add(param);
        return this;
    }

    public QueryRequest sort(String property, String direction) {
        SortParam param = new SortParam();
        param.setProperty(property);
        param.setDirection(direction);

        sorters.add(param);
        return this;
    }

    public Integer getStart() {
        return start;
    }

    public Integer getLimit() {
        return limit;
    }

    /**
     * Returns the live list, so changes made through it alter this request.
     */
    public List<FilterParam> getFilters() {
        return filters;
    }

    public List<SortParam> getSorters() {
        return sorters;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setFilters(List<FilterParam> filters) {
        this.filters = filters;
    }

    public void setSorters(List<SortParam> sorters) {
        this.sorters = sorters;
    }
}
