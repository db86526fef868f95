/*
 * Value holder for one promotion entry tied to an item: identifiers, display text, a discount
 * amount and two string qualifiers, each behind a plain getter and setter with no validation. Its
 * shape matches Proms, except that the label accessors here are getLable and setLable.
 */
package com.fendador.entity.shopcarbean;

public class PopItems{
    private String promNum;
    private String itemUuid;
    private String Lable;
    private String Description;
    /**
     * Primitive double, so an unset discount reads 0.0 and cannot be told apart from an explicit
     * zero.
     */
    private double DiscountAmount;
    private String opportunity;
    private String favType;

    public void setPromNum(String promNum){
        this.promNum = promNum;
    }
    public String getPromNum(){
        return this.promNum;
    }
    public void setItemUuid(String itemUuid){
        this.itemUuid = itemUuid;
    }
    public String getItemUuid(){
        return this.itemUuid;
    }
    public void setLable(String Lable){
        this.Lable = Lable;
    }
    public String getLable(){
        return this.Lable;
    }
    public void setDescription(String Description){
        this.Description = Description;
    }
    public String getDescription(){
        return this.Description;
    }
    public void setDiscountAmount(double DiscountAmount){
        this.DiscountAmount = DiscountAmount;
    }
    public double getDiscountAmount(){
        return this.DiscountAmount;
    }
    public void setOpportunity(String opportunity){
        this.opportunity = opportunity;
    }
    public String getOpportunity(){
        return this.opportunity;
    }
    public void setFavType(String favType){
        this.favType = favType;
    }
    public String getFavType(){
        return this.favType;
    }
}
