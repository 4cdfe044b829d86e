/*
 * Lets a user attach a photo to one row of a PicUploadListAdapter and uploads it.
 * showSourceChooser stores the row and form ids and opens a dialog; UploadDialogListener then
 * calls openCamera or pickFromGallery, and the result comes back through onActivityResult to
 * handleImageResult. That method resolves the image file, decodes it at half size, fits it within
 * 800x480, writes a JPEG to the cache directory and starts the upload with UploadCallback. The
 * callback later reads picInfo, cacheFile and picAdapter from this activity, so these fields must
 * still describe the uploaded picture when the response arrives.
 */
package cn.elrazo.ipartner.ui.baseui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.widget.ArrayAdapter;

import cn.elrazo.ipartner.adapter.PicUploadListAdapter;
import cn.elrazo.ipartner.net.QposApi;
import cn.elrazo.ipartner.api.agent.MerchantRequest;
import cn.elrazo.ipartner.bean.PicInfo;
import cn.elrazo.ipartner.bean.response.UploadFileInfo;
import cn.elrazo.ipartner.util.ToastUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UploadActivity extends BaseActivity {

    PicUploadListAdapter picAdapter;
    /**
     * Set from the adapter row at picPosition just before uploading; UploadCallback writes the
     * server file name and the cache path into it.
     */
    PicInfo picInfo;
    private String appFormType;
    private String businessId;
    private int picPosition;

    protected QposApi picUploader;
    protected UploadCallback uploadCallback;

    /**
     * Kept in a field because the camera result is read from the Uri created in openCamera, not
     * from the returned Intent.
     */
    private Uri imageUri;

    /**
     * Holds the JPEG last written by saveToCache, or null if writing failed; UploadCallback stores
     * its path on success.
     */
    File cacheFile;

    private Bitmap originalBitmap;
    private Bitmap scaledBitmap;

 /**
  * Scales down only when both sides exceed the limits, using the smaller ratio to keep the aspect
  * ratio. For example, 1632x1224 into 800x480 gives ratios 0.49 and 0.39, so a scale of 0.39
  * yields about 640x480. A 1000x400 bitmap is returned as the same object, unscaled.
  */
 public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight)
 {
  int width = bitmap.getWidth();
     int height = bitmap.getHeight();
     float scaleWidth = ((float) maxWidth) / width;
     float scaleHeight = ((float) maxHeight) / height;
     if(width > maxWidth&&height>maxHeight)
     {
      float scale = scaleWidth>scaleHeight?scaleHeight:scaleWidth;
         Matrix matrix = new Matrix();
         matrix.postScale(scale, scale);
         return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,true);
     }
     return bitmap;
 }

 /**
  * 分段读取图片文件，读取后的图片进行二次采样
  *
  * @param imageFile 图片文件
  * @return 采样后的Bitmap
  */
 private Bitmap decodeFileSampled(File imageFile) throws IOException
 {
     // The whole file is buffered in memory in 2048-byte chunks before decoding.
     FileInputStream inputStream = new FileInputStream(imageFile);
     BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
     ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
     byte[] data = new byte[2048];
     int length;
     try {
         while ((length = bufferedInputStream.read(data))>0) {
             outputStream.write(data, 0, length);
             outputStream.flush();
         }
     } finally {
         inputStream.close();
         bufferedInputStream.close();
     }

     byte[] bitmapData = outputStream.toByteArray();
     outputStream.close();

     BitmapFactory.Options options = new BitmapFactory.Options();
     // A sample size of 2 decodes every other pixel in each direction, so a 3264x2448 photo
     // becomes 1632x1224.
     options.inSampleSize = 2;

     return BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length, options);
 }

    private File saveToCache(Bitmap bitmap) {
        File cacheDir = getCacheDir();
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        } else {
            if (cacheDir.isDirectory()) {
                File[] files = cacheDir.listFiles();
                // On every save, files last modified more than 24 hours (86,400,000 ms) ago are
                // deleted.
                long now = System.currentTimeMillis();
                if (files != null) {
                    for (File file : files) {
                        if (now - file.lastModified() > 1000 * 60 * 60 * 24)
                            file.delete();
                    }
                }
            }
        }
        // This local shadows the field; handleImageResult assigns the returned value to the field.
        File cacheFile = null;

        try {

            // Names have one-second resolution, so two saves within the same second write to the
            // same file.
            String imageName = new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + ".jpg";
            cacheFile = new File(cacheDir, imageName);

            FileOutputStream outputStream = new FileOutputStream(cacheFile);
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 100 keeps the JPEG at maximum quality; file size is held down by the
                // earlier sampling and scaling instead.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                byte[] bitmapData = baos.toByteArray();
                outputStream.write(bitmapData);

                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } catch (Exception e) {
            // On an exception the method returns null, so no partly written file is uploaded.
            e.printStackTrace();
            cacheFile = null;
        }

        return cacheFile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The uploader and its callback are created once per activity and reused for every
        // picture.
        picUploader = new MerchantRequest();
        uploadCallback = new UploadCallback(this, UploadActivity.this,
                UploadFileInfo.class, "上传图片");
    }

    void openCamera(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        // An empty MediaStore row gives a content Uri for the camera app to write the full-size
        // photo into.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 3023);
    }

    private void handleImageResult(int requestCode, Intent data) throws  IOException{

        // Gallery results carry the picked Uri in the Intent; for camera code 3023, the imageUri
        // saved by openCamera is used as it is.
        if (requestCode == 3021) {
            if (data == null) {
                ToastUtil.showShortToast(this, "选择图片文件出错,请重新选择!");
                return;
            }
            imageUri = data.getData();
            if (imageUri == null) {
                ToastUtil.showShortToast(this, "选择图片文件出错 ,请重新选择!");
                return;
            }
        }

        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, imageUri, proj, null, null, null);
        // loadInBackground runs the query directly on this thread; the DATA column gives the
        // image's file path.
        Cursor cursor = loader.loadInBackground();

        cursor.moveToFirst();
        String imageFilePath = cursor.getString(cursor.getColumnIndex(proj[0]));
        cursor.close();

        try {
            originalBitmap = decodeFileSampled(new File(imageFilePath));
        } catch (Exception e){
            ToastUtil.showShortToast(this, "加载图片失败,请重新选择!");
            e.printStackTrace();
            return;
        }
        
        scaledBitmap = scaleBitmap(originalBitmap, 800, 480);
        cacheFile = saveToCache(scaledBitmap);

        // Both bitmaps are recycled once the JPEG is written; when scaleBitmap returned its input,
        // both fields refer to the same bitmap.
        originalBitmap.recycle();
        scaledBitmap.recycle();

        if (cacheFile == null) {
            ToastUtil.showShortToast(this, "获取图片失败,请重新选择图片!");
            return;
        }

        // The row is read only at this point, after a file exists, so a failed load leaves the row
        // untouched.
        picInfo = (PicInfo) picAdapter.getItem(picPosition);
        uploadPicture();
    }

    void pickFromGallery(){
        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickIntent, 3021);
    }

    private void uploadPicture(){
        // The form type and business id come from the last showSourceChooser call.
        picUploader.uploadPic(appFormType, businessId, picInfo.getPicType(),
                picInfo.getPicId(), cacheFile, uploadCallback);
    }


    /**
     * Stores the target row, form type and business id for the later upload. Picking an item
     * opens the camera or the gallery through UploadDialogListener.
     */
    public void showSourceChooser(PicUploadListAdapter adapter, int position,
                                  String appFormType, String businessId){
        picAdapter = adapter;
        picPosition = position;
        this.appFormType = appFormType;
        this.businessId = businessId;
        String[] items = {"拍照", "从相册选择"};

        ArrayAdapter<String> itemAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, items);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Passing -1 opens the list with no item checked; UploadDialogListener receives the tapped
        // index.
        builder.setSingleChoiceItems(itemAdapter, -1,
                new UploadDialogListener(this));
        AlertDialog sourceDialog = builder.create();

        sourceDialog.show();
    }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data){
       super.onActivityResult(requestCode, resultCode, data);
       // Cancelled or failed picks are ignored; any exception while handling a result, such as one
       // from a null cursor, ends in a toast instead of a crash.
       if (resultCode == Activity.RESULT_OK) {
           try {
               handleImageResult(requestCode, data);
           }catch(IOException e){
               e.printStackTrace();
               ToastUtil.showShortToast(this, "处理图片出现异常，请重新选择");
           }catch (Exception e){
               e.printStackTrace();
               ToastUtil.showShortToast(this, "无法加载该图片，请重新选择");
           }
       }
   }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Called when the loading dialog is cancelled; besides the superclass logging, this
        // cancels the pending upload.
        super.onCancel(dialog);
        if (picUploader != null) {
            picUploader.cancel();
        }
    }
}
