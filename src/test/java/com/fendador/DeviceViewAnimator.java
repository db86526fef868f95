package com.fendador;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host setting (robolectric.properties): lets ViewAnimator, ViewSwitcher and ImageSwitcher run
 * the framework's own code as on a device. Robolectric's default shadow keeps the shown child in a
 * field of its own, which ViewSwitcher.getNextView doesn't read, so the next view was always the
 * second child and the home banner background switched to an empty one every other page.
 */
@Implements(ViewAnimator.class)
public class DeviceViewAnimator extends ShadowViewGroup {
}
