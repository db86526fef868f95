/* Stand-in for the Analysys (易观方舟) analytics SDK (com.analysys), not served by any registry: own code written from this app's calls. */
package com.analysys.allgro.plugin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

/**
 * The probe the analytics plugin weaves into click and lifecycle callbacks. The stand-in
 * collects nothing: every probe returns at once.
 */
public class ASMProbeHelp {
    private static final ASMProbeHelp INSTANCE = new ASMProbeHelp();

    private ASMProbeHelp() {
    }

    public static ASMProbeHelp getInstance() {
        return INSTANCE;
    }

    public void trackViewOnClick(View view, boolean hasTrackClickAnn) {
    }

    public void trackDialog(DialogInterface dialog, int which, boolean hasTrackClickAnn) {
    }

    public void trackListView(AdapterView<?> parent, View view, int position, boolean hasTrackClickAnn) {
    }

    public void trackRadioGroup(RadioGroup group, int checkedId, boolean hasTrackClickAnn) {
    }

    public void trackTabLayout(Object listener, Object tab, boolean hasTrackClickAnn) {
    }

    public void trackMenuItem(Object owner, MenuItem item, boolean hasTrackClickAnn) {
    }

    public void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState, boolean hasTrackPvAnn) {
    }

    public void trackFragmentResume(Object fragment, boolean hasTrackPvAnn) {
    }

    public void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser, boolean hasTrackPvAnn) {
    }

    public void trackOnHiddenChanged(Object fragment, boolean hidden, boolean hasTrackPvAnn) {
    }
}
