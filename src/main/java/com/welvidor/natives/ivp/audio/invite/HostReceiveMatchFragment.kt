package com.welvidor.natives.ivp.audio.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.core.ToastUtil
import app.crypto.CertScene
import app.crypto.RealCertStatusManager
import app.ivp.VideoAudioMatchViewModel
import com.welvidor.natives.ivp.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The host's side of matching: the host starts receiving video or voice matches (a video match
 * needs the real-person certification) and stops again; the state shown is the match view
 * model's.
 */
@AndroidEntryPoint
class HostReceiveMatchFragment : Fragment() {

    @Inject
    lateinit var realCertStatusManager: RealCertStatusManager

    private val matchViewModel by viewModels<VideoAudioMatchViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_host_receive_match, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val stateText = view.findViewById<TextView>(R.id.receive_match_state)
        view.findViewById<View>(R.id.receive_video_match).setOnClickListener {
            // An uncertified host gets the certification dialog instead of the match.
            if (!realCertStatusManager.checkCertStatus(requireContext(), childFragmentManager, CertScene.LAUNCH_VIDEO_MATCH)) {
                matchViewModel.startMatch(true)
            }
        }
        view.findViewById<View>(R.id.receive_audio_match).setOnClickListener {
            matchViewModel.startMatch(false)
        }
        view.findViewById<View>(R.id.stop_receive_match).setOnClickListener {
            matchViewModel.stopMatch()
        }
        matchViewModel.callState.observe(viewLifecycleOwner) { state ->
            stateText.setText(
                when (state) {
                    VideoAudioMatchViewModel.MatchState.VIDEO -> R.string.host_receive_video_match
                    VideoAudioMatchViewModel.MatchState.AUDIO -> R.string.host_receive_audio_match
                    else -> R.string.host_receive_match_none
                }
            )
        }
        matchViewModel.message.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) {
                ToastUtil.showShortToast(message)
                matchViewModel.clearMessage()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving the screen ends a running match on the server.
        matchViewModel.stopMatch()
    }
}
