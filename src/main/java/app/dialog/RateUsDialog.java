/*
 * Shows a rate-us popup from a custom layout: the rate button sends the user to this app's store
 * listing, and the close icon dismisses the popup. The store link uses the app's own package id,
 * tried first as a market: URI and then as a web URL if no handler exists. Building the dialog
 * needs an attached activity, which supplies the inflater and the package name.
 */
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

import androidx.appcompat.app.AlertDialog;

public class RateUsDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_rate_us_popup, null);
        ImageView close = view.findViewById(R.id.close_popup);
        Button rate_us = view.findViewById(R.id.rate_us_button);



        // Unlike the close icon, this handler makes no dismiss() call after starting the
        // store.
        rate_us.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                openPlayStore();
            }
        });

        close.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // Closes the dialog and removes this fragment from its manager.
                dismiss();
            }
        });
        // attach the inflated layout as the dialog's custom view
        builder.setView(view);

        return builder.create();
    }

    public void openPlayStore() {
        StringBuilder stringBuilder = new StringBuilder("market://details?id=");
        stringBuilder.append(getActivity().getPackageName());
        Intent playStoreIntent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuilder.toString()));
        // Grants read access to the URI for whichever activity receives this intent.
        playStoreIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(playStoreIntent);
        } catch (ActivityNotFoundException e) {
            // no store app installed, fall back to the web page
            StringBuilder stringBuilder2 = new StringBuilder("http://play.google.com/store/apps/details?id=");
            // Uses the same package id as the market URI, so both routes lead to one listing.
            stringBuilder2.append(getActivity().getPackageName());
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(stringBuilder2.toString())));
        }
    }

}
