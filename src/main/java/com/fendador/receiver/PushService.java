package com.fendador.receiver;

import cn.jpush.android.service.JCommonService;

/**
 * 自定义Service，继承极光的JCommonService
 */
public class PushService extends JCommonService {

}
