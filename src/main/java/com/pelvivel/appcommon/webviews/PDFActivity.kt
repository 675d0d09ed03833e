/*
 * Shows a PDF in a vertical list, one rendered bitmap per page, under a title; the layout is built
 * in code. A URL starting with "http" is downloaded on a plain thread into the cache and handed
 * back to the main thread through mainHandler; any other URL is opened as a file path. open keeps
 * the file descriptor and PdfRenderer in fields until onDestroy closes them, and PageAdapter
 * renders a page each time a row is bound.
 */
package com.pelvivel.appcommon.webviews

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream

/**
 * Shows a PDF resource page by page. URL is a local file (a downloaded resource) or an http(s)
 * address, which is first fetched into the cache under RES_ID; TITLE is shown above the pages.
 */
class PDFActivity : AppCompatActivity() {

    /**
     * Both stay null until open succeeds, and stay null for good if the download or open fails.
     */
    private var renderer: PdfRenderer? = null
    private var descriptor: ParcelFileDescriptor? = null
    private lateinit var pages: RecyclerView
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(URL) ?: ""
        val title = intent.getStringExtra(TITLE) ?: ""
        val resId = intent.getStringExtra(RES_ID) ?: ""

        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.parseColor("#FFF5F5F5"))
        val titleView = TextView(this)
        titleView.text = title
        titleView.textSize = 17f
        titleView.setTextColor(Color.BLACK)
        titleView.gravity = Gravity.CENTER
        val padding = (12 * resources.displayMetrics.density).toInt()
        titleView.setPadding(padding, padding, padding, padding)
        root.addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        pages = RecyclerView(this)
        pages.layoutManager = LinearLayoutManager(this)
        root.addView(pages, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)

        // The prefix also matches https. Anything else, an empty URL included, is treated as a
        // path; File("") fails to open and shows the failure toast.
        if (url.startsWith("http")) {
            // The cache name is RES_ID when it is given, else the URL's hash code, so the same
            // resource reuses one file and a new download overwrites it.
            val target = File(cacheDir, (if (resId.isNotEmpty()) resId else url.hashCode().toString()) + ".pdf")
            Thread {
                val ok = download(url, target)
                mainHandler.post {
                    // The download can finish after the user has left; the result is dropped then,
                    // so no toast or adapter is set on a dead activity.
                    if (!isFinishing && !isDestroyed) {
                        if (ok) open(target) else failed()
                    }
                }
            }.start()
        } else {
            open(File(url))
        }
    }

    private fun download(url: String, target: File): Boolean {
        return try {
            // `use` closes the response on every path; the `return false` inside this inline
            // lambda returns from download itself.
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    return false
                }
                FileOutputStream(target).use { out -> body.byteStream().copyTo(out) }
                true
            }
        } catch (e: Exception) {
            false
        }
    }

    private fun open(file: File) {
        try {
            val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            // Stored before PdfRenderer is built, so the descriptor is still closed in onDestroy
            // when the file is not a valid PDF and the constructor throws.
            descriptor = fd
            val pdf = PdfRenderer(fd)
            renderer = pdf
            pages.adapter = PageAdapter(pdf)
        } catch (e: Exception) {
            failed()
        }
    }

    private fun failed() {
        Toast.makeText(this, "文件打开失败", Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        // The adapter is detached first, so no later bind opens a page of a closed renderer.
        pages.adapter = null
        renderer?.close()
        descriptor?.close()
        super.onDestroy()
    }

    private class PageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    private inner class PageAdapter(private val pdf: PdfRenderer) : RecyclerView.Adapter<PageHolder>() {
        override fun getItemCount(): Int = pdf.pageCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val imageView = ImageView(parent.context)
            imageView.adjustViewBounds = true
            imageView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return PageHolder(imageView)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            // Before the list is laid out its width is 0, and the screen width is used.
            val width = pages.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
            // Only one page of a PdfRenderer may be open at a time.
            val page = pdf.openPage(position)
            try {
                // Keeps the page's aspect ratio. A 612x792 page at width 1080 gives 1080*792/612 =
                // 1397 pixels in integer division; the coercion keeps a zero-width page from
                // dividing by zero.
                val height = width * page.height / page.width.coerceAtLeast(1)
                val bitmap = Bitmap.createBitmap(width, height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                // PdfRenderer draws onto the bitmap as it is, so a white fill gives the page a
                // paper background instead of a transparent one.
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                holder.imageView.setImageBitmap(bitmap)
            } finally {
                // Closing in finally frees the single open-page slot even when rendering throws,
                // so the next bind can open its page.
                page.close()
            }
        }
    }

    companion object {
        const val URL = "url"
        const val TITLE = "title"
        const val RES_ID = "res_id"
        const val SOURCE_TYPE = "source_type"
        const val COURSE_KEY = "course_key"
        const val VIDEO_KEY = "video_key"
        const val RESOURCE_KEY = "resource_key"
    }
}
