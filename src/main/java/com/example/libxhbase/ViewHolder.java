/*
 * Wraps one RecyclerView row and offers chained setters that change a child view found by its id.
 * getView searches with findViewById only the first time an id is asked for and keeps the result.
 * Later bindings of the recycled row therefore skip the search. Each setter goes through getView
 * and returns this, so a binding can chain several calls. The image setters build Glide request
 * options and load the URL into the ImageView.
 */
package com.example.libxhbase;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * A row of BaseAdapter. Views found by id are cached for the row's next bindings.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps a view id to the child found under itemView, and lives as long as this holder.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
     * where the caller assigns the result, not here.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // Only a first request for an id searches the row; the view found is stored for every
        // later call with that id.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int id, CharSequence text) {
        TextView textView = getView(id);
        textView.setText(text);
        return this;
    }

    public ViewHolder setImageUrl(int id, String url) {
        return setImageUrl(id, url, 0, 0);
    }

    /**
     * Loads the image at url into the ImageView; placeholder (a drawable id, 0 for none) shows
     * while it loads or when it fails, radius (dp, 0 for none) rounds the corners.
     */
    public ViewHolder setImageUrl(int id, String url, int placeholder, int radius) {
        ImageView imageView = getView(id);
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            // The same drawable serves as both the loading placeholder and the error image.
            options = options.placeholder(placeholder).error(placeholder);
        }
        if (radius > 0) {
            // Converts dp to px with rounding: radius 8 at density 3 gives 8 * 3 + 0.5 = 24.5, and
            // the cast makes it 24 px.
            int px = (int) (radius * imageView.getResources().getDisplayMetrics().density + 0.5f);
            // CenterCrop runs first, so the corners are rounded on the image already cropped to
            // fill the view.
            options = options.transform(new CenterCrop(), new RoundedCorners(px));
        }
        // Glide.with(imageView) ties the load to the view's lifecycle, and into replaces any
        // earlier request on the same view, which matters when rows are recycled.
        Glide.with(imageView).load(url).apply(options).into(imageView);
        return this;
    }

    /**
     * visibility takes the View constants VISIBLE, INVISIBLE or GONE.
     */
    public ViewHolder setVisible(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public int getVisible(int id) {
        return getView(id).getVisibility();
    }

    /** Sets the text colour from a colour resource id. */
    public ViewHolder setTextColorRes(int id, int colorRes) {
        TextView textView = getView(id);
        // ContextCompat resolves the colour through the view's context, so themed colour resources
        // work on every API level.
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(textView.getContext(), colorRes));
        return this;
    }

    /** Loads the image at url into the ImageView, cropped to a circle. */
    public ViewHolder setCircularImage(int id, String url) {
        ImageView imageView = getView(id);
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
        return this;
    }

    public ViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    public ViewHolder setTextColor(int id, int color) {
        TextView textView = getView(id);
        textView.setTextColor(color);
        return this;
    }

    public ViewHolder setBackgroundResource(int id, int resId) {
        getView(id).setBackgroundResource(resId);
        return this;
    }

    public ViewHolder setBackgrounColor(int id, int color) {
        getView(id).setBackgroundColor(color);
        return this;
    }

    public ViewHolder setImageResource(int id, int resId) {
        ImageView imageView = getView(id);
        imageView.setImageResource(resId);
        return this;
    }

    public ViewHolder setSelected(int id, boolean selected) {
        getView(id).setSelected(selected);
        return this;
    }

    public ViewHolder setTypeface(int id, android.graphics.Typeface typeface) {
        TextView textView = getView(id);
        textView.setTypeface(typeface);
        return this;
    }

    public ViewHolder setAdapter(int id, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = getView(id);
        recyclerView.setAdapter(adapter);
        return this;
    }

    public boolean isSelect(int id) {
        return getView(id).isSelected();
    }
}
