/*
 * Supplies the pages of a rolling banner pager from a list of Banner items. The page count follows
 * the list size. Each page is a newly built Fresco image view that shows the banner's image, or a
 * bundled placeholder when the banner has no image address.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.Banner;

public class LunboPagerAdapter extends StaticPagerAdapter {
    private List<Banner> lunbos = new ArrayList<>();

    public LunboPagerAdapter(List<Banner> lunbos) {
        this.lunbos = lunbos;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager requests no views.
        return null == lunbos ? 0 : lunbos.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        Banner banner = lunbos.get(position);
        SimpleDraweeView view = new SimpleDraweeView(container.getContext());
        // A null or empty image string falls back to the default drawable instead of loading a
        // URI.
        if (TextUtils.isEmpty(banner.getImg()))
            view.setImageResource(R.drawable.default_image_s);
        else
            view.setImageURI(banner.getImg());

        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // Each page fills the pager, and FIT_XY stretches the image to that box without keeping its
        // aspect ratio.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(view);
        return view;
    }
}
