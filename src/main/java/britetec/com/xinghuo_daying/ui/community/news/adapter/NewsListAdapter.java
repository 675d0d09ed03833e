/*
 * Binds the news list as two view types: type 0 is a header whose banner carousel shows
 * item.banners, and type 1 is a news row. Both kinds of click navigate through TRouter by route
 * name with a parameter map. Row clicks first send a section-click analytics event.
 */
package britetec.com.xinghuo_daying.ui.community.news.adapter;

import android.util.Log;

import com.chad.library.adapter.base.support.BaseMultiItemQuickAdapter;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.databinding.HeardNewsListBinding;
import britetec.com.xinghuo_daying.databinding.ItemNewsListBinding;
import britetec.com.xinghuo_daying.model.News;
import britetec.com.xinghuo_daying.ui.book.detail.ProductDetailActivity;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SensorsUtils;

public class NewsListAdapter extends BaseMultiItemQuickAdapter<News, DataBindingViewHolder> {

    public NewsListAdapter(List<News> data) {
        super(data);
        // Type 0 is the header layout and type 1 the news row layout.
        addItemType(0, R.layout.heard_news_list);
        addItemType(1, R.layout.item_news_list);
    }

    /**
     * One map is shared by every row click and created lazily on the first one. Its id and
     * position keys are overwritten each time, so it only holds the latest click.
     */
    private HashMap<String, Object> data;

    @Override
    protected void convert(DataBindingViewHolder helper, News item) {
        switch (helper.getItemViewType()) {
            case 0:
                HeardNewsListBinding binding = (HeardNewsListBinding) helper.getBinding();
                if (item.banners != null && item.banners.size() > 0) {
                    binding.fbNewsList.setImagesUrl(item.banners);
                }

                // Each banner tap is tracked, then routed by its jump type. 2 opens a web view
                // with title and url, 3 and 4 open invitation or news detail with position 0 and
                // the content id, and 5 opens product detail by productId. 6 opens netclass detail
                // with itemClickable and isLocalPlay false; any other type is only tracked.
                binding.fbNewsList.setOnItemClickListener(position -> {
                    SensorsUtils.sensorsTrackBanner(item.banners.get(position), "社区");
                    switch (item.banners.get(position).getJumpType()) {
                        case 2:
                            TRouter.go("progress_web_view", Ext.EXT
                                    .append("title", item.banners.get(position).getTitle())
                                    .put("url", item.banners.get(position).getUrl()));
                            break;
                        case 3:
                            TRouter.go("invitation_detail", Ext.EXT
                                    .create()
                                    .append("position", 0)
                                    .put("id", item.banners.get(position).getContentId()));
                            break;

                        case 4:
                            TRouter.go("news_detail", Ext.EXT
                                    .append("position", 0)
                                    .put("id", item.banners.get(position).getContentId()));
                            break;

                        case 5:
                            TRouter.go(ProductDetailActivity.class.getSimpleName(), Ext.EXT
                                    .put("productId", item.banners.get(position).getContentId()));
                            break;

                        case 6:
                            TRouter.go("netclass_detail", Ext.EXT
                                    .append("itemClickable", false)
                                    .append("isLocalPlay", false)
                                    .put("ncId", item.banners.get(position).getContentId()));
                            break;
                    }
                });
                break;
            case 1:
                ItemNewsListBinding listBinding = (ItemNewsListBinding) helper.getBinding();
                listBinding.setTag("条评论");
                listBinding.setNews(item);
                listBinding.sdvNewsListImage.setImageURI(item.listImg);
                listBinding.setItemClick(view -> {
                    sensorsSection();
                    if (data == null) data = new HashMap<>();
                    data.put("id", item.id);
                    // The position is read when the row is clicked, not when it was bound, so it
                    // follows later inserts and removals.
                    data.put("position", helper.getAdapterPosition());
                    TRouter.go("news_detail", data);
                });
                break;
        }
    }

    /**
     * Sends a "sectionClick" event with a fixed four-level section path. A JSONException is only
     * logged and the event is dropped.
     */
    private void sensorsSection() {
        try {
            JSONObject object = new JSONObject();
            object.put("sectionName", "资讯详情");
            object.put("sectionFirstLevel", "社区");
            object.put("sectionSecondLevel", "资讯");
            object.put("sectionThirdLevel", "资讯详情");
            SensorsUtils.sensorsTrack("sectionClick", object);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsSection: " + e.toString());
        }
    }

}
