/*
 * Turns an image URL into a resize request. When a bucket is configured, the URL's path becomes
 * the key in a JSON body, which is Base64-encoded onto the same protocol and host. Null or empty
 * input, or no bucket, returns the URL unchanged. Any exception while parsing returns null.
 */
package com.lorrilix.nexgtv.utils

import android.util.Base64

import com.lorrilix.mobileapp.Utils.AppConstant

import java.net.URL
import java.nio.charset.Charset

object ImageUtils {
    val TAG = "ImageUtils"

    fun getImageUrl(imageUrl: String?, width: Int, height: Int): String? {
        if (imageUrl == null || imageUrl.isEmpty()) {
            return imageUrl
        }

        var buckyStr = ""
        // The bucket is read from AppConstant.IMAGE_BUCKET on every call.
        if (AppConstant.IMAGE_BUCKET != null && AppConstant.IMAGE_BUCKET.isEmpty() == false) {
            buckyStr = AppConstant.IMAGE_BUCKET
        }
        if (buckyStr.length > 0) {
            try {
                var path = URL(imageUrl).path
                // A leading doubled slash is removed once, so path "//img/a.jpg" becomes "img/a.jpg";
                // otherwise one leading slash is dropped, so the key never starts with one.
                if (path.startsWith("//")) {
                    path = URL(imageUrl).path.replaceFirst("//", "")
                } else if (path.get(0).toString().equals("/")) {
                    path = URL(imageUrl).path.replaceFirst("/", "")
                }

                // Resize request for the image handler, sent Base64-encoded as the URL path
                val url = "{\n" +
                        "  \"bucket\": \"" + buckyStr + "\",\n" +
                        "  \"key\": \"" + path + "\",\n" +
                        "  \"edits\": {\n" +

                        "    \"resize\": {\n" +
                        "      \"width\": " + width + ",\n" +
                        "      \"height\": " + height + ",\n" +
                        "      \"fit\": \"inside\"\n" +
                        "    }\n" + "  }\n" + "}"

                val url64 =
                    URL(imageUrl).protocol + "://" + URL(imageUrl).authority + "/" +
                            Base64.encodeToString(url.toByteArray(Charset.forName("UTF-8")), Base64.NO_WRAP)

                return url64
            } catch (e: Exception) {
                return null
            }
        } else {
            return imageUrl
        }
    }
}
