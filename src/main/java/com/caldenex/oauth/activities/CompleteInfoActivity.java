/*
 * Hosts the profile completion wizard, with nickname, sex and age pages in a pager that cannot be
 * swiped. The "action" extra picks the pages: "register" shows all three, while "login" uses
 * actionCode and UserSession to show only the missing ones. A static current field lets finishAll
 * end the live instance from elsewhere. The nickname step can set an avatar: the image comes from
 * the gallery or the camera (after CAMERA permission), is cropped to img/avata.jpg, compressed and
 * uploaded. The upload response puts the returned URL into the nickname fragment and into the
 * session's login model.
 */
package com.caldenex.oauth.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.LayoutIds;
import com.caldenex.oauth.StringResources;
import com.caldenex.oauth.ViewIds;
import com.caldenex.oauth.fragments.CompleteAgeFragment;
import com.caldenex.oauth.fragments.CompleteNicknameFragment;
import com.caldenex.oauth.fragments.CompleteSexFragment;
import com.caldenex.oauth.model.entity.ImageEntity;
import com.caldenex.oauth.service.OauthApi;
import com.caldenex.oauth.service.constant.AppConstants;
import com.caldenex.oauth.service.constant.DatabaseRequestType;
import com.caldenex.mobilehospital.request.RequestHelper;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.util.ImageCompressor;
import com.caldenex.oauth.util.ImageUriResolver;
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.widget.MyViewPager;
import com.caldenex.oauth.widget.PermissionRequester;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信息完善 Activity
 * 将填写昵称，性别和年龄 3 个 fragment 集中放在此 Activity
 */
public class CompleteInfoActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ResponseCallback {

    /**
     * The pager is public, and initViews turns scrolling off, so pages change only through code.
     */
    public MyViewPager viewPager;
    /**
     * Index of the selected page, updated in onPageSelected.
     */
    public int currentPage;
    /**
     * URL from the last accepted avatar upload; it stays null until one arrives.
     */
    public String avatarUrl;

    /**
     * Starts as the camera target or the picked image. cropImage then moves it to the crop output,
     * which is the file uploadAvatar reads.
     */
    private Uri imageUri;
    private CompleteNicknameFragment nicknameFragment;
    private CompleteSexFragment sexFragment;
    private CompleteAgeFragment ageFragment;
    /**
     * The pages in display order; initViews fills this list before the adapter is created.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * actionCode matters only when action is "login".
     */
    public static void start(Context context, String action, int actionCode) {

        Intent intent = new Intent(context, CompleteInfoActivity.class);
        intent.putExtra("actionCode", actionCode);
        intent.putExtra("action", action);
        context.startActivity(intent);
    }

    /**
     * Ends the wizard, wherever it is.
     */
    public static void finishAll() {
        if (current != null) {
            current.finish();
        }
    }

    /**
     * Set in onCreate and cleared in onDestroy only if it still refers to the same instance, so
     * destroying an older instance does not unregister a newer one.
     */
    private static CompleteInfoActivity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;

