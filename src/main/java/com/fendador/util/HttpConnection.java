/*
 * Declares an empty public class with no fields or methods.
 */
package com.fendador.util;

public class HttpConnection {
}
