/*
 * Shows the kept background picture in a preview and, on a click, opens the system picker for any
 * image. A picked picture is streamed in 8 KB blocks into the file named background in the app's
 * files folder, overwriting the one kept before. The preview is then reloaded from that file
 * through applyBackground, which shows the same file in any PhotoView.
 */
package qlocker.common.bg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cat.gesture.lock.screen.LayoutIds;
import cat.gesture.lock.screen.ViewIds;

/**
 * Lets the user pick the background picture with the system picker. The picture is copied into
 * the app's files folder, where applyBackground reads it.
 */
public class BackgroundActivity extends Activity implements View.OnClickListener {

    private static final int PICK_PICTURE = 1;

    private PhotoView preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.background);
        preview = (PhotoView) findViewById(ViewIds.background);
        applyBackground(preview);
        findViewById(ViewIds.set_background).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests and a picker closed without a choice.
        if (requestCode != PICK_PICTURE || resultCode != RESULT_OK) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(getFile(this))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // When the copy fails, the preview is not reloaded.
            return;
        }
        applyBackground(preview);
    }

    /**
     * Shows the kept background picture in view; leaves the view as it is when no picture has
     * been picked.
     */
    public static void applyBackground(PhotoView view) {
        File file = getFile(view.getContext());
        if (!file.exists()) {
            return;
        }
        // Decodes the whole file at full size each time it is shown.
        view.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
    }

    private static File getFile(Context context) {
        // The single fixed path that both the copy and applyBackground use.
        return new File(context.getFilesDir(), "background");
    }
}