        setContentView(LayoutIds.activity_complete_info);
        initViews();
    }

    @Override
    public void initPageName() {

    }

    private void initViews() {

        viewPager = (MyViewPager) findView(ViewIds.info_pager);
        nicknameFragment = new CompleteNicknameFragment();
        sexFragment = new CompleteSexFragment();
        ageFragment = new CompleteAgeFragment();

        // 区分是否为注册登录完善信息
        String action = getIntent().getStringExtra("action");

        // A missing action or any value other than "register" or "login" leaves the list empty,
        // which gives an empty pager.
        if (!TextUtils.isEmpty(action)) {
            if ("register".equals(action)) {
                fragments.add(nicknameFragment);
                fragments.add(sexFragment);
                fragments.add(ageFragment);
            } else if ("login".equals(action)) {
                fragments.clear();
                // Without an actionCode extra the method returns here, before the adapter and the
                // page listener are attached.
                int actionCode = getIntent().getIntExtra("actionCode", -1);
                if (actionCode == -1)
                    return;
                // 昵称未填写：昵称必填，性别和年龄未填写时一并填写
                if (actionCode == 0) {
                    fragments.add(nicknameFragment);
                    if (!UserSession.getInstance().isSexFilled()) {
                        fragments.add(sexFragment);
                        if (!UserSession.getInstance().isAgeFilled()) {
                            fragments.add(ageFragment);
                        }
                    } else {
                        if (!UserSession.getInstance().isAgeFilled()) {
                            fragments.add(ageFragment);
                        }
                    }

                    // 性别未填写：性别必填，年龄未填写时一并填写
                } else if (actionCode == 1) {
                    // With actionCode 1 and age already filled, the pager holds the single sex
                    // page.
                    fragments.add(sexFragment);
                    if (!UserSession.getInstance().isAgeFilled()) {
                        fragments.add(ageFragment);
                    }
                    // 年龄未填写，年龄必填
                } else if (actionCode == 2) {
                    fragments.add(ageFragment);
                }
            }
        }

        viewPager.setScrollable(false); // 禁止左右滑动
        // The adapter is created after the fragment list is complete.
        viewPager.setAdapter(new CompleteInfoPagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * 得到viewPager的最后一页的位置
     */
    public int getLastPageIndex() {
        // Returns count minus one, so an empty adapter gives -1; only a missing adapter gives 0.
        int lastPageIndex = 0;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            return adapter.getCount() - 1;
        }
        return lastPageIndex;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (current == this) {
            current = null;
        }
    }

    /****************************** Implementation: OnPageChangeListener ********************************************/

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /****************************** 以下为用户昵称：上传头像 ********************************************/

    public void pickImage() {
        Intent intentPick = new Intent(Intent.ACTION_PICK);
        intentPick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // onActivityResult matches 0x11 as the gallery result.
        startActivityForResult(intentPick, 0x11);
    }

    public void requestCameraPermission() {
        // Request code 10000 must match the check in onRequestPermissionsResult, which opens the
        // camera when permission is granted.
        PermissionRequester.getInstance().request(this, Manifest.permission.CAMERA,
                10000,
                new CompleteInfoRefreshListener(this));
    }

    final void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Creates the img/ directory under storageDir if needed, because the camera writes
        // straight into avata.jpg there.
        File path = new File(AppConstants.storageDir + "img/");
        if (!path.exists()) {
            path.mkdirs();
        }
        imageUri = Uri.fromFile(new File(AppConstants.storageDir + "img/", "avata.jpg"));
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(cameraIntent, 0x10);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 10000) {
            // The camera opens only when the first result is a grant; a denial or an empty result
            // does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than cancelled is accepted. Codes 0x10 and 0x11 lead to cropImage, and
        // its 0x12 result leads to uploadAvatar.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 0x10: // 相机
                    cropImage();
                    break;
                case 0x11: // 系统相册
                    // A gallery result without data is dropped, and imageUri keeps its previous
                    // value.
                    if (data != null) {
                        imageUri = data.getData();
                        cropImage();
                    }
                    break;
                case 0x12:
                    uploadAvatar();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 裁剪图片
     */
    public void cropImage() {

        // The crop writes to img/avata.jpg under storageDir ("output") instead of returning data,
        // as a 1:1 JPEG of 720 by 720. imageUri then points there, and uploadAvatar reads it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The source is the current imageUri, read before it is replaced below.
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 720);
        intent.putExtra("outputY", 720);
        intent.putExtra("scale", true);
        // The crop goes to the app's own file, never over a picture picked from the gallery.
        new File(AppConstants.storageDir + "img/").mkdirs();
        imageUri = Uri.fromFile(new File(AppConstants.storageDir + "img/", "avata.jpg"));
        intent.putExtra("output", imageUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", false);
        startActivityForResult(intent, 0x12);
    }

    /**
     * 上传头像
     */
    private void uploadAvatar() {

        // Without a network only a toast appears; no dialog is shown and nothing is uploaded.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoadingDialog();

            // The path is resolved from imageUri and compressed under the "avatar" tag. The upload
            // is sent only if the resulting file exists, under the form key "mypic"; otherwise the
            // loading dialog closes.
            String path = ImageUriResolver.resolvePath(CompleteInfoActivity.this, imageUri);
            // The compressed file's path replaces the original path before the existence check.
            path = ImageCompressor.compress(path, "avatar");
            Map<String, File> files = new HashMap<>();
            File file = new File(path);

            if (file.exists()) {
                files.put("mypic", file);
                OauthApi.uploadImage(files, this, DatabaseRequestType.UploadAvatar);
            } else {
                hideLoadingDialog();
            }
        } else {
            showToastRes(StringResources.no_network);
        }
    }

    /**
     * Implementation: ResponseCallback
     */
    @Override
    public void onResponse(ApiResponse response) {
        if (response != null) {
            // An accepted response carrying an ImageEntity updates three places: avatarUrl, the
            // nickname fragment's avatar and the session login model's photo. Any other payload
            // changes nothing but still closes the dialog.
            if (RequestHelper.handleResultCode(this, response, false)) {
                Object object = response.getData();
                if (object instanceof ImageEntity) {
                    avatarUrl = ((ImageEntity) object).getData().getUrl();
                    nicknameFragment.loadAvatar(avatarUrl);
                    UserSession.getInstance().getLoginModel().setPhoto(avatarUrl);
                }
            } else {
                showToast("提交失败");
            }
            // The dialog is dismissed for every non-null response, accepted or not.
            loadingDialog.dismiss();
        }
    }

    /****************************** 以上为用户昵称：上传头像 ********************************************/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;

        // Every key except back keeps its default handling.
        return super.onKeyDown(keyCode, event);
    }
}
