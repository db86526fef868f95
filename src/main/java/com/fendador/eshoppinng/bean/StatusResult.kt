/*
 * Serializable data class wrapping one mutable result string, so Java serialization can carry it.
 */
package com.fendador.eshoppinng.bean

import java.io.Serializable

data class StatusResult(var result:String):Serializable
