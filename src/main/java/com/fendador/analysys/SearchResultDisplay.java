/*
 * Property keys for the search_result_display event: keyword, keyword type, result count and
 * whether any results came back.
 */
package com.fendador.analysys;

/**
 * 搜索结果页曝光
 */

public class SearchResultDisplay {
    public final static String KEY_WORD = "key_word";
    public final static String KEY_WORD_TYPE = "key_word_type";
    public final static String RESULT_AMOUNT = "result_amount";
    public final static String IS_THERE_RESULT = "is_there_result";

}
