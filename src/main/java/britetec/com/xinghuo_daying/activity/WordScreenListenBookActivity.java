/*
 * Shows the textbooks for the current level as a carousel of cover images. When started with
 * from="scan", it loads the books by the scanned code; otherwise it makes the regular request,
 * showing progress in both cases. When request code 7 succeeds, the book list from the http helper
 * feeds the pager adapter. Tapping a cover opens WordScreenListenActivity with the book's product
 * id and a label built from its name.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.squareup.picasso.Picasso;

import java.util.List;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.Book;
import britetec.com.xinghuo_daying.http.RealExamHttp;
import britetec.com.xinghuo_daying.widget.ClipViewPager;
import britetec.com.xinghuo_daying.widget.RecyclingPagerAdapter;
import britetec.com.xinghuo_daying.widget.ScalePageTransformer;

/**
 * 选择教材
 */

public class WordScreenListenBookActivity extends BaseActivity {

    private ClipViewPager viewPager;
    private RealExamHttp http;
    private String from;
    private String scanCode;
    private MyPaperAdapter pagerAdapter;
    private RelativeLayout page_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_exam);
        from = getIntent().getStringExtra("from");
        scanCode = getIntent().getStringExtra("code");
        viewPager = (ClipViewPager) findViewById(R.id.viewPager);
        page_container = (RelativeLayout) findViewById(R.id.page_container);
        viewPager.setPageTransformer(true, new ScalePageTransformer());
        // Every touch on the outer container is passed to the pager, so swipes beside the pager's
        // own bounds also page it.
        findViewById(R.id.page_container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });
        // Asks the pager to keep up to ten pages alive on each side of the current one.
        viewPager.setOffscreenPageLimit(10);

        http = new RealExamHttp(this, this);

        // The constant is compared from the left because "from" is null when the extra is missing.
        if ("scan".equals(from)) {
            http.requestByScanCode(AppHolder.getInstance().getLevelType(), scanCode);
        } else {
            http.request(AppHolder.getInstance().getLevelType(), 1);
        }
        showProgress(true);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Only request code 7 builds the adapter; other codes are left to the base class.
        if (requestCode == 7) {
            pagerAdapter = new MyPaperAdapter(WordScreenListenBookActivity.this, http.getBooks());
            viewPager.setAdapter(pagerAdapter);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("字幕听力");
    }

    public class MyPaperAdapter extends RecyclingPagerAdapter {

        private final Context mContext;
        private List<Book> books;

        public MyPaperAdapter(Context context, List<Book> books) {
            mContext = context;
            this.books = books;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup container) {
            // A new ImageView is built on each call and convertView is not reused; the tag records
            // the page position.
            ImageView imageView = new ImageView(mContext);
            imageView.setTag(position);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            final Book book = books.get(position);
            // A blank image path shows the default drawable directly. Otherwise the same drawable
            // is used as a placeholder while Picasso loads the cover.
            if (!TextUtils.isEmpty(book.getImgPath())) {
                Picasso.with(mContext).load(book.getImgPath()).placeholder(R.drawable.default_image_s).into(imageView);
            } else {
                imageView.setImageResource(R.drawable.default_image_s);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(WordScreenListenBookActivity.this, WordScreenListenActivity.class);
                    intent.putExtra("bookId", book.getProductId());
                    // The label passed on is the book name with the fixed prefix "当前配套:".
                    intent.putExtra("packageName","当前配套:"+book.getName());
                    startActivity(intent);
                }
            });
            return imageView;
        }

        @Override
        public int getCount() {
            // This returns 0 while books is null.
            return books == null ? 0 : books.size();
        }
    }


}
