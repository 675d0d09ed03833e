package britetec.com.xinghuo_daying.ui.netclass.live.other;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The chat's face picker: one cell a face; tapping a face puts its code into the input at the
 * cursor (FaceStringUtil shows the code as the face).
 */
public class MyGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final EditText input;

    public MyGridViewAdapter(Context context, EditText input) {
        this.context = context;
        this.input = input;
    }

    @Override
    public int getCount() {
        return FaceStringUtil.FACE_COUNT;
    }

    @Override
    public Object getItem(int position) {
        return FaceStringUtil.faceCode(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        String code = FaceStringUtil.faceCode(position);
        cell.setGravity(Gravity.CENTER);
        cell.setText(FaceStringUtil.parseFaceMsg(context, code));
        cell.setOnClickListener(v -> input.getText().insert(Math.max(input.getSelectionStart(), 0), code));
        return cell;
    }
}
