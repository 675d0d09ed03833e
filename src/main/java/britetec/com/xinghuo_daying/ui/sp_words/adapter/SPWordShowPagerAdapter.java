/*
 * Builds one page per SPWord for a ViewPager. Each page shows the word, its phonetic, paraphrase,
 * example sentence and reference. A tap on the page's sound area plays the word's pronunciation
 * through a WordSounder that all pages share. Pages are plain inflated views, and each view serves
 * as its own page key.
 */
package britetec.com.xinghuo_daying.ui.sp_words.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.SPWord;
import britetec.com.xinghuo_daying.utils.WordSounder;

public class SPWordShowPagerAdapter extends PagerAdapter {
    private List<SPWord> spWords;
    private Context context;
    /**
     * This player is passed in by the caller and shared by every page, so all pages play through
     * the same player.
     */
    private WordSounder sounder;
    private String testUrl = "http://media.example/benefit.mp3";

    public SPWordShowPagerAdapter(Context context, List<SPWord> spWords, WordSounder sounder) {
        this.context = context;
        this.spWords = spWords;
        this.sounder = sounder;
    }

    @Override
    public int getCount() {
        return spWords.size();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The word is read once here, so the click listener below keeps the pronunciation URL of
        // this page's word.
        SPWord word = spWords.get(position);
        // The view is inflated with no parent and is attached to the container by addView below.
        View itemView = View.inflate(context, R.layout.item_word_show_vp, null);
        ((AutoLinearLayout) itemView.findViewById(R.id.ll_sound)).setOnClickListener(v -> sound(word.getPronunciationUrl()));
        ((TextView) itemView.findViewById(R.id.tv_word_show_word)).setText(word.getName());
        ((TextView) itemView.findViewById(R.id.tv_variety)).setText(word.getPhonetic());
        ((TextView) itemView.findViewById(R.id.tv_property)).setText(word.getParaphrase());
        ((TextView) itemView.findViewById(R.id.tv_example)).setText("　　 " + word.getSentence());
        ((TextView) itemView.findViewById(R.id.tv_example_ex)).setText(word.getReference());
        container.addView(itemView);
        // The view itself is returned as the page key. This is why isViewFromObject compares by
        // identity and why destroyItem can cast the key back to a View to remove it.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private void sound(String url) {
        sounder.playUrl(url);
    }
}
