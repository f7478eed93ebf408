/*
 * Shows the signed-in user's avatar full screen and lets the user replace it. The more button
 * calls BridgeFacade.openPage with a page key and shows an AvatarDialog. The dialog's gallery and
 * camera entries first request storage or camera permission; once granted, the image goes through
 * capture or picking, cropping and upload, chained by the request codes 0x10, 0x11 and 0x12 in
 * onActivityResult. After the upload is accepted, a second request, updateUserInfo, saves the new
 * URL to the profile and reports to PhotoUploadCallback. onDestroy cancels pending upload and
 * profile-update requests.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.DrawableResources;
import com.caldenex.oauth.LayoutIds;
import com.caldenex.oauth.StringResources;
import com.caldenex.oauth.ViewIds;
import com.caldenex.oauth.bridge.BridgeFacade;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.model.entity.ImageEntity;
import com.caldenex.oauth.service.OauthApi;
import com.caldenex.oauth.service.constant.AppConstants;
import com.caldenex.oauth.service.constant.DatabaseRequestType;
import com.caldenex.mobilehospital.request.RequestHelper;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.util.ImageCompressor;
import com.caldenex.oauth.util.ImageLoaderHelper;
import com.caldenex.oauth.util.ImageUriResolver;
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.widget.AvatarDialog;
import com.caldenex.oauth.widget.PermissionRequester;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImagePreviewActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {

    private ImageView backImage;
    private ImageView moreImage;
    ImageView previewImage;

    private AvatarDialog avatarDialog;
    private Uri imageUri;
    /**
     * URL from the last accepted upload; it is passed as the photo argument to updateUserInfo.
     */
    String avatarUrl;

    public static void start(Context context) {

        Intent intent = new Intent(context, ImagePreviewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_image_preview);

        initViews();
        initData();

    }

    @Override
    public void initPageName() {

    }

    private void initViews() {
        backImage = (ImageView) findView(ViewIds.iv_left);
        moreImage = (ImageView) findView(ViewIds.iv_more);
        previewImage = (ImageView) findView(ViewIds.iv_preview);
    }

    private void initData() {

        // Reads the session's login model directly; an empty photo falls back to
        // default_orign_img.
        LoginModel loginModel = UserSession.getInstance().getLoginModel();
        if (!TextUtils.isEmpty(loginModel.getPhoto())) {
            ImageLoaderHelper.getInstance().displayPlain(loginModel.getPhoto(), previewImage);
        } else {
            previewImage.setImageResource(DrawableResources.default_orign_img);
        }

        backImage.setOnClickListener(this);
        moreImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == ViewIds.iv_left) {                          // 关闭按钮

            finish();

        } else if (id == ViewIds.iv_more) {                   // 右上角的更多按钮

            BridgeFacade.openPage(this, "b_my_grzx_jbzl_avatar_upload");
            if (avatarDialog == null) {
                // The dialog is created on the first tap and reused on later taps.
                avatarDialog = new AvatarDialog(this, this);
            }
            avatarDialog.show(v);

        } else if (id == ViewIds.tv_from_gallery) {           // 从相册选择

            PermissionRequester.getInstance().request(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    20000,
                    new ImagePreviewAlbumListener(this));

            // The dialog closes right away; the gallery picker opens only after permission request
            // 20000 is granted.
            avatarDialog.dismiss();

        } else if (id == ViewIds.tv_from_camera) {            // 打开相机拍照

            PermissionRequester.getInstance().request(this,
                    Manifest.permission.CAMERA,
                    10000,
                    new ImagePreviewCameraListener(this));

            avatarDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Codes 10000 and 20000 match the camera and storage requests made in onClick; a grant
        // calls openCamera or pickFromGallery.
        if (requestCode == 10000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                openCamera();
        }

        if (requestCode == 20000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                pickFromGallery();
        }
    }

    public void pickFromGallery() {

        Intent intentPick = new Intent(Intent.ACTION_PICK);
        intentPick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intentPick, 0x11);
    }

    final void openCamera() {

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File path = new File(AppConstants.storageDir + "img/");

        if (!path.exists()) {
            path.mkdirs();
        }

        // The file name is fixed, so each capture overwrites the previous one.
        imageUri = Uri.fromFile(new File(AppConstants.storageDir + "img/", "avata.jpg"));
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(cameraIntent, 0x10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The switch has no default branch, so unknown request codes are ignored.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 0x10:      // 相机
                    cropImage();
                    break;
                case 0x11:      // 系统相册
                    if (data != null) {
                        imageUri = data.getData();
                        cropImage();
                    }
                    break;
                case 0x12:
                    uploadAvatar();
                    break;
            }
        }
    }

    public void cropImage() {

        // The crop output goes to img/avata.jpg under storageDir, where imageUri then points, as a
        // 1:1 JPEG of 720 by 720. Nothing comes back in the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The source is the current imageUri, read before the reassignment below.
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

    private void uploadAvatar() {

        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoadingDialog();

            // resolvePath turns the URI into a file path before compression; if the compressed
            // file is missing, the dialog just closes.
            String path = ImageUriResolver.resolvePath(this, imageUri);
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

    @Override
    public void onResponse(ApiResponse response) {
        if (response != null) {
            if (RequestHelper.handleResultCode(this, response, false)) {
                Object object = response.getData();
                if (object instanceof ImageEntity) {
                    avatarUrl = ((ImageEntity) object).getData().getUrl();
                    // The network is checked again before the follow-up profile update. Only the
                    // photo field is sent, and the other three arguments are empty strings.
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        OauthApi.updateUserInfo(avatarUrl, "", "", "", new PhotoUploadCallback(this), DatabaseRequestType.UpdateUserinfo);
                    } else {
                        showToastRes(StringResources.no_network);
                    }
                }
            } else {
                showToast("提交失败");
            }
            // The dialog is dismissed whether or not the profile update was sent; that request's
            // result goes to PhotoUploadCallback.
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Cancels pending requests of both types this screen starts: the upload and the profile
        // update.
        OauthApi.cancelRequest(DatabaseRequestType.UploadAvatar);
        OauthApi.cancelRequest(DatabaseRequestType.UpdateUserinfo);
    }
}
