/*
 * Shows a full-width dialog anchored to the bottom of the screen that walks the user through face
 * verification. Once the view exists it paints a gradient background and observes the view model's
 * avatar and certificate data. It then asks the view model to load data and wires the confirm and
 * close buttons. Confirm asks the view model to start certification; each certificate response is
 * packed into an SDK input, and verification is launched only after the SDK reports a successful
 * init. The verification result goes back to the view model and, on success, a status is recorded
 * and the dialog closes.
 */
package app.crypto

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.core.DensityUtils
import app.core.DoubleClickGuard
import app.core.Logger2
import app.core.ToastUtil
import com.welvidor.ivp.core.api.model.RealCertificateDataResponse
import com.welvidor.natives.ivp.sdk.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogRealCertificateBinding
import faceconfig.FaceCertConfig
import facecert.FaceCertSdk
import facelistener.FaceCertListener
import faceresult.FaceCertError
import faceresult.FaceCertResult
import app.image.ImageLoader
import javax.inject.Inject

@AndroidEntryPoint
class RealCertificateDialogFragment : HiltRealCertificateDialogBase() {

    private lateinit var binding: DialogRealCertificateBinding

    @Inject
    lateinit var realCertStatusManager: RealCertStatusManager

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider, so later
     * accesses reuse the same instance.
     */
    private val viewModel: RealCertificateViewModel by lazy {
        ViewModelProvider(this)[RealCertificateViewModel::class.java]
    }

    private fun onConfirmClick(view: View) {
        // Repeated taps on the same view id in quick succession are ignored, so certification is
        // not started twice.
        if (!DoubleClickGuard.isFastDoubleClick(view.id)) {
            viewModel.startCertificate()
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * 人脸认证结果
     */
    private fun onVerifyResult(result: FaceCertResult?) {
        // A null result returns here, so the view model is not told and no toast is shown;
        // otherwise isSuccess picks the branch.
        val successful = result?.isSuccess() ?: return
        viewModel.setVerifyResult(successful)
        if (successful) {
            ToastUtil.showShortToast("你提交的真人认证审核成功，快去找到你的有缘人吧~")
            // The new status goes to the injected manager before the dialog is dismissed.
            realCertStatusManager.setStatus(1)
            dismissAllowingStateLoss()
        } else {
            ToastUtil.showShortToast("你提交的真人认证审核失败，请重新认证")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_real_certificate, container, false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            // A transparent background lets the layout's own drawable show; the attributes are
            // then set to the screen width and bottom gravity.
            window.setBackgroundDrawable(ColorDrawable(0))
            val layoutParams = window.attributes
            layoutParams.width = DensityUtils.getScreenWidth(window.context)
            layoutParams.gravity = Gravity.BOTTOM
            window.setWindowAnimations(R.style.imi_MobUserDialog_anim)
        }
    }

    override fun initEvent() {
        // Loading starts before the listeners are set; its results arrive through the observers
        // registered in observeData.
        viewModel.loadData()

        binding.confirmButton.setOnClickListener {
            onConfirmClick(it)
        }
        binding.closeButton.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun observeData() {
        //头像
        viewModel.avatar.observe(viewLifecycleOwner) {
            ImageLoader.load(requireContext(), binding.certificateAvatar, it)
        }
        //拉起sdk
        viewModel.certificateData.observe(viewLifecycleOwner) {
            startFaceVerify(it)
        }
    }

    /**
     * 开始加载 sdk
     */
    private fun startFaceVerify(response: RealCertificateDataResponse) {
        // The response fields are passed by position, followed by a fixed certificate level and
        // the licence, all under the key "inputData".
        val params = Bundle().apply {
            putSerializable(
                "inputData",
                FaceCertSdk.Input(
                    response.faceId,
                    response.orderNo,
                    response.wbappid,
                    response.version,
                    response.nonce,
                    response.userId,
                    response.sign,
                    FaceCertConfig.CertLevel.GRADE,
                    getFaceCertLicence()
                )
            )
        }
        FaceCertSdk.getInstance().initSdk(requireContext(), params, object : FaceCertListener {
            override fun onSuccess() {
                launchSdk()
            }

            // Init failures are only logged; the dialog stays open and the user sees no message.
            override fun onFailure(error: FaceCertError?) {
                Logger2.e("face certificate sdk login error: $error")
            }
        })
    }

    private fun launchSdk() {
        // When the fragment is detached, activity is null and verification is skipped without
        // notice.
        activity?.let {
            FaceCertSdk.getInstance().startVerify(it) {
                onVerifyResult(it)
            }
        }
    }

    private fun setupBackground() {
        // Vertical two-colour gradient drawn into the background image view.
        GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                Color.parseColor("#FFE0E0"), Color.parseColor("#FFFDFD")
            )
        ).also {
            binding.backgroundImage.setImageDrawable(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are registered before initEvent triggers loading.
        setupBackground()
        observeData()
        initEvent()
    }

    companion object {

        fun newInstance(): RealCertificateDialogFragment {
            return RealCertificateDialogFragment()
        }

    }
}
