/*
 * Maps the twelve layouts in this module to their binding classes and back. A static block turns
 * each R.layout id into a local index from 1 to 12. getDataBinder uses that index to pick a case,
 * checks that the view tag equals the expected "layout/<name>_0" string, and builds the matching
 * binding. getLayoutId works the other way, from tag string to R.layout id, through
 * InnerLayoutIdLookup. convertBrIdToString names binding id 0 as "_all", and collectDependencies
 * returns the base adapters mapper as its one dependency.
 */
package com.fendador.activity;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fendador.activity.databinding.ActFootrecordBindingImpl;
import com.fendador.activity.databinding.ActLessordercommitBindingImpl;
import com.fendador.activity.databinding.ActOrderBindingImpl;
import com.fendador.activity.databinding.ActPickupdetailBindingImpl;
import com.fendador.activity.databinding.ActPickuprecordBindingImpl;
import com.fendador.activity.databinding.ActPreOrderDetailBindingImpl;
import com.fendador.activity.databinding.ActPreRefundBindingImpl;
import com.fendador.activity.databinding.ActPreRefundDetailBindingImpl;
import com.fendador.activity.databinding.ActPregoodsDetailBindingImpl;
import com.fendador.activity.databinding.ActRecyclerBindingImpl;
import com.fendador.activity.databinding.ActivityInvoiceCenterBindingImpl;
import com.fendador.activity.databinding.ActivityInvoiceRecordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTFOOTRECORD = 1;

  private static final int LAYOUT_ACTLESSORDERCOMMIT = 2;

  private static final int LAYOUT_ACTORDER = 3;

  private static final int LAYOUT_ACTPICKUPDETAIL = 4;

  private static final int LAYOUT_ACTPICKUPRECORD = 5;

  private static final int LAYOUT_ACTPREORDERDETAIL = 6;

  private static final int LAYOUT_ACTPREREFUND = 7;

  private static final int LAYOUT_ACTPREREFUNDDETAIL = 8;

  private static final int LAYOUT_ACTPREGOODSDETAIL = 9;

  private static final int LAYOUT_ACTRECYCLER = 10;

  private static final int LAYOUT_ACTIVITYINVOICECENTER = 11;

  private static final int LAYOUT_ACTIVITYINVOICERECORD = 12;

  /**
   * Sized for the twelve layouts; the static block fills it once when the class loads, and after
   * that it is only read.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Each R.layout id must appear only once here, because a second put with the same key would
    // overwrite the earlier index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_footrecord, LAYOUT_ACTFOOTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_lessordercommit, LAYOUT_ACTLESSORDERCOMMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_order, LAYOUT_ACTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pickupdetail, LAYOUT_ACTPICKUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pickuprecord, LAYOUT_ACTPICKUPRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pre_order_detail, LAYOUT_ACTPREORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pre_refund, LAYOUT_ACTPREREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pre_refund_detail, LAYOUT_ACTPREREFUNDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pregoods_detail, LAYOUT_ACTPREGOODSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_recycler, LAYOUT_ACTRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoice_center, LAYOUT_ACTIVITYINVOICECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoice_record, LAYOUT_ACTIVITYINVOICERECORD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table gives 0, which fails the > 0 test and falls through to
    // return null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag is rejected before the switch, so every known layout needs a tag on its root
      // view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTFOOTRECORD: {
          // Only the exact "_0" tag string is accepted; any other tag, such as one belonging to a
          // different layout, throws IllegalArgumentException instead of returning null.
          if ("layout/act_footrecord_0".equals(tag)) {
            return new ActFootrecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_footrecord is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLESSORDERCOMMIT: {
          if ("layout/act_lessordercommit_0".equals(tag)) {
            return new ActLessordercommitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_lessordercommit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTORDER: {
          if ("layout/act_order_0".equals(tag)) {
            return new ActOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPICKUPDETAIL: {
          if ("layout/act_pickupdetail_0".equals(tag)) {
            return new ActPickupdetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_pickupdetail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPICKUPRECORD: {
          if ("layout/act_pickuprecord_0".equals(tag)) {
            return new ActPickuprecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_pickuprecord is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPREORDERDETAIL: {
          if ("layout/act_pre_order_detail_0".equals(tag)) {
            return new ActPreOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_pre_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPREREFUND: {
          if ("layout/act_pre_refund_0".equals(tag)) {
            return new ActPreRefundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_pre_refund is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPREREFUNDDETAIL: {
          if ("layout/act_pre_refund_detail_0".equals(tag)) {
            return new ActPreRefundDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_pre_refund_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPREGOODSDETAIL: {
          if ("layout/act_pregoods_detail_0".equals(tag)) {
            return new ActPregoodsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_pregoods_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTRECYCLER: {
          if ("layout/act_recycler_0".equals(tag)) {
            return new ActRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVOICECENTER: {
          if ("layout/activity_invoice_center_0".equals(tag)) {
            return new ActivityInvoiceCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invoice_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVOICERECORD: {
          if ("layout/activity_invoice_record_0".equals(tag)) {
            return new ActivityInvoiceRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invoice_record is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the twelve layouts registered above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked; a known layout with a null tag throws, and every other
    // case returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/act_order_0" gives R.layout.act_order; a missing key gives null, which
    // becomes 0 on the next line so the Integer is never unboxed while null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id except 0, so only 0 gives a name, "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 for the single dependency; each call creates a new base adapters mapper instance.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so its map is built only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Its tag keys must match the tag strings tested in getDataBinder for the same layouts, or
   * getLayoutId and getDataBinder would disagree about which tags are valid.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/act_footrecord_0", R.layout.act_footrecord);
      sKeys.put("layout/act_lessordercommit_0", R.layout.act_lessordercommit);
      sKeys.put("layout/act_order_0", R.layout.act_order);
      sKeys.put("layout/act_pickupdetail_0", R.layout.act_pickupdetail);
      sKeys.put("layout/act_pickuprecord_0", R.layout.act_pickuprecord);
      sKeys.put("layout/act_pre_order_detail_0", R.layout.act_pre_order_detail);
      sKeys.put("layout/act_pre_refund_0", R.layout.act_pre_refund);
      sKeys.put("layout/act_pre_refund_detail_0", R.layout.act_pre_refund_detail);
      sKeys.put("layout/act_pregoods_detail_0", R.layout.act_pregoods_detail);
      sKeys.put("layout/act_recycler_0", R.layout.act_recycler);
      sKeys.put("layout/activity_invoice_center_0", R.layout.activity_invoice_center);
      sKeys.put("layout/activity_invoice_record_0", R.layout.activity_invoice_record);
    }
  }
}
