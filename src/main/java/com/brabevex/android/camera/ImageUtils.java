package com.brabevex.android.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Files of the camera and the document pickers: photos and copied documents are kept in the
 * app's cache folder "documents" under their own names.
 */
public final class ImageUtils {

  private ImageUtils() {
  }

  public static UUID createUniqueId() {
    return UUID.randomUUID();
  }

  public static Bitmap decodeBitmap(Context context, byte[] bytes) {
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
  }

  /** Writes the bitmap as a JPEG of the given quality to the file fileName names. */
  public static Bitmap compressBitmap(Bitmap bitmap, String fileName, int quality, Context context)
      throws IOException
  {
    try (OutputStream out = new FileOutputStream(getImageFile(context, fileName))) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
    }
    return bitmap;
  }

  public static File getImageFile(Context context, String fileName) {
    File dir = new File(context.getCacheDir(), "documents");
    dir.mkdirs();
    return new File(dir, fileName);
  }

  public static String getMimeType(Uri uri, Context context) {
    String type = context.getContentResolver().getType(uri);
    if (type == null) {
      type = MimeTypeMap.getSingleton()
          .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
    }
    return type;
  }

  /** Copies the picked document into the cache under a fresh name; returns that name. */
  public static String copyUriToCache(Uri uri, Context context, String mimeType) throws IOException {
    String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
    String fileName = createUniqueId() + (extension == null ? "" : "." + extension);
    try (InputStream in = context.getContentResolver().openInputStream(uri);
         OutputStream out = new FileOutputStream(getImageFile(context, fileName))) {
      byte[] buffer = new byte[8192];
      for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
    }
    return fileName;
  }

  public static String copyToCacheFile(Uri uri, Context context, String mimeType) throws IOException {
    return copyUriToCache(uri, context, mimeType);
  }

  public static File createDocFile(Context context, String fileName) {
    return getImageFile(context, fileName);
  }

  public static File toFile(Context context, String fileName) {
    return createDocFile(context, fileName);
  }
}
