/*
 * Immutable value holding an account string, a Pwd string and an IsEncry boolean flag.
 */
package com.fendador.eshoppinng.bean.request

data class LoginRequest(
    val Account:String,
    val Pwd:String,
    val IsEncry:Boolean
)
