/*
 * Value holder for one promotion entry: a promotion number, the item it applies to, label and
 * description text, a discount amount and two string qualifiers. Accessors store and return values
 * unchanged, and the label pair is getLabel and setLabel, unlike getLable in PopItems.
 */
package com.fendador.entity.shopcarbean;

public class Proms{
    private String promNum;
    private String itemUuid;
    private String Label;
    private String Description;
    /**
     * Primitive double defaulting to 0.0, so an absent discount looks the same as a zero one.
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
    public void setLabel(String Label){
        this.Label = Label;
    }
    public String getLabel(){
        return this.Label;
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
