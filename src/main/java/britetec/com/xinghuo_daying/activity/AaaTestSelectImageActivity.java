/*
 * Lets the user pick a picture with the system picker and shows it. A click on the picture area
 * starts ACTION_PICK for any image type under REQUEST_PICK, and onActivityResult puts the returned
 * content Uri into that same view.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;

/**
 * Test screen behind the About-us icon: a click on the picture area opens the system picker and
 * the chosen picture is shown.
 */
public class AaaTestSelectImageActivity extends BaseActivity {
    /**
     * Request code that ties the picker's result back to onActivityResult; a result arriving with
     * any other code is left alone.
     */
    private static final int REQUEST_PICK = 1;
    private ImageView ivSelectedImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aaa_test_select_image);
        ivSelectedImage = (ImageView) findViewById(R.id.ivSelectedImage);
        ivSelectedImage.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        if (view == ivSelectedImage) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no Intent or no Uri, leaves the picture as it was.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            ivSelectedImage.setImageURI(data.getData());
        }
    }
}
