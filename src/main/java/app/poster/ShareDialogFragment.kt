/*
 * Shows a full-screen dialog with a poster loaded from a URL passed through newInstance arguments,
 * and lets the user share it to one of two targets or save it. Each share or save click fetches
 * the poster again as a Bitmap through Glide and passes it on only when loading succeeds. Saving
 * first asks for write-storage permission through RxPermissions. The view binding lives from
 * onCreateView to onDestroyView, where the permission subscription is also disposed.
 */
package app.poster

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseDialogFragment
import app.core.ClickUtils
import app.core.ToastUtil
import app.core2.ShareUtils
import app.databinding.ShareDialogBinding
import app.image.ImageLoader
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.Glide
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable

class ShareDialogFragment : BaseDialogFragment() {

    private lateinit var rxPermissions: RxPermissions
    private var disposable: Disposable? = null
    private var binding: ShareDialogBinding? = null
    /**
     * Throws if read outside the view's lifetime, since binding is null before onCreateView and
     * after onDestroyView.
     */
    private val bdg get() = binding!!
    private var posterUrl: String = ""

    companion object {
        const val POSTER_URL = "poster_url"

        @JvmStatic
        fun newInstance(
            posterUrl: String
        ): ShareDialogFragment {
            return ShareDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(POSTER_URL, posterUrl)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing arguments leave an empty URL.
        posterUrl = arguments?.getString(POSTER_URL) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShareDialogBinding.inflate(inflater, container, false)
        return bdg.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Disposing stops a pending permission result from reaching onGranted after the view is
        // gone.
        disposable?.dispose()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//dialog的宽高
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here, before any click can reach requestPermission, which depends on this
        // lateinit field.
        rxPermissions = RxPermissions(this)
        setupViews()
    }

    private fun setupViews() {
        bdg.run {
            ImageLoader.loadImage(requireContext(), poster, posterUrl)

            shareSession.setOnClickListener { v ->
                ClickUtils.noFastClick(v) {
                    loadBitmap {
                        // The session button passes 0 and the timeline button passes 1 as the
                        // target argument to ShareUtils.shareBitmap.
                        ShareUtils.shareBitmap(requireContext(), it, 0)
                    }
                }
            }

            shareTimeline.setOnClickListener { v ->
                ClickUtils.noFastClick(v) {
                    loadBitmap {
                        ShareUtils.shareBitmap(requireContext(), it, 1)
                    }
                }
            }

            save.setOnClickListener { v ->
                ClickUtils.noFastClick(v) {
                    // Permission is checked before the bitmap is fetched, so a denial skips the
                    // download.
                    requestPermission {
                        loadBitmap {
                            savePoster(it)
                        }
                    }
                }
            }

            close.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun requestPermission(onGranted: () -> Unit) {
        // Only the latest subscription is kept in disposable; onDestroyView disposes it.
        disposable = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe {
                if (it) {
                    onGranted()
                } else {
                    ToastUtil.showShortToast("当前应用缺少必要权限")
                }
            }
    }

    private fun loadBitmap(onLoaded: (bitmap: Bitmap) -> Unit) {
        // Glide.with(this) ties the request to the fragment's lifecycle. onLoadFailed is not
        // overridden, so a failed load ends with no callback and no message.
        Glide.with(this)
            .asBitmap()
            .load(posterUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) = Unit
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) = onLoaded(resource)
            })
    }

    private fun savePoster(bitmap: Bitmap) {
        ImageLoader.saveBitmap(requireContext(), bitmap) {
            ToastUtil.showShortToast("已保存到相册")
            // Disabling the button after a successful save stops the same poster from being saved
            // again while the dialog stays open.
            bdg.save.isEnabled = false
        }
    }
}
