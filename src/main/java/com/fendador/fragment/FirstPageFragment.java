package com.fendador.fragment;

/**
 * The home tab under the name MainActivity and the home adapters use. HomeFragment is that screen
 * (static isHaveBg and isGrayMode, clickMainMenu(int)); this name joins it, adding nothing.
 */
public class FirstPageFragment extends HomeFragment {
}
