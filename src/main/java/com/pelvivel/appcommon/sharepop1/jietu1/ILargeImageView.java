/*
 * Contract for an image view whose image can come from a Drawable, a Bitmap, a resource id or a
 * BitmapDecoderFactory (with or without a default Drawable). It also offers scale control, image
 * size queries and a BlockImageLoader load listener.
 */
package com.pelvivel.appcommon.sharepop1.jietu1;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

public interface ILargeImageView {

    boolean hasLoad();

    float getScale();

    public void setImageDrawable(Drawable drawable);



    void setImage(Drawable drawable);

    void setImage(Bitmap bitmap);

    void setImage(BitmapDecoderFactory factory);

    void setImage(BitmapDecoderFactory factory, Drawable defaultDrawable);

    void setScale(float scale);

    void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener onImageLoadListener);

    BlockImageLoader.OnImageLoadListener getOnImageLoadListener();
    void setImage(int resId);
    int getImageWidth();

    int getImageHeight();

}
