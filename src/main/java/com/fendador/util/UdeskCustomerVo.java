package com.fendador.util;

/**
 * The customer attributes held by UdeskVo. The app sets none of them yet (UdeskVo.customer stays
 * null), so the class carries no fields.
 */
public class UdeskCustomerVo {
}
