package com.selsavan.domoutils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;

import com.google.common.base.Strings;

import java.io.File;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Class that does the heavy lifting on getting a file from an intent result in storage
 */
public final class FilePicker {
  static final String TAG = "FilePicker";
  private static final boolean DEBUG = false;
  // Extract a specific group from the matcher, which will determine the location of the uri
  private static final Pattern CONTENT_MEDIA_PATTERN = Pattern.compile("(content://media.*/.*\\d/)");

  /**
   * Private constructor to block instantiation
   */
  private FilePicker() {}

  /**
   * Gets a file from Google photos using an alternate location, Google sends out images to a cache
   * to display them first because the original picture can be a larger file.
   */
  private static FileResult fileResultFromAlternateGooglePhotosLocation(final Context context, final Uri uri) {
    // Returns null when the path has no "content" part, no media uri can be pulled from it, or the
    // media store gives no _data path for that uri.
    Uri alternatePreviewUri = null;
    String imageFilePath = null;

    // match our path and extract uri that is in the path
    if (uri.getPath().contains("content")) {
      final Matcher matcher = CONTENT_MEDIA_PATTERN.matcher(uri.getPath());
      if (!matcher.find()) {
        // getPathAndName does not catch this for this kind of uri, so it reaches its caller.
        throw new IllegalArgumentException("Cannot parse alternate Google Photos uri");
      }

      final String uriString = matcher.group(1);
      if (!Strings.isNullOrEmpty(uriString)) {
        alternatePreviewUri = Uri.parse(uriString);
      }
    }
    imageFilePath = getDataPathFromUri(context, alternatePreviewUri);

    FileResult file = null;
    if (!Strings.isNullOrEmpty(imageFilePath)) {
      // Name, mime type and length come from the local file and all stay unset if nothing exists
      // at that path.
      GetFileNameAndMimeType fileType = new GetFileNameAndMimeType(imageFilePath).invoke();
      final String name = fileType.mName;
      final String mimeType = fileType.mMimeType;
      file = new FileResult(imageFilePath, name, mimeType, fileType.mLength);
    }
    return file;
  }

