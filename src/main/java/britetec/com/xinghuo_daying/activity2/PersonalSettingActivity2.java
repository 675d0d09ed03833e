/*
 * Shows and edits the user's profile: avatar, nickname, school, enrollment year, birthday and
 * English level, with links to the address and account screens. onCreate binds views and fills the
 * labels from AppHolder and SharedPrefsUtil, onResume registers this activity as the click
 * listener and builds the choice arrays, and onClick acts on whichever view was pressed.
 * Enrollment year and English level share one overlay list, and the field type tells the item
 * handler which array a position indexes. Avatar changes go pick or capture, then crop, then
 * upload, and onActivityResult routes each step by request code.
 */
package britetec.com.xinghuo_daying.activity2;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.squareup.picasso.Picasso;
import com.britetec.baselibrary.utils.UiUtil;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.adapter.PersonalInSchoolListAdapter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.http.UpdateUserIconHttp;
import britetec.com.xinghuo_daying.http.UserInfoHttp;
import britetec.com.xinghuo_daying.utils.AnimationUtils;
import britetec.com.xinghuo_daying.utils.DateTimePickDialogUtil;
import britetec.com.xinghuo_daying.utils.ImageTools;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;

/**
 * 用户信息
 */
public class PersonalSettingActivity2 extends BaseActivity {


    //头像区域
    private RelativeLayout rlHeader;

    //头像菜单
    private RelativeLayout rlmenu;
    /**
     * Entries of the avatar menu; onRequestPermissionsResult clicks them again once the needed
     * permissions are granted.
     */
    private TextView tvToGallery;
    private TextView tvCamera;

    private ImageView ivHeader;

    /**
     * Rows the user taps to edit each item; the tv_ fields below show the current values.
     */
    private RelativeLayout rl_in_school,rl_birthday,rl_english_rank,rl_income_address,rl_account_with_safety;
    private TextView tv_school_name,tv_birthday,tv_english_rank,tv_in_date;

    //入学年份与英语等级的选择浮层
    private RelativeLayout rl_in_school_year_menu;
    /**
     * One list serves both the enrollment year and the English level choice; onClick swaps its
     * adapter each time the overlay opens.
     */
    private ListView lv_in_school_year_from;

    //头像临时存放本地地址
    private String tempPicPath = Environment.getExternalStorageDirectory() + "/temp/";
    //头像名称
    private String tempPicName = "head_temp.jpg";

    private UpdateUserIconHttp updateUserIconHttp;

    /**
     * Target of the camera capture, set in onClick just before the camera starts and read again
     * for request code 108, so the crop step uses this same file.
     */
    private File imgFile;

    /**
     * Enrollment labels built in initData; when type is 1, a list position indexes this array.
     */
    String[] years;

    /**
     * Level labels; when type is 2, a position indexes this array and the label is mapped back to
     * a level code.
     */
    String[] levelEn;

    /**
     * Taken from the launching intent and passed on unchanged to the account screen.
     */
    private String phoneNumber;

    /**
     * These two fields are assigned directly by the view injector, so they cannot be private.
     */
    @InjectView(R.id.rlNickName)
    RelativeLayout rlNickName;
    @InjectView(R.id.tvNickName)
    TextView tvNickName;

    /**
     * Sends the school, enrollment year and birthday changes.
     */
    UserInfoHttp userInfoHttp;

