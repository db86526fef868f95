/*
 * An empty public class with only a no-argument constructor and no state.
 */
package com.fendador.activity;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
