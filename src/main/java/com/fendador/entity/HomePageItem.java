/*
 * Holds one entry of a home-page block: text, sub-text, colour, image, link and time strings, two
 * int fields, and a list of child HomePageItem objects. Because of that list, entries can form a
 * tree of any depth. The accessors store and return values unchanged and check nothing.
 */
package com.fendador.entity;

import java.util.List;

public class HomePageItem {
    private String ITxt;
    private String ISTxt;
    private int ILT ;
    private String ILUrl;
    private int IIx ;
    private String IImg;
    /**
     * ISTime and IETime are raw strings; nothing here parses them or checks that the start comes
     * before the end.
     */
    private String ISTime;
    private String IETime;
    private String ITxtColor;
    private String ISTxtColor;
    /**
     * Null until set and held by reference. Code that walks the tree recursively has to stop at a
     * null or empty list; nothing here limits the depth.
     */
    private List<HomePageItem> ListSubItem;


    public void setITxt(String ITxt){
        this.ITxt = ITxt;
    }

    public String getITxt(){
        return this.ITxt ;
    }

    public void setISTxt(String ISTxt){
        this.ISTxt = ISTxt;
    }

    public String getISTxt(){
        return this.ISTxt ;
    }

    public void setILT(int ILT){
        this.ILT = ILT;
    }

    public int getILT(){
        return this.ILT ;
    }

    public void setILUrl(String ILUrl){
        this.ILUrl = ILUrl;
    }

    public String getILUrl(){
        return this.ILUrl;
    }

    public void setIIx(int IIx){
        this.IIx = IIx;
    }

    public int getIIx(){
        return this.IIx ;
    }

    public void setIImg(String IImg){
        this.IImg = IImg;
    }

    public String getIImg(){
        return this.IImg;
    }

    public void setISTime(String ISTime){
        this.ISTime = ISTime;
    }

    public String getISTime(){
        return this.ISTime;
    }

    public void setIETime(String IETime){
        this.IETime = IETime;
    }

    public String getIETime(){
        return this.IETime ;
    }

    public void setITxtColor(String ITxtColor){
        this.ITxtColor = ITxtColor ;
    }

    public String getITxtColor(){
        return this.ITxtColor;
    }

    public void setISTxtColor(String ISTxtColor){
        this.ISTxtColor = ISTxtColor;
    }

    public String getISTxtColor(){
        return this.ISTxtColor;
    }

    public void setListSubItem(List<HomePageItem> ListSubItem){
        this.ListSubItem = ListSubItem;
    }

    public List<HomePageItem> getListSubItem(){
        return this.ListSubItem;
    }


}
