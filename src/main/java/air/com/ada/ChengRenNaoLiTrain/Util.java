/*
 * Static helpers that turn a bitmap into PNG bytes, decode an image file into a thumbnail sized to
 * fit inside or fill a box, fetch the body of a URL, drain an input stream and read a byte range
 * from a file. getHtmlByteArray passes its possibly null stream to inputStreamToByte, which turns
 * a null stream into a null result. Apart from bmpToByteArray and the argument assertion in
 * extractThumbNail, the helpers return null on the failures they check for or catch, and they log
 * or print errors instead of rethrowing them.
 */
package air.com.ada.ChengRenNaoLiTrain;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import junit.framework.Assert;

public class Util {
    private static final String TAG = "SDK_Sample.Util";
    
    /**
     * The limit, 2,764,800, that the sampling loop in extractThumbNail compares against.
     */
    private static final int MAX_DECODE_PICTURE_SIZE = 1920 * 1440;

    /**
     * Encodes the bitmap as PNG, a lossless format, so the quality value is ignored. When
     * needRecycle is set, the bitmap is recycled after encoding and the caller must not use it
     * again. A failed close is only printed, because the bytes were already copied.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Decodes the image file and scales it to the given size, cropping the
     * center when crop is set.
     */
    public static Bitmap extractThumbNail(final String path, final int height, final int width, final boolean crop) {
        // A null or empty path or a non-positive box size fails here with a junit assertion error.
        Assert.assertTrue(path != null && !path.equals("") && height > 0 && width > 0);

        BitmapFactory.Options options = new BitmapFactory.Options();

        try {
            // The first pass reads only the header to fill outWidth and outHeight; no pixel memory
            // is allocated, so tmp is normally null.
            options.inJustDecodeBounds = true;
            Bitmap tmp = BitmapFactory.decodeFile(path, options);
            if (tmp != null) {
                tmp.recycle();
            }

            Log.d(TAG, "extractThumbNail: round=" + width + "x" + height + ", crop=" + crop);
            // Ratio of source size to target size on each axis.
            final double beX = options.outWidth * 1.0 / width;
            final double beY = options.outHeight * 1.0 / height;
            Log.d(TAG, "extractThumbNail: extract beX = " + beX + ", beY = " + beY);
            // Crop mode samples by the smaller ratio so the image still covers the box; fit mode
            // uses the larger ratio so it fits inside. Example: 4000x3000 into 400x400 gives beX
            // 10 and beY 7.5, so crop truncates to 7 and fit uses 10.
            options.inSampleSize = (int) (crop? (beX > beY? beY : beX) : (beX < beY? beY : beX));
            // A ratio below 2 truncates to 0 or 1; both mean no downsampling.
            if (options.inSampleSize <= 1) {
                options.inSampleSize = 1;
            }

            // keep the decoded pixel count under the limit
            while (options.outHeight * options.outWidth / options.inSampleSize > MAX_DECODE_PICTURE_SIZE) {
                // Example: 4000x3000 at sample 1 is 12,000,000, so the loop runs until 5, where
                // 2,400,000 is under the limit.
                options.inSampleSize++;
            }

            // The scaled size keeps the source aspect ratio. In crop mode the axis with the
            // smaller ratio is pinned to the box; in fit mode the axis with the larger ratio is.
            // Example: 4000x3000 into 400x400 with crop gives newWidth 400*4000/3000 = 533 and
            // height 400.
            int newHeight = height;
            int newWidth = width;
            if (crop) {
                if (beY > beX) {
                    newHeight = (int) (newWidth * 1.0 * options.outHeight / options.outWidth);
                } else {
                    newWidth = (int) (newHeight * 1.0 * options.outWidth / options.outHeight);
                }
            } else {
                if (beY < beX) {
                    newHeight = (int) (newWidth * 1.0 * options.outHeight / options.outWidth);
                } else {
                    newWidth = (int) (newHeight * 1.0 * options.outWidth / options.outHeight);
                }
            }

            // The second pass decodes the pixels, downsampled by inSampleSize.
            options.inJustDecodeBounds = false;

            Log.i(TAG, "bitmap required size=" + newWidth + "x" + newHeight + ", orig=" + options.outWidth + "x" + options.outHeight + ", sample=" + options.inSampleSize);
            Bitmap bm = BitmapFactory.decodeFile(path, options);
            if (bm == null) {
                Log.e(TAG, "bitmap decode failed");
                return null;
            }

            Log.i(TAG, "bitmap decoded size=" + bm.getWidth() + "x" + bm.getHeight());
            // A bitmap that already has the size comes back as itself and stays.
            final Bitmap scale = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
            if (scale != null && scale != bm) {
                bm.recycle();
                bm = scale;
            }

            if (crop) {
                // Takes the centred width x height window; for 533x400 the left offset is
                // (533-400)>>1 = 66.
                final Bitmap cropped = Bitmap.createBitmap(bm, (bm.getWidth() - width) >> 1, (bm.getHeight() - height) >> 1, width, height);
                // When no separate bitmap comes back, the scaled one is returned as it is.
                if (cropped == null || cropped == bm) {
                    return bm;
                }

                bm.recycle();
                bm = cropped;
                Log.i(TAG, "bitmap croped size=" + bm.getWidth() + "x" + bm.getHeight());
            }
            return bm;

        } catch (final OutOfMemoryError e) {
            Log.e(TAG, "decode bitmap failed: " + e.getMessage());
        }
        
        return null;
    }

