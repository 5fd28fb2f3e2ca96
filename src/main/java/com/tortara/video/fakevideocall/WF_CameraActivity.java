/*
 * Shows a live camera preview on a call-style screen with the caller's name and image read from
 * UserPrefs. onCreate opens the default camera, places it in a CameraPreview, wires the three
 * buttons to listeners that receive this activity, and then prepareSwitch tries the front camera
 * when the device has more than one. The camera field is shared by those listeners and the
 * lifecycle: onPause releases it and sets it to null, and onResume reopens the same facing through
 * switchCamera, whose useFrontCamera flag names the facing currently open. onResume can instead
 * send the user back to WF_ListingActivity when returnToMain is true.
 */
package com.tortara.video.fakevideocall;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.CameraClickListener;
import app.CameraPreview;
import app.EndCallClickListener;
import app.SwitchClickListener;
import app.config.UserPrefs;

import androidx.appcompat.app.AppCompatActivity;

//Camera Activity


public class WF_CameraActivity extends AppCompatActivity {

    public Context context;

    public CameraPreview preview;
    public Camera camera;

    public boolean useFrontCamera = false;

    public UserPrefs callerInfo;
    public ImageView imageDetails;
    public TextView nameText;

    public Boolean isBroadcasted = false;
    public Boolean returnToMain = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        Log.i("Receiver", "Broadcast received: camera create ");
        // Extras are read only on a fresh start; when the activity is recreated, isBroadcasted
        // keeps its default of false.
        if (savedInstanceState == null)
        {
            Bundle extras = getIntent().getExtras();
            if (extras == null)
                isBroadcasted = false;
            else
            {
                // getBoolean gives false when the key is absent, and the extra is then removed
                // from the intent once read.
                isBroadcasted = extras.getBoolean("IsBroadcasted");
                Log.d("NAStiiiii", "broadcastrecive"+isBroadcasted+"");
                getIntent().removeExtra("IsBroadcasted");
            }
        }
        else
        {
            Log.d("NAStiiiii", "broadcastrecive eee"+isBroadcasted+"");
        }

        Log.i("Receiver", "Broadcast received: camera startcamera");

        // Keeps the display on for as long as this window is visible, even without user input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context = this;
        try
        {
            // Camera.open() with no index opens the first back-facing camera and returns null when
            // there is none; any failure here is only printed, leaving preview null.
            camera = Camera.open();
            // Rotates the preview image 90 degrees clockwise.
            camera.setDisplayOrientation(90);

            previewLayout = (LinearLayout) findViewById(R.id.cPreview);
            preview = new CameraPreview(context, camera);
            previewLayout.addView(preview);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        cameraButton = (Button) findViewById(R.id.btnCam);
        endCallButton = (Button) findViewById(R.id.btnEndCall);
        cameraButton.setOnClickListener(new CameraClickListener(this));
        endCallButton.setOnClickListener(new EndCallClickListener(this));
        switchButton = (Button) findViewById(R.id.btnSwitch);
        switchButton.setOnClickListener(new SwitchClickListener(this));
        // camera stays null when the open above failed, so the preview is started only on a camera
        // that opened.
        if (camera != null)
        {
            camera.startPreview();
        }
        // With two or more cameras, this releases the back camera just started and opens the front
        // one instead.
        prepareSwitch();


        //Load from data

        callerInfo = new UserPrefs(getApplicationContext());

        nameText = (TextView) findViewById(R.id.txt_name);
        imageDetails = (ImageView) findViewById(R.id.image_details);

        // getIdentifier looks the stored image name up among this package's drawables; a name with
        // no match gives id 0, which getDrawable rejects with an exception.
        imageDetails.setImageDrawable(getResources().getDrawable(
                getResources().getIdentifier(callerInfo.getImageName(),
                        "drawable", getPackageName())));
        nameText.setText(callerInfo.getUserName());
    }


    public LinearLayout previewLayout;
    public Button cameraButton;
    public Button switchButton;
    public Button endCallButton;

    @Override
    public void onPause() {
        super.onPause();
        // Releasing the camera lets other apps open it while this screen is hidden, and the null
        // field is what tells onResume to reopen one.
        if (camera != null)
        {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("Receiver", "Broadcast received: camera Resume ");
        if (returnToMain)
        {
            Context mContext = getApplicationContext();
            Intent mStartActivity = new Intent(mContext, WF_ListingActivity.class);
            // NEW_TASK is needed because the intent starts from the application context; CLEAR_TOP
            // drops activities above an existing listing screen, and NO_HISTORY keeps the listing
            // screen off the back stack once left.
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
            finish();
        }
        // The camera is null here after onPause, so reopen the camera that was showing and hand it
        // to the existing preview; switchCamera opens the opposite of the flag and shows a message
        // when it fails.
        if(camera == null)
        {
            try
            {
                useFrontCamera = !useFrontCamera;
                switchCamera();
            }
            catch (Exception e)
            {
                // switchCamera catches a failed open itself, with a message.
            }
            Log.d("NAStiiiii", "null" );
        }
        else
        {
            Log.d("NAStiiiii", "no null");
        }
    }





    /**
     * A camera must be released before another can be opened, so the current one is closed before
     * switchCamera runs; with a single camera nothing changes.
     */
    public void prepareSwitch() {
        if (Camera.getNumberOfCameras() > 1)
        {
            if (camera != null)
            {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
            switchCamera();
        }
    }

    public void switchCamera() {
        // -1 marks that no camera of the wanted facing was found.
        int cameraIndex = -1;

        if (useFrontCamera)
        {
            // looking for back facing camera
            int camerasNumber = Camera.getNumberOfCameras();
            for (int i = 0; i < camerasNumber; i++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    // The flag changes as soon as a match is found, before the open is tried, so
                    // after a failed open it still names the facing that was asked for.
                    useFrontCamera = false;
                    cameraIndex = i;
                    break;
                }
            }

            // With no back camera, the method returns with camera left as it was and the flag
            // unchanged.
            if (cameraIndex < 0) {
                return;
            }
            try
            {
                // Opening expects the previous camera to have been released already, as
                // prepareSwitch and onPause do; any failure in these three calls becomes a short
                // toast.
                camera = Camera.open(cameraIndex);
                camera.setDisplayOrientation(90);
                preview.setCamera(camera);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),"Something went wrong please try again latter.",Toast.LENGTH_SHORT).show();
                return;
            }
        }
        else
        {
            // looking for front camera
            int camerasNumber = Camera.getNumberOfCameras();
            // Example: camera 0 faces back and camera 1 faces front with the flag false; i=0 is
            // skipped, i=1 matches, so index 1 is opened and the flag becomes true.
            for (int i = 0; i < camerasNumber; i++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    useFrontCamera = true;
                    cameraIndex = i;
                    break;
                }
            }

            // With no front camera, the method returns without opening anything.
            if (cameraIndex < 0) {
                return;
            }
            try {
                camera = Camera.open(cameraIndex);
                camera.setDisplayOrientation(90);
                preview.setCamera(camera);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),"Something went wrong please try again latter.",Toast.LENGTH_SHORT).show();
                return;
            }
        }

    }


    @Override
    public void onDestroy()
    {
        // Resets the broadcast marker as the activity is torn down.
        isBroadcasted = false;
        super.onDestroy();
    }
}
