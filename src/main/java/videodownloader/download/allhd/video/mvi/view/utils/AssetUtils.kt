package videodownloader.download.allhd.video.mvi.view.utils

import android.content.Context
import java.io.IOException
import java.io.InputStream

object AssetUtils {

    @Throws(IOException::class)
    fun file2String(context: Context, fileName: String): String {
        val input: InputStream = context.assets.open(fileName)
        // A missing asset makes open throw IOException; the bytes are decoded as UTF-8.
        val buffer = ByteArray(input.available())
        // Read the whole asset into the buffer
        input.read(buffer)
        //  Close the input stream
        input.close()
        return String(buffer, Charsets.UTF_8)
    }
}
