/*
 * Shows a contact form with name, e-mail, mobile and message fields, validates them on submit,
 * posts them as JSON through the shared API service and reports the server's reply in a snackbar.
 * The view fields are filled by ButterKnife in onViewCreated, so every handler that touches them
 * depends on that bind having run. One shared error label shows the first failed check, and any
 * edit in a field or focus gained by one hides it again. The submit button is unclickable from a
 * passed validation until the request answers, fails or is skipped for lack of network. A static
 * instance is kept for getInstance and cleared when that same fragment is destroyed.
 */
package com.GarneNor.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.GarneNor.data.models.signin.CheckUserResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.BackManageInterface;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsFragment extends Fragment
{
    //FRAGMENT INSTANCE
    private static ContactUsFragment instance;

    //FRAGMENT MANAGER
    private FragmentManager fragmentManager;

    //BACK MANAGE INTERFACE
    private BackManageInterface backManageInterface;

    //CONTEXT
    private Context context;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.page_title)
    TextView pageTitle;
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;
    @BindView(R.id.email_input)
    TextInputEditText emailInput;
    @BindView(R.id.user_name_input)
    TextInputEditText userNameInput;
    @BindView(R.id.mobile_input)
    TextInputEditText mobileInput;
    @BindView(R.id.user_message_input)
    TextInputEditText userMessageInput;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.error)
    TextView error;

    private String path;
    private String type;
    /**
     * Set from the "title" argument and shown in pageTitle; stays null when the fragment was
     * created without arguments.
     */
    private String title;


    /**
     * Analytics tracker fetched in onCreateView and used by onResume to record a screen view;
     * onResume relies on onCreateView having run first, which the fragment lifecycle ensures.
     */
    private Tracker mTracker;


    @OnClick(R.id.back)
    void setBackClick()
    {

        // Back navigation is handed to the host activity stored in onAttach.
        backManageInterface.go_back();

    }



    /**
     * Runs the checks in a fixed order and stops at the first failure, so only one message shows
     * at a time: name, then e-mail presence and format, then mobile presence and length, then
     * message. For example, a mobile of "12345" passes the empty check, but its trimmed length of
     * 5 is under 6, so mobile_not_valid is shown. Only when every check passes is the label
     * hidden, the button disabled and the message sent.
     */
    @OnClick(R.id.submit)
    void setSubmit()
    {
        // Each field is tested for a null Editable before its trimmed length, so the later
        // toString calls in the chain cannot hit null.
        if (userNameInput.getText()==null)
        {
            error.setVisibility(View.VISIBLE);
            error.setText(context.getResources().getString(R.string.name_empty));
        }
        else if (userNameInput.getText().toString().trim().length()==0)
        {
            error.setVisibility(View.VISIBLE);
            error.setText(context.getResources().getString(R.string.name_empty));
        }
        else if (emailInput.getText()==null)
        {
            error.setVisibility(View.VISIBLE);
            error.setText(context.getResources().getString(R.string.email_empty));
        }
        else if (emailInput.getText().toString().trim().length()==0)
        {
            error.setVisibility(View.VISIBLE);
            error.setText(context.getResources().getString(R.string.email_empty));
        }
        else if (!Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString().trim()).matches())
        {
            // Reached when the trimmed e-mail is non-empty but does not match Android's built-in
            // EMAIL_ADDRESS pattern.
            error.setVisibility(View.VISIBLE);
            error.setText(context.getResources().getString(R.string.email_not_valid));
        }
        else if (mobileInput.getText()==null)
        {
            error.setVisibility(View.VISIBLE);
            error.setText(context.getResources().getString(R.string.mobile_empty));
        }
        else if (mobileInput.getText().toString().trim().length()==0)
        {
            error.setVisibility(View.VISIBLE);
            error.setText(context.getResources().getString(R.string.mobile_empty));
        }
        else if (mobileInput.getText().toString().trim().length()<6||mobileInput.getText().toString().trim().length()>12)
        {
            // Both bounds are inclusive: a trimmed mobile of 6 to 12 characters passes, so 6 and
            // 12 are accepted while 5 and 13 are rejected.
            error.setVisibility(View.VISIBLE);
            error.setText(context.getResources().getString(R.string.mobile_not_valid));
        }
        else if (userMessageInput.getText()==null)
        {
            error.setVisibility(View.VISIBLE);
            error.setText(context.getResources().getString(R.string.message_empty));
        }
        else if (Objects.requireNonNull(userMessageInput.getText()).toString().trim().length()==0)
        {
            error.setVisibility(View.VISIBLE);
            error.setText(context.getResources().getString(R.string.message_empty));
        }
        else
        {
            error.setVisibility(View.GONE);
            // Disabled before the request so a second tap cannot send a duplicate; every outcome
            // in sendMessage sets it clickable again.
            submit.setClickable(false);
            sendMessage();
        }
    }



    /**
     * Gaining focus in any of the four fields hides a visible validation error; losing focus
     * leaves the label as it is.
     */
    @OnFocusChange(R.id.email_input)
    public void onEmailInputFocusChanged(boolean hasFocus)
    {
        if(hasFocus&&error.getVisibility()==View.VISIBLE)
            error.setVisibility(View.GONE);
    }



    @OnFocusChange(R.id.mobile_input)
    public void onMobileInputFocusChanged(boolean hasFocus)
    {
        if(hasFocus&&error.getVisibility()==View.VISIBLE)
            error.setVisibility(View.GONE);
    }


    @OnFocusChange(R.id.user_name_input)
    public void onUsernameInputFocusChanged(boolean hasFocus)
    {
        if(hasFocus&&error.getVisibility()==View.VISIBLE)
            error.setVisibility(View.GONE);
    }

    @OnFocusChange(R.id.user_message_input)
    public void onUserMessageInputFocusChanged(boolean hasFocus)
    {
        if(hasFocus&&error.getVisibility()==View.VISIBLE)
            error.setVisibility(View.GONE);
    }





    //RETURN CURRENT INSTANCE
    public static synchronized ContactUsFragment getInstance()
    {
        // Returns the fragment last made by newInstance, or null before any was made or after that
        // fragment has been destroyed.
        return instance;
    }


    /**
     * Makes a fresh fragment and records it as the shared instance, replacing any earlier one;
     * both static accessors lock on the class.
     */
    public static synchronized ContactUsFragment newInstance()
    {
        //INSTANCE SELF AND RETURN
        instance =  new ContactUsFragment();
        return instance;
    }


    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        mTracker = GarneNor.getDefaultTracker();
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_contact_us, container, false);
    }


    @Override
    public void onViewCreated (View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any use of the bound fields below; it fills them from this view and
        // wires the click and focus handlers.
        ButterKnife.bind(this,view);
        // Context and manager are read here, while the fragment is attached, and the context is
        // reused later for resources and in the network callbacks.
        context = getContext();
        fragmentManager = getParentFragmentManager();

        // Both start hidden so the form opens with no message and no spinner.
        error.setVisibility(View.GONE);
        loader.setVisibility(View.GONE);
        // Without arguments the heading keeps the layout's text, and path, type and title stay
        // null.
        if (getArguments()!=null)
        {
            path = getArguments().getString("path");
            type = getArguments().getString("type");
            title = getArguments().getString("title");


            pageTitle.setText(title);

        }
        // Each of the four text watchers hides the error on any change, so the message from a
        // failed submit goes away as soon as the user edits a field; their before and after
        // callbacks do nothing.
        emailInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count)
            {
                error.setVisibility(View.GONE);

            }

            @Override
            public void afterTextChanged (Editable s)
            {

            }
        });
        mobileInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count)
            {
                error.setVisibility(View.GONE);

            }

            @Override
            public void afterTextChanged (Editable s)
            {

            }
        });


        userNameInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count)
            {
                error.setVisibility(View.GONE);

            }

            @Override
            public void afterTextChanged (Editable s)
            {

            }
        });
        userMessageInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count)
            {
                error.setVisibility(View.GONE);

            }

            @Override
            public void afterTextChanged (Editable s)
            {

            }
        });



    }

    /**
     * Sends the form only when AppUtil reports a connection, and otherwise shows a no-internet
     * dialog. The request runs asynchronously through Retrofit's enqueue, so the callback runs
     * later, on Android's main thread by default, where it updates the views.
     */
    private void sendMessage()
    {
        if(AppUtil.isInternetAvailable(context))
        {
            // The spinner stays visible until one of the callbacks hides it.
            loader.setVisibility(View.VISIBLE);

            JSONObject body  = new JSONObject();
            // A JSONException from put is only logged; the body is still sent with the keys added
            // before the failure.
            try
            {

                // The Editable objects are passed straight to put, so the JSON holds each field's
                // string form, untrimmed; only the e-mail is sent trimmed, as it was checked.
                body.put("fullName",userNameInput.getText());
                body.put("email",emailInput.getText().toString().trim());
                body.put("mobile",mobileInput.getText());
                body.put("message",userMessageInput.getText());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            // The JSON object is serialized to a string and labelled application/json for the
            // request.
            RequestBody requestBody = RequestBody.create(body.toString(), MediaType.parse("application/json"));
            // The reply is parsed as CheckUserResponse, of which this code uses only the success
            // flag and the message.
            APIUtils.getAPIService().send_message(requestBody).enqueue(new Callback<CheckUserResponse>()
            {
                @Override
                public void onResponse(Call<CheckUserResponse> call, Response<CheckUserResponse> response)
                {
                    // Re-enabled first so that every response path, success or not, frees the
                    // button.
                    submit.setClickable(true);

                    // Needs both a successful HTTP status and a parsed body; an error status such
                    // as 500, or an empty body, falls to the generic error snackbar.
                    if (response.isSuccessful()&&response.body()!=null)
                    {
                        // On server-side success the four fields are emptied and unfocused so the
                        // form is ready for a new message, and the server's own message is shown.
                        if (response.body().isSuccess())
                        {
                            // Clearing fires the text watchers, which only hide the error label;
                            // requireNonNull throws if a field's text is null.
                            Objects.requireNonNull(emailInput.getText()).clear();
                            emailInput.clearFocus();

                            Objects.requireNonNull(mobileInput.getText()).clear();
                            mobileInput.clearFocus();

                            Objects.requireNonNull(userNameInput.getText()).clear();
                            userNameInput.clearFocus();

                            Objects.requireNonNull(userMessageInput.getText()).clear();
                            userMessageInput.clearFocus();

                            AppUtil.show_Snackbar(context, scrollView,response.body().getMessage(),false);


                            loader.setVisibility(View.GONE);
                        }
                        else
                        {
                            // On a server-side refusal the entered text is kept so the user can
                            // correct it and resend; only focus is dropped, and the server's
                            // message is shown.
                            emailInput.clearFocus();

                            mobileInput.clearFocus();

                            userNameInput.clearFocus();

                            userMessageInput.clearFocus();

                            loader.setVisibility(View.GONE);

                            AppUtil.show_Snackbar(context, scrollView,response.body().getMessage(),false);
                        }
                    }
                    else
                    {
                        loader.setVisibility(View.GONE);

                        AppUtil.show_Snackbar(context, scrollView,context.getString(R.string.something_went_wrong),false);
                    }


                }

                // Called when no usable HTTP response arrives, for example on a network error; the
                // button is freed, the spinner hidden and a generic message shown.
                @Override
                public void onFailure(Call<CheckUserResponse> call, Throwable t)
                {
                    t.printStackTrace();
                    submit.setClickable(true);

                    loader.setVisibility(View.GONE);

                    AppUtil.show_Snackbar(context, scrollView,context.getString(R.string.something_went_wrong),false);
                }
            });
        }
        else
        {
            // Offline: nothing is sent, the button is freed at once and a single-button dialog
            // explains why.
            loader.setVisibility(View.GONE);
            submit.setClickable(true);

            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button),null);
            // Not cancelable, so back presses and outside taps leave it open and only the visible
            // button closes it.
            AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();
            // Alpha 0 on the window background makes the default dialog frame invisible, so only
            // the rounded container set below is seen.
            if(alertDialog.getWindow()!=null)
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);

            dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView)dialogView.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView)dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));

            dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button)dialogView.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            // dialog_ok is hidden, and dialog_cancel, relabelled with the ok string, is the only
            // way to dismiss the dialog.
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

            dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button)dialogView.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button)dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());

        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Logs a screen view each time the fragment resumes, so returning to this screen is
        // counted again.
        mTracker.setScreenName("Screen - Contact Us");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    //View End
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Clears the static reference only when it still points at this fragment, so destroying an
        // older fragment does not drop a newer one made by newInstance.
        if (instance == this)
            instance = null;
    }

    @Override
    public void onAttach(Context context)
    {
        // The host context is cast to HomeScreen, so attaching to any other activity fails with a
        // ClassCastException; the activity is then kept as the back handler.
        super.onAttach(context);

        //Reference Activity
        HomeScreen activity = (HomeScreen)context;

        //Back Interface With Activity
        try
        {
            //Activity Implements This Interface
            this.backManageInterface   = activity;
        }
        catch(final ClassCastException e)
        {
            //Throw New Exception
            throw new ClassCastException(activity.toString() + " must implement Interface");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

    }
}
