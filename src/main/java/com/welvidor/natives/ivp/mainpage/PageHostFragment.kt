/*
 * Base for the main page's tabs. Each one inflates a single frame and puts the page from
 * createPage into it as a child fragment, once per view.
 */
package com.welvidor.natives.ivp.mainpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.welvidor.natives.ivp.R

/**
 * A tab of the main page: a frame that holds the tab's page ([createPage]) as a child fragment.
 */
abstract class PageHostFragment : Fragment() {

    /** The page this tab shows; null while the page is not in the app. */
    protected abstract fun createPage(): Fragment?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_main_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page is added once; after a restore the child fragment manager brings it back.
        if (childFragmentManager.findFragmentById(R.id.page_content) == null) {
            // When createPage returns null, the frame stays empty and no transaction runs.
            val page = createPage() ?: return
            // commit queues the transaction rather than running it at once, so the page appears
            // after this method returns.
            childFragmentManager.commit { replace(R.id.page_content, page) }
        }
    }

}
