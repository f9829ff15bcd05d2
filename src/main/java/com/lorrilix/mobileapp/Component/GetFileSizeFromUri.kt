package com.lorrilix.mobileapp.Component

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns

// Helper function to get the file size in bytes from a Uri
fun GetFileSizeFromUri(context: Context, uri: Uri): Long {
    val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
    // A null cursor from the resolver yields 0; use closes the cursor after reading.
    return cursor?.use {
        val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
        if (sizeIndex >= 0 && it.moveToFirst()) it.getLong(sizeIndex) else 0L
    } ?: 0L
}
