/*
 * Checks the mother-certification form. It shows one toast per missing part, in order: real name,
 * baby status, then ID photos. Photos are filled through the album choice of the photo dialog, and
 * the result is checked in the member's gravida record in the store. photo() feeds each slot a
 * generated PNG as the activity result and waits until the slot shows a drawable. A member who
 * already has a gravida record is stopped by a dialog when the screen opens.
 */
package com.fendador.account;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.fendador.activity.R;
import com.fendador.activity.main.MotherCertifiAct;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static com.fendador.account.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Mother certification: the form's checks, two photos through the picker and the upload stand-in, submit. */
@RunWith(RobolectricTestRunner.class)
public class MotherTest extends FreshAppTestBase {

    /** Taps a photo slot, picks "album" and answers the picker with a picture. */
    private static void photo(MotherCertifiAct a, int slot) throws Exception {
        // Waits 600 ms first, so that SingleClick does not refuse the slot tap for coming within
        // 500 ms of the previous one.
        later(600);
        tap(a, slot);
        tapIn(R.id.dialog_tv_album);
        // Writes a 60 by 40 PNG to a temp file to act as the picture chosen from the album.
        File png = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the intent the album choice started with RESULT_OK and the file's URI.
        shadowOf(a).receiveResult(started(a), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The picture reaches the ImageView after work off the main thread, so until() polls for
        // up to 5 seconds.
        until(() -> ((ImageView) a.findViewById(slot)).getDrawable() != null);
    }

    @Test
    public void certificationIsCheckedUploadedAndSubmitted() throws Exception {
        logIn("13800000001", "Abc12345");
        Application app = RuntimeEnvironment.getApplication();
        int uid = app.getApplicationInfo().uid;
        // Grants the camera permission, adds an external storage dir and allows app op 92 for the
        // app's uid, so the screen finds camera and storage access granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getPackageManager()).setPackagesForUid(uid, app.getPackageName());
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(92 /* MANAGE_EXTERNAL_STORAGE */, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        MotherCertifiAct a = open(MotherCertifiAct.class);
        // Submitting the empty form reports the missing real name first.
        tap(a, R.id.tv_commit);
        assertEquals(a.getString(R.string.input_realname), toast());
        type(a, R.id.et_username, "王小鱼");
        type(a, R.id.et_idcard, "11010519491231002X");
        tap(a, R.id.tv_commit);
        assertEquals(a.getString(R.string.choose_baby), toast());
        tap(a, R.id.tv_onechildren);
        tap(a, R.id.ll_due_date);
        pick();
        tap(a, R.id.ll_Area);
        pick();
        type(a, R.id.et_hospital, "上海市第一妇婴保健院");
        // ll_weibo chooses the source that the store records as "微博".
        tap(a, R.id.ll_weibo);
        tap(a, R.id.tv_commit);
        assertEquals(a.getString(R.string.upload_idcard), toast());
        photo(a, R.id.iv_cardImage);
        photo(a, R.id.handImage);
        // The extra 600 ms waits clear SingleClick's interval before the submit and before the
        // confirmation tap.
        later(600);
        tap(a, R.id.tv_commit);
        later(600);
        tapText(a.getString(R.string.sure));
        JsonObject g = store().userByMobile("13800000001").getAsJsonObject("gravida");
        assertEquals("pending", g.get("status").getAsString());
        assertEquals("微博", g.get("source").getAsString());
        // The saved certificate image is an http URL, so the photos went through the upload before
        // the record was written.
        assertTrue(g.get("certimg").getAsString().startsWith("http"));
    }

    @Test
    public void aSecondApplicationIsTurnedAway() {
        logIn("13800000001", "Abc12345");
        // Gives the member a pending gravida record before the screen opens.
        store().userByMobile("13800000001").add("gravida", JsonParser.parseString("{\"status\":\"pending\"}"));
        MotherCertifiAct a = open(MotherCertifiAct.class);
        assertTrue(texts(dialog()).contains("您已提交孕妈认证"));
        tapText(a.getString(R.string.back));
        assertTrue(a.isFinishing());
    }
}
