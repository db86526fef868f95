/*
 * Declares an empty entity with no fields, methods or state.
 */
package com.fendador.entity;

public class CityShop {
}
