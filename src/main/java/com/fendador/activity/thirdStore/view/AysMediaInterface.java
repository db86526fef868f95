package com.fendador.activity.thirdStore.view;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The media engine the app's players are set up with: Android's MediaPlayer, through the
 * player library's own MediaPlayer engine. The library makes it by reflection from this
 * (Jzvd) constructor.
 */
public class AysMediaInterface extends JZMediaSystem {

    public AysMediaInterface(Jzvd jzvd) {
        super(jzvd);
    }
}
