/*
 * Static helpers that turn attachments, downloads and report data into files the user can open on
 * the device. Opening goes through showFile, which picks a viewer by file extension, or through
 * startActionFile, which hands a local path to another app with an ACTION_VIEW intent. Downloads
 * are fetched with OkHttpUtils into the app's private files directory, then either offered in a
 * dialog or unzipped and listed. The Uri helpers turn content, document and file Uris back into
 * filesystem paths by reading the _data column. The export methods build an HSSF workbook row by
 * row, save it under getFilesDir() plus Const.ATTACHMENT_PATH and show the saved path; all of them
 * except download then open the file.
 */
package com.brivavia.wisdom.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AttachmentInfo;
import com.brivavia.wisdom.bean.model.SignReportModel;
import com.brivavia.wisdom.bean.model.TransActionModel;
import com.brivavia.wisdom.cons.Const;
import com.brivavia.wisdom.ui.activity.base.DetailImageActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.WebActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.other.VideoActivity;
import com.brivavia.wisdom.ui.activity.qingjia.LeaveReportModel;
import com.brivavia.wisdom.ui.activity.recent.PDFNewActivity;
import com.brivavia.wisdom.ui.activity.setting.ShowRARActivity;
import com.socks.library.KLog;
import com.xuexiang.xutil.common.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.Call;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Font;

/**
 * 不规范的文件工具类
 */
@SuppressWarnings("unused")

public class JFileUtils {

    /**
     * 图片后缀集合，可以继续扩充...
     */
    private static final Set<String> PIC_SUFFIX_SET = new HashSet<String>() {{
        // Suffixes are lowercase and include the dot, and isPic lowercases its input before
        // comparing, so '.PNG' also matches. Only isPic reads this set; getType keeps its own list
        // of extensions.
        add(".bmp");
        add(".png");
        add(".jpg");
        add(".jpeg");
        add(".gif");
    }};