  /**
   * Get the value of the data column for this Uri. This is useful for MediaStore Uris, and other
   * file-based ContentProviders.
   *
   * @param context The context.
   * @param uri The Uri to query.
   * @param selection (Optional) Filter used in the query.
   * @param selectionArgs (Optional) Selection arguments used in the query.
   * @return The value of the _data column, which is typically a file path.
   */
  public static FileResult getDataColumn(Context context, Uri uri, String selection,
      String[] selectionArgs) {

    Cursor cursor = null;
    final String column = MediaStore.MediaColumns.DATA;
    final String title = MediaStore.MediaColumns.TITLE;
    final String displayName = MediaStore.MediaColumns.DISPLAY_NAME;
    final String size = MediaStore.MediaColumns.SIZE;
    final String mimeType = "mimetype";
    final String mimeTypeLegacy = MediaStore.MediaColumns.MIME_TYPE;
    // Only the column name is read from this array, because the query below asks for every column.
    final String[] projection = {column};

    String fileLocation = null;
    String fileName = null;
    String mimeTypeValue = null;
    long sizeValue = 0;

    try {
      // A null projection returns all columns, which the title, display name, mime type and size
      // lookups below rely on; selection args bind to the '?' marks in the selection.
      cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
      if (cursor != null && cursor.moveToFirst()) {
        // Try using MediaStore._DATA
        int columnIndex = cursor.getColumnIndex(projection[0]);
        // getColumnIndex gives -1 for a missing column. In that case, or when the value is null,
        // the uri string is used instead, so fileLocation is never null past here.
        fileLocation = columnIndex >= 0 ? cursor.getString(columnIndex) : uri.toString();
        fileLocation = fileLocation == null ? uri.toString() : fileLocation;

        // Try using MediaStore.TITLE (this is what is used in the gallery app)
        columnIndex = cursor.getColumnIndex(title);
        fileName = columnIndex != -1 ? cursor.getString(columnIndex) : null;

        // Try using the MediaStore.DISPLAY_NAME
        if (TextUtils.isEmpty(fileName)) {
          columnIndex = cursor.getColumnIndex(displayName);
          if (columnIndex != -1) {
            fileName = cursor.getString(columnIndex);
          }
        }

        // Try using the "mimetype" column, then MediaStore.MIME_TYPE
        columnIndex = cursor.getColumnIndex(mimeType);
        // The legacy column is read only when "mimetype" is absent, not when its value is null.
        if (columnIndex != -1) {
          mimeTypeValue = cursor.getString(columnIndex);
        } else {
          columnIndex = cursor.getColumnIndex(mimeTypeLegacy);
          if (columnIndex != -1) {
            mimeTypeValue = cursor.getString(columnIndex);
          }
        }

        // Get the filename and mimetype from filesystem
        if (fileLocation != null && (mimeTypeValue == null || fileName == null)) {
          GetFileNameAndMimeType fileType = new GetFileNameAndMimeType(fileLocation).invoke();
          if (mimeTypeValue == null) {
            mimeTypeValue = fileType.mMimeType;
          }

          if (fileName == null) {
            fileName = fileType.mName;
          }
        }

        // Fall back to the content resolver's type for the uri
        if (mimeTypeValue == null) {
          // This can still be null when the provider reports no type.
          mimeTypeValue = context.getContentResolver().getType(uri);
        }

        // Try using MediaStore.SIZE
        columnIndex = cursor.getColumnIndex(size);
        // Size is 0 when the provider has no SIZE column.
        sizeValue = columnIndex != -1 ? cursor.getLong(columnIndex) : 0;

        // Returning from inside the try still runs finally, so the cursor is closed.
        return new FileResult(fileLocation, fileName, mimeTypeValue, sizeValue);
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    // Null means no cursor or no rows, and callers then try other lookups.
    return null;
  }

  /**
   * Returns the _data value of the first row, or null for a null uri, a null cursor or no rows. A
   * provider without a _data column makes getColumnIndexOrThrow throw IllegalArgumentException.
   * try-with-resources closes the cursor either way.
   */
  private static String getDataPathFromUri(Context context, Uri uri) {
    final String column = MediaStore.MediaColumns.DATA;
    final String[] projection = {column};
    String result = null;
    if (uri != null) {
      try (Cursor cursor = context.getContentResolver()
          .query(uri, projection, null, null, null)) {
        if (cursor != null && cursor.moveToFirst()) {
          int index = cursor.getColumnIndexOrThrow(column);
          result = cursor.getString(index);
        }
      }
    }
    return result;
  }

  /**
   * Get the extension of a file.
   *
   * @param path The name of the file.
   * @return the extension associated with the file, including the dot.
   */
  public static String getExtension(final String path) {
    if (path == null) {
      return null;
    }
    // The last dot wins, e.g. "photo.tar.gz" gives ".gz" and "README" gives "".
    int dot = path.lastIndexOf(".");

    return dot >= 0 ? path.substring(dot) : "";
  }

  /**
   * Detects the mimetype of the file.
   *
   * @param file The file.
   * @return The MimeType or null if undetermined.
   */
  public static String getMimeType(File file) {
    String mime = "application/octet-stream";
    final String ext = getExtension(file.getName());
    // No extension keeps the octet-stream default, and an extension MimeTypeMap does not know
    // gives null.
    if (ext.length() > 0) {
      // MimeTypeMap expects the extension without its leading dot.
      mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.substring(1));
    }
    return mime;
  }

  /**
   * Returns the name of the file without the path information.
   *
   * @param file The file whose name should be returned.
   * @return the name of the file without any path information.
   */
  public static String getName(File file) {
    return file.getName();
  }

  /**
   * Given an URI from a gallery, the downloads app, external storage, etc, resolves the location,
   * name and mime type of the file it points to.
   *
   * @param context The context used to resolve the content.
   * @param uri The URI of the file data.
   */
  @Nullable
  public static FileResult getPathAndName(Context context, @Nullable Uri uri) {
    if (uri == null) {
      return null;
    }

    // Try using metadata first
    // First try to get the location from the uri itself, this method is good if it is in the
    // default downloads/photos type location. If this returns null, try other methods for
    // getting the location. If this returns null, try other methods for getting the mime type.
    try {
      // Any exception here is dropped so that the authority-specific lookups below still run.
      FileResult fileResult = FilePicker.getDataColumn(context, uri, null, null);
      if (fileResult != null) {
        return fileResult;
      }
    } catch (Exception e) {
      // Fall through to the other lookups
    }

    FileResult fileResult = null;
    if (FilePicker.isExternalStorageDocument(uri)) {
      // Ids look like "primary:DCIM/a.jpg", with the volume before the colon and the path under it
      // after. An id with no colon throws at split[1].
      final String docId = DocumentsContract.getDocumentId(uri);
      final String[] split = docId.split(":");
      final String type = split[0];
      // Other volumes leave this branch and fall through to the scheme checks below.
      if ("primary".equalsIgnoreCase(type)) {
        String fullPath = Environment.getExternalStorageDirectory() + "/" + split[1];

        GetFileNameAndMimeType fileNameAndType = new GetFileNameAndMimeType(fullPath).invoke();
        final String fileName = fileNameAndType.mName;
        final String mimeType = fileNameAndType.mMimeType;

        fileResult = new FileResult(fullPath, fileName, mimeType, fileNameAndType.mLength);
        return fileResult;
      }
    } else if (FilePicker.isDownloadsDocument(uri)) {
      final String id = DocumentsContract.getDocumentId(uri);
      final String[] contentUriPrefixesToTry = {
          "content://downloads/public_downloads",
          "content://downloads/my_downloads",
          "content://downloads/all_downloads"
      };

      // Prefixes are tried in order and the first non-null result wins. A failing query moves on
      // to the next prefix.
      for (String contentUriPrefix : contentUriPrefixesToTry) {
        // Long.valueOf is outside the try, so a non-numeric id throws NumberFormatException to the
        // caller instead of trying the next prefix.
        final Uri contentUri = ContentUris.withAppendedId(Uri.parse(contentUriPrefix), Long.valueOf(id));
        try {
          fileResult = FilePicker.getDataColumn(context, contentUri, null, null);
          if (fileResult != null) {
            return fileResult;
          }
        } catch (Exception e) {
          // Try the next downloads location
        }
      }
      Timber.w("Could not get file from downloads dir");
      // Downloads documents never reach the scheme checks below, so when every prefix fails the
      // caller gets this exception.
      throw new IllegalArgumentException("Could not access downloads directory URI: " + uri);
    } else if (FilePicker.isMediaDocument(uri)) {
      final String docId = DocumentsContract.getDocumentId(uri);
      // Ids look like "image:42", where the type picks the media table and the number is matched
      // against _id.
      final String[] split = docId.split(":");
      final String type = split[0];

      Uri contentUri = null;
      switch (type) {
        case "image":
          contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
          break;
        case "video":
          contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
          break;
        case "audio":
          contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
          break;
        default:
          break;
      }

      final String selection = "_id=?";
      final String[] selectionArgs = new String[]{
          split[1]
      };

      if (contentUri != null) {
        fileResult = FilePicker.getDataColumn(context, contentUri, selection, selectionArgs);
      }
      // This returns even when the result is null, so media documents never reach the scheme
      // checks below, and query exceptions are not caught here.
      return fileResult;
    }


    // MediaStore (and general)
    if ("content".equalsIgnoreCase(uri.getScheme())) {
      // Common (but not in media store and might not be in downloads directory)
      if (isGooglePhotosUri(uri)) {
        // Only the last path segment is kept as the location, with name and mime type null and
        // size 0. Because the result is non-null, the media store lookup below is skipped.
        fileResult = new FileResult(uri.getLastPathSegment(), null, null, 0);
      } else if (isAlternateGooglePhotosUri(uri)) {
        fileResult = fileResultFromAlternateGooglePhotosLocation(context, uri);
      }

      // Hopefully we get the rest from the media store.
      if (fileResult == null) {
        // Unlike the first attempt, exceptions from this query reach the caller.
        fileResult = getDataColumn(context, uri, null, null);
      }
    } else if ("file".equalsIgnoreCase(uri.getScheme())) {
      final String fileLocation = uri.getPath();
      // A missing file still yields a result with this location, null name and mime type, and size
      // 0.
      GetFileNameAndMimeType fileNameAndType = new GetFileNameAndMimeType(fileLocation).invoke();
      final String fileName = fileNameAndType.mName;
      final String mimeType = fileNameAndType.mMimeType;

      fileResult = new FileResult(fileLocation, fileName, mimeType, fileNameAndType.mLength);
    }

    // The result is null for any other scheme, such as http.
    return fileResult;
  }

  /**
   * Get path without filename.
   *
   * @param file The file whose path should be returned without the name
   * @return the path of the file without the filename at the end
   */
  public static File getPathWithoutFilename(File file) {
    // A null file gives null and a directory comes back as is. Anything else loses its last
    // segment and trailing slash, e.g. "/sdcard/Download/a.pdf" becomes "/sdcard/Download". A path
    // that does not exist is not a directory, so it is cut too.
    if (file != null) {
      if (file.isDirectory()) {
        // no file to be split off. Return everything
        return file;
      } else {
        String filename = file.getName();
        String filepath = file.getAbsolutePath();

        // Construct path without file name.
        String pathwithoutname = filepath.substring(0,
            filepath.length() - filename.length());
        if (pathwithoutname.endsWith("/")) {
          pathwithoutname = pathwithoutname.substring(0,
              pathwithoutname.length() - 1);
        }
        return new File(pathwithoutname);
      }
    }
    return null;
  }

  /*
   * Helper for getting a readable description of the file size
   * @param length Size of the file in bytes.
   * @return File size as a human readable string
   */
  public static String getReadableFileSize(int length) {
    // The "###.#" format shows at most one decimal and drops a trailing ".0", so 2.0 prints as
    // "2".
    DecimalFormat df = new DecimalFormat("###.#");
    float media = 0;
    String mensaje = " KB";
    if (length > 1024) {
      // Integer division drops the remainder, so 1536 bytes gives 1 KB, and 1024 bytes or less
      // shows "0 KB".
      media = (length / 1024);
      if (media > 1024) {
        media = media / 1024;
        // For example, 3,000,000 bytes gives 2929 KB, then 2.86, which shows as "2.9 MB". An int
        // length caps the output at about 2 GB.
        if (media > 1024) {
          media = media / 1024;
          mensaje = " GB";
        } else mensaje = " MB";
      }
    }
    return String.valueOf(df.format(media) + mensaje);
  }

  /**
   * Returns true if the Uri is of another Google photos
   *
   * @param uri The Uri to check.
   * @return Whether the Uri authority is Google Photos.
   */
  public static boolean isAlternateGooglePhotosUri(Uri uri) {
    // The authority checks are exact and case-sensitive, and a null authority gives false.
    return "com.google.android.apps.photos.contentprovider".equals(uri.getAuthority());
  }

  /**
   * @param uri The Uri to check.
   * @return Whether the Uri authority is a download file, such as from the downloads app.
   */
  public static boolean isDownloadsDocument(Uri uri) {
    return "com.android.providers.downloads.documents".equals(uri.getAuthority());
  }

  /**
   * @param uri The Uri to check.
   * @return Whether the Uri authority is ExternalStorageProvider.
   */
  public static boolean isExternalStorageDocument(Uri uri) {
    return "com.android.externalstorage.documents".equals(uri.getAuthority());
  }

  /**
   * @param uri The Uri to check.
   * @return Whether the Uri authority is Google Drive.
   */
  public static boolean isGoogleDriveUri(Uri uri) {
    return "com.google.android.apps.docs.storage".equals(uri.getAuthority());
  }

  /**
   * Returns true if the Uri is of a Google photos
   *
   * @param uri The Uri to check.
   * @return Whether the Uri authority is Google Photos.
   */
  public static boolean isGooglePhotosUri(Uri uri) {
    return "com.google.android.apps.photos.content".equals(uri.getAuthority());
  }

  /**
   * Return whether a given mimetype is an image type
   *
   * @param mimeType The mimetype.
   * @return Whether or not this is an image.
   */
  public static boolean isImage(String mimeType) {
    if (TextUtils.isEmpty(mimeType)) {
      return false;
    }
    // This matches "image" anywhere in the string, not only as the top-level type.
    return mimeType.contains("image");
  }

  /**
   * @param uri The Uri to check.
   * @return Whether the Uri authority is MediaProvider.
   */
  public static boolean isMediaDocument(Uri uri) {
    return "com.android.providers.media.documents".equals(uri.getAuthority());
  }

  /**
   * @param uri The Uri to check.
   * @return Whether the Uri authority is media, such as photos picked from gallery.
   * <p>
   * Intent for delete request might look like this :
   * <p>
   * data = {Uri@5133} "content://media/external/images/media/508669"
   * scheme = "content"
   * ssp = "//media/external/images/media/508669"
   * authority = "media"
   * path = "/external/images/media/508669"
   * encodedPath = "/external/images/media/508669"
   * query = null
   * fragment = null
   */
  public static boolean isMediaUri(Uri uri) {
    // Unlike the other authority checks, this one ignores case.
    return "media".equalsIgnoreCase(uri.getAuthority());
  }

  /**
   * Determines if a file is local.
   *
   * @param url The URL to check.
   * @return true = if the file is local.
   */
  public static boolean isLocal(String url) {
    return url != null && !url.startsWith("http://") && !url.startsWith("https://");
  }

  /**
   * Location and size are fixed at construction, while name and mime type can be replaced through
   * the setters.
   */
  public static final class FileResult {
    private final String mLocation;
    private final long mFileSize;
    private String mName;
    private String mMimeType;

    public FileResult(String location, String name, String mimeType, long fileSize) {
      mLocation = location;
      mName = name;
      mMimeType = mimeType;
      mFileSize = fileSize;
    }

    /**
     * Get the file size, might be 0 if it could not be determined
     */
    public final long getFileSize() {
      return mFileSize;
    }

    /**
     * Get the location of the file
     */
    public final String getLocation() {
      return mLocation;
    }

    /**
     * Get the mime type of the file, might be generic if it could not be determined
     */
    public final String getMimeType() {
      return mMimeType;
    }

    /**
     * Get the name of the file, might be generic if it could not be determined
     */
    public final String getName() {
      return mName;
    }

    public final void setName(String name) {
      mName = name;
    }

    public final void setMimeType(String mimeType) {
      mMimeType = mimeType;
    }
  }

  public static final class GetFileNameAndMimeType {
    long mLength;
    String mName;
    String mMimeType;
    private final String mPath;

    public GetFileNameAndMimeType(String path) {
      mPath = path;
    }

    /**
     * Name and mime type are reset to null on every call, but the length keeps its last value. All
     * of them stay unset when no file exists at the path.
     */
    public final GetFileNameAndMimeType invoke() {
      File f = new File(mPath);
      mName = null;
      mMimeType = null;
      if(f.exists()){
        mName = FilePicker.getName(f);
        mMimeType = FilePicker.getMimeType(f);
        mLength = f.length();
      }
      return this;
    }
  }
}
