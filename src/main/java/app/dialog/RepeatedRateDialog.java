package app.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.tortara.video.fakevideocall.R;

import app.config.UserPrefs;
import androidx.appcompat.app.AlertDialog;

public class RepeatedRateDialog extends DialogFragment {
    /**
     * This field is set in onCreateDialog, so it stays null until the dialog is built.
     */
    public UserPrefs prefs;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_repeted_rate_us, null);

        Button buttonRateUs = view.findViewById(R.id.rate_us_button);
        Button btnNever = view.findViewById(R.id.btn_never);
        Button btnLate = view.findViewById(R.id.btn_later);
        // A new UserPrefs over the USER_DETAILS file is created each time the dialog is built.
        prefs = new UserPrefs(getActivity());

        ImageView close = view.findViewById(R.id.close_popup);

        btnNever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this button writes ShowRate_popup. Other code decides whether to show the
                // popup, because this class never reads the key. commit() writes synchronously, so
                // the value is stored before dismiss() runs.
                prefs.mEditor.putBoolean("ShowRate_popup", false);
                prefs.mEditor.commit();
                dismiss();
            }
        });

        btnLate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes nothing, so ShowRate_popup keeps whatever value it had and the popup
                // stays eligible.
                dismiss();
            }
        });

        buttonRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPlayStore();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // attach the inflated layout as the dialog's custom view
        builder.setView(view);

        return builder.create();
    }

    /**
     * This is the same market-then-http lookup used by the other dialogs.
     */
    public void openPlayStore() {
        StringBuilder stringBuilder = new StringBuilder("market://details?id=");
        stringBuilder.append(getActivity().getPackageName());
        Intent playStoreIntent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuilder.toString()));
        playStoreIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(playStoreIntent);
        } catch (ActivityNotFoundException e) {
            // no store app installed, fall back to the web page
            StringBuilder stringBuilder2 = new StringBuilder("http://play.google.com/store/apps/details?id=");
            stringBuilder2.append(getActivity().getPackageName());
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(stringBuilder2.toString())));
        }
    }

}
