/*
 * Shows a list of gallery items full screen, paged, starting at a chosen page. The caller passes a
 * title, a start index and the list through start. onCreate reads them back, hands the list to
 * GalleryPagerAdapter and jumps to the index. The status bar is made black before the layout is
 * created, and the toolbar's navigation button closes the screen.
 */
package com.welvidor.natives.ivp.profile

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.BaseRechargeActivity
import com.welvidor.natives.ivp.sdk.R
import databinding.ActivityGalleryPagerBinding
import app.profile.GalleryPagerAdapter
import app.statusbar.StatusBarUtil

class GalleryPagerActivity : BaseRechargeActivity() {

    /**
     * Zero-based page to open. It defaults to 0 when the extra is missing.
     */
    private var pageIndex = 0

    private lateinit var binding: ActivityGalleryPagerBinding

    /**
     * Required list. onCreate throws if it is absent from the intent.
     */
    private var galleryList: ArrayList<GalleryUiModel>? = null

    companion object {
        const val TITLE_EXTRA = "title"
        const val PAGE_INDEX_EXTRA = "page_index"
        const val GALLERY_LIST_EXTRA = "gallery_list"

        fun start(
            context: Context,
            title: String,
            pageIndex: Int = 0,
            list: ArrayList<GalleryUiModel>
        ) {
            Intent(context, GalleryPagerActivity::class.java)
                .putExtra(TITLE_EXTRA, title)
                .putExtra(PAGE_INDEX_EXTRA, pageIndex)
                .putParcelableArrayListExtra(GALLERY_LIST_EXTRA, list)
                .run {
                    context.startActivity(this)
                }
        }
    }

    override fun beforeOnCreate() {
        super.beforeOnCreate()
        // Runs before onCreate, so the status bar is already black when the layout appears.
        unLightStatusBar()
        StatusBarUtil.setColor(this, Color.BLACK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent?.getStringExtra(TITLE_EXTRA)
        pageIndex = intent?.getIntExtra(PAGE_INDEX_EXTRA, 0) ?: 0
        galleryList = intent?.getParcelableArrayListExtra(GALLERY_LIST_EXTRA)
        // A missing list fails fast with IllegalArgumentException instead of creating an empty
        // pager.
        val list = galleryList ?: throw IllegalArgumentException("must parse galleryList as argument")
        binding.toolbar.setNavigationOnClickListener { view ->
            handleNavigationClick(view)
        }
        binding.viewPager.adapter =
            GalleryPagerAdapter(supportFragmentManager, list)
        // Passing false jumps straight to the page with no scroll animation. For example,
        // pageIndex 2 opens the third item.
        binding.viewPager.setCurrentItem(pageIndex, false)
    }

    override fun setContentViewByDataBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery_pager)
    }

    private fun handleNavigationClick(view: View) {
        finish()
    }
}
