/*
 * Cart summary holder: overall counts, money totals, a list of MainInfos entries and a trace id,
 * each exposed through a plain getter and setter.
 */
package com.fendador.entity.shopcarbean;

import java.util.List;

public class ShoppingCarData{
    private int TotalCount;
    /**
     * The field and its element type share the name MainInfos; Java resolves the type in type
     * position and the field elsewhere, so both compile.
     */
    private java.util.List<MainInfos> MainInfos;
    private int TotalCheckCount;
    /**
     * The three amount totals are stored as given; nothing here derives them from MainInfos or
     * checks them against one another.
     */
    private double TotalSaleAmt;
    private double TotalDisAmt;
    private double TotalRealAmt;
    private String trace_id;

    public void setMainInfos(List<MainInfos> MainInfos){
        this.MainInfos =MainInfos;
    }
    public List<MainInfos> getMainInfos(){
        return this.MainInfos;
    }
    public void setTotalCount(int TotalCount){
        this.TotalCount =TotalCount;
    }
    public int getTotalCount(){
        return this.TotalCount;
    }
    public void setTotalCheckCount(int TotalCheckCount){
        this.TotalCheckCount =TotalCheckCount;
    }
    public int getTotalCheckCount(){
        return this.TotalCheckCount;
    }
    public void setTotalSaleAmt(double TotalSaleAmt){
        this.TotalSaleAmt =TotalSaleAmt;
    }
    public double getTotalSaleAmt(){
        return this.TotalSaleAmt;
    }
    public void setTotalDisAmt(double TotalDisAmt){
        this.TotalDisAmt =TotalDisAmt;
    }
    public double getTotalDisAmt(){
        return this.TotalDisAmt;
    }
    public void setTotalRealAmt(double TotalRealAmt){
        this.TotalRealAmt =TotalRealAmt;
    }
    public double getTotalRealAmt(){
        return this.TotalRealAmt;
    }

    public void setTrace_id(String trace_id) {
        this.trace_id = trace_id;
    }

    public String getTrace_id() {
        return trace_id;
    }
}
