/*
 * Common contract for third-party library wrappers, each exposing a no-argument init() setup hook.
 */
package com.fendador.eshoppinng.thirdplatform;

public interface IThirdPlatform {

    void init();

}
