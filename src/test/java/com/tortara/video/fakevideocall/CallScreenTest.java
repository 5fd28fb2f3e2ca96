/*
 * Robolectric tests for the call screen. Each test seeds the stored caller and a fake camera list,
 * starts the activity through a controller, then drives its buttons and lifecycle. It checks the
 * camera, the preview and the stored click count. The shadow camera records which id was opened
 * last and whether a camera was released or is previewing, which is how switching and pausing are
 * checked.
 */
package com.tortara.video.fakevideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.view.WindowManager;

import app.CameraPreview;
import app.config.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {
    /**
     * Kept so a test can pause and resume the same activity after start.
     */
    private ActivityController<WF_CameraActivity> controller;

    /**
     * Runs before each test: the call screen needs image_name and Name, and the camera list is
     * cleared so only back camera id 0 exists unless a test adds front camera id 1.
     */
    @Before
    public void storeCaller() {
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.mEditor.putString("image_name", "caller_emma").putString("Name", "Emma").commit();
        ShadowCamera.clearCameraInfo();
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    private void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    /**
     * setup runs create, start and resume, so the camera is already open on return.
     */
    private WF_CameraActivity start() {
        controller = Robolectric.buildActivity(WF_CameraActivity.class).setup();
        return controller.get();
    }

    @Test
    public void callScreenShowsCallerAndPreviewFromTheFrontCamera() {
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        WF_CameraActivity activity = start();
        assertEquals("Emma", activity.nameText.getText().toString());
        // The drawable was loaded from the stored name caller_emma, so it matches
        // R.drawable.caller_emma.
        assertEquals(R.drawable.caller_emma, shadowOf(activity.imageDetails.getDrawable()).getCreatedFromResId());
        assertSame(activity.preview, activity.previewLayout.getChildAt(0));
        assertTrue(activity.useFrontCamera);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertSame(activity.camera, activity.preview.camera);
        // Keep-screen-on is one bit in the window flags, so it is masked out rather than compared
        // whole.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // Calling the surface callback by hand sets surfaceReady and starts the preview on the
        // open camera.
        activity.preview.surfaceCreated(activity.preview.getHolder());
        assertTrue(shadowOf(activity.camera).isPreviewing());
        assertSame(activity.preview.getHolder(), shadowOf(activity.camera).getPreviewDisplay());
    }

    @Test
    public void switchMovesBetweenBackAndFrontCamera() {
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        WF_CameraActivity activity = start();
        CameraPreview preview = activity.preview;
        preview.surfaceCreated(preview.getHolder());
        Camera front = activity.camera;

        // With the front camera open, the switch releases it and opens back id 0; since
        // surfaceReady is already true, setCamera restarts the preview on the new camera.
        activity.switchButton.performClick();
        assertTrue(shadowOf(front).isReleased());
        assertFalse(activity.useFrontCamera);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertSame(activity.camera, preview.camera);
        assertTrue(shadowOf(activity.camera).isPreviewing());

        // A second click goes back to front id 1, so switching alternates between the two.
        activity.switchButton.performClick();
        assertTrue(activity.useFrontCamera);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void withOneCameraTheOpenedOneIsKept() {
        // Only the back camera from storeCaller exists, so the switch has nothing to move to: the
        // same camera stays open and unreleased, and the front flag stays false.
        WF_CameraActivity activity = start();
        Camera only = activity.camera;
        activity.switchButton.performClick();
        assertSame(only, activity.camera);
        assertFalse(shadowOf(only).isReleased());
        assertFalse(activity.useFrontCamera);
    }

    @Test
    public void cameraButtonHidesAndShowsThePreview() {
        WF_CameraActivity activity = start();
        activity.cameraButton.performClick();
        assertEquals(View.INVISIBLE, activity.previewLayout.getVisibility());
        activity.cameraButton.performClick();
        assertEquals(View.VISIBLE, activity.previewLayout.getVisibility());
    }

    @Test
    public void endCallCountsTheCallAndGoesHome() {
        WF_CameraActivity activity = start();
        // Seeded at 2, so one ended call brings it to 3, the count at which the home screen asks
        // for a rating.
        activity.callerInfo.mEditor.putInt("ShowRate_Count", 2).commit();
        activity.endCallButton.performClick();
        assertEquals(3, activity.callerInfo.mPreferences.getInt("ShowRate_Count", 0));
        // getNextStartedActivity returns the intent the click started, which must carry the
        // FromVideo flag.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(WF_ListingActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("FromVideo", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseReleasesTheCameraAndResumeOpensTheSameOneAgain() {
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        WF_CameraActivity activity = start();
        Camera first = activity.camera;
        // Pause must release and clear the camera; resume opens the camera facing the same way as
        // before and hands it to the preview.
        controller.pause();
        assertNull(activity.camera);
        assertTrue(shadowOf(first).isReleased());
        controller.resume();
        assertNotNull(activity.camera);
        assertSame(activity.camera, activity.preview.camera);
        assertTrue(activity.useFrontCamera);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }
}