    /**
     * Sends a request with the default GET method and reads the body only for HTTP 200. Any other
     * code, a malformed URL or an I/O error leaves the stream null, so the result is null. The
     * connection is dropped after the body has been read.
     */
    public static byte[] getHtmlByteArray(final String url) {
        URL htmlUrl = null;
        InputStream inStream = null;
        HttpURLConnection connection = null;
        try {
            htmlUrl = new URL(url);
            connection = (HttpURLConnection) htmlUrl.openConnection();
            final int responseCode = connection.getResponseCode();
            if(responseCode == 200) {
                inStream = connection.getInputStream();
            }
            else {  
                inStream = null;
            }
            
        } catch (final MalformedURLException e) {
            e.printStackTrace();
        }  catch (final IOException e) {
            e.printStackTrace();
        }
        
        final byte[] data = inputStreamToByte(inStream);
        if (connection != null) {
            connection.disconnect();
        }
        return data;
    }

    /**
     * Copies the stream one byte at a time until end of stream. A null stream or a read error is
     * caught and gives null; the stream is left open.
     */
    public static byte[] inputStreamToByte(final InputStream is) {
        try{
            ByteArrayOutputStream  bAOutputStream  =  new  ByteArrayOutputStream();   
            int ch;   
            while ((ch = is.read())  != -1) {   
                bAOutputStream.write(ch);   
            }   
            final byte  data[] = bAOutputStream.toByteArray();    
            bAOutputStream.close();
            return data;   
        }  
        catch(final Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns len bytes starting at offset, or the whole file when len is -1; offset must then be
     * 0 to pass the range check. It returns null for a null name, a missing file, a negative
     * offset, a non-positive len or a range past the end.
     */
    public static byte[] readFromFile(final String fileName, int offset, int len) {
        if (fileName == null) {
            return null;
        }

        final File file = new File(fileName);
        if (!file.exists()) {
            Log.i(TAG, "readFromFile: file not found");
            return null;
        }

        if (len == -1) {
            len = (int) file.length();
        }

        Log.d(TAG, "readFromFile : offset = " + offset + " len = " + len + " offset + len = " + (offset + len));

        if (offset < 0) {
            Log.e(TAG, "readFromFile invalid offset:" + offset);
            return null;
        }
        if (len <= 0) {
            Log.e(TAG, "readFromFile invalid len:" + len);
            return null;
        }
        // Example: for a 100-byte file, offset 90 with len 20 fails because 110 > 100.
        if (offset + len > (int) file.length()) {
            Log.e(TAG, "readFromFile invalid file len:" + file.length());
            return null;
        }

        // Stays null if opening or reading fails.
        byte[] b = null;
        // try-with-resources closes the file even when seek or readFully throws.
        try (final RandomAccessFile in = new RandomAccessFile(fileName, "r")) {
            b = new byte[len];
            in.seek(offset);
            in.readFully(b);

        } catch (final Exception e) {
            Log.e(TAG, "readFromFile : errMsg = " + e.getMessage());
            e.printStackTrace();
            b = null;
        }
        return b;
    }
}
