/*
 * Holds one home-page block: text, colour and image strings, several int fields, and a list of
 * HomePageItem entries. It has only accessors and no checks, so the ints read 0 and the strings
 * and list read null until they are set.
 */
package com.fendador.entity;

import java.util.List;

public class HomePageInfo {
    private int SN ;
    private String FTxt;
    private int FNum ;
    private String FColor;
    private String FTxtColor;
    private String FImg;
    private int FIx ;
    private int FT ;
    /**
     * Stored and returned by reference. Each HomePageItem can hold its own child list, so this
     * list is the root of a tree rather than a flat set of entries.
     */
    private List<HomePageItem> homePageItem;

    public void setSN(int SN){
        this.SN = SN;
    }

    public int getSN(){
        return this.SN ;
    }

    public void setFTxt(String FTxt){
        this.FTxt = FTxt;
    }

    public String getFTxt(){
        return this.FTxt;
    }

    public void setFNum(int FNum){
        this.FNum = FNum;
    }

    public int getFNum(){
        return this.FNum ;
    }

    public void setFColor(String FColor){
        this.FColor = FColor;
    }

    public String getFColor(){
        return this.FColor ;
    }

    public void setFTxtColor(String FTxtColor){
        this.FTxtColor = FTxtColor;
    }

    public String getFTxtColor(){
        return this.FTxtColor;
    }

    public void setFImg(String FImg){
        this.FImg = FImg;
    }

    public String getFImg(){
        return this.FImg;
    }

    public void setFIx(int FIx){
        this.FIx = FIx;
    }

    public int getFIx(){
        return this.FIx;
    }

    public void setFT(int FT){
        this.FT = FT;
    }

    public int getFT(){
        return this.FT ;
    }

    public void setHomePageItem(List<HomePageItem> homePageItem){
        this.homePageItem = homePageItem;
    }

    public List<HomePageItem> getHomePageItem(){
        return this.homePageItem;
    }



}
