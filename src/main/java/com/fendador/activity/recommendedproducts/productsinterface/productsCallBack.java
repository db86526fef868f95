/*
 * Single-method callback interface that passes one string result back to whoever registered it.
 */
package com.fendador.activity.recommendedproducts.productsinterface;

public interface productsCallBack {
	void CallBack(String str);
}
