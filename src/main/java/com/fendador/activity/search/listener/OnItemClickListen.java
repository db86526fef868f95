/*
 * Callback that receives an int position, a View and a list of AttributeBean values together.
 */
package com.fendador.activity.search.listener;

import android.view.View;

import com.fendador.activity.search.bean.AttributeBean;

import java.util.List;

public interface OnItemClickListen {

    void OnClike(int position, View v, List<AttributeBean> attributeList);
}
