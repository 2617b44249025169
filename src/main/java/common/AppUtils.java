package common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.viewer.dvmaxtv.app.R;

import java.io.InputStream;
import java.net.URL;

/**
 * Helpers shared by the app's screens.
 */
public class AppUtils {
    /** MaterialRadioButton's attributes; R.styleable.MaterialRadioButton_* give their indexes. */
    public static final int[] MATERIAL_RADIO_BUTTON_ATTRS = R.styleable.MaterialRadioButton;

    /**
     * Loads the image at url into imageView off the main thread. The logo shows until the image
     * is there, and stays where it cannot be loaded.
     */
    public static void loadImage(Context context, ImageView imageView, String url, View logoView) {
        logoView.setVisibility(View.VISIBLE);
        if (url == null || url.isEmpty()) return;
        Handler handler = new Handler(context.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            Bitmap image = bitmap;
            if (image != null) {
                handler.post(() -> {
                    imageView.setImageBitmap(image);
                    logoView.setVisibility(View.GONE);
                });
            }
        }).start();
    }
}
