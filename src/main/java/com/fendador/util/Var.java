/*
 * Keeps one lazily created, shared int state and tells a single registered listener when it
 * changes: a new value of 0 calls onFail, any other value calls onSuccess.
 */
package com.fendador.util;

// change 监听器
public class Var {
    private static Var varInstance;

    public interface BroadListener {
        void onSuccess();

        void onFail(String msg);
    }

    private Var() {
    }

    public static Var getInstance() {
        if (varInstance == null) {
            varInstance = new Var();
        }
        return varInstance;
    }

    /**
     * Starts at -1, so a first call with 0 counts as a change.
     */
    private int var = -1;
    private BroadListener broadListener;

    public void setBroadListener(BroadListener broadListener) {
        this.broadListener = broadListener;
    }


    public int getVar() {
        return var;
    }

    public void setVar(int var) {
        // With no listener set, the new value is dropped, not stored.
        if (broadListener == null) {
            return;
        }
        if (var != getVar()) {
            DebugLog.e("状态发生改变时");
            this.var = var;
            if (var == 0) {
                DebugLog.e("滑动停止");
                broadListener.onFail("滑动停止");
            } else {
                DebugLog.e("滑动ing");
                broadListener.onSuccess();
            }
        }
    }
}
