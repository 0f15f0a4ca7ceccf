/*
 * Lets a signed-in user view and edit their profile: first and last name, email, date of birth and
 * picture. When the view is created, the form is filled from cached preferences. The profile is
 * then fetched from the server, which rewrites those preferences and refills the form. Saving
 * validates the fields first. If a new picture was picked and cropped, it is uploaded before the
 * JSON profile update is sent. A successful update writes the new values back to preferences,
 * refreshes the profile screen and drawer, and pops this fragment. The static instance and the
 * static server picture path are shared through getInstance, and dates move between the form's
 * MM/dd/yyyy and the server's yyyy-MM-dd.
 */
package com.GarneNor.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.profile.ProfileResponse;
import com.GarneNor.data.models.profile.UploadImageResponse;
import com.GarneNor.data.models.signin.CheckUserResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.BackManageInterface;
import com.GarneNor.util.DrawerInterface;
import com.GarneNor.util.Prefs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.github.florent37.runtimepermission.PermissionResult;
import com.github.florent37.runtimepermission.RuntimePermission;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.textfield.TextInputEditText;
import com.iceteck.silicompressorr.SiliCompressor;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be attached to a HomeScreen, because onAttach casts its context to that class, and
 * UpdateProfile also treats the context as a DrawerInterface. ButterKnife fills the annotated
 * views in onViewCreated, so they are null before then and no method below that touches them may
 * run earlier.
 */
