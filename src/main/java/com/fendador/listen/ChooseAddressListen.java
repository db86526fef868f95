/*
 * Callback that hands back a chosen address together with a list of checked city ids.
 */
package com.fendador.listen;

import com.fendador.backbean.AddressBeans;

import java.util.List;

public interface ChooseAddressListen {

    void getAddress(AddressBeans addressBean, List<String> checkCityidList);
}
