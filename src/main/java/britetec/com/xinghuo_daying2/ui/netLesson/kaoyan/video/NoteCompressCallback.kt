/*
 * Receives the result of a Luban image compression. On success with a non-null file, it sets
 * isNote, decodes the file into a bitmap and passes it to the note fragment. It then shows the
 * note frame.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

import android.graphics.BitmapFactory
import android.view.View
import android.widget.FrameLayout

import java.io.File

import top.zibin.luban.OnCompressListener

import britetec.com.xinghuo_daying2.R

internal class NoteCompressCallback(private val activity: VideoKaoyanActivity) : OnCompressListener {
    override fun onStart() {

    }

    override fun onSuccess(index: Int, file: File?) {
        // A null file leaves the note frame hidden and isNote unchanged.
        if (file != null) {
            activity.isNote = true
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            activity.kaoyanNoteFragment.doNote(bitmap)
            activity.findViewById<FrameLayout>(R.id.fl_note).visibility = View.VISIBLE
        }
    }

    override fun onError(index: Int, e: Throwable?) {

    }
}