public class EditProfileFragment extends Fragment {
    /**
     * Holds the fragment made by the last newInstance call; getInstance returns it, or null if
     * newInstance has never run.
     */
    private static EditProfileFragment instance = null;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.page_title)
    TextView pageTitle;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Shown while a profile fetch, upload, update or removal is in flight, and hidden again by the
     * callbacks that end them.
     */
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;
    /**
     * Shown in place of the form when the profile fetch fails, returns no data or cannot start for
     * lack of internet.
     */
    @BindView(R.id.no_data_found)
    TextView noDataFound;
    /**
     * Single line for validation messages; any text change in a field, or focus landing on one,
     * hides it again.
     */
    @BindView(R.id.error)
    TextView error;
    /**
     * Holds the whole form; onViewCreated hides it, and only a successful profile fetch makes it
     * visible.
     */
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.profile_picture)
    CircularImageView profilePicture;
    @BindView(R.id.select_picture)
    ImageView selectPicture;
    @BindView(R.id.image_loader)
    ProgressBar imageLoader;
    @BindView(R.id.first_name_input)
    TextInputEditText firstNameInput;
    @BindView(R.id.last_name_input)
    TextInputEditText lastNameInput;
    @BindView(R.id.email_input)
    TextInputEditText emailInput;
    /**
     * Cannot be typed into, because onViewCreated removes its key listener and its soft keyboard.
     * Its text comes only from the date picker or from setProfile.
     */
    @BindView(R.id.date_input)
    TextInputEditText dateInput;
    /**
     * Made unclickable when a save starts, and made clickable again by the callback or offline
     * branch that ends the upload or update.
     */
    @BindView(R.id.save_profile)
    Button saveProfile;
    /**
     * Set in onViewCreated, so every method that reads it depends on the view having been created.
     */
    private Context context;
    /**
     * The parent fragment manager; popped after a successful update so this screen closes.
     */
    private FragmentManager fragmentManager;
    /**
     * Page title read from the "title" argument, when arguments were given.
     */
    private String title;
    /**
     * The host activity, stored in onAttach and used by the back button to leave this screen.
     */
    private BackManageInterface backManageInterface;
    /**
     * Analytics tracker, fetched in onCreateView and used in onResume to report the screen view.
     */
    private Tracker mTracker;
    /**
     * Server path of the profile picture, sent as filePath by UpdateProfile. It is static, so
     * every instance shares one value. An empty string means no picture. setProfile reloads it
     * from preferences, a successful upload replaces it, and a successful removal clears it.
     */
    private static String uploaded_image = "";
    /**
     * Local file path of a newly cropped and compressed picture. It stays empty until the user
     * picks one, and while it is empty a save skips the upload step and goes straight to the
     * update.
     */
    private String image = "";
    /**
     * Picked image URI held back while read permission is pending. onRequestPermissionsResult uses
     * it once the grant arrives.
     */
    private Uri mCropImageUri;
    /**
     * The "time" preference as it was when the view was created, captured before get_Profile
     * overwrites it. setProfile uses it as the thumbnail signature, so the copy cached under the
     * old key can show while the new one loads.
     */
    String previous_time;

    /**
     * Empty public constructor, which the fragment framework needs to recreate the fragment by
     * reflection.
     */
    public EditProfileFragment() {

    }

    /**
     * Returns the instance stored by the last newInstance call, or null before any. It is
     * synchronized on the class together with newInstance, so callers see the latest assignment.
     */
    public static synchronized EditProfileFragment getInstance() {
        return instance;
    }

    /**
     * Creates a fresh fragment and records it as the shared instance, replacing any earlier one.
     */
    public static synchronized EditProfileFragment newInstance() {
        instance = new EditProfileFragment();
        return instance;
    }

    private static String convertImageToStringForServer(Bitmap bitmap) {
        String encodedImage = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
        }
        return encodedImage;
    }

    /**
     * Opens a choice dialog to upload or remove the profile picture. Remove is offered only when a
     * profile_image preference is stored. Upload checks the camera and storage permissions. If
     * they are held, it goes straight to the image chooser. Otherwise an explanation dialog leads
     * into a runtime request, and its accept, deny and forever-deny outcomes each get their own
     * handling.
     */
    @OnClick(R.id.select_picture)
    public void onSelectPictureClicked() {
        firstNameInput.clearFocus();
        lastNameInput.clearFocus();
        dateInput.clearFocus();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout id is chosen through AppUtil.setLanguage and inflated without a parent,
        // because the dialog becomes its host.
        View alertDialogLayout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button_2), null);

        // Not cancelable, so the dialog closes only through one of its own buttons, never by a
        // back press or an outside tap.
        AlertDialog.Builder alert = new AlertDialog.Builder(context).setCancelable(false).setView(alertDialogLayout);
        AlertDialog alertDialog = alert.show();
        if (alertDialog.getWindow() != null) {
            // A fully transparent window background lets the layout's own shaped background be the
            // only one seen. Every dialog in this class does the same.
            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }

        ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.cancel));
        // An empty stored picture means there is nothing to remove, so the remove button is hidden
        // and the text only offers an upload.
        if (Prefs.getPrefInstance().getValue(context, "profile_image", "").equals("")) {
            ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.upload_picture_text));
            alertDialogLayout.findViewById(R.id.remove_picture).setVisibility(View.GONE);
        } else {
            ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.upload_remove_picture));
            alertDialogLayout.findViewById(R.id.remove_picture).setVisibility(View.VISIBLE);
            ((Button) alertDialogLayout.findViewById(R.id.remove_picture)).setText(context.getResources().getString(R.string.remove_picture));
        }
        ((Button) alertDialogLayout.findViewById(R.id.upload_picture)).setText(context.getResources().getString(R.string.upload_picture));

        alertDialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());

        // Remove closes the choice dialog first, then calls the server. The form is refreshed from
        // RemoveProfilePic's callback, not here.
        alertDialogLayout.findViewById(R.id.remove_picture).setOnClickListener(v -> {
            alertDialog.dismiss();
            RemoveProfilePic();
        });

        alertDialogLayout.findViewById(R.id.upload_picture).setOnClickListener(v -> {
            alertDialog.dismiss();
            // The same three permissions are checked here and requested below. When
            // AppUtil.hasPermissions reports false, an explanation dialog comes before the system
            // request; otherwise the chooser opens at once.
            String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (!AppUtil.hasPermissions(context, PERMISSIONS)) {
                LayoutInflater inflater1 = LayoutInflater.from(getContext());
                View alertDialogLayout1 = inflater1.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                AlertDialog.Builder alert1 = new AlertDialog.Builder(context).setCancelable(false).setView(alertDialogLayout1);
                AlertDialog alertDialog1 = alert1.show();
                if (alertDialog1.getWindow() != null) {
                    alertDialog1.getWindow().getDecorView().getBackground().setAlpha(0);
                }
                // Restyles the shared two-button layout for this prompt: white rounded container,
                // accent-coloured OK button and black cancel button.
                alertDialogLayout1.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                ((TextView) alertDialogLayout1.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                alertDialogLayout1.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_corner_bg);
                ((Button) alertDialogLayout1.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
                alertDialogLayout1.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_corner_bg);
                ((Button) alertDialogLayout1.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.white));
                ((TextView) alertDialogLayout1.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.permission_request));
                ((Button) alertDialogLayout1.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.cancel));
                ((Button) alertDialogLayout1.findViewById(R.id.dialog_ok)).setText(context.getResources().getString(R.string.set_permission));

                alertDialogLayout1.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> alertDialog1.dismiss());
                // OK dismisses the explanation and starts the real request through
                // RuntimePermission. Acceptance opens the image chooser, and the other two
                // outcomes each show their own dialog.
                alertDialogLayout1.findViewById(R.id.dialog_ok).setOnClickListener(view12 -> {
                    alertDialog1.dismiss();
                    RuntimePermission
                            .askPermission(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .onAccepted((PermissionResult result) -> CropImage.startPickImageActivity(context, EditProfileFragment.this)
                            ).onDenied((PermissionResult result) -> {
                                // On a plain denial, a dialog lets the user try again. Its OK
                                // button calls askAgain on the result, which repeats the request
                                // with the same callbacks.
                                LayoutInflater inflater2 = LayoutInflater.from(getContext());
                                View alertDialogLayout2 = inflater2.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                AlertDialog.Builder alert2 = new AlertDialog.Builder(context).setCancelable(false).setView(alertDialogLayout2);
                                AlertDialog alertDialog2 = alert2.show();
                                if (alertDialog2.getWindow() != null) {
                                    alertDialog2.getWindow().getDecorView().getBackground().setAlpha(0);
                                }
                                alertDialogLayout2.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                                ((TextView) alertDialogLayout2.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                alertDialogLayout2.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_corner_bg);
                                ((Button) alertDialogLayout2.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
                                alertDialogLayout2.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.accent_small_corner_bg);
                                ((Button) alertDialogLayout2.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
                                ((TextView) alertDialogLayout2.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.permission_Deny));
                                ((Button) alertDialogLayout2.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.cancel));
                                ((Button) alertDialogLayout2.findViewById(R.id.dialog_ok)).setText(context.getResources().getString(R.string.set_permission));

                                alertDialogLayout2.findViewById(R.id.dialog_cancel).setOnClickListener(view2 -> alertDialog2.dismiss());
                                alertDialogLayout2.findViewById(R.id.dialog_ok).setOnClickListener(view2 -> {
                                    alertDialog2.dismiss();
                                    result.askAgain();
                                });

                            }).onForeverDenied((PermissionResult result) -> {
                                // A forever denial means the system will no longer show the
                                // prompt. The only route offered is the app's settings screen,
                                // through goToSettings.
                                LayoutInflater inflater3 = LayoutInflater.from(getContext());
                                View alertDialogLayout3 = inflater3.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                AlertDialog.Builder alert3 = new AlertDialog.Builder(context).setCancelable(false).setView(alertDialogLayout3);
                                AlertDialog alertDialog3 = alert3.show();
                                if (alertDialog3.getWindow() != null) {
                                    alertDialog3.getWindow().getDecorView().getBackground().setAlpha(0);
                                }
                                alertDialogLayout3.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                                ((TextView) alertDialogLayout3.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                alertDialogLayout3.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_corner_bg);
                                ((Button) alertDialogLayout3.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
                                alertDialogLayout3.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.accent_small_corner_bg);
                                ((Button) alertDialogLayout3.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
                                ((TextView) alertDialogLayout3.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.permission_Forever_Deny));
                                ((Button) alertDialogLayout3.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.cancel));
                                ((Button) alertDialogLayout3.findViewById(R.id.dialog_ok)).setText(context.getResources().getString(R.string.go_to_settings));

                                alertDialogLayout3.findViewById(R.id.dialog_cancel).setOnClickListener(view23 -> alertDialog3.dismiss());
                                alertDialogLayout3.findViewById(R.id.dialog_ok).setOnClickListener(view23 -> {
                                    alertDialog3.dismiss();
                                    result.goToSettings();
                                });

                            }).ask();
                });
            } else {
                // Permissions already held: passing this fragment sends the chooser's result to
                // onActivityResult with PICK_IMAGE_CHOOSER_REQUEST_CODE.
                CropImage.startPickImageActivity(context, this);
            }
        });
    }

    /**
     * Checks the fields in a fixed order and shows only the first failing message: first name,
     * last name, email (empty, then pattern) and date of birth. A field holding only spaces counts
     * as empty because of trim. When all checks pass, the button is disabled and either the update
     * is sent at once or, when a new picture was picked, the upload runs first and chains into the
     * update.
     */
    @OnClick(R.id.save_profile)
    public void onSaveProfileClicked() {
        // getText may return null, so a null text and a blank text lead to the same empty-field
        // message.
        if (firstNameInput.getText() == null) {
            error.setVisibility(View.VISIBLE);
            error.setText(getResources().getString(R.string.first_name_empty));
        } else if (firstNameInput.getText().toString().trim().length() == 0) {
            error.setVisibility(View.VISIBLE);
            error.setText(getResources().getString(R.string.first_name_empty));
        } else if (lastNameInput.getText() == null) {
            error.setVisibility(View.VISIBLE);
            error.setText(getResources().getString(R.string.last_name_empty));
        } else if (lastNameInput.getText().toString().trim().length() == 0) {
            error.setVisibility(View.VISIBLE);
            error.setText(getResources().getString(R.string.last_name_empty));
        } else if (emailInput.getText() == null) {
            error.setVisibility(View.VISIBLE);
            error.setText(getResources().getString(R.string.email_empty));
        } else if (emailInput.getText().toString().trim().length() == 0) {
            error.setVisibility(View.VISIBLE);
            error.setText(getResources().getString(R.string.email_empty));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailInput.getText()).matches()) {
            error.setVisibility(View.VISIBLE);
            error.setText(getResources().getString(R.string.email_not_valid));
        } else if (dateInput.getText() == null) {
            error.setVisibility(View.VISIBLE);
            error.setText(getResources().getString(R.string.date_of_birth_empty));
        } else if (dateInput.getText().toString().trim().length() == 0) {
            error.setVisibility(View.VISIBLE);
            error.setText(getResources().getString(R.string.date_of_birth_empty));
        } else {
            // Focus is dropped from the text fields before the network work starts.
            firstNameInput.clearFocus();
            lastNameInput.clearFocus();
            dateInput.clearFocus();
            // Blocks repeated taps until a network callback or an offline branch makes the button
            // clickable again.
            saveProfile.setClickable(false);
            // An empty image means no new picture was picked, so the update sends the current
            // uploaded_image path unchanged.
            if (image.equals("")) {
                UpdateProfile();
            } else {
                UploadProfilePicToServer(image);
            }
        }
    }

    /**
     * The date field cannot be typed into, so gaining focus hides any keyboard, clears the error
     * and opens the picker by performing a click.
     */
    @OnFocusChange(R.id.date_input)
    public void onDateInputFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            InputMethodManager inputManager = (InputMethodManager) Objects.requireNonNull(context.getSystemService(Context.INPUT_METHOD_SERVICE));
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            if (error.getVisibility() == View.VISIBLE) {
                error.setVisibility(View.GONE);
            }
            // Routes to onDateInputClicked, so moving focus into the field and tapping it both
            // open the picker.
            dateInput.performClick();
        }
    }

    /**
     * Hides a stale validation message as soon as the email field gains focus, so it does not
     * linger while the user corrects the input.
     */
    @OnFocusChange(R.id.email_input)
    public void onEmailInputFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (error.getVisibility() == View.VISIBLE) {
                error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same rule for the first name field: focus clears the error line.
     */
    @OnFocusChange(R.id.first_name_input)
    public void onFirstNameInputFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (error.getVisibility() == View.VISIBLE) {
                error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same rule for the last name field: focus clears the error line.
     */
    @OnFocusChange(R.id.last_name_input)
    public void onLastNameInputFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (error.getVisibility() == View.VISIBLE) {
                error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a date picker that starts at today and allows no later date, and writes the chosen
     * date into the field as MM/dd/yyyy.
     */
    @OnClick(R.id.date_input)
    public void onDateInputClicked(View v) {
        InputMethodManager inputManager = (InputMethodManager) Objects.requireNonNull(context.getSystemService(Context.INPUT_METHOD_SERVICE));
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // monthOfYear is zero-based, as is Calendar.MONTH, so it is set unchanged. Picking 4 July
        // 1990 gives month 6 and the text "07/04/1990".
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.my_dialog_theme, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, monthOfYear);
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "MM/dd/yyyy";
            // Uses the same Spanish locale that setProfile and UpdateProfile use for this pattern.
            // With an all-numeric pattern, the text is plain digits and slashes.
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.forLanguageTag("es"));
            String date = sdf.format(c.getTime());
            dateInput.setText(date);
        }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // The maximum is the current moment, so no future birth date can be picked.
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Asks the profile screen to reload its data, then lets the host activity perform the back
     * step. This relies on ProfileFragment.getInstance returning the live profile screen.
     */
    @OnClick(R.id.back)
    void setBackClick() {
        ProfileFragment.getInstance().get_Profile();
        backManageInterface.go_back();
    }

    /**
     * Forces the Spanish locale before inflating, so the layout's resources resolve in Spanish,
     * then inflates the layout id returned by AppUtil.setLanguage.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTracker = GarneNor.getDefaultTracker();
        Locale locale = new Locale("es");
        // Locale.setDefault changes the default for the whole process, not just this fragment, so
        // later default-locale formatting elsewhere is affected too.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // The resource configuration must be updated before inflate; otherwise the layout would be
        // built with the previous locale's strings.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        return inflater.inflate(AppUtil.setLanguage(getContext(), R.layout.fragment_edit_profile), container, false);
    }

    /**
     * Binds the views, fills the form from stored preferences, hides everything until the server
     * fetch finishes, then starts that fetch and attaches watchers that hide the error on any
     * edit.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first, since every bound view is null until ButterKnife binds it.
        ButterKnife.bind(this, view);
        // context is taken here rather than in onAttach, so it is only available once the view
        // exists.
        context = getContext();
        fragmentManager = getParentFragmentManager();
        // Captured before get_Profile runs, because a successful fetch overwrites the "time"
        // preference with the current time.
        previous_time = Prefs.getPrefInstance().getValue(context, "time", "");
        // Together with the null key listener, this keeps the keyboard away from the date field,
        // so its value comes only from the picker.
        dateInput.setShowSoftInputOnFocus(false);
        dateInput.setKeyListener(null);
        // Fills the fields from cached values. The form itself stays hidden until the fetch below
        // succeeds.
        setProfile();
        noDataFound.setVisibility(View.GONE);
        loader.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        // Without arguments, the title view keeps whatever text the layout gives it.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            pageTitle.setText(title);
        }
        // Starts the server fetch; its callback calls setProfile again with fresh values and shows
        // the form.
        get_Profile();

        // Each watcher hides the error on any text change, including the changes setProfile makes
        // when it refills the form.
        firstNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                error.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lastNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                error.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                error.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // For the date field, beforeTextChanged also hides the keyboard, so it stays closed when
        // the picker writes the date.
        dateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                InputMethodManager inputManager = (InputMethodManager) Objects.requireNonNull(context.getSystemService(Context.INPUT_METHOD_SERVICE));
                inputManager.hideSoftInputFromWindow(dateInput.getWindowToken(), 0);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                error.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fetches the profile for the stored user_id. On success with data, it copies the first record
     * into preferences, stamps "time" with now, refills the form and shows it. Any other outcome
     * shows the no-data view instead of the form. Without internet, it shows the same no-data view
     * plus a dialog with one dismiss button.
     */
    private void get_Profile() {
        if (AppUtil.isInternetAvailable(context)) {
            loader.setVisibility(View.VISIBLE);
            Call<ProfileResponse> profileResponseCall = APIUtils.getAPIService().get_user_profile(
                    Prefs.getPrefInstance().getValue(context, "user_id", "")
            );
            profileResponseCall.enqueue(new Callback<ProfileResponse>() {
                @SuppressLint({"ResourceAsColor"})
                @Override
                public void onResponse(@NonNull Call<ProfileResponse>
                                               call, @NonNull Response<ProfileResponse> response) {
                    // Needs both an HTTP success and a parsed body before reading the server's own
                    // success flag.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            // A null or empty list counts as no profile; otherwise only element 0
                            // is used.
                            if (response.body().getData() == null || response.body().getData().isEmpty()) {
                                scrollView.setVisibility(View.GONE);
                                loader.setVisibility(View.GONE);
                                noDataFound.setVisibility(View.VISIBLE);
                            } else {
                                // user_name and user_full_name get the same value: first and last
                                // name joined by one space, so first "A" and last "B" give "A B".
                                Prefs.getPrefInstance().setValue(context, "user_name",
                                        response.body().getData().get(0).getFirstName()
                                                + " " + response.body().getData().get(0).getLastName());

                                Prefs.getPrefInstance().setValue(context, "user_full_name",
                                        response.body().getData().get(0).getFirstName()
                                                + " " + response.body().getData().get(0).getLastName());

                                Prefs.getPrefInstance().setValue(context, "user_first_name",
                                        response.body().getData().get(0).getFirstName());

                                Prefs.getPrefInstance().setValue(context, "user_last_name",
                                        response.body().getData().get(0).getLastName());

                                Prefs.getPrefInstance().setValue(context, "email",
                                        response.body().getData().get(0).getEmailId());

                                // The stored picture URL is what setProfile loads and what the
                                // picture dialog checks to decide whether to offer removal.
                                Prefs.getPrefInstance().setValue(context, "profile_image",
                                        response.body().getData().get(0).getPicture());

                                Prefs.getPrefInstance().setValue(context, "user_dob",
                                        response.body().getData().get(0).getDateOfBirth());

                                // A new "time" value becomes a new Glide signature, so the picture
                                // is fetched again instead of served from the copy cached under
                                // the old key.
                                Prefs.getPrefInstance().setValue(context, "time",
                                        String.valueOf(System.currentTimeMillis())
                                );

                                // Refills the form from the values just stored, which also fires
                                // the watchers that hide the error.
                                setProfile();
                                noDataFound.setVisibility(View.GONE);
                                scrollView.setVisibility(View.VISIBLE);
                                loader.setVisibility(View.GONE);
                            }
                        } else {
                            // The server answered but reported failure: the form stays hidden
                            // behind the no-data view.
                            scrollView.setVisibility(View.GONE);
                            loader.setVisibility(View.GONE);
                            noDataFound.setVisibility(View.VISIBLE);
                        }
                    } else {
                        scrollView.setVisibility(View.GONE);
                        loader.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ProfileResponse> call, @NonNull Throwable t) {
                    // A network or parsing failure gives the same result as an unsuccessful
                    // response.
                    t.printStackTrace();
                    scrollView.setVisibility(View.GONE);
                    loader.setVisibility(View.GONE);
                    noDataFound.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Offline: nothing is fetched and the form stays hidden.
            scrollView.setVisibility(View.GONE);
            loader.setVisibility(View.GONE);
            noDataFound.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(context);
            View alertDialogLayout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog.Builder alert = new AlertDialog.Builder(context).setCancelable(false).setView(alertDialogLayout);
            AlertDialog alertDialog = alert.show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            alertDialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            alertDialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) alertDialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            // Hiding OK leaves the cancel button, relabelled OK, as the only button; it just
            // closes the dialog.
            alertDialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            alertDialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            alertDialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> alertDialog.dismiss());
        }
    }

    /**
     * Fills the form and picture from preferences and sets uploaded_image to the stored picture
     * path. The stored date of birth is read as yyyy-MM-dd and shown as MM/dd/yyyy, so
     * "1990-07-04" becomes "07/04/1990". An empty or unparsable value leaves the date field empty.
     */
    private void setProfile() {
        String input_format = "yyyy-MM-dd";
        String output_format = "MM/dd/yyyy";
        imageLoader.setVisibility(View.VISIBLE);
        if (Prefs.getPrefInstance().getValue(context, "profile_image", "").equals("")) {
            // No stored picture: the shared path is cleared and the placeholder drawable is shown.
            uploaded_image = "";
            profilePicture.setImageResource(R.drawable.square);
            imageLoader.setVisibility(View.GONE);
        } else {
            // The stored URL also becomes the current server path, until an upload or a removal
            // changes it.
            uploaded_image = Prefs.getPrefInstance().getValue(context, "profile_image", "");
            // The full image is keyed by the current "time" preference and its thumbnail by
            // previous_time. While the new key misses the cache, the copy cached under the older
            // key can fill in. Loading through the application context ties the main request to
            // the app rather than to this fragment's lifecycle.
            Glide.with(GarneNor.applicationContext)
                    .load(Prefs.getPrefInstance().getValue(context, "profile_image", ""))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .signature(new ObjectKey(Prefs.getPrefInstance().getValue(context, "time", "")))
                    .thumbnail(Glide.with(context)
                            .load(Prefs.getPrefInstance().getValue(context, "profile_image", ""))
                            .signature(new ObjectKey(previous_time))
                    )
                    .into(profilePicture);
        }

        firstNameInput.setText(Prefs.getPrefInstance().getValue(context, "user_first_name", ""));
        lastNameInput.setText(Prefs.getPrefInstance().getValue(context, "user_last_name", ""));
        emailInput.setText(Prefs.getPrefInstance().getValue(context, "email", ""));
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat dateformat = new SimpleDateFormat(input_format, Locale.forLanguageTag("es"));
        Date date_dob;
        String dob = "";
        try {
            // SimpleDateFormat.parse throws ParseException on an empty or malformed string, which
            // is caught below, so dob keeps its empty default.
            date_dob = dateformat.parse(Prefs.getPrefInstance().getValue(context, "user_dob", ""));
            if (date_dob != null) {
                SimpleDateFormat sdf = new SimpleDateFormat(output_format, Locale.forLanguageTag("es"));
                dob = sdf.format(date_dob.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dateInput.setText(dob);
    }

    /**
     * Reports a screen view under a fixed name each time the fragment resumes, including when it
     * returns from the chooser or the cropper.
     */
    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName("Screen - Edit Profile");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Keeps the host as the back handler. The cast to HomeScreen means only that activity can host
     * this fragment.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        HomeScreen activity = (HomeScreen) context;
        try {
            backManageInterface = activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Interface");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Handles two results from the image library in turn. The chooser's result leads to the
     * cropper, and the cropper's output is compressed and shown as a preview. Nothing is uploaded
     * here; the path is kept in image until the next save.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handle result of pick image chooser
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Resolves the picked image's URI from the chooser result, whether it came from the
            // camera or from a gallery.
            Uri imageUri = CropImage.getPickImageResultUri(context, data);
            // For some URIs the cropper needs read access that is not yet granted. Such a URI
            // waits in mCropImageUri until onRequestPermissionsResult can pass it on.
            if (CropImage.isReadExternalStoragePermissionsRequired(context, imageUri)) {
                // keep the uri until the read permission is granted in onRequestPermissionsResult()
                mCropImageUri = imageUri;
            } else {
                // no permissions required or already granted, can start crop image activity
                startCropImageActivity(imageUri);
            }
        }

        // handle result of CropImageActivity
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Reads the cropper's result out of the returned intent.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // Compresses the cropped image into the "<app_name>/Images/" folder of public
                // external storage. The returned string is treated as a URI in the next step.
                image = SiliCompressor.with(context).compress(resultUri.toString(), Environment.getExternalStoragePublicDirectory(
                        "/" + context.getResources().getString(R.string.app_name) + "/Images/"));
                // Turns that URI into a file path, which UploadProfilePicToServer needs in order
                // to build a File.
                image = getRealPathFromURI(Uri.parse(image));
                // Previews the local file only. The server copy changes after the user saves.
                profilePicture.setImageURI(Uri.parse(image));
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error is only logged, and image keeps whatever value it had before.
                result.getError().printStackTrace();
            }
        }
    }

    /**
     * Maps a content URI to a file path by reading the DATA column of the first row the resolver
     * returns. If the query gives no cursor, the URI's own path is returned instead, which fits a
     * file URI.
     */
    private String getRealPathFromURI(Uri contentUri) {
        // A null projection and selection ask for every column of the rows matching the URI.
        Cursor cursor = requireActivity().getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path =cursor.getString(idx);
            // Closes the cursor once the path has been read.
            cursor.close();
            return path;
        }
    }

    /**
     * Handles two request codes. For 2011, a grant opens the image chooser. For 201, a grant
     * together with a held mCropImageUri opens the cropper on that URI. Only the first entry of
     * grantResults decides, and an empty array counts as a denial. Any other result shows a
     * message with a single dismiss button.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 2011) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CropImage.startPickImageActivity(context, this);
            } else {
                LayoutInflater inflater = LayoutInflater.from(context);
                View alertDialogLayout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                AlertDialog.Builder alert = new AlertDialog.Builder(context).setCancelable(false).setView(alertDialogLayout);
                AlertDialog alertDialog = alert.show();
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                }
                alertDialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.cancel_image_pick));
                alertDialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
                ((Button) alertDialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
                alertDialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                alertDialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
                ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                alertDialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> alertDialog.dismiss());
            }
        }

        if (requestCode == 201) {
            // Both a kept URI and a grant are needed to crop; without either, the same message as
            // a denial appears.
            if (mCropImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCropImageActivity(mCropImageUri);
            } else {
                LayoutInflater inflater = LayoutInflater.from(context);
                View alertDialogLayout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                AlertDialog.Builder alert = new AlertDialog.Builder(context).setCancelable(false).setView(alertDialogLayout);
                AlertDialog alertDialog = alert.show();
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                }
                alertDialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.cancel_image_pick));
                alertDialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
                ((Button) alertDialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
                alertDialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                alertDialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
                ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                alertDialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> alertDialog.dismiss());
            }
        }
    }

    /**
     * Opens the cropper with a rectangular crop shape. Passing this fragment sends its result to
     * onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri).setCropShape(CropImageView.CropShape.RECTANGLE).start(context,
                this);
    }

    /**
     * Uploads the file at path as a multipart part named "picture", together with the stored
     * user_id. On success, the trimmed server path replaces uploaded_image and UpdateProfile runs,
     * so a picture becomes part of the profile only through that second call. Every failure,
     * including being offline, resets the preview to the placeholder, makes save clickable again
     * and shows a generic message.
     */
    private void UploadProfilePicToServer(String path) {
        File file = new File(path);
        if (AppUtil.isInternetAvailable(context)) {
            loader.setVisibility(View.VISIBLE);
            RequestBody requestFile = RequestBody.create(file, MediaType.parse("image/*"));
            MultipartBody.Part body = MultipartBody.Part.createFormData("picture", file.getName(), requestFile);
            Call<UploadImageResponse> uploadImageResponseCall = APIUtils.getAPIService().upload_image(
                    body, Prefs.getPrefInstance().getValue(context, "user_id", ""));
            uploadImageResponseCall.enqueue(new Callback<UploadImageResponse>() {
                @SuppressLint({"ResourceAsColor", "UseCompatLoadingForDrawables"})
                @Override
                public void onResponse(@NonNull Call<UploadImageResponse> call,
                                       @NonNull Response<UploadImageResponse> response) {
                    // Re-enabled as soon as the upload answers, whatever the outcome.
                    saveProfile.setClickable(true);
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            // On a successful answer, getData is read without a null check. The
                            // path is trimmed so stray whitespace does not reach filePath.
                            uploaded_image = response.body().getData().getPath().trim();
                            loader.setVisibility(View.GONE);
                            // Sends the rest of the profile along with the new picture path.
                            UpdateProfile();
                        } else {
                            // On a refused upload, the preview returns to the placeholder but
                            // image keeps the local path, so the next save tries the upload again.
                            profilePicture.setImageResource(R.drawable.square);
                            loader.setVisibility(View.GONE);
                            LayoutInflater inflater = LayoutInflater.from(context);
                            View alertDialogLayout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                            AlertDialog.Builder alert = new AlertDialog.Builder(context).setCancelable(false).setView(alertDialogLayout);
                            AlertDialog alertDialog = alert.show();
                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            alertDialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                            ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                            ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                            alertDialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
                            ((Button) alertDialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
                            alertDialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            alertDialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                            ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
                            ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                            alertDialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());

                        }
                    } else {
                        // An unsuccessful HTTP answer or an empty body gets the same recovery as a
                        // refused upload.
                        profilePicture.setImageResource(R.drawable.square);
                        loader.setVisibility(View.GONE);
                        LayoutInflater inflater = LayoutInflater.from(context);
                        View alertDialogLayout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        AlertDialog.Builder alert = new AlertDialog.Builder(context).setCancelable(false).setView(alertDialogLayout);
                        AlertDialog alertDialog = alert.show();
                        if (alertDialog.getWindow() != null) {
                            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        alertDialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                        ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                        alertDialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
                        ((Button) alertDialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
                        alertDialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        alertDialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                        ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
                        ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                        alertDialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UploadImageResponse> call, @NonNull Throwable t) {
                    // Network failure: same recovery as above. The button is restored here because
                    // onResponse never ran.
                    profilePicture.setImageResource(R.drawable.square);
                    loader.setVisibility(View.GONE);
                    saveProfile.setClickable(true);
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View alertDialogLayout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                    AlertDialog.Builder alert = new AlertDialog.Builder(context).setCancelable(false).setView(alertDialogLayout);
                    AlertDialog alertDialog = alert.show();
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }
                    alertDialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                    ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                    alertDialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
                    ((Button) alertDialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
                    alertDialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    alertDialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                    ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
                    ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                    alertDialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
                    t.printStackTrace();
                }
            });
        } else {
            // Offline: the request is never built, so the button and the preview are reset right
            // away.
            saveProfile.setClickable(true);
            profilePicture.setImageResource(R.drawable.square);
            LayoutInflater inflater = LayoutInflater.from(context);
            View alertDialogLayout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog.Builder alert = new AlertDialog.Builder(context).setCancelable(false).setView(alertDialogLayout);
            AlertDialog alertDialog = alert.show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            alertDialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
            alertDialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) alertDialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
            alertDialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            alertDialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            alertDialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
        }
    }

    /**
     * Builds a JSON body from the form and stored ids and posts it. On success it writes the new
     * names, email and date to preferences and stores uploaded_image as profile_image when
     * non-empty. It then stamps "time", refreshes the profile screen and drawer, hands the server
     * message to the profile screen, and pops this fragment. On failure or offline it shows a
     * message and leaves the form unchanged.
     */
    private void UpdateProfile() {
        String input_format = "MM/dd/yyyy";
        String output_format = "yyyy-MM-dd";
        if (AppUtil.isInternetAvailable(context)) {
            loader.setVisibility(View.VISIBLE);

            JSONObject jsonObject = new JSONObject();
            try {
                // id and emailId come from stored preferences; the remaining keys come from the
                // form.
                jsonObject.put("id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                jsonObject.put("emailId", Prefs.getPrefInstance().getValue(context, "email", ""));
                Date date_dob;
                String date = "";
                try {
                    @SuppressLint("SimpleDateFormat")
                    SimpleDateFormat dateformat = new SimpleDateFormat(input_format, Locale.forLanguageTag("es"));
                    // Converts the shown MM/dd/yyyy back to yyyy-MM-dd, so "07/04/1990" becomes
                    // "1990-07-04". If parsing fails, dateOfBirth is sent as an empty string.
                    date_dob = dateformat.parse(dateInput.getText().toString());
                    if (date_dob != null) {
                        SimpleDateFormat sdf = new SimpleDateFormat(output_format, Locale.forLanguageTag("es"));
                        date = sdf.format(date_dob.getTime());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                jsonObject.put("dateOfBirth", date);
                // The current server picture path: the stored one, the one just uploaded, or empty
                // after a removal.
                jsonObject.put("filePath", uploaded_image);
                // fullName joins the two untrimmed fields with one space, so any leading or
                // trailing spaces typed by the user are kept.
                jsonObject.put("fullName", firstNameInput.getText() + " " + lastNameInput.getText());
                jsonObject.put("firstName", firstNameInput.getText());
                jsonObject.put("lastName", lastNameInput.getText());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Sent as raw JSON text with the application/json content type.
            RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            Call<CheckUserResponse> checkUserResponseCall = APIUtils.getAPIService().update_profile(requestBody);
            checkUserResponseCall.enqueue(new Callback<CheckUserResponse>() {
                @SuppressLint({"ResourceAsColor", "UseCompatLoadingForDrawables"})
                @Override
                public void onResponse(@NonNull Call<CheckUserResponse>
                                               call, @NonNull Response<CheckUserResponse> response) {
                    // Re-enabled on any answer from the server, before the outcome is checked.
                    saveProfile.setClickable(true);
                    if (response.isSuccessful() && response.body() != null) {
                        // Preferences are changed only after the server accepts the update, so a
                        // refusal leaves the cached profile as it was.
                        if (response.body().isSuccess()) {
                            Prefs.getPrefInstance().setValue(context, "user_full_name",
                                    firstNameInput.getText().toString() + " " +
                                            lastNameInput.getText().toString());
                            Prefs.getPrefInstance().setValue(context, "user_first_name",
                                    firstNameInput.getText().toString());
                            Prefs.getPrefInstance().setValue(context, "user_last_name",
                                    lastNameInput.getText().toString());
                            Prefs.getPrefInstance().setValue(context, "email",
                                    emailInput.getText().toString());
                            Date date_dob;
                            String date = "";
                            try {
                                @SuppressLint("SimpleDateFormat")
                                SimpleDateFormat sdf = new SimpleDateFormat(input_format, Locale.forLanguageTag("es"));
                                // Stored in the server's yyyy-MM-dd form, matching what
                                // get_Profile writes and what setProfile parses.
                                date_dob = sdf.parse(dateInput.getText().toString());
                                if (date_dob != null) {
                                    SimpleDateFormat sdf2 = new SimpleDateFormat(output_format, Locale.forLanguageTag("es"));
                                    date = sdf2.format(date_dob.getTime());
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            Prefs.getPrefInstance().setValue(context, "user_dob",
                                    date);
                            // An empty path leaves the old profile_image preference in place
                            // instead of clearing it. Clearing happens in RemoveProfilePic.
                            if (!uploaded_image.equals("")) {
                                Prefs.getPrefInstance().setValue(context, "profile_image",
                                        uploaded_image);
                            }
                            // A new "time" value changes the Glide signature, so screens that load
                            // the picture fetch it again.
                            Prefs.getPrefInstance().setValue(context, "time",
                                    String.valueOf(System.currentTimeMillis())
                            );
                            // Relies on ProfileFragment.getInstance returning the live profile
                            // screen and on the host context implementing DrawerInterface.
                            ProfileFragment.getInstance().setProfile();
                            ((DrawerInterface) context).updateMenu();
                            loader.setVisibility(View.GONE);
                            ProfileFragment.getInstance().show_message(response.body().getMessage());
                            // Closes this screen; the profile screen shows the server's message.
                            fragmentManager.popBackStack();
                        } else {
                            // The server refused the update: its own message is shown, rendered as
                            // HTML, and nothing is stored locally.
                            loader.setVisibility(View.GONE);
                            LayoutInflater inflater = LayoutInflater.from(context);
                            View alertDialogLayout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                            AlertDialog.Builder alert = new AlertDialog.Builder(context).setCancelable(false).setView(alertDialogLayout);
                            AlertDialog alertDialog = alert.show();
                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            alertDialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                            ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                            ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setText(Html.fromHtml(response.body().getMessage()));
                            alertDialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
                            ((Button) alertDialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
                            alertDialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            alertDialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                            ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
                            ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                            alertDialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());

                        }
                    } else {
                        // An unsuccessful HTTP answer or a missing body gets a generic message.
                        loader.setVisibility(View.GONE);
                        LayoutInflater inflater = LayoutInflater.from(context);
                        View alertDialogLayout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                        AlertDialog.Builder alert = new AlertDialog.Builder(context).setCancelable(false).setView(alertDialogLayout);
                        AlertDialog alertDialog = alert.show();
                        if (alertDialog.getWindow() != null) {
                            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        alertDialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                        ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                        alertDialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
                        ((Button) alertDialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
                        alertDialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        alertDialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                        ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
                        ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                        alertDialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());

                    }
                }

                @Override
                public void onFailure(@NonNull Call<CheckUserResponse> call, @NonNull Throwable t) {
                    // Network failure: the loader and button are reset before the message appears.
                    loader.setVisibility(View.GONE);
                    saveProfile.setClickable(true);
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View alertDialogLayout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                    AlertDialog.Builder alert = new AlertDialog.Builder(context).setCancelable(false).setView(alertDialogLayout);
                    AlertDialog alertDialog = alert.show();
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }
                    alertDialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                    ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                    alertDialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
                    ((Button) alertDialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
                    alertDialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    alertDialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                    ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
                    ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                    alertDialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());


                    t.printStackTrace();
                }
            });
        } else {
            // Offline: the request is never sent, so only the button needs restoring.
            saveProfile.setClickable(true);
            LayoutInflater inflater = LayoutInflater.from(context);
            View alertDialogLayout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog.Builder alert = new AlertDialog.Builder(context).setCancelable(false).setView(alertDialogLayout);
            AlertDialog alertDialog = alert.show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            alertDialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            alertDialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) alertDialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
            alertDialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            alertDialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            alertDialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view2 -> alertDialog.dismiss());

        }
    }

    /**
     * Asks the server to remove the stored user's picture. On success it clears uploaded_image and
     * the profile_image preference, refreshes the profile screen, shows the placeholder and the
     * server's message. Every failure shows a message and leaves the stored path and the picture
     * as they were. The save button is not touched here.
     */
    private void RemoveProfilePic() {
        if (AppUtil.isInternetAvailable(context)) {
            loader.setVisibility(View.VISIBLE);

            JSONObject jsonObject = new JSONObject();
            try {
                // The user id goes under the key userId here, unlike the id key used by
                // UpdateProfile.
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Sent as raw JSON text with the application/json content type.
            RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            Call<CheckUserResponse> checkUserResponseCall = APIUtils.getAPIService().remove_picture(requestBody);
            checkUserResponseCall.enqueue(new Callback<CheckUserResponse>() {
                @SuppressLint({"ResourceAsColor", "UseCompatLoadingForDrawables"})
                @Override
                public void onResponse(@NonNull Call<CheckUserResponse>
                                               call, @NonNull Response<CheckUserResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().isSuccess()) {
                            // Clearing the shared path means a later save without a new picture
                            // sends an empty filePath.
                            uploaded_image = "";
                            Prefs.getPrefInstance().setValue(context, "profile_image",
                                    uploaded_image);
                            // The profile screen reads the cleared preference when it refills
                            // itself.
                            ProfileFragment.getInstance().setProfile();
                            if (Prefs.getPrefInstance().getValue(context, "profile_image", "").equals("")) {
                                profilePicture.setImageResource(R.drawable.square);
                            } else {
                                Glide.with(GarneNor.applicationContext)
                                        .load(Prefs.getPrefInstance().getValue(context, "profile_image", ""))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .signature(new ObjectKey(Prefs.getPrefInstance().getValue(context, "time", "")))
                                        .into(profilePicture);
                            }
                            // The success message comes from the server and is rendered as HTML.
                            loader.setVisibility(View.GONE);
                            LayoutInflater inflater = LayoutInflater.from(context);
                            View alertDialogLayout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                            AlertDialog.Builder alert = new AlertDialog.Builder(context).setCancelable(false).setView(alertDialogLayout);
                            AlertDialog alertDialog = alert.show();
                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            alertDialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                            ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                            ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setText(Html.fromHtml(response.body().getMessage()));
                            alertDialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
                            ((Button) alertDialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
                            alertDialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            alertDialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                            ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
                            ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                            alertDialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());

                        } else {
                            // The server refused the removal: its own message is shown and nothing
                            // changes locally.
                            loader.setVisibility(View.GONE);
                            LayoutInflater inflater = LayoutInflater.from(context);
                            View alertDialogLayout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                            AlertDialog.Builder alert = new AlertDialog.Builder(context).setCancelable(false).setView(alertDialogLayout);
                            AlertDialog alertDialog = alert.show();
                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            alertDialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                            ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                            ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setText(Html.fromHtml(response.body().getMessage()));
                            alertDialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
                            ((Button) alertDialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
                            alertDialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            alertDialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                            ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
                            ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                            alertDialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());

                        }
                    } else {
                        // An unsuccessful HTTP answer or a missing body gets a generic message.
                        loader.setVisibility(View.GONE);
                        LayoutInflater inflater = LayoutInflater.from(context);
                        View alertDialogLayout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                        AlertDialog.Builder alert = new AlertDialog.Builder(context).setCancelable(false).setView(alertDialogLayout);
                        AlertDialog alertDialog = alert.show();
                        if (alertDialog.getWindow() != null) {
                            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        alertDialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                        ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                        alertDialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
                        ((Button) alertDialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
                        alertDialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        alertDialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                        ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
                        ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                        alertDialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());

                    }
                }

                @Override
                public void onFailure(@NonNull Call<CheckUserResponse> call, @NonNull Throwable t) {
                    // Network failure: the loader is hidden before the message appears.
                    loader.setVisibility(View.GONE);
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View alertDialogLayout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                    AlertDialog.Builder alert = new AlertDialog.Builder(context).setCancelable(false).setView(alertDialogLayout);
                    AlertDialog alertDialog = alert.show();
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }
                    alertDialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                    ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                    alertDialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
                    ((Button) alertDialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
                    alertDialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    alertDialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                    ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
                    ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                    alertDialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());

                    t.printStackTrace();
                }
            });
        } else {
            // Offline: nothing is sent and the loader was never shown, so only the message
            // appears.
            LayoutInflater inflater = LayoutInflater.from(context);
            View alertDialogLayout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog.Builder alert = new AlertDialog.Builder(context).setCancelable(false).setView(alertDialogLayout);
            AlertDialog alertDialog = alert.show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            alertDialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) alertDialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            alertDialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) alertDialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
            alertDialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            alertDialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) alertDialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            alertDialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
