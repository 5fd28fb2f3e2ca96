/*
 * Draws the open camera's live picture on this view's surface. The camera can arrive before or
 * after the surface exists, and surfaceReady records which, so the preview starts once both are
 * there. setCamera and surfaceCreated both end in startPreview, while surfaceDestroyed only clears
 * the flag.
 */
package app;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/** The user's own camera picture on the call screen, shown on this view's surface. */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed; setPreviewDisplay needs a live surface, so
     * setCamera only starts the preview while this holds.
     */
    public boolean surfaceReady = false;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        // Registering this view as its own holder callback is what makes the surface methods below
        // run.
        getHolder().addCallback(this);
    }

    /** Moves the preview to a newly opened camera; it starts now if the surface is there. */
    public void setCamera(Camera camera) {
        this.camera = camera;
        if (surfaceReady) {
            startPreview();
        }
    }

    public void startPreview() {
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException e) {
            // Only an IOException from setPreviewDisplay is caught; it is logged and the preview
            // stays blank.
            Log.e("CameraPreview", "Cannot show the camera preview", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /** The activity releases the camera itself, in onPause. */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
