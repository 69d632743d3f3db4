package com.selsavan.taka.fragments

import androidx.fragment.app.Fragment

/**
 * The start destination of the root navigation graph: it shows nothing. Each tab navigates from it to
 * its root, and ZeroNavigationActivity and DataAppActivity finish once the back stack returns to it.
 */
class EmptyFragment : Fragment()
