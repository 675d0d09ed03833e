/*
 * Shows centred custom toasts through one shared instance, created lazily with the application
 * context. The static show methods store the text on that instance, and shortShow also stores an
 * image resource. A create call then builds a new Toast from a freshly inflated layout and
 * replaces the toast field, and the toast is passed to VdsAgent.showToast. show(String) uses a
 * long duration, while shortShow uses a short one and fills the image view.
 */
package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.MyApplication;

/**
 * 自定义习题练习Toast
 */
public class ToastUtilExercise {
    /**
     * This shared instance is created on first use by the static show methods and reused after
     * that.
     */
    static ToastUtilExercise td;
    Toast toast;
    Context context;
    String msg;
    /**
     * This image resource is set through setImg and applied only by createShort.
     */
    int ivid;

    public static void show(int id){
        // Resolves the string resource through the application instance, then delegates to
        // show(String).
        show(MyApplication.getInstance().getString(id));
    }

    public static void show(String msg){
        if (td==null)
            td = new ToastUtilExercise(MyApplication.getInstance());
        td.setText(msg);
        Toast toast = td.create();
        if (toast instanceof Toast){
            VdsAgent.showToast(toast);
        }else{
            toast.show();
        }
    }

    /**
     * 创建带有显示勾的toast
     * @param msg
     * @param id
     */
    public static void shortShow(String msg,int id){
        if (td==null)
            td = new ToastUtilExercise(MyApplication.getInstance());
        td.setText(msg);
        td.setImg(id);
        Toast toast = td.createShort();
        if (toast instanceof Toast){
            VdsAgent.showToast(toast);
        }else{
            toast.show();
        }
    }

    public ToastUtilExercise(Context context) {
        this.context = context;
    }

    /**
     * Each call inflates a new view and replaces the toast field, so the instance show() displays
     * the most recently created toast.
     */
    public Toast create(){
        View dialogLayout = View.inflate(context, R.layout.layout_dialog_toast_exercises, null);
        TextView tvMsg = (TextView) dialogLayout.findViewById(R.id.tv_toast_exercises_message);

        toast = new Toast(context);

        toast.setView(dialogLayout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        tvMsg.setText(msg);
        return toast;
    }

    public Toast createShort(){
        View dialogLayout = View.inflate(context, R.layout.layout_dialog_toast_exercises, null);
        TextView tvMsg = (TextView) dialogLayout.findViewById(R.id.tv_toast_exercises_message);
        ImageView iv_duihao = (ImageView) dialogLayout.findViewById(R.id.iv_duihao);

        toast = new Toast(context);

        toast.setView(dialogLayout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        tvMsg.setText(msg);
        iv_duihao.setImageResource(ivid);
        return toast;
    }

    /**
     * Does nothing until create or createShort has run at least once.
     */
    public void show(){
        if (toast!=null){
            if (toast instanceof Toast){
                VdsAgent.showToast(toast);
            }else{
                toast.show();
            }
        }
    }

    public void setImg(int id){
        this.ivid = id;
    }

    public void setText(String msg){
        this.msg = msg;
    }
}
