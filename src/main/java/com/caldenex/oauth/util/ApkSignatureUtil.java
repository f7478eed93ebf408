/*
 * Checks a downloaded APK before installation. verifyApkSignature compares the archive's first
 * signing certificate with the installed app's and deletes the file when they differ or the
 * archive has none. isSamePackageArchive checks the archive's package name against the running
 * app's, and isInstallPackageValid checks that the file exists and a Context was given.
 * Certificates are compared as the strings produced by Signature.toCharsString.
 */
package com.caldenex.oauth.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.nostra13.universalimageloader.utils.L;

import java.io.File;

/**
 * APK签名与完整性校验
 */
public final class ApkSignatureUtil {

    /**
     * 校验安装包签名
     */
    public static int verifyApkSignature(Context context, String path) {

        // Returns 0 when the certificates match, 3 when the archive yields no signature, and 4
        // when it differs from the installed one. In both failure cases the file at path is
        // deleted.
        int resultnum = 0;
        String new_signature = readArchiveSignature(context, path);
        if (TextUtils.isEmpty(new_signature)) {
            resultnum = 3;
            L.d("SafetyUtils","签名验证失败 " + path);
            File apkFile = new File(path);
            apkFile.delete();
        } else {
            // If the installed signature can't be read it comes back null, which never equals the
            // archive string, so the result is 4.
            String old_signature = readInstalledSignature(context);
            L.d("SafetyUtils","new=" + new_signature +",old="+old_signature);
            if (!new_signature.equals(old_signature)) {
                L.d("SafetyUtils","升级包证书和旧版本证书不一致 " + path);
                resultnum = 4;
                File apkFile = new File(path);
                apkFile.delete();
            }
        }
        return resultnum;
    }

    /* 读取升级包的签名 */
    private static String readArchiveSignature(Context context, String path) {

        // The archive's certificates are read through the platform's package manager. A package
        // that can't be parsed or carries no signature returns null, which the caller treats as
        // result 3.
        PackageInfo archive = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            L.d("SafetyUtils", "no signature: " + path);
            return null;
        }
        L.d("SafetyUtils","size:" + archive.signatures.length);
        // Only the first certificate is compared; any further signers in the archive are logged by
        // count and otherwise ignored.
        return archive.signatures[0].toCharsString();
    }

    /**
     * 获取已安装应用的签名
     */
    private static String readInstalledSignature(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    // 获取该安装包是否为对应的包名
    public static boolean isSamePackageArchive(Context context, String apkFilePath) {
        boolean check_package_name = true;
        // A null PackageInfo, as for a missing or unparsable file, counts as a mismatch.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            String packageName = context.getPackageName();
            if (!TextUtils.equals(packageName, info.packageName)) {
                check_package_name = false;
            }
        } else {
            check_package_name = false;
        }
        return check_package_name;
    }

    // 安装前的检查
    public static boolean isInstallPackageValid(String fileUri, Context mContext) {
        boolean isValid = false;
        File file = new File(fileUri);
        // Returns true only when the file exists and mContext is non-null; a missing file shows a
        // toast instead.
        if (file != null && file.exists()) {
            if (mContext == null) {
                Toast.makeText(mContext, "安装包异常", Toast.LENGTH_SHORT).show();
            } else {
                isValid = true;
            }

        } else {
            Toast.makeText(mContext, "安装包已被恶意软件删除", Toast.LENGTH_SHORT).show();
        }
        return isValid;
    }
}
