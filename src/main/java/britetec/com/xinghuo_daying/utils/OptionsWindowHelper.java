/*
 * Builds a three-level cascading picker window from the phoneMobile.json asset. Gson reads the
 * JSON into a tree of Picker nodes, which is handed to CharacterPickerWindow. The window's
 * option-changed callback then maps the three selected indices back to nodes for the caller's
 * listener. If the asset cannot be read, the window is returned with no data and the callback
 * never reaches the listener.
 */
package britetec.com.xinghuo_daying.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.widget.picker.CharacterPickerWindow;
import britetec.com.xinghuo_daying.widget.picker.OnOptionChangedListener;
import britetec.com.xinghuo_daying.widget.picker.Option;

public class OptionsWindowHelper {

    private OptionsWindowHelper() {
    }

    /**
     * Receives the chosen node at each level, with the outermost level first.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(Picker parent, Picker temp, Picker options);
    }

    public static CharacterPickerWindow builder(Context context, final OnOptionsSelectListener listener) {
        final CharacterPickerWindow window = new CharacterPickerWindow(context);
        List<Picker> aol = null;
        try {
            StringBuilder sb = new StringBuilder();
            AssetManager am = App.getAppContext().getAssets();
            // Lines are joined without newlines. JSON treats newlines between tokens as
            // whitespace, so the parse is unaffected.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(am.open("phoneMobile.json")))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    sb.append(line);
                }
            }
            aol = GsonUtils.getGson().fromJson(sb.toString(), new TypeToken<List<Picker>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (aol != null) {
            window.setPicker(aol);
        }
        // Starts with the first entry selected at every level.
        window.setSelectOptions(0, 0, 0);
        //监听确定选择按钮
        final List<Picker> finalAol = aol;
        window.setOnoptionsSelectListener(new OnOptionChangedListener() {
            public void onOptionChanged(int option1, int option2, int option3) {
                if (listener != null && null != finalAol) {
                    // The indices walk down the tree level by level. For example, the selection
                    // (2, 0, 1) resolves to finalAol[2], then that node's list[0], then that
                    // child's list[1].
                    Picker A = finalAol.get(option1);
                    Picker B = A.getList().get(option2);
                    Picker C = B.getList().get(option3);
                    listener.onOptionsSelect(A, B,C);
                }

            }
        });
        return window;
    }

    /**
     * Lombok generates the accessors. list holds the next level's nodes, and it is what the
     * selection callback walks through.
     */
    @Getter
    @Setter
    public class Picker implements Option {
        private String name;
        private String code;
        private String fid;
        private List<Picker> list;
    }
}