    private RelativeLayout rl_in_school_year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_setting2);

        // Must run before onResume, which sets a listener on rlNickName.
        ButterKnife.inject(this);
        this.phoneNumber =  getIntent().getStringExtra("phoneNumber");
        userInfoHttp = new UserInfoHttp(this,this);
        rlHeader = (RelativeLayout) findViewById(R.id.rlHeader);
        rlmenu = (RelativeLayout) findViewById(R.id.rlmenu);
        tvToGallery = (TextView) findViewById(R.id.tvToGallery);
        tvCamera = (TextView) findViewById(R.id.tvCamera);
        ivHeader = (ImageView) findViewById(R.id.ivHeader);
        rl_in_school = (RelativeLayout) findViewById(R.id.rl_in_school);
        tv_school_name = (TextView) findViewById(R.id.tv_school_Name);
        rl_in_school_year = (RelativeLayout) findViewById(R.id.rl_in_school_year);
        tv_in_date = (TextView) findViewById(R.id.tv_in_date);
        rl_birthday = (RelativeLayout) findViewById(R.id.rl_birthday);
        tv_birthday= (TextView) findViewById(R.id.tv_birthday);
        rl_english_rank = (RelativeLayout) findViewById(R.id.rl_english_rank);
        tv_english_rank = (TextView) findViewById(R.id.tv_english_rank);
        rl_income_address = (RelativeLayout) findViewById(R.id.rl_income_address);
        rl_account_with_safety = (RelativeLayout) findViewById(R.id.rl_account_with_safety);
        rl_in_school_year_menu = (RelativeLayout) findViewById(R.id.rl_in_school_year_menu);
        lv_in_school_year_from = (ListView) findViewById(R.id.lv_in_school_year_from);
        updateUserIconHttp = new UpdateUserIconHttp(this,this);
        //初始化个人信息UI
        if(!TextUtils.isEmpty(AppHolder.getInstance().getUser().getIcon())){
            // The icon is loaded only when the stored URL is non-empty; the placeholder shows
            // while it loads.
            Picasso.with(this).load(AppHolder.getInstance().getUser().getIcon()).placeholder(R.drawable.touxiang).into(ivHeader);
        }
        // Each label shows the locally stored value, with 请选择 passed as the default.
        tv_school_name.setText(SharedPrefsUtil.getValue(this,"school","请选择"));
        tv_birthday.setText(SharedPrefsUtil.getValue(this,"birthday","请选择"));
        tv_in_date.setText(SharedPrefsUtil.getValue(this, "enrollYear", "请选择"));

        // Level codes 01, 02 and 03 map to 四级, 六级 and 考研; any other code leaves the label as the
        // layout set it.
        if(AppHolder.getInstance().getLevelType().equals("01")){
            tv_english_rank.setText("四级");
        }else if (AppHolder.getInstance().getLevelType().equals("02")){
            tv_english_rank.setText("六级");
        }else if (AppHolder.getInstance().getLevelType().equals("03")){
            tv_english_rank.setText("考研");
        }

    }
    @Override
    protected void onStart() {
        super.onStart();
        // title comes from BaseActivity and is set again on every start.
        title.setText("学霸档案");
    }

    @Override
    protected void onResume() {
        super.onResume();


        //点击头像
        rlHeader.setOnClickListener(this);
        rlmenu.setOnClickListener(this);
        tvToGallery.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        rlNickName.setOnClickListener(this);
        //修改入学学校
        rl_in_school.setOnClickListener(this);
        // 修改入学年份
        rl_in_school_year.setOnClickListener(this);
        rl_birthday.setOnClickListener(this);
        rl_english_rank.setOnClickListener(this);
        rl_income_address.setOnClickListener(this);
        rl_account_with_safety.setOnClickListener(this);

        //隐藏入学年份浮层

        rl_in_school_year_menu.setOnClickListener(this);

        // Rebuilds years on each resume so the labels follow the current year.
        initData();

        // Hides the overlay first, then type decides whether position indexes years or levelEn.
        lv_in_school_year_from.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // 当item被点击的时候，隐藏浮层
                rl_in_school_year_menu.setVisibility(View.GONE);
                // 判断是修改入学时间
                if(type == 1){
                    // 更改文本内容
                    tv_in_date.setText(years[position]);
                    // The chosen year is stored locally and sent to the server; the toast shows
                    // right after the request call returns.
                    SharedPrefsUtil.putValue(PersonalSettingActivity2.this,"enrollYear",years[position]);
                    userInfoHttp.updateTimeName(years[position]);
                    UiUtil.showLongToast(PersonalSettingActivity2.this,"修改成功");

                }else if(type == 2){
                    tv_english_rank.setText(levelEn[position]);
                    // Anything other than 四级 or 六级 becomes code 03, which matches the third label
                    // 考研; this choice is kept only in AppHolder.
                    if ("四级".equals(levelEn[position])){
                        AppHolder.getInstance().setLevelType("01");
                    }else if ("六级".equals(levelEn[position])){
                        AppHolder.getInstance().setLevelType("02");
                    }else{
                        AppHolder.getInstance().setLevelType("03");
                    }
                }
            }
        });

        //用户个人中昵称
        if (!TextUtils.isEmpty(AppHolder.getInstance().getUser().getNickName())) {
            // Read from AppHolder on every resume, so a name changed while another screen was open
            // shows on return.
            tvNickName.setText(AppHolder.getInstance().getUser().getNickName());
        }else{
            tvNickName.setText("昵称");
        }
    }


    /**
     * For a current year Y, years becomes Y年9月, (Y-1)年9月 and so on down to (Y-4)年9月, five entries
     * newest first.
     */
    public void initData() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        years = new String[]{year + "年9月", (year - 1) + "年9月", (year - 2) + "年9月",
                (year - 3) + "年9月", (year - 4) + "年9月"};

        levelEn = new String[]{"四级", "六级", "考研"};
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Request code 0 is taken as the icon upload; the new URL is stored on the user so the
        // next onCreate loads it.
        if (requestCode == 0) {
            UiUtil.showLongToast(this, "头像上传成功");
            AppHolder.getInstance().getUser().setIcon(updateUserIconHttp.getHeadUrl());
        }
    }

    /**
     * Permission request codes, matched in onRequestPermissionsResult to replay the right click.
     */
    private final int PER_CAMERA = 0x56;
    private final int PER_GALLERY = 0x57;
    @Override
    @Instrumented
    public void onClick(View view) {
        // Each branch below compares the clicked view by identity.
        VdsAgent.onClick(this, view);
        super.onClick(view);

        if (view == rlHeader) {
            showMenu();
        }
        if (view == rlmenu) {
            hideMenu();
        }

        if (view==rlNickName){
            Intent intent=new Intent(this,ChangeNickNameActivity2.class);
            startActivity(intent);
        }

        if (view == tvToGallery)     //从相册选取
        {
            //读写存储权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == -1) {
                // If either storage permission is denied (-1), both are requested and the picker
                // waits for the replayed click after the grant.
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, PER_GALLERY);
                return;
            }
            hideMenu();

            Intent i = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);// 相册
            // Request code 107 sends the picked image to the crop step.
            startActivityForResult(i, 107);
        }

        if (view == tvCamera)      // 相机拍照
        {
            //权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == -1){
                // The camera permission follows the same request-then-replay pattern.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PER_CAMERA);
                return;
            }
            hideMenu();

            // The photo is written under external storage, so it must be mounted.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Intent intentcamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // 创建文件夹
                File dir = new File(tempPicPath);
                if (!dir.exists()) {
                    // The folder and the file are created ahead so the capture target exists; a
                    // createNewFile failure is only printed and the camera still starts.
                    dir.mkdirs();
                }
                // 创建文件
                imgFile = new File(dir, tempPicName);

                // 判断文件是否存在
                if (!imgFile.exists()) {
                    try {
                        imgFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // 指定路径
                Uri imageUri = Uri.fromFile(imgFile);
                // The camera writes the full image to imgFile, so the 108 result reads the file
                // rather than the returned intent.
                intentcamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intentcamera, 108);
            } else {
                UiUtil.showLongToast(getApplicationContext(), "无内存卡");
            }

        }

        // 进行入学院校的选择
        if (view == rl_in_school){
            Intent intent = new Intent(this, InSchoolActivity.class);
            // Request code 111; onActivityResult reads the school only when the result code is
            // 222.
            startActivityForResult(intent,111);
        }

        // 进行入学年份的选择

        if (view == rl_in_school_year){
            // 显示浮层
            rl_in_school_year_menu.setVisibility(View.VISIBLE);
            // Type 1 tells the item handler that positions index years; a new adapter is set each
            // time the overlay opens.
            type = 1;
            PersonalInSchoolListAdapter personalInSchoolListAdapter = new PersonalInSchoolListAdapter(this, years);
            lv_in_school_year_from.setAdapter(personalInSchoolListAdapter);

        }

        // Tapping the overlay background closes it without making a choice.
        if (view == rl_in_school_year_menu){
            rl_in_school_year_menu.setVisibility(View.GONE);
        }

        //生日的选择
        if (view == rl_birthday){

            // On a picked date, the label, the server and the stored birthday are all updated.
            DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this, null);
            dateTimePicKDialog.dateTimePicKDialog();
            dateTimePicKDialog.setOnDialogClick(new DateTimePickDialogUtil.OnDialogClick() {
                @Override
                public void OnDialogClick(String dateTime) {
                    tv_birthday.setText(dateTime);
                    userInfoHttp.updateBirthName(dateTime);
                    UiUtil.showLongToast(PersonalSettingActivity2.this,"修改成功");
                    SharedPrefsUtil.putValue(PersonalSettingActivity2.this,"birthday",dateTime);
                }
            });

        }

        //英语等级的选择
        if (view == rl_english_rank){
            // Reuses the same overlay with type 2 so positions index levelEn.
            rl_in_school_year_menu.setVisibility(View.VISIBLE);
            type = 2;
            PersonalInSchoolListAdapter personalInSchoolListAdapter = new PersonalInSchoolListAdapter(this, levelEn);
            lv_in_school_year_from.setAdapter(personalInSchoolListAdapter);
        }

        //收货地址的选择
        if (view== rl_income_address){
            // The address screen opens only when checkLogin returns true; otherwise a short toast
            // is shown.
            if(LoginUtil.checkLogin(this,true)){
                Intent intent=new Intent(this,DeliveryAddressActivity.class);
                startActivity(intent);
            }else{
                UiUtil.showShortToast(this, "登录才能查看");
            }
        }

        //账户与安全
        if (view == rl_account_with_safety){
            Intent intent=new Intent(this,AccountWithSafetyActivity.class);
            intent.putExtra("phoneNumber", phoneNumber);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any denied result shows a toast and stops; otherwise performClick replays the click,
        // which now passes the permission check. An empty grantResults skips the loop and replays
        // the click, which checks the permission again.
        switch (requestCode){
            case PER_CAMERA:
                for (int i=0;i<grantResults.length;i++){
                    if (grantResults[i] == -1){// 拒绝权限
                        VdsAgent.showToast(Toast.makeText(this, "请允开启访问相机权限重试", Toast.LENGTH_SHORT));
                        return;
                    }
                }
                this.tvCamera.performClick();
                break;
            case PER_GALLERY:
                for (int i=0;i<grantResults.length;i++){
                    if (grantResults[i] == -1){// 拒绝权限
                        VdsAgent.showToast(Toast.makeText(this, "请允开启访问相册权限重试", Toast.LENGTH_SHORT));
                        return;
                    }
                }
                this.tvToGallery.performClick();
                break;
        }
    }

    /**
     * 处理选图、拍照与裁剪的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Flow: 107 (gallery) goes to crop 273, 108 (camera) goes to crop 200, and 200 and 273
        // upload. Each of 107 and 108 breaks inside its try or catch, so neither falls into the
        // next case.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // 相册选择图片
                case 107:
                    try {
                        // Any exception here, including one from reading data, is caught and ends
                        // handling of this result.
                        Uri mUri = data.getData();

                        if (mUri != null) {
                            Intent intent = new Intent();
                            // The crop asks for a 1:1 region scaled to 150 by 150, with
                            // return-data so the bitmap comes back in the data extra.
                            intent.setAction("com.android.camera.action.CROP");
                            intent.setDataAndType(mUri, "image/*");
                            // 设置裁剪
                            intent.putExtra("crop", "true");
                            // aspectX , aspectY :宽高的比例
                            intent.putExtra("aspectX", 1);
                            intent.putExtra("aspectY", 1);
                            // outputX , outputY : 裁剪图片宽高
                            intent.putExtra("outputX", 150);
                            intent.putExtra("outputY", 150);
                            intent.putExtra("return-data", true);
                            startActivityForResult(intent, 273);
                        }
                        break;

                    } catch (Exception e) {
                        // 出错时结束处理
                        break;
                    }

                // 相机拍照
                case 108:

                    try {
                        // Uses the file the camera was told to write in onClick.
                        Uri mUri = Uri.fromFile(imgFile);

                        if (mUri != null) {
                            Intent intent = new Intent();
                            intent.setAction("com.android.camera.action.CROP");
                            intent.setDataAndType(mUri, "image/*");
                            // 设置裁剪
                            intent.putExtra("crop", "true");
                            // aspectX , aspectY :宽高的比例
                            intent.putExtra("aspectX", 1);
                            intent.putExtra("aspectY", 1);
                            // outputX , outputY : 裁剪图片宽高
                            intent.putExtra("outputX", 150);
                            intent.putExtra("outputY", 150);
                            intent.putExtra("return-data", true);
                            startActivityForResult(intent, 200);
                        }
                        break;

                    } catch (Exception e) {
                        // 出错时结束处理
                        break;
                    }
                // 拍照裁减图片完成
                case 200: {

                    // The cropped bitmap is shown at once, then compressed, turned into a stream
                    // at quality argument 100 and uploaded; onRequestSuccess with code 0 stores
                    // the new URL.
                    Bitmap bmap = (Bitmap) data.getParcelableExtra("data");
                    ivHeader.setImageBitmap(bmap);

                    // 上传头像
                    bmap = ImageTools.compressImage(bmap);
                    updateUserIconHttp.requestUpdateUserIcon(ImageTools.Bitmap2InputStream(bmap, 100));
                    showProgressWithText(true, "正在上传头像……");
                    break;

                }

                // 从相册选择裁减完成
                case 273: {
                    // Same upload path as case 200, for an image taken from the gallery.
                    Bitmap bmp = (Bitmap) data.getParcelableExtra("data");
                    ivHeader.setImageBitmap(bmp);

                    // 上传头像
                    bmp = ImageTools.compressImage(bmp);
                    updateUserIconHttp.requestUpdateUserIcon(ImageTools.Bitmap2InputStream(bmp, 100));
                    showProgressWithText(true, "正在上传头像……");
                    break;

                }
                default:
                    break;
            }

        }
        // 如果是入学就读学校的再次返回

        if (resultCode == 222 && requestCode == 111) {
            // Checked outside the RESULT_OK block because the school screen returns 222.
            tv_school_name.setText(data.getStringExtra("schoolName"));
            userInfoHttp.updateSchoolName(data.getStringExtra("schoolName"));
            UiUtil.showLongToast(this, "修改成功");
            SharedPrefsUtil.putValue(this,"school",data.getStringExtra("schoolName"));
        }


    }

    /**
     * 显示头像菜单
     */
    private void showMenu() {
        // Fades alpha from 0 to 1 and shows the menu; hideMenu runs the reverse with the shorter
        // value 100.
        AnimationUtils.AlphaAnimation(rlmenu, 0, 1, 300);
        rlmenu.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏头像菜单
     */
    private void hideMenu() {
        AnimationUtils.AlphaAnimation(rlmenu, 1, 0, 100);
        rlmenu.setVisibility(View.GONE);
    }

    /**
     * 1 for enrollment year, 2 for English level; set in onClick before the overlay opens and read
     * by the item handler.
     */
    int type = 1;
}
