/*
 * Carries one page of goods from a coupon search plus the filter conditions. totalHits counts
 * every match while list holds only this page, so with 45 hits and pages of 20 the third page
 * holds the last 5. conditions is a list of maps from a condition name to its values, and it stays
 * null if never set.
 */
package com.fendador.eshoppinng.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One page of goods found for a coupon, with the filter conditions when asked for.
 */
public class SearchProductResult {
    private int totalHits;
    private String ruleDescription;
    private ArrayList<SearchProduct> list;
    private ArrayList<Map<String, ArrayList<String>>> conditions;

    public int getTotalHits() {
        return totalHits;
    }

    public void setTotalHits(int totalHits) {
        this.totalHits = totalHits;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    public ArrayList<SearchProduct> getList() {
        return list;
    }

    public void setList(ArrayList<SearchProduct> list) {
        this.list = list;
    }

    public ArrayList<Map<String, ArrayList<String>>> getConditions() {
        return conditions;
    }

    public void setConditions(ArrayList<Map<String, ArrayList<String>>> conditions) {
        this.conditions = conditions;
    }
}
