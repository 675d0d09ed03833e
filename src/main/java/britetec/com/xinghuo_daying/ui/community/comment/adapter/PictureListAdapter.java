/*
 * ViewPager adapter that shows one full-size SimpleDraweeView per image string. instantiateItem
 * creates a page and adds it to the container. destroyItem removes it. The view itself is the page
 * key, so isViewFromObject is an identity check.
 */
package britetec.com.xinghuo_daying.ui.community.comment.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import britetec.com.xinghuo_daying.R;

public class PictureListAdapter extends PagerAdapter {

    /**
     * The caller's list is kept, not copied, and its size is the page count.
     */
    private List<String> images;
    private Context context;

    public PictureListAdapter(List<String> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        // The default book drawable shows until the image loads, and also if loading fails.
        simpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.default_book);
        if (images.get(position).contains("http")){
            simpleDraweeView.setImageURI(images.get(position));
        }else {
            simpleDraweeView.setImageURI("file://" + images.get(position));
        }
        container.addView(simpleDraweeView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        return simpleDraweeView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast depends on instantiateItem always returning the SimpleDraweeView it added.
        container.removeView((SimpleDraweeView)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
