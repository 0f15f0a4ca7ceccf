/*
 * Shows one card per subscription plan for a single asset and runs the rent-and-pay flow from each
 * card's button. Pressing pay checks the card entered in a payment dialog, then a background task
 * asks Stripe for a card token; on success the dialog closes and createOrder posts the token, the
 * plan's path and the user's stored details to the order endpoint. Every outcome, whether order
 * accepted, order refused, request failed, no connection or token failure, hides the host's
 * progress loader and ends in a one-button message dialog. The host context must implement
 * ProgressInterface, and the Stripe client shared with the token task lives in a static field.
 */
package com.GarneNor.adapters;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.GarneNor.R;
import com.GarneNor.data.models.asset.ReactionsResponse;
import com.GarneNor.data.models.plans.PlansInnerData;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.fragments.AssetDetailFragment;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.Prefs;
import com.GarneNor.util.ProgressInterface;
import com.stripe.android.Stripe;
import com.stripe.android.exception.APIConnectionException;
import com.stripe.android.exception.APIException;
import com.stripe.android.exception.AuthenticationException;
import com.stripe.android.exception.CardException;
import com.stripe.android.exception.InvalidRequestException;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputListener;
import com.stripe.android.view.CardMultilineWidget;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlansAdapter extends RecyclerView.Adapter<PlansAdapter.ViewHolder> {

    /**
     * Used for inflation, resources, dialogs and preferences; the same object also serves as
     * progressInterface.
     */
    private Context context;
    private ProgressInterface progressInterface;
    private List<PlansInnerData> data;
    /**
     * Static so the static getToken task can reach it; pay sets it just before starting the task
     * and doInBackground reads it, so it must be set before execute().
     */
    private static Stripe stripe;
    private FragmentManager fragmentManager;
    /**
     * Sent unchanged as assetId in every order body this adapter builds.
     */
    private String assetId;

    public PlansAdapter(Context context, List<PlansInnerData> data, FragmentManager fragmentManager, String assetId) {
        this.context = context;
        // The cast ties the adapter to its host: a context that does not implement
        // ProgressInterface throws ClassCastException here, at construction.
        this.progressInterface = (ProgressInterface) context;
        this.data = data;
        this.fragmentManager = fragmentManager;
        this.assetId = assetId;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_plans, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Built from two string resources around the plan's day count, e.g. a validity of 30 gives
        // the valid_for text, a space, 30, a space and the days text.
        holder.planValidity.setText(context.getResources().getString(R.string.valid_for) + " " + (data.get(position).getValidityDays()) + " " + context.getResources().getString(R.string.days));
        // The rate follows the dollar_sign resource and a space, in its plain string form with no
        // formatting applied here.
        holder.planPrice.setText(context.getString(R.string.dollar_sign) + " " + data.get(position).getRate());


        // Each tap inflates a fresh payment dialog and card widget, so nothing typed in an earlier
        // attempt carries over.
        holder.rentAsset.setOnClickListener(v -> {
            View paymentView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.payment_dialog), null);
            // Not cancelable by back press or outside touch: only the cancel button or one of the
            // payment outcomes closes it.
            AlertDialog paymentDialog = new AlertDialog.Builder(context).setCancelable(false).setView(paymentView).show();
            if (paymentDialog.getWindow() != null) {
                // Zeroing the alpha of the window's decor background leaves only the inflated
                // layout's own drawing visible; every dialog in this adapter repeats this step.
                paymentDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            CardMultilineWidget cardMultilineWidget = paymentView.findViewById(R.id.cardInput);
            cardMultilineWidget.setCardInputListener(new CardInputListener() {
                @Override
                public void onFocusChange(FocusField focusField) {

                }

                @Override
                public void onCardComplete() {

                }

                @Override
                public void onExpirationComplete() {

                }

                @Override
                public void onCvcComplete() {

                }
            });
            Button cancel = paymentView.findViewById(R.id.cancel);
            cancel.setOnClickListener(view -> paymentDialog.dismiss());
            Button pay = paymentView.findViewById(R.id.payButton);
            pay.setOnClickListener(view -> {
                // The loader goes up before validation, so the else branch below has to take it
                // down again for a bad card.
                progressInterface.show_dismiss_ProgressLoader(View.VISIBLE);
                Card card = cardMultilineWidget.getCard();
                // A null card or one failing validateCard() skips the token request and leaves the
                // dialog open for correction.
                if (card != null && card.validateCard()) {
                    // A new client built with the key from resources replaces the static one on
                    // every valid tap, right before the task that reads it starts.
                    stripe = new Stripe(context, context.getResources().getString(R.string.stripe_key));
                    // The token request runs off the main thread; onPostExecute gets its result
                    // back on it. A null result means the token request failed or threw. Pay and
                    // cancel stay off until then, as both outcomes close the payment dialog.
                    view.setEnabled(false);
                    cancel.setEnabled(false);
                    // The anonymous subclass keeps paymentDialog, cancel and position from this
                    // bind, so the result acts on the dialog it came from.
                    new getToken(card) {
                        @Override
                        protected void onPostExecute(String token) {
                            if (token != null) {
                                paymentDialog.dismiss();
                                // The token id travels as createOrder's orderId and the plan's
                                // getPath() value becomes subscriptionId. The loader stays up
                                // here; createOrder hides it on each of its paths.
                                createOrder(token, data.get(position).getPath());
                            } else {
                                progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                View tokenView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                AlertDialog tokenDialog = new AlertDialog.Builder(context).setCancelable(false).setView(tokenView).show();
                                if (tokenDialog.getWindow() != null) {
                                    tokenDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                }
                                ((TextView) tokenView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                                // dialog_ok is hidden and dialog_cancel is relabelled OK, leaving
                                // a single button; the message dialogs in createOrder use the same
                                // layout and steps.
                                tokenView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                ((Button) tokenView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                                // Its one button dismisses this message and then the payment
                                // dialog underneath, whose own buttons are disabled.
                                tokenView.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> {
                                    tokenDialog.dismiss();
                                    paymentDialog.dismiss();

                                });
                            }
                        }
                    }.execute();

                } else {
                    // Invalid or incomplete card: only the loader is hidden; no message is shown
                    // and both buttons stay enabled.
                    progressInterface.show_dismiss_ProgressLoader(View.GONE);
                }

            });
        });
    }
        /**
         * Posts the order as JSON when a connection is present, otherwise shows the no-connection
         * message without any request. orderId is the Stripe token id and subscriptionId the
         * plan's path, as passed from the pay flow.
         */
        private void createOrder (String orderId, Integer subscriptionId){

            if (AppUtil.isInternetAvailable(context)) {
                JSONObject body = new JSONObject();
                try {
                    body.put("assetId", assetId);
                    body.put("orderId", orderId);
                    // User id, full name and email come from stored preferences and fall back to
                    // empty strings, so a missing value is sent as an empty string rather than
                    // left out.
                    body.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    body.put("subscriptionId", subscriptionId);
                    // The remaining fields are the same for every order: recurring and active
                    // flags 1, status Active, payment method stripe and deviceTypeId "2".
                    body.put("isRecurring", 1);
                    body.put("billingName", Prefs.getPrefInstance().getValue(context, "user_full_name", ""));
                    body.put("billingEmail", Prefs.getPrefInstance().getValue(context, "email", ""));
                    body.put("status", "Active");
                    body.put("isActive", 1);
                    body.put("paymentMethod", "stripe");
                    body.put("deviceTypeId", "2");
                } catch (JSONException e) {
                    progressInterface.show_dismiss_ProgressLoader(View.GONE);
                    e.printStackTrace();
                }
                // The JSON is sent as text with an application/json media type.
                RequestBody requestBody = RequestBody.create(body.toString(), MediaType.parse("application/json"));
                // enqueue() runs the call asynchronously; Retrofit on Android delivers onResponse
                // and onFailure on the main thread, which is what lets them build dialogs.
                APIUtils.getAPIService().make_order(requestBody).enqueue(new Callback<ReactionsResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ReactionsResponse> call, @NonNull Response<ReactionsResponse> response) {
                        // Only a 2xx status with a parsed body reaches the success flag; any other
                        // status or an empty body falls to the generic error below.
                        if (response.isSuccessful() && response.body() != null) {
                            // The server's own message is shown only on success; pressing OK then
                            // reloads asset detail through the fragment's shared instance.
                            if (response.body().getSuccess()) {
                                progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                View messageView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                AlertDialog messageDialog = new AlertDialog.Builder(context).setCancelable(false).setView(messageView).show();
                                if (messageDialog.getWindow() != null) {
                                    messageDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                }
                                ((TextView) messageView.findViewById(R.id.dialog_text)).setText(response.body().getMessage());
                                messageView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                ((Button) messageView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                                messageView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> {
                                    messageDialog.dismiss();
                                    AssetDetailFragment.getInstance().getAssetDetail();
                                });

                            } else {
                                // success false: the server's message is not shown; the generic
                                // something_went_wrong text takes its place.
                                progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                View messageView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                AlertDialog messageDialog = new AlertDialog.Builder(context).setCancelable(false).setView(messageView).show();
                                if (messageDialog.getWindow() != null) {
                                    messageDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                }
                                ((TextView) messageView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                                messageView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                ((Button) messageView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                                messageView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> messageDialog.dismiss());
                            }
                        } else {
                            progressInterface.show_dismiss_ProgressLoader(View.GONE);
                            View messageView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                            AlertDialog messageDialog = new AlertDialog.Builder(context).setCancelable(false).setView(messageView).show();
                            if (messageDialog.getWindow() != null) {
                                messageDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            ((TextView) messageView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                            messageView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            ((Button) messageView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                            messageView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> messageDialog.dismiss());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ReactionsResponse> call, Throwable t) {
                        // Connection errors and failures while processing the response end here;
                        // the trace is printed and the user sees the generic error.
                        t.printStackTrace();
                        progressInterface.show_dismiss_ProgressLoader(View.GONE);
                        View messageView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        AlertDialog messageDialog = new AlertDialog.Builder(context).setCancelable(false).setView(messageView).show();
                        if (messageDialog.getWindow() != null) {
                            messageDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        ((TextView) messageView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                        messageView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        ((Button) messageView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                        messageView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> messageDialog.dismiss());

                    }
                });
            } else {
                // Offline: no request is made and the loader is hidden right away.
                progressInterface.show_dismiss_ProgressLoader(View.GONE);
                View view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                AlertDialog generalDialog = new AlertDialog.Builder(context).setCancelable(false).setView(view).show();
                if (generalDialog.getWindow() != null) {
                    generalDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                }
                ((TextView) view.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
                view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                ((Button) view.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> generalDialog.dismiss());
            }
        }

        @Override
        public int getItemCount () {
            // One row per entry of the list given to the constructor.
            return data.size();
        }

        /**
         * Fields are package-private so PlansAdapter$ViewHolder_ViewBinding can assign them;
         * ButterKnife.bind() in the constructor creates that binding for the row.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.plan_container)
            LinearLayout planContainer;
            @BindView(R.id.plan_price)
            TextView planPrice;
            @BindView(R.id.plan_validity)
            TextView planValidity;
            @BindView(R.id.rent_asset)
            Button rentAsset;
            @BindView(R.id.plan_card)
            CardView planCard;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Static, so it holds no reference to the adapter and reaches Stripe only through the
         * static field. Its result is the token id, or null when Stripe returns no token or throws
         * one of the caught exceptions.
         */
        static class getToken extends AsyncTask<Void, Void, String> {
            Card card;

            getToken(Card cardToSave) {
                this.card = cardToSave;
            }

            @Override
            protected String doInBackground(Void... voids) {
                Token token = null;
                try {
                    // The synchronous call performs network I/O and blocks, which is why it runs
                    // in doInBackground and not on the main thread.
                    token = stripe.createCardTokenSynchronous(card);
                    return token != null ? token.getId() : null;
                } catch (AuthenticationException | APIException | APIConnectionException | InvalidRequestException | CardException e) {
                    e.printStackTrace();
                }
                return null;
            }


        }
    }
