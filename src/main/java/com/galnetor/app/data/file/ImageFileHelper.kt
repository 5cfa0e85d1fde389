package com.galnetor.app.data.file

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

/** Picked images are copied under the app's files folder and stored by their relative path. */
object ImageFileHelper {
    private const val DIR = "images"

    /** Copies the image at [uri] into app storage; returns its path relative to filesDir. Throws on failure. */
    suspend fun copyToInternalStorage(context: Context, uri: Uri): String = withContext(Dispatchers.IO) {
        val relativePath = "$DIR/${UUID.randomUUID()}.jpg"
        val target = File(context.filesDir, relativePath).apply { parentFile?.mkdirs() }
        val input = context.contentResolver.openInputStream(uri) ?: error("无法读取图片")
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        relativePath
    }

    /** What an image loader shows for a stored path: a file in app storage, or the URL as it is. */
    fun imageModel(context: Context, path: String?): Any? = when {
        path.isNullOrEmpty() -> null
        path.contains("://") || path.startsWith("/") -> path
        else -> File(context.filesDir, path)
    }
}
