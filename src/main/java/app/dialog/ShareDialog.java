/*
 * Presents a share popup with WhatsApp, Facebook and generic share options, each sending the same
 * promotional text that ends with the app's store link. Each path rebuilds shareMessage from
 * scratch before appending the link, so the shared field never accumulates across taps. The
 * Facebook and WhatsApp options first check installation through isAppInstalled and show a toast
 * otherwise. findFacebookIntent then targets a Facebook package that handles plain-text sends,
 * while shareApp leaves the choice to the system chooser.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.tortara.video.fakevideocall.R;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

public class ShareDialog extends DialogFragment {
    /**
     * Every share path overwrites this field before sending, so its initial value never reaches an
     * intent.
     */
    public String shareMessage = "";

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_share_popup, null);
        ImageView WhatsappImg = view.findViewById(R.id.whatsapp);
        ImageView FbImg = view.findViewById(R.id.facebook);
        ImageView ShareAll = view.findViewById(R.id.moreapps);
        ImageView close = view.findViewById(R.id.close_popup);

        close.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        ShareAll.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
        FbImg.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Only these two packages pass the check, but findFacebookIntent may still target
                // a messenger package if it is the first listed package with a matching handler.
                if (isAppInstalled("com.facebook.katana") || isAppInstalled("com.facebook.lite")) {
                    startActivity(Intent.createChooser(findFacebookIntent(), "Share"));
                } else {
                    Toast.makeText(getActivity(), "WF_App is Not Installed..", Toast.LENGTH_SHORT).show();
                }
            }
        });

        WhatsappImg.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (isAppInstalled("com.whatsapp")) {
                    // Assigned, not appended, so repeated taps send a single copy of the text.
                    shareMessage = "\nHello, Have you received any video call from the girl? Install " + getString(R.string.app_name) + " app and you can receive video call from the girl.\n\nWF_App Link :-\n";
                    Intent shareIntent1 = new Intent(Intent.ACTION_SEND);
                    shareIntent1.setType("text/plain");
                    shareIntent1.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    shareMessage += "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                    shareIntent1.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    // Setting the package sends the intent straight to WhatsApp, with no chooser.
                    shareIntent1.setPackage("com.whatsapp");
                    startActivity(shareIntent1);
                } else {
                    Toast.makeText(getActivity(), "WF_App is Not Installed..", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // attach the inflated layout as the dialog's custom view
        builder.setView(view);
        return builder.create();
    }

    public Intent findFacebookIntent() {
        // Array order sets preference: the main app, then lite, then the two messenger packages.
        String[] facebookPackages = new String[]{"com.facebook.katana", "com.facebook.lite", "com.facebook.orca", "com.facebook.mlite"};
        try {
            shareMessage = "\nHello, Have you received any video call from the girl? Install " + getString(R.string.app_name) + " app and you can receive video call from the girl.\n\nWF_App Link :-\n";
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            shareMessage += "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which are
            // the ones an implicit launch can reach.
            List<ResolveInfo> resolveInfo = getActivity().getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // pick the first installed Facebook app, in order of preference
            for (int i = 0; i < facebookPackages.length; i++) {
                // Preferences form the outer loop and handlers the inner one, so list order wins
                // over resolve order; for example, if both lite and katana resolve, katana is
                // chosen.
                for (ResolveInfo info : resolveInfo) {
                    String activityName = info.activityInfo.packageName;
                    // startsWith also accepts any package whose name extends a listed id.
                    if (activityName != null && activityName.startsWith(facebookPackages[i])) {
                        shareIntent.setPackage(activityName);
                        return shareIntent;
                    }
                }
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "Try Again Later..", Toast.LENGTH_SHORT).show();
        }
        // Reached when no handler belongs to a listed package, or after the toast.
        return null;
    }

    public void shareApp() {
        shareMessage = "\nHello, Have you received any video call from the girl? Install " + getString(R.string.app_name) + " app and you can receive video call from the girl.\n\nWF_App Link :-\n";
        try {
            Intent shareIntent1 = new Intent(Intent.ACTION_SEND);
            shareIntent1.setType("text/plain");
            shareIntent1.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            shareMessage += "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
            shareIntent1.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // The chooser offers every app that accepts plain text; any exception is caught and
            // ignored, so a failed launch does nothing.
            startActivity(Intent.createChooser(shareIntent1, "Share with"));
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when the package manager resolves the name; the GET_ACTIVITIES flag only
     * adds activity details to a result that is then discarded.
     */
    public final boolean isAppInstalled(String uri) {
        try {
            getActivity().getPackageManager().getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
