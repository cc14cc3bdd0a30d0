/*
 * Shows one image, loaded from a URL in the fragment arguments, with an animated white placeholder
 * until the image arrives. Tapping anywhere closes the host activity. newInstance stores the URL
 * under IMAGE_URL_KEY, onAttach reads it back, onCreateView inflates the layout and starts the
 * Glide load, and onViewCreated adds the tap handler.
 */
package app.profile

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.trello.rxlifecycle3.components.support.RxFragment
import core.ProgressUtils as LoadingDrawables
import app.databinding.ImageViewerBinding
import com.bumptech.glide.Glide
import com.welvidor.natives.ivp.sdk.R

class ImageViewerFragment : RxFragment() {
    private lateinit var binding: ImageViewerBinding

    private var imageUrl: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        imageUrl = arguments?.getString(IMAGE_URL_KEY)
        // Throws IllegalArgumentException on attach when no URL was supplied, so a fragment
        // created without newInstance fails at once instead of loading nothing.
        requireNotNull(imageUrl) { "must parse image url as argument" }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_image_viewer, container, false
        )

        // Must run after binding is assigned, because the load targets binding.imageView.
        loadImage()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener {
            activity?.finish()
        }
    }

    private fun loadImage() {
        // With no context, nothing is loaded and the view stays empty.
        context?.let {
            val loadingDrawable = LoadingDrawables.createDrawable(it, Color.WHITE)
            // Started before the load so the placeholder animates while Glide waits.
            loadingDrawable.start()
            Glide.with(it)
                .load(imageUrl)
                .placeholder(loadingDrawable)
                .into(binding.imageView)
        }
    }

    companion object {
        const val IMAGE_URL_KEY = "image_url"

        fun newInstance(url: String): ImageViewerFragment {
            return ImageViewerFragment().apply {
                arguments = Bundle().apply {
                    putString(IMAGE_URL_KEY, url)
                }
            }
        }
    }
}