    /**
     * Opens a local file in an installed app that handles the MIME type from getType. From Android
     * N on, the path is wrapped in a FileProvider content Uri under this package's authority and
     * read access is granted, so the path must lie in a folder that provider shares, or
     * getUriForFile throws IllegalArgumentException. Older versions pass a plain file Uri. The
     * resolveActivity check means a missing handler leads to a toast rather than an
     * ActivityNotFoundException.
     */
    public static void startActionFile(Context context, String path) throws ActivityNotFoundException {
        File file = new File(path);
        final Intent intent = new Intent(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setFlags replaces rather than adds, so only the read grant is set on this branch.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(context, "com.brivavia.wisdom" + ".fileProvider", file), getType(path));
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), getType(path));
        }
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            ToastUtils.show(R.string.base_opening_file);
            context.startActivity(intent);
        } else {
            ToastUtils.show("\u65e0\u6cd5\u6253\u5f00\u6587\u4ef6\uff0c\u8bf7\u5b89\u88c5WPS");
        }
    }


    /**
     * Same flow as the String overload, but the provider branch also grants write access and the
     * MIME type comes from the File's path. downloadFile2 uses it to open the file it has just
     * saved.
     */
    @Deprecated
    public static void startActionFile(Context context, File file) throws ActivityNotFoundException {
        final Intent intent = new Intent(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(context, "com.brivavia.wisdom" + ".fileProvider", file), getType(file.getPath()));
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), getType(file.getPath()));
        }

        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            ToastUtils.show(R.string.base_opening_file);
            context.startActivity(intent);
        } else {
            ToastUtils.show("\u65e0\u6cd5\u6253\u5f00\u6587\u4ef6\uff0c\u8bf7\u5b89\u88c5WPS");
        }
    }


    /**
     * Downloads url in the background to getFilesDir() + Const.DATA_PATH under filename, then
     * offers to open it. onResponse casts context to Activity, so the caller must pass an
     * Activity. The dialog is skipped when that Activity is finishing or destroyed, because the
     * callback can arrive after the screen has gone. A failure only shows a toast; nothing is
     * retried or deleted.
     */
    @Deprecated
    public static void downloadFile2(final Context context, String url, String filename) {
        KLog.d(url + "---------" + filename);
        ToastUtils.show("\u6587\u4ef6\u6b63\u5728\u540e\u53f0\u4e0b\u8f7d...");
        final String path = context.getFilesDir().getPath() + Const.DATA_PATH;
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(path, filename)
                {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show("\u4e0b\u8f7d\u5931\u8d25\uff01");
                    }

                    @Override
                    public void onResponse(final File response, int id) {
                        KLog.d("-----\u4e0b\u8f7d\u7ed3\u675f");
                        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                            new MaterialDialog.Builder(context)
                                    .title("\u4e0b\u8f7d\u5b8c\u6210")
                                    .content("\u6587\u4ef6\u5df2\u4e0b\u8f7d\u5230: " + path + File.separator + filename)
                                    .negativeText(R.string.dialog_negative)
                                    .positiveText("\u6253\u5f00")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            // response is the File that FileCallBack saved, i.e.
                                            // path plus filename.
                                            JFileUtils.startActionFile(context, response);
                                        }
                                    })
                                    .show();
                        }
                    }

                });
    }


    /**
     * Chooses a viewer from the extension of url in a fixed order: PDF, picture, video, archive,
     * then anything else as a web preview. The order decides overlapping cases, e.g. 'a.mp4'
     * passes isVideo and never reaches a later test. Archives are downloaded and unzipped instead
     * of previewed. fileName is passed along as a label, and for archives as the saved file name.
     */
    public static void showFile(final Context context, String url, String fileName) {
        if (isPdf(url)) {
            context.startActivity(new Intent(context, PDFNewActivity.class)
                    .putExtra("FILE_NAME", fileName)
                    .putExtra("FILE_PATH", url)
            );

        } else if (isPic(url)) {
            // DetailImageActivity takes a list plus a start index, so a single picture goes in as
            // a one-item list at index 0.
            ArrayList<String> list = new ArrayList<>();
            list.add(url);
            context.startActivity(new Intent(context, DetailImageActivity.class)
                    .putStringArrayListExtra("imgurl", list)
                    .putExtra("index", 0)
            );

        } else if (isVideo(url)) {
            context.startActivity(new Intent(context, VideoActivity.class)
                    .putExtra("FILE_NAME", fileName)
                    .putExtra("FILE_PATH", url)
                    .putExtra("mDownloadToLocal", true)
            );

        } else if (isCompressedFile(url)) {
            downloadFileWithUnZip(context, url, fileName);

        } else {
            // For this host only the last path segment of url goes into the preview address; for
            // other hosts the whole url is appended as a query value, with the characters that
            // would cut it short ('&', '#', '+', ...) escaped and a plain address left as it is.
            if (url.contains("https://cas.campus.example")) {
                context.startActivity(new Intent(context, WebActivity.class)
                        .putExtra("tag", fileName)
                        .putExtra("url", "https://cas.campus.example/file/preview/v1/" + FileUtils.getFileName(url))
                );
                return;
            }
            // Uri.encode keeps ':', '/', '?', '=' and '%' as they are and escapes the rest. For
            // 'h/a.doc?x=1&y=2' only the '&' becomes '%26', so the preview server receives it as
            // one url value, and an already percent-encoded url is not encoded twice.
            context.startActivity(new Intent(context, WebActivity.class)
                            .putExtra("tag", fileName)
                            .putExtra("url", "https://file-server.campus.example/file/preview/v1?url=" + Uri.encode(url, ":/?=%"))
            );

        }
    }

    /**
     * 以附件打开的方式打开文件
     *
     * @param context
     * @param activity
     * @param filePath 文件本地路径
     * @param fileId   文件ID
     */
    public static void openFileWay(final Context context, final Activity activity, final String filePath, String fileId) {
        // Does nothing when filePath does not exist. A PDF goes to the in-app viewer with request
        // code 0, so the calling activity gets a result back; every other type goes to an external
        // app through startActionFile. context builds the Intent while activity starts it.
        if (new File(filePath).exists()) {
            if (isPdf(filePath)) {
                activity.startActivityForResult(new Intent(context, PDFNewActivity.class)
                        .putExtra("filename", filePath)
                        .putExtra("fileId", fileId)
                        , 0);
            } else {
                startActionFile(context, filePath);
            }
        }
    }

    /**
     * Shows a progress dialog and downloads url into getInnerFilePath under fileName. On success
     * it unzips the file into a folder named after fileName without its extension, e.g. 'doc.zip'
     * into attachment/doc, then opens ShowRARActivity on that folder. The dialog is cancelled in
     * both callbacks. Below Android N the archive is saved but not unzipped, and only a toast is
     * shown.
     */
    public static void downloadFileWithUnZip(final Context context, String url, final String fileName) {
        ToolUtils.showProgressDialog(context, context.getString(R.string.refresh_loading));
        KLog.d(url + "---------" + fileName);
        final String path = getInnerFilePath(context);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(path, fileName)
                {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(final File response, int id) {
                        KLog.d("-----\u4e0b\u8f7d\u7ed3\u675f");

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                            String opName = FileUtils.getFileNameNoExtension(fileName);//文件操作地址
                            String targetDir = getInnerFilePath(context) + File.separator + opName;//新生成的文件夹

                            try {
                                // Any exception from unZip, such as one for an archive ZipFile
                                // cannot parse, is only printed and ShowRARActivity is not
                                // started; entries already extracted stay in targetDir.
                                unZip(response, targetDir);
                                context.startActivity(new Intent(context, ShowRARActivity.class).putExtra("Path", targetDir));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.show(R.string.dialog_download_not_open);
                        }

                        ToolUtils.cancelProgressDialog();
                    }

                });
    }

    /**
     * Picks a MIME type by substring match, tested top to bottom, so the first hit anywhere in the
     * path wins, not only at the end. 'a.docx' therefore matches '.doc', 'a.xlsx' matches '.xls'
     * and 'a.pptx' matches '.ppt'. Any extension not listed, such as '.gif' or '.zip', gets the
     * final CHM type.
     */
    public static String getType(String filePath) {
        String type;
        if (filePath.contains(".html")) {
            type = "text/html";                  //HTML文件
        } else if (filePath.contains(".jpg") || filePath.contains(".png") || filePath.contains(".jpeg")) {
            type = "image/*";                    //图形文件
        } else if (filePath.contains(".pdf")) {
            type = "application/pdf";               //PDF文件
        } else if (filePath.contains(".txt")) {
            type = "text/plain";                 //TXT文件
        } else if (filePath.contains(".mp3")) {
            type = "audio/*";                    //音频文件
        } else if (filePath.contains(".avi") || filePath.contains(".mp4")) {
            type = "video/*";                    //视频文件
        } else if (filePath.contains(".doc")) {
            type = "application/msword";          //word文件
        } else if (filePath.contains(".xls")) {
            type = "application/vnd.ms-excel";  //EXCEL文件 
        } else if (filePath.contains(".ppt")) {
            type = "application/vnd.ms-powerpoint";//PPT文件
        } else {
            type = "application/x-chm";   //CHM文件
        }
        return type;
    }

    /**
     * Returns false both when the path is missing and when building or checking the File throws;
     * e.g. a null path raises NullPointerException inside the try and yields false.
     */
    public static boolean fileIsExists(String path) {
        try {
            File f = new File(path);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Splits a comma-separated list of paths into AttachmentInfo items named by
     * getFileName(String). Each id comes from indexOf, so it is the item's position, except that a
     * repeated path gets the position of its first copy: 'a,b,a' gives ids 0, 1, 0.
     */
    public static List<AttachmentInfo> getAttachments(String paths) {
        List<AttachmentInfo> attachmentInfoList = new ArrayList<>();
        List<String> path = StringUtils.stringToList(paths, ",");
        for (String filePath : path) {
            AttachmentInfo attachmentInfo = new AttachmentInfo();
            attachmentInfo.setId(path.indexOf(filePath));
            attachmentInfo.setName(getFileName(filePath));
            attachmentInfo.setPath(filePath);
            attachmentInfoList.add(attachmentInfo);
        }
        return attachmentInfoList;
    }

    /**
     * 根据Uri获取真实文件路径
     */
    public static String getPath(Context context, Uri uri) {
        String data = null;
        // Only the content and file schemes are handled; any other scheme, or a content Uri with
        // no rows, returns null. Any exception in the query, including one from a null cursor, is
        // swallowed and also ends in null. The finally block closes the cursor on every path.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {"_data"};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    data = cursor.getString(column_index);
                    return data;
                }
            } catch (Exception e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            data = uri.getPath();
            return data;
        }
        return null;
    }

    /**
     * Returns the text after the last '/'. When the path contains '_163', the part from the last
     * '_' up to the extension is dropped: 'dir/report_163abc.pdf' gives 'report' plus '.pdf', i.e.
     * 'report.pdf'. That branch needs a '.' in the path, or substring throws
     * StringIndexOutOfBoundsException.
     */
    public static String getFileName(String path) {
        if (path.contains("_163")) {
            return path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("_")) + path.substring(path.lastIndexOf("."));
        }
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * Resolves the Uri to a filesystem path first, falls back to the Uri's own path when that
     * comes back empty, and returns the last segment. A null Uri gives null, and so does a path
     * with no '/'.
     */
    public static String getFileName(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        KLog.d("file_path", uri.getScheme());
        String path = getPathFromUri(context, uri);
        if (TextUtils.isEmpty(path)) {
            path = uri.getPath();
        }
        KLog.d("file_path", path);
        int start = path.lastIndexOf('/');
        if (start != -1) {
            return path.substring(start + 1);
        }
        return null;
    }

    /**
     * Maps a Uri to a path in three stages: document Uris by their provider authority, then other
     * content Uris through the _data column, then file Uris by their path. A document Uri from any
     * other provider returns null without reaching the later stages.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        //1.DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            //ExternalStorageProvider
            String authority = uri.getAuthority();
            // Document ids here take the form 'volume:relative path'. 'primary:Download/a.pdf'
            // becomes the external storage root plus '/Download/a.pdf', while any other volume id
            // is placed under /storage. The code expects that shape; an id with no ':' makes
            // split[1] throw.
            if ("com.android.externalstorage.documents".equals(authority)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("primary".equals(type)) {
                    return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + split[1];
                } else {
                    return "/storage/" + type + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                final String id = DocumentsContract.getDocumentId(uri);

                // A 'raw:' id already holds the full path after the prefix. Any other id is parsed
                // as a number and appended to the public downloads Uri, so a non-numeric id throws
                // NumberFormatException.
                if (id.startsWith("raw:")) {
                    return id.replaceFirst("raw:", "");
                } else {
                    Uri aup = Uri.parse("content://downloads/public_downloads");
                    Uri contentUri = ContentUris.withAppendedId(aup, Long.parseLong(id));
                    return queryAbsolutePath(context, contentUri);
                }
            }
            //MediaProvider
            else if ("com.android.providers.media.documents".equals(authority)) {
                Uri contentUri;
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                // Ids here look like 'image:42': the type picks the MediaStore table and the
                // number is appended as the row id, giving Images EXTERNAL_CONTENT_URI/42. Any
                // type other than image, video or audio returns null.
                if ("image".equals(type)) {
                    contentUri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                return queryAbsolutePath(context, ContentUris.withAppendedId(contentUri, Long.parseLong(split[1])));
            }
            return null;
        }
        //2. MediaStore (and general)
        String scheme = uri.getScheme();
        // A content Uri that is not a document Uri, such as a MediaStore item Uri, is queried
        // directly.
        if ("content".equals(scheme)) {
            return queryAbsolutePath(context, uri);

        }
        //3. 文件系统
        else if ("file".equals(scheme)) {
            return uri.getPath();
        }
        return null;
    }

    //查文件的绝对路径
    public static String queryAbsolutePath(Context context, Uri uri) {
        // Reads the '_data' column of the first row; MediaStore.Images.Media.DATA is that column
        // name. Returns null when the provider gives no cursor or no rows, or when the query
        // throws, and an exception is only printed.
        String data = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 根据文件名获得文件图标
     *
     * @param fileName name
     * @return resId
     */
    public static int getFileIcon(String fileName) {
        // Maps a name to an icon resource with the is* tests in a fixed order, so the first match
        // wins. A null or empty name, or one that no test accepts, gets the unknown icon. Video
        // and audio share one icon, so '.mp4', which both accept, ends up on it either way.
        if (EmptyUtil.isNullOrEmpty(fileName)) return R.mipmap.ic_file_new_ukn;
        String fileNameLower = fileName.toLowerCase();

        if (isDocument(fileNameLower)) {
            return R.mipmap.ic_file_new_wod;

        } else if (isPic(fileNameLower)) {
            return R.mipmap.ic_file_new_img;

        } else if (isCompressedFile(fileNameLower)) {
            return R.mipmap.ic_file_new_rar;

        } else if (isTextFile(fileNameLower)) {
            return R.mipmap.ic_file_new_txt;

        } else if (isPdf(fileNameLower)) {
            return R.mipmap.ic_file_new_pdf;

        } else if (isPPt(fileNameLower)) {
            return R.mipmap.ic_file_new_ppt;

        } else if (isXls(fileNameLower)) {
            return R.mipmap.ic_file_new_exl;

        } else if (isVideo(fileNameLower) || isAudio(fileNameLower)) {
            return R.mipmap.ic_file_new_aud;
        }

        return R.mipmap.ic_file_new_ukn;
    }

    /**
     * 是否为图片
     *
     * @param fileName name
     * @return boolean
     */
    public static boolean isPic(String fileName) {
        // For a URL the query string is cut off at '?' before the suffix test: a URL ending in
        // 'photo.JPG?size=2' is lowercased and reduced to 'photo.jpg', so it matches. A string
        // that is not a URL keeps any '?' it contains.
        String fName = JUtils.nullAsNil(fileName).toLowerCase();
        if (RegexUtils.isURL(fName)) {
            int qIdx = fName.indexOf("?");
            if (qIdx != -1) {
                fName = fName.substring(0, qIdx);
            }
        }

        for (String pre : PIC_SUFFIX_SET) {
            if (fName.endsWith(pre)) {
                return true;
            }
        }
        return false;
    }

    //是否是压缩文件
    public static boolean isCompressedFile(String fileName) {
        String rar = JUtils.nullAsNil(fileName).toLowerCase();
        // A true result here makes showFile download and unzip the file instead of opening a
        // preview.
        return rar.endsWith(".rar") || rar.endsWith(".zip") || rar.endsWith(".7z") || rar.endsWith("tar") || rar.endsWith(".iso");
    }

    //是否是音频
    public static boolean isAudio(String fileName) {
        String aud = JUtils.nullAsNil(fileName).toLowerCase();
        // '.mp4' is accepted here and also by isVideo. showFile never calls isAudio, so there an
        // .mp4 is always treated as a video.
        return aud.endsWith(".mp3") || aud.endsWith(".wma") || aud.endsWith(".mp4") || aud.endsWith(".rm");
    }

    //是否是视频
    public static boolean isVideo(String fileName) {
        String vid = JUtils.nullAsNil(fileName).toLowerCase();
        // A match sends showFile to VideoActivity with mDownloadToLocal set to true.
        return vid.endsWith(".3gp") || vid.endsWith(".webm") || vid.endsWith(".mp4") || vid.endsWith(".mkv");
    }

    //是否是Word文档
    public static boolean isDocument(String fileName) {
        String lowerName = JUtils.nullAsNil(fileName).toLowerCase();
        // getFileIcon tests this first, so a name that matches here gets the document icon
        // whatever else it matches.
        return lowerName.endsWith(".doc") || lowerName.endsWith(".docx") || lowerName.endsWith("wps");
    }

    //是否是PDF
    public static boolean isPdf(String fileName) {
        String lowerName = JUtils.nullAsNil(fileName).toLowerCase();
        // The test ignores case, so 'A.PDF' matches. showFile and openFileWay both send matches to
        // PDFNewActivity but with different extra keys, 'FILE_PATH' and 'filename'.
        return lowerName.endsWith(".pdf");
    }

    //是否是Excel文档
    public static boolean isXls(String fileName) {
        String lowerName = JUtils.nullAsNil(fileName).toLowerCase();
        // Used only to choose an icon; getType finds Excel files by the '.xls' substring instead.
        return lowerName.endsWith(".xls") || lowerName.endsWith(".xlsx");
    }

    //是否是文本文档
    public static boolean isTextFile(String fileName) {
        String lowerName = JUtils.nullAsNil(fileName).toLowerCase();
        return lowerName.endsWith(".txt") || lowerName.endsWith(".rtf");
    }

    //是否是ppt文档
    public static boolean isPPt(String fileName) {
        String lowerName = JUtils.nullAsNil(fileName).toLowerCase();
        return lowerName.endsWith(".ppt") || lowerName.endsWith(".pptx");
    }

    /**
     * 解压zip文件到指定目录
     *
     * @param zipPath   zip文件路径
     * @param targetDir 解压到的目录
     * @throws IOException
     */
    public static void unZip(String zipPath, String targetDir) throws IOException {
        // Extracts every entry of a zip into targetDir and reads entry names as GBK, so names
        // stored in that charset come out readable. A missing zip raises RuntimeException, not
        // IOException. Each destination goes through resolveZipEntry, so an entry whose path
        // leaves targetDir stops the whole extraction with an IOException and leaves earlier
        // entries on disk. Existing files are overwritten, because FileOutputStream truncates
        // them.
        File zipFile = new File(zipPath);
        if (!zipFile.exists()) {
            throw new RuntimeException(zipPath + "\u6240\u6307\u6587\u4ef6\u4e0d\u5b58\u5728");
        }
        try (ZipFile zipFile2 = new ZipFile(zipFile, Charset.forName("gbk"))) {//防止中文目录，乱码  
        for (Enumeration<?> entries = zipFile2.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            System.out.println("\u89e3\u538b" + entry.getName());
            //如果是文件夹，就创建个文件夹  
            if (entry.isDirectory()) {
                // createDirectories also creates targetDir and any missing parents, and does
                // nothing for a folder that already exists.
                Files.createDirectories(resolveZipEntry(targetDir, entry.getName()).toPath());
            } else {
                //如果是文件，就先创建一个文件，然后用io流把内容copy过去 
                File targetFile = resolveZipEntry(targetDir, entry.getName());
                //保证这个文件的父文件夹必须要存在
                if (!targetFile.exists()) {
                    // A file entry can arrive without a separate entry for its folder, so the
                    // parent folder is created here before the file is written.
                    Files.createDirectories(Paths.get(targetFile.getParent()));
                }
                targetFile.createNewFile();
                //将压缩文件内容写入到这个文件中
                InputStream is = zipFile2.getInputStream(entry);
                FileOutputStream fos = new FileOutputStream(targetFile);
                int len;
                byte[] buf = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the entry.
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                is.close();
                fos.close();
            }
        }
        }
    }


    /**
     * Same extraction as the String overload, but it uses File.mkdirs in place of
     * Files.createDirectories and closes both streams in a finally block, so an error while
     * copying one entry still releases them. downloadFileWithUnZip calls this overload.
     */
    public static void unZip(File zipFile, String targetDir) throws IOException {
        if (!zipFile.exists()) {
            throw new RuntimeException("\u6587\u4ef6\u4e0d\u5b58\u5728");
        }
        try (ZipFile zipFile2 = new ZipFile(zipFile, Charset.forName("gbk"))) {//防止中文目录，乱码  
        for (Enumeration<?> entries = zipFile2.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            System.out.println("\u89e3\u538b" + entry.getName());
            //如果是文件夹，就创建个文件夹  
            if (entry.isDirectory()) {
                // mkdirs returns false instead of throwing when it cannot create the folder, so
                // such a failure only surfaces when a file inside it is written.
                resolveZipEntry(targetDir, entry.getName()).mkdirs();
            } else {
                //如果是文件，就先创建一个文件，然后用io流把内容copy过去 
                File targetFile = resolveZipEntry(targetDir, entry.getName());
                //保证这个文件的父文件夹必须要存在
                if (!targetFile.exists()) {
                    targetFile.getParentFile().mkdirs();
                }
                targetFile.createNewFile();
                //将压缩文件内容写入到这个文件中
                InputStream is = zipFile2.getInputStream(entry);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(targetFile);
                    int len;
                    byte[] buf = new byte[8192];
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                } finally {
                    is.close();
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
        }
        }
    }

    /**
     * Exports transactions to a one-sheet .xls. Row 0 holds five headers and row i holds feeList
     * item i - 1, so the loop runs size + 1 times and an empty list still yields a header-only
     * file. Column widths are in 1/256 of a character, so 2000 is about 8 characters and 7000
     * about 27.
     */
    public static void download(Context context, String name, List<TransActionModel.TransAction> feeList) {
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet();
        sheet.setColumnWidth(0, 2000);
        sheet.setColumnWidth(1, 7000);
        sheet.setColumnWidth(2, 7000);
        sheet.setColumnWidth(3, 7000);
        sheet.setColumnWidth(4, 7000);
        //创建字体对象
        //标题字体
        HSSFFont titleFont = workbook.createFont();
        titleFont.setFontName("\u9ed1\u4f53");
        titleFont.setBold(true);
        titleFont.setFontHeightInPoints((short) 16);
        titleFont.setColor(Font.COLOR_NORMAL);
        //正文字体
        HSSFFont stringFont = workbook.createFont();
        stringFont.setFontName("\u9ed1\u4f53");
        stringFont.setBold(false);
        stringFont.setFontHeightInPoints((short) 12);
        stringFont.setColor(Font.COLOR_RED);

        for (int i = 0; i < feeList.size() + 1; i++) {
            HSSFRow row = sheet.createRow(i);
            if (i == 0) {
                HSSFCell cell = row.createCell(0);
                HSSFCell cell1 = row.createCell(1);
                HSSFCell cell2 = row.createCell(2);
                HSSFCell cell3 = row.createCell(3);
                HSSFCell cell4 = row.createCell(4);
                //设置行高
                row.setHeight((short) 500);
                cell.setCellValue("\u4ea4\u6613\u7f16\u53f7");
                cell1.setCellValue("\u4ea4\u6613\u540d\u79f0");
                cell2.setCellValue("\u5546\u6237\u540d\u79f0");
                cell3.setCellValue("\u4ea4\u6613\u65f6\u95f4");
                cell4.setCellValue("\u4ea4\u6613\u91d1\u989d");
            } else {
                HSSFCell cell = row.createCell(0);
                HSSFCell cell1 = row.createCell(1);
                HSSFCell cell2 = row.createCell(2);
                HSSFCell cell3 = row.createCell(3);
                HSSFCell cell4 = row.createCell(4);
                //设置行高
                row.setHeight((short) 500);
                cell.setCellValue(feeList.get(i - 1).getFeeNum());
                cell1.setCellValue(feeList.get(i - 1).getFeeName());
                cell2.setCellValue(feeList.get(i - 1).getBusinessName());
                cell3.setCellValue(feeList.get(i - 1).getDealTime());
                cell4.setCellValue(feeList.get(i - 1).getMonDeal());
            }
        }

        // fileName is appended directly after Const.ATTACHMENT_PATH. This method does not create
        // that folder, so if it is missing, createNewFile and the stream below fail and the
        // exceptions are only logged.
        String fileName = name + "\u7684\u6d88\u8d39\u8bb0\u5f55" + getNowTime() + ".xls";
        String filePath = context.getFilesDir().getPath() + Const.ATTACHMENT_PATH + fileName;
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                Log.e("fxHou", "Create Fail IOException" + e);
                e.printStackTrace();
            }
        }
        FileOutputStream out = null;
        try {
            // The success dialog is shown only after write and close return, so any IOException
            // skips it and is only logged.
            out = new FileOutputStream(filePath);
            workbook.write(out);
            out.close();

            //弹出成功框
            new com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog.Builder(context)
                    .content("\u5bfc\u51fa\u6210\u529f\uff0c\u8def\u5f84\uff1a" + filePath).build().show();

        } catch (FileNotFoundException e) {
            Log.e("fxHou", "Download Fail FileNotFoundException" + e);
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("fxHou", "Download Fail IOException" + e);
            e.printStackTrace();
        }
    }

    //写入考勤记录到excel表格
    public static void writeSignRecordInFile(Context context, String name, List<SignReportModel.SignReport> signReportList) {
        // Exports attendance rows the same way as download but with eight columns, and row i holds
        // signReportList item i - 1. After saving it shows the path and also opens the file in an
        // external app.
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet();
        sheet.setColumnWidth(0, 3000);
        sheet.setColumnWidth(1, 3000);
        sheet.setColumnWidth(2, 7000);
        sheet.setColumnWidth(3, 7000);
        sheet.setColumnWidth(4, 3000);
        sheet.setColumnWidth(5, 3000);
        sheet.setColumnWidth(6, 7000);
        sheet.setColumnWidth(7, 7000);

        for (int i = 0; i < signReportList.size() + 1; i++) {
            HSSFRow row = sheet.createRow(i);
            if (i == 0) {
                HSSFCell cell = row.createCell(0);
                HSSFCell cell1 = row.createCell(1);
                HSSFCell cell2 = row.createCell(2);
                HSSFCell cell3 = row.createCell(3);
                HSSFCell cell4 = row.createCell(4);
                HSSFCell cell5 = row.createCell(5);
                HSSFCell cell6 = row.createCell(6);
                HSSFCell cell7 = row.createCell(7);
                //设置行高
                row.setHeight((short) 500);
                cell.setCellValue("\u6253\u5361\u65e5\u671f");
                cell1.setCellValue("\u6253\u5361\u65f6\u95f4");
                cell2.setCellValue("\u7cfb\u90e8");
                cell3.setCellValue("\u73ed\u7ea7");
                cell4.setCellValue("\u5b66\u751f\u59d3\u540d");
                cell5.setCellValue("\u6253\u5361\u72b6\u6001");
                cell6.setCellValue("\u5b66\u751f\u5907\u6ce8");
                cell7.setCellValue("\u6559\u5e08\u5907\u6ce8");
            } else {
                HSSFCell cell = row.createCell(0);
                HSSFCell cell1 = row.createCell(1);
                HSSFCell cell2 = row.createCell(2);
                HSSFCell cell3 = row.createCell(3);
                HSSFCell cell4 = row.createCell(4);
                HSSFCell cell5 = row.createCell(5);
                HSSFCell cell6 = row.createCell(6);
                HSSFCell cell7 = row.createCell(7);
                //设置行高
                row.setHeight((short) 500);
                cell.setCellValue(signReportList.get(i - 1).getDate());
                cell1.setCellValue(signReportList.get(i - 1).getTime());
                cell2.setCellValue(signReportList.get(i - 1).getXymc());
                cell3.setCellValue(signReportList.get(i - 1).getBjmc());
                cell4.setCellValue(signReportList.get(i - 1).getXm());
                cell5.setCellValue(signReportList.get(i - 1).getStateContent());
                cell6.setCellValue(signReportList.get(i - 1).getNote());
                cell7.setCellValue(signReportList.get(i - 1).getRemark_note());

            }
        }
        String fileName = name + "\u8003\u52e4\u6253\u5361\u62a5\u8868" + getNowTime() + ".xls";
        // A null or empty name leaves the name prefix off, so the file name starts with the report
        // label.
        String file_name = EmptyUtil.isNullOrEmpty(name) ? "\u8003\u52e4\u6253\u5361\u62a5\u8868" + getNowTime() + ".xls" : fileName;
        // Unlike download, this puts a separator after ATTACHMENT_PATH and creates the folder
        // before writing.
        String path = context.getFilesDir().getPath() + Const.ATTACHMENT_PATH + File.separator;
        String filePath = path + file_name;

        File dir = new File(path);
        if (!dir.exists()) {
            try {
                //在指定的文件夹中创建文件
                dir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                Log.e("fxHou", "Create Fail IOException" + e);
                e.printStackTrace();
            }
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath);
            workbook.write(out);
            out.close();

            //弹出成功框
            new com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog.Builder(context)
                    .content("\u5bfc\u51fa\u6210\u529f\uff0c\u8def\u5f84\uff1a" + filePath).build().show();
            ToastUtils.show(R.string.base_opening_file);
            // Opening runs only after a successful write. From Android N on, the path must lie in
            // a folder the FileProvider shares.
            startActionFile(context, filePath);

        } catch (FileNotFoundException e) {
            Log.e("fxHou", "Download Fail FileNotFoundException" + e);
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("fxHou", "Download Fail IOException" + e);
            e.printStackTrace();
        }
    }

    /**
     * 文件操作框：标题为 title，可预览（showFile）或下载到本地（downloadFile2）
     */
    public static void showFileAction(final Context context, String title, final String fileName, final String url) {
        // The positive button downloads through downloadFile2, which needs context to be an
        // Activity; the negative button previews through showFile.
        new MaterialDialog.Builder(context)
                .title(title)
                .content(fileName)
                .positiveText("\u4e0b\u8f7d")
                .negativeText("\u9884\u89c8")
                .onPositive((dialog, which) -> downloadFile2(context, url, fileName))
                .onNegative((dialog, which) -> showFile(context, url, fileName))
                .show();
    }

    //写入请假提交明细到excel表格，文件名为系部加时间范围
    public static void writeLeaveReportInFile(Context context, String major, String start, String end, List<LeaveReportModel> reportList) {
        // Row 0 is a ten-column header, and each model adds one row whose getters follow the
        // header order, so a column added to one list must go in at the same place in the other.
        // The file name joins major, start, a fixed joining label, end, a fixed label and the
        // timestamp.
        List<List<String>> rows = new ArrayList<>();
        rows.add(java.util.Arrays.asList("\u63d0\u4ea4\u4eba", "\u8bf7\u5047\u8303\u56f4", "\u8bf7\u5047\u7c7b\u578b",
                "\u8bf7\u5047\u4e8b\u7531", "\u5f00\u59cb\u65f6\u95f4", "\u7ed3\u675f\u65f6\u95f4", "\u7cfb\u90e8",
                "\u73ed\u7ea7", "\u63d0\u4ea4\u65f6\u95f4", "\u9500\u5047\u65f6\u95f4"));
        for (LeaveReportModel model : reportList) {
            rows.add(java.util.Arrays.asList(model.getName(), model.getRange(), model.getType(), model.getReason(),
                    model.getStartTime(), model.getEndTime(), model.getDepartment(), model.getClassName(),
                    model.getAddTime(), model.getFinishTime()));
        }
        writeRowsInFile(context, major + start + "\u81f3" + end + "\u8bf7\u5047\u660e\u7ec6" + getNowTime() + ".xls", rows);
    }

    //写入离校、返校、注册统计表（按行给出的各单元格）到excel表格
    public static void writeLeaveSchoolReportInFile(Context context, String name, List<List<String>> formList) {
        // formList is written as given, so any header row must be its first element, and rows may
        // differ in length.
        writeRowsInFile(context, name + getNowTime() + ".xls", formList);
    }

    /**
     * 每行写一行单元格，保存到 getFilesDir() + ATTACHMENT_PATH 下，成功后提示路径并打开
     */
    private static void writeRowsInFile(Context context, String fileName, List<List<String>> rows) {
        // Writes each inner list as one row, cell j in column j, all as strings; a null inner list
        // leaves an empty row in its place. Unlike the two fixed-layout exports, it sets no column
        // widths, and try-with-resources closes the stream even when write throws.
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet();
        for (int i = 0; i < rows.size(); i++) {
            HSSFRow row = sheet.createRow(i);
            // setHeight is in twentieths of a point, so 500 makes each row 25 points tall.
            row.setHeight((short) 500);
            List<String> cells = rows.get(i);
            for (int j = 0; cells != null && j < cells.size(); j++) {
                row.createCell(j).setCellValue(cells.get(j));
            }
        }
        String path = context.getFilesDir().getPath() + Const.ATTACHMENT_PATH;
        // mkdirs does nothing when the folder already exists. Its result is not checked, so a
        // failure to create the folder shows up as the IOException below.
        new File(path).mkdirs();
        String filePath = path + fileName;
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            workbook.write(out);
            //弹出成功框
            new com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog.Builder(context)
                    .content("\u5bfc\u51fa\u6210\u529f\uff0c\u8def\u5f84\uff1a" + filePath).build().show();
            ToastUtils.show(R.string.base_opening_file);
            startActionFile(context, filePath);
        } catch (IOException e) {
            Log.e("fxHou", "Export Fail IOException" + e);
            e.printStackTrace();
        }
    }

    /**
     * 获得系统时间, 如20160505174302
     */
    private static String getNowTime() {
        // Formats the current local time as yyyyMMddHHmmss, which is 14 digits. It only resolves
        // to the second, so two exports with the same prefix in the same second get the same name,
        // and the later one overwrites the earlier.
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * Joins entryName onto targetDir and accepts it only if the canonical result is targetDir
     * itself or lies inside it. With targetDir '/d/out', 'a/b.txt' resolves to '/d/out/a/b.txt'
     * and passes, while '../x' resolves to '/d/x' and throws. Comparing against basePath plus a
     * separator keeps a sibling such as '/d/out2' from passing the prefix test, and canonical
     * paths also resolve symbolic links.
     */
    private static File resolveZipEntry(String targetDir, String entryName) throws IOException {
        File target = new File(targetDir + File.separator + entryName);
        String basePath = new File(targetDir).getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry is outside of the target dir: " + entryName);
        }
        return target;
    }

    /**
     * Returns the 'attachment' folder under the app's private files directory.
     * downloadFileWithUnZip uses it both as the download folder and as the parent of each unzip
     * folder. The path is only built here; the folder is not created.
     */
    public static String getInnerFilePath(Context context) {
        return new File(context.getFilesDir().getPath(), "attachment").getPath();
    }
}
