package britetec.com.xinghuo_daying.widget.imageselector;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Shows a picture in a drawee view decoded at thumbnail size (200 x 200), so a grid of photos picked
 * from the album stays light.
 */
public class DraweeUtils {
    private static final int THUMBNAIL_SIZE = 200;

    public static void newImage(Uri uri, SimpleDraweeView view) {
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(THUMBNAIL_SIZE, THUMBNAIL_SIZE))
                        .build())
                .setOldController(view.getController())
                .build());
    }
}
