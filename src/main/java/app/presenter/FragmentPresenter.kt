package app.presenter

import androidx.fragment.app.Fragment

/** Holds the fragment a screen's presentation logic belongs to. */
class FragmentPresenter(val fragment: Fragment)
