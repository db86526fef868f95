package com.fendador.activity.search.bean;

/** One goods row of the search results list. */
public class SearchResultGoodsBean {
}
