/*
 * Resolves and launches the app's launcher activity under Robolectric, then walks the laid-out
 * window. The walk prints the visible views that carry an id or text, and the whole window is
 * drawn into a PNG.
 */
package com.tortara.video.fakevideocall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (mvn test -Dtest=StartApp): Robolectric starts the app as Android does, the
 * Application and then the launcher activity that the manifest names; this prints what shows and
 * writes target/start.png of the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The package restriction keeps resolution to this app's own manifest entry for the
        // launcher category.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.tortara.video.fakevideocall");
        // setup() drives the activity through create, start, resume and visible, so the decor view
        // is laid out with a real size before it is printed or drawn.
        Activity activity = Robolectric.buildActivity(
                Class.forName(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                        .resolveActivity(launch, 0).activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();
        View root = activity.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size, and createBitmap rejects a zero width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void print(View view) {
        // A hidden or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // Views with neither id nor text are not printed, but their children are still walked
        // below.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(view.getClass().getSimpleName() + " " + id + " " + text.replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
