package com.GarneNor.fragments;

import static com.GarneNor.activities.ForgotPasswordTest.click;
import static com.GarneNor.activities.HomeScreenTest.current;
import static com.GarneNor.activities.HomeScreenTest.drawer;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.GarneNor.AppTestCase;
import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.activities.HomeScreenTest;

import java.lang.reflect.Field;

import org.junit.Test;

public class ContactUsFragmentTest extends AppTestCase {

    /** Robolectric drops the looper between tests, so a snackbar left showing by an earlier test
     * would hold Material's SnackbarManager singleton and queue every later one behind it. */
    static void forgetOldSnackbars() throws Exception {
        // The singleton field is private, so it is reached by reflection. Nulling it makes the
        // next snackbar get a new manager.
        Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    private static ContactUsFragment open() throws Exception {
        forgetOldSnackbars();
        HomeScreen home = HomeScreenTest.start();
        click(drawer(home, home.getString(R.string.contact_us)));
        return (ContactUsFragment) current(home);
    }

    private static void send(ContactUsFragment screen, String name, String email, String mobile, String message) {
        screen.userNameInput.setText(name);
        screen.emailInput.setText(email);
        screen.mobileInput.setText(mobile);
        screen.userMessageInput.setText(message);
        click(screen.submit);
    }

    static String snackbar(Fragment screen) {
        TextView text = screen.requireActivity().getWindow().getDecorView().findViewById(R.id.snackbar_text);
        // Returns an empty string rather than null when no snackbar is shown, so equals checks
        // inside waitUntil can't throw.
        return text == null ? "" : text.getText().toString();
    }

    /** A filled form goes to send_message; the form is cleared and the server's word shown. */
    @Test
    public void sendsTheMessageAndClearsTheForm() throws Exception {
        ContactUsFragment screen = open();
        send(screen, "Ada Lovelace", "ada@example.com", "+47 123456", "Subtitles, please.");
        waitUntil(() -> snackbar(screen).equals("Thank you! We have received your message"));
        assertEquals("", screen.userNameInput.getText().toString());
        assertEquals("", screen.userMessageInput.getText().toString());
    }

    /** The checks stop a missing name, a bad e-mail, a short number and no message; the server
     * refuses a number with letters and the form is kept. */
    @Test
    public void refusesBadFields() throws Exception {
        ContactUsFragment screen = open();
        // A name of only whitespace counts as missing.
        send(screen, " ", "ada@example.com", "12345678", "Hi");
        assertEquals(screen.getString(R.string.name_empty), screen.error.getText().toString());
        send(screen, "Ada", "ada@", "12345678", "Hi");
        assertEquals(screen.getString(R.string.email_not_valid), screen.error.getText().toString());
        // Five digits fail the local check; eight pass it.
        send(screen, "Ada", "ada@example.com", "12345", "Hi");
        assertEquals(screen.getString(R.string.mobile_not_valid), screen.error.getText().toString());
        send(screen, "Ada", "ada@example.com", "12345678", "");
        assertEquals(screen.getString(R.string.message_empty), screen.error.getText().toString());
        // None of the refused forms reached the server.
        assertEquals("", snackbar(screen));
        // Letters get past the local check and are refused only by the server.
        send(screen, "Ada", "ada@example.com", "12ab5678", "Hi");
        waitUntil(() -> snackbar(screen).equals("Please enter a valid mobile number"));
        // On the server's refusal the form keeps its text.
        assertEquals("Hi", screen.userMessageInput.getText().toString());
    }
}
