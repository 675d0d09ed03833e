/*
 * An Application that stores itself in a companion field so code without a Context can reach it.
 * At startup it runs the JLaTeXMath initialisation on a background Bolts task. getSample reads the
 * raw sample resource as text.
 */
package com.example.tablerichtext

import android.app.Application
import android.content.Context
import bolts.Task
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import org.scilab.forge.jlatexmath.core.AjLatexMath

public class App : Application() {

    companion object {

        private var appContext: Application? = null

        public fun getAppContext(): Context {
            // Throws if called before attachBaseContext has run.
            return appContext!!
        }
        fun getSample(): String {
            try {
                val inputStream = getAppContext().getResources().openRawResource(R.raw.sample)
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                val stringBuilder = StringBuilder()
                // use closes the reader even if readLine throws; each line gets a trailing
                // newline, so a non-empty result always ends with one.
                bufferedReader.use {
                    while (true) {
                        val line = bufferedReader.readLine() ?: break
                        stringBuilder.append(line).append("\n")
                    }
                }
                return stringBuilder.toString()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Reached only after an IOException, so callers get an empty string on a read failure.
            return ""
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        appContext = this
    }

    override fun onCreate() {
        super.onCreate()

        Task.callInBackground {
            AjLatexMath.init(applicationContext)
            // The background callable must return a value, and null serves as the task result.
            null
        }

    }

}
