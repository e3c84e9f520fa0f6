/*
 * Builds a three-page tabbed screen. onCreateView gets a GroupOverViewViewModel, inflates the
 * binding, then calls initView and initTheme in that order. initView fills a ViewPagerAdapter with
 * three child fragments and their titles, links the tab strip to the pager, and selects the second
 * page.
 */
package com.evroto.collegewellnessprogram.fragments.athlete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.FragmentAthleteViewMainBinding
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolThemeForItem
import com.evroto.collegewellnessprogram.viewmodels.GroupOverViewViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AthleteViewMainFragment : Fragment() {
  private lateinit var viewModel: GroupOverViewViewModel
  private lateinit var binding: FragmentAthleteViewMainBinding
  private lateinit var viewPagerAdapter: ViewPagerAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    viewModel = ViewModelProvider(this).get(GroupOverViewViewModel::class.java)
    binding = FragmentAthleteViewMainBinding.inflate(inflater, container, false)
    // Setting the lifecycle owner lets LiveData bound in the layout follow the view's lifecycle
    // rather than the fragment's.
    binding.lifecycleOwner = viewLifecycleOwner
    initView()
    initTheme()
    return binding.root
  }

  private fun initTheme() {
    val schoolTheme = getSchoolTheme()
    setSchoolThemeForItem(this, schoolTheme, binding.tabLayout)
  }

  private fun initView() {
    // The pages are owned by childFragmentManager, and the adapter follows the view lifecycle, so
    // the pages belong to this fragment's view.
    viewPagerAdapter = ViewPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
    viewPagerAdapter.addFragment(AthleteViewInvitationCodeFragment(), "Join group")
    viewPagerAdapter.addFragment(AthleteGroupListFragment(), "My groups")
    viewPagerAdapter.addFragment(AthleteViewNotificationsFragment(), "Notifications")

    binding.viewPager.adapter = viewPagerAdapter
    // Keeps one page on each side of the current page created.
    binding.viewPager.offscreenPageLimit = 1
    // attach() must come after the adapter is set; the lambda reads the title at the same index as
    // the page.
    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
      tab.text = viewPagerAdapter.listOfTitles[position]
    }.attach()

    // Runs after attach(), which creates the tabs, so tabCount is 3 here.
    for (i in 0 until binding.tabLayout.tabCount) {
      val customView = LayoutInflater.from(activity).inflate(R.layout.custom_tab, null) as TextView
      binding.tabLayout.getTabAt(i)?.customView = customView
    }

    // Open the "My groups" tab by default
    CoroutineScope(Dispatchers.Main).launch {
      // Index 1 is "My groups" because it was added second; launching on Dispatchers.Main queues
      // the call, so it runs after onCreateView returns.
      binding.viewPager.setCurrentItem(1)
    }
  }

  class ViewPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
      FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Parallel lists kept in step by addFragment, so index i gives both a page's fragment and its
     * title.
     */
    var listOfFragments = mutableListOf<Fragment>()
    var listOfTitles = mutableListOf<String>()

    fun addFragment(fragment: Fragment, title: String) {
      listOfFragments.add(fragment)
      listOfTitles.add(title)
    }

    override fun getItemCount(): Int {
      return listOfFragments.size
    }

    /**
     * Returns the stored instance for position, which ranges from 0 to getItemCount() - 1.
     */
    override fun createFragment(position: Int): Fragment {
      return listOfFragments[position]
    }
  }
}
