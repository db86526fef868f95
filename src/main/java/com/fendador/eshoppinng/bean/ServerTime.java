package com.fendador.eshoppinng.bean;

/**
 * Time of the server.
 */
public class ServerTime {
}
