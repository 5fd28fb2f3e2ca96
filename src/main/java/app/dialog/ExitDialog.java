/*
 * Builds an exit dialog from a custom layout with two buttons: one finishes the hosting activity,
 * and the other opens this app's store listing. openPlayStore first tries a market: URI and, if no
 * activity handles it, retries with the web URL for the same package id. Both click handlers call
 * getActivity() at tap time, so they rely on the fragment still being attached.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tortara.video.fakevideocall.R;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class ExitDialog extends DialogFragment {
    public View view;
    public Button exitButton, rateButton;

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
            // This second launch has no try block, so an ActivityNotFoundException here propagates
            // to the click handler.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(stringBuilder2.toString())));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // With a null parent, the root's layout params are ignored and the dialog window sizes the
        // view.
        view = getActivity().getLayoutInflater().inflate(R.layout.fragment_exit, null);
        exitButton = view.findViewById(R.id.btn_exit);
        rateButton = view.findViewById(R.id.btn_rate);

        LayoutInflater.from(getActivity());
        LinearLayout linearLayout = getActivity().findViewById(R.id.adlayout);
        builder.setView(view);


        rateButton.setOnClickListener(new View.OnClickListener(){
              @Override
              public void onClick(View v) {
                  openPlayStore();
              }
         });

        exitButton.setOnClickListener(new View.OnClickListener(){
              @Override
              public void onClick(View v) {
                  // The null check skips finish() when the fragment is no longer attached to an
                  // activity by the time of the tap.
                  if (getActivity() != null) {
                      getActivity().finish();
                  }
              }
         });


        return builder.create();
    }


}
