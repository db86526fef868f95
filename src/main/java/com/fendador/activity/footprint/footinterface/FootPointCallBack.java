/*
 * Callback types that return a raw server response string, or a JSON array, to the caller.
 */
package com.fendador.activity.footprint.footinterface;

import org.json.JSONArray;

public interface FootPointCallBack {

    void CallBack(String result);

    interface getFootList{
        void footcallback(JSONArray arr);
    }

}
