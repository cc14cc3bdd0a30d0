/*
 * Inflates a container layout and, the first time its view is built, adds a
 * ConversationListFragment into the conversation_list_container slot through the child fragment
 * manager. Injection goes through injectMembers, which the base class calls with its component.
 */
package com.welvidor.rongim.conversationlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ivp.LoginStateManager
import chatlist.HiltChatListFragmentBase
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.rongim.R
import conversation.ConversationListFragment
import conversation.FragmentEntryPoint
import javax.inject.Inject

/**
 * The messages tab page: its title over the conversation list ([ConversationListFragment]),
 * added as a child fragment the first time the page is made.
 */
class ConversationListContainerFragment : HiltChatListFragmentBase() {

    @Inject
    lateinit var loginManager: LoginStateManager

    @Inject
    lateinit var dataSource: UserInMemoryDatasource

    /**
     * The component is cast to FragmentEntryPoint, so a component of any other type fails here
     * with a ClassCastException.
     */
    override fun injectMembers(component: Any) {
        (component as FragmentEntryPoint).injectConversationListContainerFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_conversation_list_container, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a configuration change the child fragment manager restores the old list fragment
        // into the container by itself, so this check keeps a second copy from being stacked on
        // top of it.
        if (childFragmentManager.findFragmentById(R.id.conversation_list_container) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.conversation_list_container, ConversationListFragment())
                .commit()
        }
    }
}
