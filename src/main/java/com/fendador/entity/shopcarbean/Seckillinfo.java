/*
 * Data holder for a timed sale entry on one SKU: a promotion number, a time window, a price and
 * several count fields. Every setter stores its argument unchanged, so the code that fills and
 * reads it must keep the counts, and the begin and end times, consistent.
 */
package com.fendador.entity.shopcarbean;

public class Seckillinfo{
    private String PromNum;
    private int SaleCount;
    private String skuid;
    /**
     * Times are kept as raw strings, and nothing here parses them, so their format is whatever the
     * producer supplies.
     */
    private String beginTime;
    private String endTime;
    private double seckillprice;
    /**
     * Counts are primitive ints and read 0 when never set.
     */
    private int limit_count;
    private int seckillCount;
    private String time_id;
    public void setTime_id(String time_id){
        this.time_id = time_id;
    }
    public String getTime_id(){
        return this.time_id;
    }
    public void setBeginTime(String beginTime){
        this.beginTime = beginTime;
    }
    public String getBeginTime(){
        return this.beginTime;
    }
    /**
     * The parameter is named EndTime but is written to the lowercase endTime field.
     */
    public void setEndTime(String EndTime){
        this.endTime = EndTime;
    }
    public String getEndTime(){
        return this.endTime;
    }
    public void setSkuid(String skuid){
        this.skuid = skuid;
    }
    public String getSkuid(){
        return this.skuid;
    }
    public void setSeckillprice(double seckillprice){
        this.seckillprice = seckillprice;
    }
    public double getSeckillprice(){
        return this.seckillprice;
    }
    public void setLimit_count(int limit_count){
        this.limit_count = limit_count;
    }
    public int getLimit_count(){
        return this.limit_count;
    }
    public void setSeckillCount(int seckillCount){
        this.seckillCount = seckillCount;
    }
    public int getSeckillCount(){
        return this.seckillCount;
    }
    public void setPromNum(String promNum){
        this.PromNum = promNum;
    }
    public String getPromNum(){
        return this.PromNum;
    }
    public void setSaleCount(int saleCount){
        this.SaleCount = saleCount;
    }
    public int getSaleCount(){
        return this.SaleCount;
    }
}
