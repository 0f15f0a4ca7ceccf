/*
 * Shows each order in a payment history list as a row with its label or title, price and modified
 * date, and lets the user save that order's invoice as a PDF. onBindViewHolder fills the row views
 * held by ViewHolder and wires the print button. That button first checks that storage read and
 * write permissions are granted, asking through a chain of dialogs if they are not, and then calls
 * printInvoice. printInvoice posts the order id to the invoice endpoint, decodes the Base64 data
 * it returns and writes it to the app directory. The hosting context acts as the progress loader:
 * it is shown before the request and hidden on every outcome.
 */
package com.GarneNor.adapters;

import android.Manifest;
import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.data.models.orders.OrderInnerData;
import com.GarneNor.data.models.orders.PrintInvoiceResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.Prefs;
import com.GarneNor.util.ProgressInterface;
import com.github.florent37.runtimepermission.RuntimePermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public  class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.ViewHolder> {
    private List<OrderInnerData> data;
    private Context context;
    /**
     * The hosting screen's loader; printInvoice shows it before a request and hides it on each
     * outcome.
     */
    private ProgressInterface progressInterface;
    private FragmentManager fragmentManager;


    /**
     * The context must implement ProgressInterface, or the cast below throws ClassCastException
     * when the adapter is built. The list is kept by reference, so the row count and row contents
     * follow later changes to it once the adapter is notified.
     */
    public PaymentHistoryAdapter(Context context, List<OrderInnerData> data, FragmentManager fragmentManager) {
        this.context = context;
        this.progressInterface=(ProgressInterface)context;
        this.data = data;
        this.fragmentManager=fragmentManager;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params be built for it.
        View view = LayoutInflater.from(context).inflate(R.layout.row_payment_history, parent, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The price is the dollar_sign string, a space and the rate as string concatenation
        // renders it, so a rate of 12.50 shows as the sign followed by " 12.50"; no number
        // formatting is applied.
        final String price = context.getResources().getText(R.string.dollar_sign) + " "+data.get(position).getRate();
        // A non-null label wins over the title, even when the label is empty.
        if (data.get(position).getLabel() != null)
            holder.title.setText(data.get(position).getLabel());
        else
            holder.title.setText(data.get(position).getTitle());
        holder.rate.setText(price);
        try {
            // The timestamp is read as year-month-day, a literal T, then hours, minutes and
            // seconds, and is shown as month.day.year with the time dropped. parse stops after the
            // seconds, so any text that follows, such as fractions or a zone, is ignored.
            Date modified = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(data.get(position).getModified());
            if (modified != null)
                holder.modifiedDate.setText(new SimpleDateFormat("MM.dd.yyyy", Locale.ENGLISH).format(modified.getTime()));

        } catch (ParseException e) {
            // On a ParseException only the stack trace is printed, so the date view keeps whatever
            // text it held before this bind.
            e.printStackTrace();
        }

        // The listener captures position and holder from this bind, so a click uses the order id
        // of the row as it was bound at that time.
        holder.print_invoice.setOnClickListener(view -> {
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // The direct path needs both storage permissions; if either is missing, an explanation
            // dialog is shown before any system request is made.
            if (!AppUtil.hasPermissions(context, permissions)) {
                View dialog_layout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                // setCancelable(false) means only the dialog's own buttons can close it; back
                // presses and outside taps are ignored.
                AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialog_layout).show();
                // Making the window's own background transparent leaves the rounded container
                // drawable as the only visible shape of the dialog.
                if (dialog.getWindow() != null)
                    dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                // The colours and backgrounds are set in code because the same layout also serves
                // the plain error dialogs below, which keep its default look.
                dialog_layout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                ((TextView) dialog_layout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                dialog_layout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_corner_bg);
                ((Button) dialog_layout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
                dialog_layout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_corner_bg);
                ((Button) dialog_layout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.white));
                ((TextView) dialog_layout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.storage_permission_request));
                ((Button) dialog_layout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.cancel));
                ((Button) dialog_layout.findViewById(R.id.dialog_ok)).setText(context.getResources().getString(R.string.set_permission));
                // Cancel only closes the dialog: no permission request is made and no invoice is
                // fetched.
                dialog_layout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                    dialog.dismiss();
                });

                dialog_layout.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
                    dialog.dismiss();
                    // This request needs the context to be a HomeScreen. The callbacks below run
                    // after the user answers the system prompt.
                    RuntimePermission.askPermission((HomeScreen) context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .onAccepted(result -> {
                                // Once access is granted, the download proceeds with the same
                                // order and holder as the direct path.
                                printInvoice(data.get(position).getOrderId(),holder);
                            })
                            .onDenied(result -> {
                                // On a plain denial the same layout is shown with the denial text,
                                // and its OK button repeats the system request.
                                View dialog_layout1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                AlertDialog dialog1 = new AlertDialog.Builder(context).setCancelable(false).setView(dialog_layout1).show();
                                if (dialog1.getWindow() != null)
                                    dialog1.getWindow().getDecorView().getBackground().setAlpha(0);
                                dialog_layout1.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                                ((TextView) dialog_layout1.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                dialog_layout1.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_corner_bg);
                                ((Button) dialog_layout1.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
                                dialog_layout1.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_corner_bg);
                                ((Button) dialog_layout1.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.white));
                                ((TextView) dialog_layout1.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.permission_Deny));
                                ((Button) dialog_layout1.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.cancel));
                                ((Button) dialog_layout1.findViewById(R.id.dialog_ok)).setText(context.getResources().getString(R.string.set_permission));
                                dialog_layout1.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                                    dialog1.dismiss();

                                });

                                dialog_layout1.findViewById(R.id.dialog_ok).setOnClickListener(v1 -> {
                                    dialog1.dismiss();
                                    // askAgain reruns the request, so the accepted, denied and
                                    // forever-denied callbacks here apply again to the new answer.
                                    result.askAgain();
                                });
                            })
                            .onForeverDenied(result -> {
                                // When the user has chosen not to be asked again, no system prompt
                                // can appear, so the OK button opens the app settings instead.
                                View dialog_layout1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                AlertDialog dialog1 = new AlertDialog.Builder(context).setCancelable(false).setView(dialog_layout1).show();
                                if (dialog1.getWindow() != null)
                                    dialog1.getWindow().getDecorView().getBackground().setAlpha(0);
                                dialog_layout1.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                                ((TextView) dialog_layout1.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                dialog_layout1.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_corner_bg);
                                ((Button) dialog_layout1.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
                                dialog_layout1.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_corner_bg);
                                ((Button) dialog_layout1.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.white));
                                ((TextView) dialog_layout1.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.storage_permission_Forever_Deny));
                                ((Button) dialog_layout1.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.cancel));
                                ((Button) dialog_layout1.findViewById(R.id.dialog_ok)).setText(context.getResources().getString(R.string.go_to_settings));
                                dialog_layout1.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                                    dialog1.dismiss();

                                });

                                dialog_layout1.findViewById(R.id.dialog_ok).setOnClickListener(v1 -> {
                                    dialog1.dismiss();
                                    // goToSettings opens the app's system settings page, where the
                                    // user can grant the permissions by hand.
                                    result.goToSettings();
                                });
                            })
                            .ask();
                });

            } else {
                // With both permissions already held, the download starts without any dialog.
                printInvoice(data.get(position).getOrderId(), holder);
            }
        });



    }



    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return data.size();
    }

    /**
     * Holds the four row views, filled by Butter Knife from the row layout by their ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.modified_date)
        TextView modifiedDate;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.print_invoice)
        AppCompatButton print_invoice;
        @BindView(R.id.rate)
        TextView rate;



        ViewHolder(View itemView) {
            super(itemView);
            // Each annotated view is looked up once here, so onBindViewHolder can reuse the fields
            // on every rebind without searching the row again.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Runs on the main thread and returns as soon as the request is queued; the result reaches the
     * user later as a snackbar on the row or as an error dialog.
     */
    private void printInvoice(String orderId, ViewHolder holder){
        // Without a connection no request is made; the else branch hides the loader and shows a
        // no-connection message.
        if (AppUtil.isInternetAvailable(context)) {
            progressInterface.show_dismiss_ProgressLoader(View.VISIBLE);
            JSONObject obj = new JSONObject();
            try {
                // The body is a JSON object with a single key, so an order id of 42 is sent as
                // {"invoiceId":"42"}; the order id travels under the name invoiceId.
                obj.put("invoiceId", orderId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String requestBody = obj.toString();
            // enqueue runs the call on a background thread, and Retrofit on Android delivers
            // onResponse or onFailure on the main thread, so the views and dialogs below can be
            // touched directly.
            APIUtils.getAPIService().get_invoice(requestBody).enqueue(new Callback<PrintInvoiceResponse>() {
                @Override
                public void onResponse(@NonNull Call<PrintInvoiceResponse> call, @NonNull Response<PrintInvoiceResponse> response) {
                    // An HTTP error status and an empty body both lead to the generic error branch
                    // below.
                    if (response.isSuccessful() && response.body() != null) {
                        // A successful HTTP reply can still report failure in its body; only a
                        // true success flag leads to the file being saved.
                        if (response.body().getSuccess()) {
                            // The PDF is written into the directory that AppUtil.getAppDirectory
                            // returns for this context.
                            File destination = AppUtil.getAppDirectory(context);
                            // The file name holds the app name, the stored user name and the order
                            // id, so each order keeps its own invoice; downloading the same order
                            // again replaces its file.
                            String fileName = context.getResources().getString(R.string.app_name) + " - Order Invoice - " + Prefs.getPrefInstance().getValue(context, "user_name", "") + " - " + orderId + ".pdf";
                            File filePath = new File(destination + "/" + fileName);
                            Log.d("mytag", "path -- " + destination + "/" + fileName);
                            // Malformed Base64 throws IllegalArgumentException, which the
                            // IOException handler below does not catch.
                            byte[] pdfAsBytes = Base64.decode(response.body().getData(), Base64.DEFAULT);
                            // Passing false makes the stream truncate any existing file instead of
                            // appending to it. If write fails, the stream is still closed.
                            try (FileOutputStream os = new FileOutputStream(filePath, false)) {
                                os.write(pdfAsBytes);
                                os.flush();
                                os.close();
                                // Success is reported on the clicked row's item view, and the
                                // loader is hidden only after the write has finished.
                                AppUtil.show_Snackbar(context, holder.itemView, context.getResources().getString(R.string.invoice_downloaded_successfully), true);
                                progressInterface.show_dismiss_ProgressLoader(View.GONE);
                            } catch (IOException e) {
                                // A failure to open or write the file hides the loader and shows a
                                // one-button error dialog.
                                progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                View dialog_layout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialog_layout).show();
                                if (dialog.getWindow() != null)
                                    dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                ((TextView) dialog_layout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                                // Hiding the OK button turns the two-button layout into a single
                                // dismiss button, relabelled ok on the next line.
                                dialog_layout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                ((Button) dialog_layout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                                dialog_layout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                                    dialog.dismiss();

                                });
                                e.printStackTrace();
                            }
                        } else {
                            // A false success flag is handled like a write failure: the loader is
                            // hidden and the generic error dialog is shown.
                            progressInterface.show_dismiss_ProgressLoader(View.GONE);
                            View dialog_layout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialog_layout).show();
                            if (dialog.getWindow() != null)
                                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            ((TextView) dialog_layout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                            dialog_layout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            ((Button) dialog_layout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                            dialog_layout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                                dialog.dismiss();

                            });
                        }
                    } else {
                        // A non-2xx status or a null body gives the same generic message; the
                        // server's error body is not read.
                        progressInterface.show_dismiss_ProgressLoader(View.GONE);
                        View dialog_layout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialog_layout).show();
                        if (dialog.getWindow() != null)
                            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        ((TextView) dialog_layout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                        dialog_layout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        ((Button) dialog_layout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                        dialog_layout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                            dialog.dismiss();

                        });
                    }

                }

                // Called when no HTTP response could be obtained or decoded, such as on a network
                // error; the loader is hidden here as on every other outcome.
                @Override
                public void onFailure(@NonNull Call<PrintInvoiceResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    progressInterface.show_dismiss_ProgressLoader(View.GONE);
                    View dialog_layout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                    AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialog_layout).show();
                    if (dialog.getWindow() != null)
                        dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    ((TextView) dialog_layout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                    dialog_layout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    ((Button) dialog_layout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                    dialog_layout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                        dialog.dismiss();

                    });

                }
            });
        } else {
            // The loader was never shown on this path, so hiding it here only makes sure it is not
            // left on screen.
            progressInterface.show_dismiss_ProgressLoader(View.GONE);
            View dialog_layout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialog_layout).show();
            if (dialog.getWindow() != null)
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            ((TextView) dialog_layout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            dialog_layout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) dialog_layout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialog_layout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog.dismiss();

            });
        }
    }
}
