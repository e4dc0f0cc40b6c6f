package com.galrirex.livechat

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * The device's media store (content://media) as the picture selector uses it: each picture inserted (by the
 * camera) is a row and a file. [AppHost.allowPhotos] installs it.
 */
class MediaStoreFake : ContentProvider() {

    private val rows = mutableListOf<Map<String, Any?>>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = rows.size + 1L
        val file = File(context!!.cacheDir, "media-$id.jpg")
        rows += mapOf("_id" to id, "_data" to file.path, "mime_type" to "image/jpeg", "media_type" to 1, "bucket_id" to 1) +
                values!!.keySet().associateWith { values.get(it) }
        // Robolectric can't hand out file descriptors under Java 17, so the file is read and written as streams.
        for (item in listOf(uri, MediaStore.Images.Media.getContentUri("external")).map { ContentUris.withAppendedId(it, id) }) {
            shadowOf(context!!.contentResolver).registerInputStreamSupplier(item) { FileInputStream(file) }
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(item) { FileOutputStream(file) }
        }
        return ContentUris.withAppendedId(uri, id)
    }

    /** The row the uri names, else every row; the selection is not applied. */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
        val id = uri.lastPathSegment?.toLongOrNull()
        val found = rows.filter { id == null || it["_id"] == id }
        val columns = projection ?: found.flatMap { it.keys }.distinct().toTypedArray()
        return MatrixCursor(columns).apply { found.forEach { row -> addRow(columns.map { row[it] ?: 0 }) } }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0

    override fun getType(uri: Uri) = "image/jpeg"
}
