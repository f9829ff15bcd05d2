package com.lorrilix.mobileapp.Component

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Copies the content behind a picked Uri into the app's cache directory, under the file's own
 * display name, so it can be sent as a multipart file. Returns null when the Uri cannot be opened.
 */
fun UriToFile(context: Context, uri: Uri): File? {
    val inputStream = context.contentResolver.openInputStream(uri) ?: return null
    var fileName = "attachment_${System.currentTimeMillis()}"
    context.contentResolver.query(uri, null, null, null, null)?.use {
        val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        if (nameIndex >= 0 && it.moveToFirst()) {
            val displayName = it.getString(nameIndex)?.substringAfterLast('/')
            if (!displayName.isNullOrEmpty() && displayName != "." && displayName != "..") {
                fileName = displayName
            }
        }
    }
    val file = File(context.cacheDir, fileName)
    inputStream.use { input ->
        file.outputStream().use { output -> input.copyTo(output) }
    }
    return file
}
