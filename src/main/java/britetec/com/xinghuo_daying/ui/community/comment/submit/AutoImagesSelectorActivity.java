/*
 * Builds its whole screen in code. onCreate reads the limit, the minimum size and the initial
 * picks from the intent, and loads matching image paths from MediaStore into mImages. It then
 * stacks a confirm button over a three-column grid. mImages and mSelected are the shared state:
 * the adapter draws mImages and tints paths found in mSelected, a grid tap toggles paths in
 * mSelected, and confirm returns mSelected as the result.
 */
package britetec.com.xinghuo_daying.ui.community.comment.submit;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * 图片选择：列出手机里不小于 selector_min_image_size 字节的图片，最多选 selector_max_image_number 张，
 * 打开时已选 selector_initial_selected_list；确定后以 selector_results 返回所选图片的路径
 */
public class AutoImagesSelectorActivity extends Activity {

    private final ArrayList<String> mImages = new ArrayList<>();
    private ArrayList<String> mSelected;
    private int mMaxNumber;
    private Button mConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Defaults are 9 pictures when the caller gives no limit, and a minimum size of 0 bytes,
        // which admits every image.
        mMaxNumber = intent.getIntExtra("selector_max_image_number", 9);
        int minSize = intent.getIntExtra("selector_min_image_size", 0);
        ArrayList<String> initial = intent.getStringArrayListExtra("selector_initial_selected_list");
        // Copies the caller's list so toggling never changes it; a missing list starts the
        // selection empty. Initial paths not among the loaded images still count toward the limit
        // and are returned.
        mSelected = initial == null ? new ArrayList<>() : new ArrayList<>(initial);
        // Images load on this thread before the grid exists, so the adapter has the full list at
        // its first draw.
        loadImages(minSize);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mConfirm = new Button(this);
        mConfirm.setOnClickListener(v -> {
            Intent data = new Intent();
            // Returns the selection list itself, in pick order with the initial paths first.
            data.putStringArrayListExtra("selector_results", mSelected);
            setResult(RESULT_OK, data);
            finish();
        });
        root.addView(mConfirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        ImagesAdapter adapter = new ImagesAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = mImages.get(position);
            // A tap toggles: a picked path is removed, and an unpicked one is added only while
            // fewer than mMaxNumber are picked. For example, with max 9 and 9 picked, a tenth tap
            // only shows the toast.
            if (mSelected.contains(path)) {
                mSelected.remove(path);
            } else if (mSelected.size() < mMaxNumber) {
                mSelected.add(path);
            } else {
                Toast.makeText(this, "最多选择" + mMaxNumber + "张图片", Toast.LENGTH_SHORT).show();
            }
            // Redraws every cell so the tints match mSelected, then updates the count on the
            // button.
            adapter.notifyDataSetChanged();
            updateConfirm();
        });
        // Height 0 with weight 1 lets the grid take all the height left under the button.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Sets the button text once before any tap, for example 确定(2/9) with two initial picks.
        updateConfirm();
    }

    private void updateConfirm() {
        mConfirm.setText("确定(" + mSelected.size() + "/" + mMaxNumber + ")");
    }

    /** 新的图片在前 */
    private void loadImages(int minSize) {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media.DATA};
        // Reads only the DATA column (the file path) of rows with SIZE at least minSize bytes,
        // newest DATE_ADDED first. try-with-resources closes the cursor.
        try (Cursor cursor = getContentResolver().query(uri, projection,
                MediaStore.Images.Media.SIZE + " >= ?", new String[]{String.valueOf(minSize)},
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor adds nothing, which leaves the grid empty.
            while (cursor != null && cursor.moveToNext()) {
                mImages.add(cursor.getString(0));
            }
        }
    }

    private class ImagesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled ImageView the grid offers, or makes a new one.
            ImageView imageView = convertView == null ? new ImageView(AutoImagesSelectorActivity.this) : (ImageView) convertView;
            imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = mImages.get(position);
            imageView.setImageURI(Uri.fromFile(new java.io.File(path)));
            // 已选的图片加上选中色
            imageView.setColorFilter(mSelected.contains(path) ? Color.argb(96, 23, 200, 206) : Color.TRANSPARENT);
            return imageView;
        }
    }
}
