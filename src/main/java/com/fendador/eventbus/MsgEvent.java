package com.fendador.eventbus;

import com.fendador.backbean.AddressBeans;
import com.fendador.requestbean.AddressBean;

/**
 * Address chosen on another screen: a region picked on the map (dataBean) or a whole receiver
 * address picked from the address book (address).
 */
public class MsgEvent {
    private AddressBeans dataBean;
    private AddressBean address;

    public MsgEvent(AddressBeans dataBean) {
        this.dataBean = dataBean;
    }

    public MsgEvent(AddressBean address) {
        this.address = address;
    }

    public AddressBeans getDataBean() {
        return dataBean;
    }

    public void setDataBean(AddressBeans dataBean) {
        this.dataBean = dataBean;
    }

    public AddressBean getAddress() {
        return address;
    }
}
