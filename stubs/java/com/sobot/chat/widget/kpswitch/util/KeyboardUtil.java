/* Stand-in for the Sobot customer-service SDK (com.sobot.chat), not served by any registry: own code written from this app's calls. */
package com.sobot.chat.widget.kpswitch.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtil {
    private KeyboardUtil() {
    }

    /** Hides the soft keyboard shown for the view's window. */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }
}
