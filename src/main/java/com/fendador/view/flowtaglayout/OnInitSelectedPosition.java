package com.fendador.view.flowtaglayout;

/**
 * Implemented by a tag adapter that tells which tags start out selected.
 */
public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
