/*
 * Lets the signed-in user view and edit a profile (real name, signature, gender and head portrait)
 * and opens the password screen. The User is loaded from preferences once the layout is ready,
 * shown in the injected views, and written back to preferences when the back button closes the
 * screen. Text edits go through UserModificationActivity and come back in onActivityResult, and
 * gender is picked in a bottom dialog. Each change is sent through userService.getMyselfData, with
 * -1 and nulls for the fields left alone. A portrait comes from the camera or the gallery, may
 * pass through the system crop screen, and is saved under targetPath. It is then uploaded via
 * async, where onConnection posts the file and onProcessData stores the returned big and small
 * URLs.
 */
package com.obdaza.socialcontact.activity.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdaza.anotation.MyMvc;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.MyselfActivity;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.web.ShowWebImageActivity;
import com.obdaza.socialcontact.adapter.MyTextAdapter;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.UserPersonalRecordService;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.socialcontact.utils.DialogUtil;
import com.obdaza.socialcontact.utils.FileUtils;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.BitmapUtil;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.FileUploadUtil;
import com.obdaza.utils.ImageLoaderUtil;
import com.obdaza.utils.JsonUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONException;

/**
 * Handles its own view clicks in onClick; taps inside the gender dialog go to the separate
 * clickListener.
 */
public class UserPersonalRecordActivity extends MyBaseActivity implements View.OnClickListener {
    private Context mContext;
    @TAInjectView(id = R.id.btn_back)
    private ImageButton btn_back;

    @TAInjectView(id = R.id.ll_gender)
    private LinearLayout ll_gender;
    @TAInjectView(id = R.id.tv_gender)
    private TextView tv_gender;
    @TAInjectView(id = R.id.tv_account)
    private TextView tv_account;
    @TAInjectView(id = R.id.ll_introduce)
    private LinearLayout ll_introduce;
    @TAInjectView(id = R.id.tv_introduce)
    private TextView tv_introduce;
    @TAInjectView(id = R.id.ll_real_name)
    private LinearLayout ll_real_name;
    @TAInjectView(id = R.id.tv_real_name)
    private TextView tv_real_name;
    @TAInjectView(id = R.id.ll_account)
    private LinearLayout ll_account;
    @TAInjectView(id = R.id.ll_pwd_edit)
    private LinearLayout ll_pwd_edit;
    @TAInjectView(id = R.id.iv_head_portrait)
    private ImageView iv_head_portrait;
    /**
     * Loaded from preferences in afterSetContentView; the back handler, the portrait click and
     * onProcessData use it without a null check, so they expect a stored user.
     */
    private User user;

    @TAInjectView(id = R.id.ll_head_portrait)
    private RelativeLayout ll_head_portrait;
    @MyMvc
    private UserPersonalRecordService userService;
    private StringBuilder areaStr = new StringBuilder();

    /**
     * Request codes for startActivityForResult, which onActivityResult uses to tell replies apart;
     * each must stay distinct from the others, including 1123, RESULT_CODE_SIGN and
     * RESULT_CODE_NAME.
     */
    private static final int PHOTO_CUT = 124;
    /**
     * Action code given to async and matched again in onConnection and onProcessData to mark the
     * portrait upload.
     */
    private static final int ACTION_UP_IMAGE = 44352555;// 上传图片

    /**
     * Shared by all instances and read only in getCropImageIntent to size the crop output.
     */
    private static DisplayMetrics metrics = new DisplayMetrics();
    private static final int ACTION_GET_PHOTO_PATH = 9858559;

