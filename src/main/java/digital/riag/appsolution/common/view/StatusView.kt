/*
 * A padded panel that shows a status made of a title, message, image and up to two buttons. Its
 * first content comes from the StatusView XML attributes, read once in init; afterwards callers
 * either set single parts, fill everything at once with setContent, or pick a preset for the
 * generic, offline or cart error. The presets and setPrimaryButtonText show the primary button,
 * and the presets hide the secondary one. Click listeners are set separately and persist across
 * content changes.
 */
package digital.riag.appsolution.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import at.penny.app.R
import databinding.ViewStatusBinding
import extensions.hide
import extensions.resolveThemeColor
import extensions.show
import images.loadImage
import app.article4.Image

class StatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Inflated with this view as parent, so the binding's views become this layout's children.
     */
    val binding = ViewStatusBinding.inflate(LayoutInflater.from(context), this)

    init {
        val contentPadding =
            context.resources.getDimensionPixelSize(R.dimen.android_default_gap)
        setPadding(contentPadding, contentPadding, contentPadding, contentPadding)
        setBackgroundColor(context.resolveThemeColor(android.R.attr.colorBackground))
        // Attributes missing from the XML give null, which leaves a text empty or the image
        // cleared; the typed array must be recycled once read.
        val a = context.theme.obtainStyledAttributes(
            attrs, R.styleable.StatusView, 0, 0
        )
        binding.statusTitle.text = a.getString(R.styleable.StatusView_statusTitle)
        binding.statusMessage.text = a.getString(R.styleable.StatusView_statusMessage)
        binding.statusImage.setImageDrawable(a.getDrawable(R.styleable.StatusView_statusImage))
        binding.statusButton.text = a.getString(R.styleable.StatusView_statusButton)
        binding.statusSecondaryButton.text = a.getString(R.styleable.StatusView_statusSecondaryButton)
        a.recycle()
    }

    fun setImage(@DrawableRes image: Int) {
        binding.statusImage.setImageResource(image)
    }

    fun setMessage(@StringRes msg: Int) {
        binding.statusMessage.setText(msg)
    }

    fun setTitle(@StringRes title: Int) {
        binding.statusTitle.setText(title)
    }

    fun setImage(image: Drawable) {
        binding.statusImage.setImageDrawable(image)
    }

    fun setMessage(msg: CharSequence) {
        binding.statusMessage.text = msg
    }

    fun setTitle(title: CharSequence) {
        binding.statusTitle.text = title
    }

    fun setContent(


        title: String,
        message: String?,
        image: Image,
        primaryButtonText: String?,
        secondaryButtonText: String?
    ) {
        setTitle(title)
        // A null message keeps whatever message is already shown rather than clearing it.
        message?.let(::setMessage)
        // The image is loaded as a square of this dimension for both width and height, together
        // with the image's resizable flag.
        val imageSize = context.resources.getDimensionPixelSize(R.dimen.status_view_image_size)
        binding.statusImage.let { iv ->
            loadImage(
                view = iv,
                url = image.url,
                resizable = image.resizable,
                widthPx = imageSize,
                heightPx = imageSize
            )
        }
        // A null text hides the button, and a text makes it visible again, so a later setContent
        // can restore a button a preset hid.
        binding.statusButton.let {
            if (primaryButtonText == null) {
                it.hide()
            } else {
                it.text = primaryButtonText
                it.visibility = View.VISIBLE
            }
        }
        binding.statusSecondaryButton.let {
            if (secondaryButtonText == null) {
                it.hide()
            } else {
                it.text = secondaryButtonText
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Presets leave the click listeners in place, so the listener already set on the primary
     * button acts as the retry action.
     */
    fun showGenericError() {
        setTitle(R.string.error_generic_title)
        setMessage(R.string.error_generic_subtitle)
        setImage(2131230943)
        setPrimaryButtonText(R.string.error_retry)
        binding.statusSecondaryButton.hide()
    }

    fun showOfflineError() {
        setTitle(R.string.error_offline_title)
        setMessage(R.string.error_offline_subtitle)
        setImage(2131230944)
        setPrimaryButtonText(R.string.error_retry)
        binding.statusSecondaryButton.hide()
    }

    /** The cart failed the page: this flavour has no cart. The primary button retries. */
    fun showCartError() {
        setTitle(R.string.cart_notAvailable)
        setMessage(R.string.error_generic_subtitle)
        setImage(2131230943)
        setPrimaryButtonText(R.string.error_retry)
        binding.statusSecondaryButton.hide()
    }

    fun setOnButtonClickListener(listener: (View) -> Unit) {
        binding.statusButton.setOnClickListener(listener)
    }

    fun setOnSecondaryButtonClickListener(listener: (View) -> Unit) {
        binding.statusSecondaryButton.setOnClickListener(listener)
    }

    /**
     * Also shows the button, since setContent may have hidden it.
     */
    fun setPrimaryButtonText(@StringRes text: Int) {
        binding.statusButton.setText(text)
        binding.statusButton.show()
    }
}
