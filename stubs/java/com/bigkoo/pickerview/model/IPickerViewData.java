/* Stand-in for the Android-PickerView 3.x library (com.bigkoo.pickerview), not served by any registry: own code written from this app's calls. */
package com.bigkoo.pickerview.model;

/** An option that gives its own wheel text (other options show String.valueOf(option)). */
public interface IPickerViewData {
    String getPickerViewText();
}
