/*
 * Robolectric tests of the edit-profile screen, opened with the profile page's edit button after
 * the drawer's profile entry. The main test loads the profile, changes the first name and birth
 * date, and picks a picture through a content-picker result. It then runs the real cropper
 * activity on that picture and feeds its result back before saving. It checks the drawer, the
 * prefs and the server's profile, then removes the picture. Native graphics lets the PNG, the
 * cropper and the compressor produce real image files.
 */
package com.GarneNor.fragments;

import static com.GarneNor.activities.ForgotPasswordTest.click;
import static com.GarneNor.activities.ForgotPasswordTest.dialogText;
import static com.GarneNor.activities.HomeScreenTest.current;
import static com.GarneNor.activities.HomeScreenTest.drawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.GarneNor.AppTestCase;
import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.activities.HomeScreenTest;
import com.GarneNor.data.models.profile.ProfileResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.Prefs;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Native graphics, so that the cropper and the compressor write real image files. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditProfileFragmentTest extends AppTestCase {

    /** ProfileFragment's edit button, once the profile has loaded. */
    private static EditProfileFragment open(HomeScreen home) {
        // The caller must have opened the profile page first, since the edit button is looked up
        // on the current fragment.
        click(current(home).getView().findViewById(R.id.profile_edit));
        EditProfileFragment screen = (EditProfileFragment) current(home);
        // The scroll view turns visible once the profile has loaded into the form.
        waitUntil(() -> screen.scrollView.getVisibility() == View.VISIBLE);
        return screen;
    }

    private String pref(String key) {
        return Prefs.getPrefInstance().getValue(context, key, "");
    }

    private ProfileResponse.Data server() throws Exception {
        // The first data entry of the profile the server holds for the signed-in user.
        return APIUtils.getAPIService().get_user_profile(pref("user_id")).execute().body().getData().get(0);
    }

    /** Load, new name and date, a picked, cropped and compressed picture, save (upload first);
     * then the picture is removed. */
    @Test
    public void savesTheProfileWithANewPictureThenRemovesIt() throws Exception {
        signIn();
        // Robolectric does not grant these permissions on its own, so the picture flow gets them
        // up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeScreen home = HomeScreenTest.start();
        click(drawer(home, null).findViewById(R.id.profile));
        EditProfileFragment screen = open(home);
        assertEquals("Ada", screen.firstNameInput.getText().toString());
        // The form shows the date as month/day/year; 703 and 706 show it saved as year-month-day.
        assertEquals("12/10/1990", screen.dateInput.getText().toString());
        screen.firstNameInput.setText("Augusta");
        click(screen.dateInput);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from 0, so 11 is December: 24 December 1985 shows as "12/24/1985".
        picker.updateDate(1985, 11, 24);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("12/24/1985", screen.dateInput.getText().toString());

        click(screen.selectPicture);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.upload_picture));
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File png = new File(context.getCacheDir(), "face.png");
        // A 40 by 30 PNG in the cache directory plays the picked file.
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's answer is the PNG's file URI, returned as a successful result.
        shadowOf(home).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        // The crop intent the screen started is run in a real CropImageActivity; setup runs it to
        // its result.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The cropper's own result code and intent go back to the home activity, as the system
        // would send them.
        shadowOf(home).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Lets the compression and the work it posts finish before saving.
        settle();

        // Save uploads the picture first, then the profile, and returns to the profile page.
        click(screen.saveProfile);
        waitUntil(() -> current(home) instanceof ProfileFragment);
        assertEquals("Augusta Lovelace", ((TextView) drawer(home, null).findViewById(R.id.user_name)).getText().toString());
        assertEquals("Augusta", pref("user_first_name"));
        assertEquals("1985-12-24", pref("user_dob"));
        // The pref's value is the failure message if it is not an uploaded picture URL.
        assertTrue(pref("profile_image"), pref("profile_image").startsWith("https://api.streamhost.example/media/profile/"));
        assertEquals(pref("profile_image"), server().getPicture());
        assertEquals("1985-12-24", server().getDateOfBirth());

        // The form is opened again from the profile page that save returned to.
        EditProfileFragment again = open(home);
        click(again.selectPicture);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.remove_picture));
        // Removal is done once the profile_image pref is empty; the dialog and the server then say
        // the same.
        waitUntil(() -> pref("profile_image").isEmpty());
        assertEquals("Your profile picture has been removed", dialogText());
        assertEquals("", server().getPicture());
    }

    /** An empty first name stops the save; with no picture only upload is offered; back returns
     * to the profile. */
    @Test
    public void refusesAnEmptyNameAndGoesBack() throws Exception {
        signIn();
        HomeScreen home = HomeScreenTest.start();
        click(drawer(home, null).findViewById(R.id.profile));
        EditProfileFragment screen = open(home);
        // A name of only a space counts as empty.
        screen.firstNameInput.setText(" ");
        click(screen.saveProfile);
        assertEquals(screen.getString(R.string.first_name_empty), screen.error.getText().toString());
        // The server's first name is unchanged, so nothing was saved.
        assertEquals("Ada", server().getFirstName());
        click(screen.selectPicture);
        // With no picture, the picture dialog hides its remove option and offers only upload.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.remove_picture).getVisibility());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
        // The screen's back button returns to the profile page.
        click(screen.back);
        assertTrue(current(home) instanceof ProfileFragment);
    }
}
