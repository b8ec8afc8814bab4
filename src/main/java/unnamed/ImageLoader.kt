/*
 * Loads an image URL into an ImageView through Glide, using the application context and
 * center-cropping it. One shared instance serves all callers.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Loads pictures into views, cropped, with corners of [radius] px. */
class ImageLoader {
    fun load(context: Context, url: String, view: ImageView, radius: Int) {
        val request = Glide.with(context.applicationContext).load(url)
        // A zero or negative radius skips RoundedCorners and only center-crops.
        if (radius > 0) request.transform(CenterCrop(), RoundedCorners(radius)).into(view) else request.centerCrop().into(view)
    }

    companion object {
        @JvmStatic
        val instance = ImageLoader()
    }
}
