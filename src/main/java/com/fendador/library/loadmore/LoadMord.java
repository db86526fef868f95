/*
 * Footer state codes that LoadMoreViewHolder.bindItem maps to progress, prompt text and row
 * visibility.
 */
package com.fendador.library.loadmore;

public class LoadMord {

    public static final int LOAD_MORE = 0;       //正在加载中

    public static final int LOAD_PULL_TO = 1;    //上拉加载

    public static final int LOAD_NONE = 2;       //没有更多

    public static final int LOAD_END = 3;        //没有底部


}
