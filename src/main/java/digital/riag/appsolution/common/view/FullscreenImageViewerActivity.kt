/*
 * Shows one image full screen: the URL arrives as the EXTRA_IMAGE_URL intent extra, Coil loads it
 * into the view with a 100 ms crossfade, and the close button finishes the activity.
 */
package digital.riag.appsolution.common.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import coil.load
import databinding.ActivityFullscreenImageViewerBinding

class FullscreenImageViewerActivity : AppCompatActivity() {

    private val binding by lazy { ActivityFullscreenImageViewerBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val imageUrl = intent.getStringExtra("EXTRA_IMAGE_URL")

        binding.ivFullscreenImage.apply {
            load(imageUrl) {
                crossfade(100)
            }
        }

        binding.closeButton.setOnClickListener {
            finish()
        }
    }

}