    private static final int CAMERA_WITH_DATA = 3023;

    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    private static final int CARMERA_CUT = 123;
    private File mCurrentPhotoFile;
    /**
     * File URI of the current camera shot or copied gallery image; doCropPhoto crops this URI, so
     * doTakePhoto must have set it before the camera reply arrives.
     */
    private Uri photoUri;
    private String photoName;
    /**
     * Path of the image being worked on: the camera target, the picked gallery file, or its copy
     * under targetPath. The PHOTO_CUT and 1123 replies write their result here before uploading
     * it.
     */
    private String photoPath;
    /**
     * Destination for the cropped camera picture; it is named when the camera reply arrives and
     * written when the crop reply arrives.
     */
    private String cropPhotoPath;
    /**
     * Folder for shot, copied and cropped images, set in onCreate from FileUtils.getFilePath.
     */
    private String targetPath;
    /**
     * Used as request codes, not result codes: 200 for the signature editor and 100 for the name
     * editor.
     */
    private final int RESULT_CODE_SIGN = 200;
    private final int RESULT_CODE_NAME = 100;
    AlertDialog sex_dialog;
    TextView tv_female;
    TextView tv_secrecy;
    TextView tv_male;
    TextView tv_cancel;
    /**
     * Last gender picked in the dialog (1 male, 2 female, 3 secret); it is sent to the server
     * unless the dialog was cancelled.
     */
    private int sex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registered with AppManager so the back handler can close this screen through
        // finishActivity.
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_personal_record);
        targetPath = FileUtils.getFilePath(mContext, "img").getPath();

    }

    @Override
    protected void afterSetContentView() {
        // Loads the stored user before initViews, which fills the views from it; with no stored
        // user the views keep their layout defaults.
        user = PreferencesUtils.getUser(this);
        setTitleBar("个人档案");
        initViews();

        addListener();

    }

    private void initViews() {

        btn_back.setVisibility(View.VISIBLE);

        if (user != null) {
            tv_real_name.setText(user.getTrueName());
            // -1 marks an unknown gender and leaves the layout text alone; other values go through
            // gender().
            if (-1 != user.getGender()) {
                gender(user.getGender());
            }

            // An empty signature shows a prompt text in its place.
            if (!StringHelper.isEmpty(user.getIntroduce())) {
                tv_introduce.setText(user.getIntroduce());
            } else {
                tv_introduce.setText("听说拥有一个好的个性签名，可以彰显你的人格魅力，快来填写吧！");
            }
            // Shows the account name, falling back to the mobile number when it is empty.
            if (!StringHelper.isEmpty(user.getAccount())) {
                tv_account.setText(user.getAccount());
            } else {
                tv_account.setText(user.getMobile());
            }

            String photo = user.getPhotoLarge();
            VLog.i(this, "个人头像" + photo);
            // Loads the large photo with rounded options and nophoto as placeholder and error
            // image; with no photo URL the layout image stays.
            if (!StringHelper.isEmpty(photo)) {
                ImageLoaderUtil.displayImage(photo, iv_head_portrait,
                        ImageLoaderUtil.setImageRoundedOptions(false, 0, R.drawable.nophoto, R.drawable.nophoto, 0));
            }

        }
    }

    /**
     * Maps a gender code to its label: 0 unset, 1 male, 2 female, 3 secret. Any other value leaves
     * the text unchanged. The back handler in onClick reverses this mapping from the label.
     */
    private void gender(int gender) {
        if (gender == 0) {
            tv_gender.setText("未填写");
        } else if (1 == gender) {
            tv_gender.setText("男");
        } else if (2 == gender) {
            tv_gender.setText("女");
        } else if (3 == gender) {
            tv_gender.setText("用户保密");
        }
    }

    private void addListener() {
        btn_back.setOnClickListener(this);
        ll_head_portrait.setOnClickListener(this);
        iv_head_portrait.setOnClickListener(this);
        ll_real_name.setOnClickListener(this);
        ll_pwd_edit.setOnClickListener(this);
        ll_gender.setOnClickListener(this);
        ll_introduce.setOnClickListener(this);

    }

    /**
     * Reports the result of a profile update by dismissing the progress and showing a toast per
     * code. The literal is compared first, so a null code falls through to the server-error toast
     * instead of throwing.
     */
    public void getCodeNoData(String code) {
        dismissProgress();
        if ("SUCCESS".equals(code)) {
            showToast(mContext, "修改成功");
        } else if ("FAILED".equals(code)) {
            showToast(mContext, "修改失败");
        } else if ("NO_DATAS".equals(code)) {
            showToast(mContext, "没有数据");
        } else {
            showToast(mContext, "服务器出错");
        }
    }

    /**
     * Dismisses the progress and shows a generic access error; onProcessData calls it when the
     * upload reply cannot be parsed.
     */
    public void requestException() {
        dismissProgress();
        showToast(mContext, "访问异常!");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Copies the shown signature, name and gender back into user and saves it to
                // preferences, whatever the server calls returned. It then returns RESULT_OK with
                // the incoming intent and closes the screen.
                Intent intent = getIntent();
                user.setIntroduce(tv_introduce.getText().toString());
                user.setTrueName(tv_real_name.getText().toString());
                int gender;
                // Reverses gender(): the male, female and unset labels give 1, 2 and 0, and any
                // other label gives 3. Example: after choosing secrecy the label reads 保密, which
                // matches none of the three, so gender becomes 3.
                if ("男".equals(tv_gender.getText().toString())) {
                    gender = 1;
                } else if ("女".equals(tv_gender.getText().toString())) {
                    gender = 2;
                } else if ("未填写".equals(tv_gender.getText().toString())) {
                    gender = 0;
                } else {
                    gender = 3;
                }
                user.setGender(gender);
                PreferencesUtils.saveUser(mContext, user);
                setResult(Activity.RESULT_OK, intent);
                AppManager.getAppManager().finishActivity(this);
                break;
            case R.id.iv_head_portrait:
                // Opening the full-size viewer needs an uploaded large photo; otherwise an alert
                // says none is available yet.
                if (!StringHelper.isEmpty(user.getPhotoLarge())) {
                    Intent imagIntent = new Intent(mContext, ShowWebImageActivity.class);
                    imagIntent.putExtra("IMAGE_PATH", user.getPhotoLarge());
                    startActivity(imagIntent);
                } else {
                    showAlarm(mContext, "您还没有上传头像，暂时不可查看！");
                }
                break;
            case R.id.ll_head_portrait:
                try {
                    // The item labels double as selection keys: onItemClick compares the clicked
                    // text, so the camera label must match the string checked there.
                    List<String> items = new ArrayList<String>();
                    items.add("相册");
                    items.add("拍照");

                    final android.app.Dialog dialog;
                    dialog = DialogUtil.getDialog(mContext, "选择图片", "");
                    // The shared dialog layout is reduced to its list by hiding the bottom buttons
                    // and the top content.
                    dialog.findViewById(R.id.ll_group_bottom).setVisibility(View.GONE);
                    dialog.findViewById(R.id.sl_content_top).setVisibility(View.GONE);
                    ListView listView = (ListView) dialog.findViewById(R.id.listview);
                    listView.setVisibility(View.VISIBLE);
                    MyTextAdapter adapter = new MyTextAdapter(mContext, items);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            String name = (String) parent.getItemAtPosition(position);
                            if ("拍照".equals(name)) {
                                // Taking a photo needs mounted external storage for the output
                                // file; otherwise only a toast is shown. Any item other than the
                                // camera one opens the gallery.
                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                    doTakePhoto(false);
                                } else {
                                    showToast(mContext, "没有SD卡");
                                }

                            } else {
                                doPickPhotoFromGallery();
                            }
                            // The dialog closes after the chosen activity is started, whichever
                            // item was picked.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.show();
                } catch (Exception e) {
                    // Any failure while building the dialog is only logged, so the tap has no
                    // visible effect.
                    e.printStackTrace();
                }

                break;
            case R.id.ll_introduce:
                // Passes the current signature for editing; the reply arrives under
                // RESULT_CODE_SIGN with the new text in the same MODIFI extra.
                Intent signItent = new Intent(mContext, UserModificationActivity.class);
                signItent.putExtra("MODIFI", tv_introduce.getText().toString());
                signItent.setAction("MODIFI");

                startActivityForResult(signItent, RESULT_CODE_SIGN);

                break;
            case R.id.ll_pwd_edit:
                Intent pwdIntent = new Intent(mContext, ModificationPasswordActivity.class);

                startActivity(pwdIntent);
                break;
            case R.id.ll_real_name:

                // Uses the same editor for the real name, told apart only by its request code,
                // RESULT_CODE_NAME.
                Intent nameItent = new Intent(mContext, UserModificationActivity.class);
                nameItent.putExtra("MODIFI", tv_real_name.getText().toString());

                startActivityForResult(nameItent, RESULT_CODE_NAME);

                break;

            case R.id.ll_gender:
                sex_dialog = new AlertDialog.Builder(mContext).create();

                View view = View.inflate(mContext, R.layout.dialog_sex, null);
                sex_dialog.setView(view);

                // Sets a slide animation and moves the window to the bottom by setting y to the
                // screen height, then applies the changed attributes.
                Window window = sex_dialog.getWindow();
                /** 设置弹出窗体动画效果 **/
                window.setWindowAnimations(R.style.sex_style);
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.x = 0;
                wl.y = getWindowManager().getDefaultDisplay().getHeight();

                sex_dialog.onWindowAttributesChanged(wl);
                /** 设置窗体以外部分时候可消失 **/
                sex_dialog.setCanceledOnTouchOutside(true);
                sex_dialog.show();
                // The views are looked up after show(), because an AlertDialog installs its
                // content only when it is shown; an earlier lookup would return null.
                tv_female = (TextView) sex_dialog.findViewById(R.id.tv_female);
                tv_secrecy = (TextView) sex_dialog.findViewById(R.id.tv_secrecy);
                tv_male = (TextView) sex_dialog.findViewById(R.id.tv_male);
                tv_cancel = (TextView) sex_dialog.findViewById(R.id.tv_cancel);

                tv_female.setOnClickListener(clickListener);
                tv_male.setOnClickListener(clickListener);
                tv_secrecy.setOnClickListener(clickListener);
                tv_cancel.setOnClickListener(clickListener);
                break;
        }
    }

    /**
     * On a male, female or secret tap, sets sex and the gender label, then closes the dialog.
     * Unless cancel was tapped, it sends only the gender to the server, with nulls for every other
     * field.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_male:
                    sex = 1;
                    tv_gender.setText("男");

                    break;
                case R.id.tv_female:
                    sex = 2;
                    tv_gender.setText("女");

                    break;

                case R.id.tv_secrecy:
                    sex = 3;
                    tv_gender.setText("保密");

                    break;

            }

            disSexDialog();

            // Cancel leaves sex and the label as they were and sends nothing. For other picks the
            // label changes before the server replies, and the back handler later saves the gender
            // from that label.
            if (v.getId() != R.id.tv_cancel) {
                userService.getMyselfData(UserPersonalRecordActivity.this, null, null, sex, null, null, null, null);
            }

        }
    };

    /**
     * Closes the gender dialog only if it exists and is showing, so a second call does nothing.
     */
    private void disSexDialog() {
        if (sex_dialog != null && sex_dialog.isShowing()) {
            sex_dialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<String> items = new ArrayList<String>();

        // Cancelled or failed replies return here, so backing out of the camera, gallery, crop or
        // editors changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 个人签名反馈
            case RESULT_CODE_SIGN:
                if (data != null) {
                    String introduce = data.getStringExtra("MODIFI");

                    // An empty reply is ignored. Otherwise the label updates and only the
                    // signature is sent, with -1 for gender and nulls elsewhere.
                    if (!StringHelper.isEmpty(introduce)) {
                        tv_introduce.setText(introduce);
                        userService.getMyselfData(this, null, null, -1, null, null, introduce, null);
                    }
                }

                break;
            // 姓名反馈
            case RESULT_CODE_NAME:
                if (data != null) {
                    String trueName = data.getStringExtra("MODIFI");

                    // Handles the name the same way; it goes in the trueName position of
                    // getMyselfData.
                    if (!StringHelper.isEmpty(trueName)) {
                        tv_real_name.setText(trueName);
                        userService.getMyselfData(this, null, null, -1, trueName, null, null, null);
                    }
                }
                break;
            case CAMERA_WITH_DATA:// 拍照
                try {
                    // Names the crop output CROP_ plus fourteen timestamp digits plus a random
                    // number below 1000 plus .jpg. The random part makes it less likely that two
                    // names made in the same second are equal.
                    SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date date = new Date();
                    Random r = new Random();
                    String photoName = "CROP_" + timestampFormat.format(date) + r.nextInt(1000) + ".jpg";
                    cropPhotoPath = targetPath + "/" + photoName;
                    // 从文件中创建uri
                    Uri uri = Uri.fromFile(new File(targetPath, photoName));
                    // doCropPhoto builds its intent from photoUri, the file doTakePhoto gave the
                    // camera; the crop reply comes back as CARMERA_CUT.
                    doCropPhoto(uri);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case PHOTO_PICKED_WITH_DATA:// 相册
                showImage(1, data);
                break;
            case CARMERA_CUT:// 裁剪拍照 -> 保存

                if (data != null) {
                    // The crop intent asks for return-data, so the cropped bitmap arrives in the
                    // data extra. It is shown, written as JPEG at quality 100 to cropPhotoPath,
                    // and that file is uploaded. The upload starts after the finally block whether
                    // or not the write succeeded.
                    Bitmap bm = data.getParcelableExtra("data");
                    iv_head_portrait.setImageBitmap(bm);
                    FileOutputStream outputStream = null;
                    try {
                        outputStream = new FileOutputStream(cropPhotoPath);

                        bm.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    showProgress(mContext, "正在上传...");
                    async(ACTION_UP_IMAGE, cropPhotoPath);
                }

                break;
            case PHOTO_CUT: // 裁剪相册 -> 保存
                if (data != null) {
                    // For a gallery crop, the bitmap overwrites photoPath, which showImage pointed
                    // at the copy under targetPath, so the picked original stays untouched. The
                    // upload starts only if the write did not throw.
                    Bitmap bm = data.getParcelableExtra("data");
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(photoPath);

                        bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        iv_head_portrait.setImageBitmap(bm);
                        showProgress(mContext, "正在上传...");
                        async(ACTION_UP_IMAGE, photoPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (out != null) {

                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                break;
            case 1123:

                // Takes a bitmap from the ALBUM extra, saves it as PNG at photoPath and uploads
                // that file with a progress dialog.
                if (data != null) {
                    try {
                        Bitmap alBmp = data.getParcelableExtra("ALBUM");
                        FileUtils.saveBitmap(mContext, alBmp, photoPath, "png");
                        showProgress(mContext, "上传中...", true);
                        async(ACTION_UP_IMAGE, photoPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
        }
    }

    /**
     * Prepares a camera shot in targetPath. The file is named IMG_ plus timestamp digits plus a
     * random number below 1000, and its name, path and URI are kept in fields so the
     * CAMERA_WITH_DATA reply can find it. With ifFront set, an extra with value 1 asks for the
     * front camera. The other extras are hints the camera app may ignore.
     */
    private void doTakePhoto(boolean ifFront) {

        SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        Random r = new Random();
        photoName = "IMG_" + timestampFormat.format(date) + r.nextInt(1000) + ".jpg";
        photoPath = targetPath + "/" + photoName;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (ifFront) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }
        /**
         * 请求相机应用程序进行照片聚焦。
         */
        intent.putExtra("android.intent.extra.focus", true);
        // 指示相机应用程序开启全屏模式
        intent.putExtra("android.intent.extra.fullScreen", true);
        // 是否要显示一系列的动作图标
        intent.putExtra("android.intent.extra.showActionIcons", true);

        // EXTRA_OUTPUT makes the camera write the full picture to this file.
        File file = new File(targetPath, photoName);
        photoUri = Uri.fromFile(file);
        // 指定存放拍摄照片的位置
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, CAMERA_WITH_DATA);
    }

    /**
     * 从相册中获取照片
     */
    protected void doPickPhotoFromGallery() {
        try {

            // Picks from external images, and showImage reads the reply's data URI. If no app can
            // handle the pick, the exception is only logged.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the crop screen for photoUri and expects the reply under CARMERA_CUT; any failure is
     * only logged.
     */
    protected void doCropPhoto(Uri uri) {
        try {
            Intent intent = getCropImageIntent(photoUri);
            startActivityForResult(intent, CARMERA_CUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 裁剪，生成头像
     *
     * @param photoUri
     * @return
     */
    public static Intent getCropImageIntent(Uri photoUri) {
        // Builds a square (1:1) intent for the system crop action and asks for the result bitmap
        // in the reply through return-data.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(photoUri, "image/*");
        intent.putExtra("crop", "true");
        // 长宽比
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        double cutWidth = metrics.widthPixels * 0.4;
        if ((int) cutWidth <= 192) {
            intent.putExtra("outputX", 320);
            intent.putExtra("outputY", 320);
        } else {
            intent.putExtra("outputX", 330);
            intent.putExtra("outputY", 330);
        }
        intent.putExtra("return-data", true);
        return intent;
    }

    /**
     * 拍照获取图片
     *
     * @param type 1,相册，2拍照
     * @param data
     */
    @SuppressWarnings("deprecation")
    private void showImage(int type, Intent data) {
        // Type 1 handles a gallery reply by looking up the file path of the picked URI in the DATA
        // column; an empty path closes the cursor and stops with a toast.
        if (type == 1) {
            if (data != null) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                photoPath = cursor.getString(columnIndex);
                if (StringHelper.isEmpty(photoPath)) {
                    cursor.close();
                    showToast(mContext, "无法读取该图片");
                    return;
                }
                photoName = photoPath.substring(photoPath.lastIndexOf(File.separator) + 1);
                VLog.i("chooseImgFromLocal", "------------photoPath: " + photoPath + "; photoName: " + photoName);
                cursor.close();
                // Computes the size in whole megabytes by integer division. A 2.5 MB file gives 2
                // and goes to the crop path, while a 1.9 MB file gives 1 and is uploaded as is.
                long liSize = new File(photoPath).length() / 1048576;

                VLog.i(this, "------图片大小:" + liSize + "M");
                if (liSize >= 2) {
                    try {
                        // Replaces the first three characters of the name with CROP_, so
                        // IMG_1234.jpg becomes CROP__1234.jpg. A name shorter than three
                        // characters throws here; that is only logged and nothing is cropped.
                        photoName = "CROP_" + photoName.substring(3);
                        // Copying first lets the crop write its output over the copy rather than
                        // the picked file. copyFileByPath swallows its own errors, so cropping
                        // starts even after a failed copy.
                        copyFileByPath(photoPath, targetPath + "/" + photoName);
                        photoPath = targetPath + "/" + photoName;

                        File file = new File(targetPath, photoName);
                        photoUri = Uri.fromFile(file);

                        Intent intent = getCropImageIntent(photoUri);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent, PHOTO_CUT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Smaller images are decoded at full size, shown and uploaded directly,
                    // without a progress dialog.
                    try {
                        Bitmap photo = BitmapFactory.decodeFile(photoPath);
                        iv_head_portrait.setImageBitmap(photo);
                        async(ACTION_UP_IMAGE, photoPath);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Other types decode in two passes. The bounds-only pass fills opts with the image
            // size for BitmapUtil.computeSampleSize, given 1280 * 720, and the second pass loads
            // the subsampled bitmap. The upload runs only if that decode produced a bitmap.
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            Bitmap bm = BitmapFactory.decodeFile(photoPath, opts);

            int be = BitmapUtil.computeSampleSize(opts, -1, 1280 * 720);
            opts.inSampleSize = be;
            opts.inJustDecodeBounds = false;

            bm = BitmapFactory.decodeFile(photoPath, opts);
            if (bm != null) {
                showProgress(mContext, "上传中...", true);
                iv_head_portrait.setImageBitmap(bm);
                async(ACTION_UP_IMAGE, photoPath);
            }

        }

    }

    /**
     * 复制单个文件
     *
     * @param oldPath  String 原文件路径 如：c:/fqf.txt
     * @param newPath  String 复制后路径 如：f:/fqf.txt
     */
    public void copyFileByPath(String oldPath, String newPath) {
        // Copies in 1444-byte chunks until read returns -1. Failures are only logged, and the
        // finally block closes both streams whether or not the loop already closed them.
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            inStream = new FileInputStream(oldPath); // 读入原文件
            fs = new FileOutputStream(newPath);
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { // 文件存在时
                byte[] buffer = new byte[1444];
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread; // 字节数 文件大小

                    fs.write(buffer, 0, byteread);
                }
                fs.close();
                inStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fs != null) {
                    fs.close();
                }
                if (inStream != null) {
                    inStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public Object onConnection(int action, Object... params) throws Exception {
        // Runs the work for an async action and returns its result, which onProcessData receives.
        // For ACTION_UP_IMAGE, params[0] is the file path passed to async. Any other action, or an
        // upload that throws, returns an empty string.
        VLog.i(this, "-----------onRequestStart--action=" + action);
        String jsonData = "";
        List<Object> listObj = new ArrayList<Object>();
        switch (action) {
            // 上传图片
            case ACTION_UP_IMAGE:
                try {
                    // Posts the image file to a fixed upload address and keeps the raw JSON reply.
                    String url = "http://img.upload.example/index.php?ac=uploadimg_upface";

                    jsonData = FileUploadUtil.upLoadByCommonPost(url, (String) params[0]);

                } catch (Exception e) {
                    e.printStackTrace();
                    VLog.e(this, "Exception = " + e.getMessage());
                }
                break;

            default:
                break;
        }
        return jsonData;
    }

    @Override
    public void onProcessData(int action, Object data, Object... params) {
        VLog.i(this, "-----------onRequestEnd--action=" + action);
        // Reads the big and small photo URLs from the JSON reply, then stores them on user and in
        // preferences and updates the avatar. Both URLs are then sent to the server with -1 for
        // gender. A JSONException ends in requestException instead.
        String jsonData = data.toString();
        switch (action) {
            // 上传图片路径
            case ACTION_UP_IMAGE:
                try {
                    String big = JsonUtils.getJson2String(jsonData, "big");
                    String small = JsonUtils.getJson2String(jsonData, "small");
                    User user = this.user;
                    user.setPhotoLarge(big);
                    user.setPhotoSmall(small);

                    saveUser(user);

                    VLog.i(this, "-----------onRequestEnd--big=" + big);
                    VLog.i(this, "-----------onRequestEnd--small=" + small);

                    // setAvatar is named here as a string with a User parameter type, so the
                    // compiler will not catch a rename of that method.
                    CommonUtils.invokeActivityMethod(mContext, "setAvatar", new Class[]{User.class}, user);

                    userService.getMyselfData(this, big, small, -1, null, null, null, null);

                } catch (JSONException e) {
                    e.printStackTrace();
                    requestException();
                }

                VLog.i(this, "-----图片jsonDatas=" + jsonData.toString());
                break;
        }
    }

    /**
     * Passes the large photo URL to MyselfActivity.setAvatar; onProcessData reaches this method by
     * name.
     */
    public void setAvatar(User user) {
        MyselfActivity.setAvatar(user.getPhotoLarge());

    }

    private void saveUser(User user) {
        PreferencesUtils.saveUser(mContext, user);
    }

    @Override
    protected void onResume() {
        // Forwards each resume to TCAgent after the superclass call, paired with the matching
        // pause call below.
        super.onResume();
        TCAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }
}
