/*
 * Tests the address book in Robolectric: the list, the add and edit form, and the map picker that
 * fills in the area, checking results against the member's addresses array in store(). The map
 * steps need location permissions and GPS turned on, which allowLocation sets before any map
 * screen opens. pickFirstPlace runs form, map, search and first result, and returns the map so
 * callers can check whether it finished. One test steers the district through a system property
 * and clears it in finally.
 */
package com.fendador.checkout;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.orderpay.AddressListActivity;
import com.fendador.activity.orderpay.AmapActivity;
import com.fendador.activity.orderpay.EditAddressActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.fendador.cart.Ui.all;
import static com.fendador.cart.Ui.next;
import static com.fendador.cart.Ui.open;
import static com.fendador.cart.Ui.row;
import static com.fendador.cart.Ui.tap;
import static com.fendador.cart.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address book (AddressListActivity, EditAddressActivity, AmapActivity) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class AddressTest extends MallTestBase {

    /**
     * Returns the member's live addresses array; entries keep stored order, so a new address is
     * appended after the two already there.
     */
    static JsonArray addresses() {
        return store().userById("100001").getAsJsonArray("addresses");
    }

    /**
     * Sets the text directly, with no key events, so screens read it only when they fetch the
     * field's text, as on save.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The location permissions are granted and GPS is on, so the map screen can place the user. */
    static void allowLocation() {
        // Both location permissions are granted to the application, so the map screen's permission
        // check passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // GPS must also report as enabled, or the map screen cannot treat the device as locatable.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void addressBookListAddEditDeleteDefaultAndMapPick() {
        logIn("13800000001", "Abc12345");
        allowLocation();
        AddressListActivity list = open(AddressListActivity.class);
        assertTrue(texts(list), texts(list).contains("世纪大道100号1801室") && texts(list).contains("文三路200号"));

        // sure_btn on the list opens an empty form in EditAddressActivity.
        tap(list.findViewById(R.id.sure_btn));
        EditAddressActivity add = next(list, EditAddressActivity.class);
        type(add, R.id.pone_edit, "13912345678");
        // The phone is filled but the name is empty, and the name toast shows, so the name is
        // checked before the phone; the 7-digit number that follows then fails the phone check.
        tap(add.findViewById(R.id.sav_btn));
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        type(add, R.id.name_edit, "张小鱼");
        type(add, R.id.pone_edit, "1391234");
        tap(add.findViewById(R.id.sav_btn));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(add, R.id.pone_edit, "13912345678");

        // After a place is picked, the map finishes and the form's area shows province, city and
        // district separated by two spaces each.
        AmapActivity map = pickFirstPlace(add, "人民广场");
        assertTrue(map.isFinishing());
        assertEquals("上海市  上海市  黄浦区", ((TextView) add.findViewById(R.id.area_eadit)).getText().toString());
        type(add, R.id.dtail_edit, "人民大道200号");
        tap(add.findViewById(R.id.sav_btn));
        // The saved address is the third entry, after the two the member started with.
        JsonObject added = addresses().get(2).getAsJsonObject();
        assertEquals("张小鱼 13912345678 黄浦区 人民大道200号", added.get("name").getAsString() + " " + added.get("mobile").getAsString()
                + " " + added.get("district").getAsString() + " " + added.get("detail").getAsString());

        list = open(AddressListActivity.class);
        // row climbs from the matching text up to its swipeLayout, and edit_baby is the edit
        // button inside that row.
        tap(row(list.getWindow().getDecorView(), "文三路200号", R.id.swipeLayout).findViewById(R.id.edit_baby));
        EditAddressActivity edit = next(list, EditAddressActivity.class);
        // Turning on the default box for the second address makes it the default and clears the
        // flag on the first.
        tap(edit.findViewById(R.id.is_Check));
        tap(edit.findViewById(R.id.sav_btn));
        assertTrue(addresses().get(1).getAsJsonObject().get("isDefault").getAsBoolean());
        assertTrue(!addresses().get(0).getAsJsonObject().get("isDefault").getAsBoolean());

        list = open(AddressListActivity.class);
        // The delete button is looked up in the swipeLayout's parent rather than in the row, so
        // the row is reached through getParent.
        tap(((android.view.View) row(list.getWindow().getDecorView(), "世纪大道100号1801室", R.id.swipeLayout).getParent()).findViewById(R.id.btnDelete));
        assertEquals(2, addresses().size());
        assertTrue(texts(list), !texts(list).contains("世纪大道100号1801室"));
    }

    /** Opens the map from the address form, searches the place and taps the first place found. */
    private static AmapActivity pickFirstPlace(EditAddressActivity add, String place) {
        // ll_location on the form starts AmapActivity, and next builds it from that intent.
        tap(add.findViewById(R.id.ll_location));
        AmapActivity map = next(add, AmapActivity.class);
        TextView search = map.findViewById(R.id.searchBox);
        search.setText(place);
        // The IME search action is what starts the place search; setting the text alone does not.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Settling lets the search answer arrive, so rv_maskView holds result rows before one is
        // tapped.
        settle();
        tap(all(map.findViewById(R.id.rv_maskView), R.id.ll_map).get(0));
        return map;
    }

    @Test
    public void aPlaceTheServerCannotPlaceLeavesNoSpinnerOnTheMap() {
        logIn("13800000001", "Abc12345");
        allowLocation();
        // a district the backend has no region for: it answers 5003
        System.setProperty("mall.location.district", "崇明区");
        try {
            EditAddressActivity add = open(EditAddressActivity.class);
            AmapActivity map = pickFirstPlace(add, "人民广场");
            // When the region lookup fails, the map stays open and the last dialog shown (the
            // loading one) is no longer showing.
            assertTrue(!map.isFinishing());
            assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Cleared in finally so later tests get the default district even if an assertion
            // above fails.
            System.clearProperty("mall.location.district");
        }
    }
}
