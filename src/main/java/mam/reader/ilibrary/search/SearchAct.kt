/*
 * Runs a search screen that puts up to four SearchFragment pages (book, audio, video, user) in a
 * tabbed pager, choosing them by the digits of the integer resource search_tab_number. A typed
 * query goes to all four fragments, but a filter chosen in FilterAct goes only to the fragment on
 * the current tab. pagePosition, set in onTabSelected, holds the tab index, and fragmentAt maps
 * that index to a fragment in the same digit-filtered order that initViewPager uses to fill the
 * pager. The genre, author, year and availability filter state lives in this activity. It is sent
 * to FilterAct as extras and replaced from its result, then reduced to the selected ids, names and
 * years before the filtered call.
 */
package mam.reader.ilibrary.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.core.view.BaseViewPager2Adapter
import com.zalvivio.ilibrarycore.model.FilterAuthorBookModel
import com.zalvivio.ilibrarycore.model.FilterGenreModel
import com.zalvivio.ilibrarycore.model.FilterYearModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.net.URLEncoder
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivitySearchBinding
import mam.reader.ilibrary.filter.FilterAct
import mam.reader.ilibrary.search.fragment.SearchFragment

/**
 * Listens to its own TabLayout so that tab changes update pagePosition and the filter and
 * suggestion views.
 */
class SearchAct : BaseBindingActivity(), TabLayout.OnTabSelectedListener {

    /**
     * Assigned in setLayout; every other method reads it, so setLayout must run before any of
     * them.
     */
    private lateinit var activitySearchBinding: ActivitySearchBinding

    /**
     * Sent to FilterAct on every launch, replaced from its result, and forwarded with each
     * filtered call.
     */
    private var available: Boolean = false

    /**
     * All four fragments are created here, but only those whose digit appears in search_tab_number
     * join the pager; getData still calls every one of them.
     */
    private val searchBookFragment = SearchFragment()
    private val searchAudioFragment = SearchFragment()
    private val searchVideoFragment = SearchFragment()
    private val searchUserFragment = SearchFragment()

    /**
     * Null until FilterAct returns an author list; its total travels with it to and from
     * FilterAct.
     */
    private var listAuthor: FilterAuthorBookModel? = null
    private var totalListAuthor = 0

    private var listGenre: ArrayList<FilterGenreModel.Data> = arrayListOf()
    private var totalListGenre = 0

    private val listGenreString: ArrayList<String> = arrayListOf()
    private val listAuthorString: ArrayList<String> = arrayListOf()

    private var listYear: ArrayList<FilterYearModel> = arrayListOf()
    private val listYearString: ArrayList<String> = arrayListOf()

    /**
     * Stays true until a non-null query is searched; it drives the first load of the user tab and
     * the friend suggestion text.
     */
    private var firstOpen: Boolean = true

    /**
     * Holds the selected tab index, starting at 0 and set only from tab positions, so the "as Int"
     * casts below hold.
     */
    private var pagePosition: Any = 0

    /**
     * Load type reported back by FilterAct, and 0 until a result carries one; the filter button
     * compares it with the current tab's type.
     */
    private var resultLoadType = 0

    override fun statusBarColor(): Int {
        return 0
    }

    override fun setLayout(): View {
        activitySearchBinding = ActivitySearchBinding.inflate(layoutInflater)
        return activitySearchBinding.root
    }

    /**
     * The pager and its tabs are built before the keyboard is shown and the click handlers are
     * attached.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        initViewPager()
        initView()
        initOnClick()
    }

    private fun initView() {
        // Focuses the query field and asks for the soft keyboard, so typing can start at once.
        activitySearchBinding.etKey.requestFocus()
        val imm =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(
            activitySearchBinding.etKey,
            InputMethodManager.SHOW_IMPLICIT
        )
    }

    private fun initViewPager() {
        val fragments: ArrayList<Fragment> = ArrayList()

        // Each digit in search_tab_number enables one tab: 2 book, 3 video, 4 audio, 6 user
        val bookArguments = Bundle()
        // The load_from values given to the fragments (1, 3, 4, 5) differ from the load_type
        // values sent to FilterAct (1, 5, 6).
        bookArguments.putInt("load_from", 1)
        searchBookFragment.arguments = bookArguments
        // For example, a value of 246 becomes "246", which contains 2, 4 and 6, so book, audio and
        // user are added and video is skipped.
        if (resources.getInteger(R.integer.search_tab_number).toString().contains("2")) fragments.add(searchBookFragment)

        val audioArguments = Bundle()
        audioArguments.putInt("load_from", 3)
        searchAudioFragment.arguments = audioArguments
        if (resources.getInteger(R.integer.search_tab_number).toString().contains("4")) fragments.add(searchAudioFragment)


        val videoArguments = Bundle()
        videoArguments.putInt("load_from", 4)
        searchVideoFragment.arguments = videoArguments
        if (resources.getInteger(R.integer.search_tab_number).toString().contains("3")) fragments.add(searchVideoFragment)


        val userArguments = Bundle()
        userArguments.putInt("load_from", 5)
        searchUserFragment.arguments = userArguments
        if (resources.getInteger(R.integer.search_tab_number).toString().contains("6")) fragments.add(searchUserFragment)

        val adapter = BaseViewPager2Adapter(this, fragments)
        activitySearchBinding.viewPager.adapter = adapter
        // A limit equal to the page count keeps every enabled page created while it is off screen.
        activitySearchBinding.viewPager.offscreenPageLimit = fragments.count()
        activitySearchBinding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        activitySearchBinding.tabLayout.addOnTabSelectedListener(this)

        // Titles are chosen by the exact value and must line up with the order in which the
        // fragments were added: book, audio, video, user. Any other value, such as 26, gets the
        // two titles book and user.
        val titles = when (resources.getInteger(R.integer.search_tab_number)) {
            236 -> arrayOf(
                getString(R.string.search_book_tab_title),
                getString(R.string.search_video_tab_title),
                getString(R.string.search_user_tab_title)
            )
            246 -> arrayOf(
                getString(R.string.search_book_tab_title),
                getString(R.string.search_audio_tab_title),
                getString(R.string.search_user_tab_title)
            )
            2346 ->  arrayOf(
                getString(R.string.search_book_tab_title),
                getString(R.string.search_audio_tab_title),
                getString(R.string.search_video_tab_title),
                getString(R.string.search_user_tab_title)
            )

            else -> arrayOf(
                getString(R.string.search_book_tab_title),
                getString(R.string.search_user_tab_title)
            )
        }


        // titles[position] assumes the title array is as long as the fragment list; a mismatch
        // between the two would index past the array.
        TabLayoutMediator(activitySearchBinding.tabLayout, activitySearchBinding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }


    private fun initOnClick() {
        activitySearchBinding.ibBack.setOnClickListener {
            onBackPressed()
        }

        activitySearchBinding.btnFilter.setOnClickListener {
            val filterIntent = Intent(this, FilterAct::class.java)
            // A filter result from another content type is discarded before opening the filter
            if (fragmentAt(pagePosition as Int) == searchBookFragment) {
                when {
                    // A resultLoadType of 0 means no filter result yet, so nothing is cleared. For
                    // example, a result of 5 from the audio tab followed by opening the filter on
                    // the book tab gives 5 != 1, so the lists are emptied.
                    resultLoadType > 0 && resultLoadType != 1 -> {
                        listGenre.clear()
                        listAuthor?.data?.clear()
                        listYear.clear()
                        totalListGenre = 0
                        totalListAuthor = 0
                    }
                }
                // Book uses load_type 1, audio 5 and video 6; the user tab hides this button, so
                // it never sends one.
                filterIntent.putExtra("load_type", 1)
            }
            if (fragmentAt(pagePosition as Int) == searchAudioFragment) {
                when {
                    resultLoadType > 0 && resultLoadType != 5 -> {
                        listGenre.clear()
                        listAuthor?.data?.clear()
                        listYear.clear()
                        totalListGenre = 0
                        totalListAuthor = 0
                    }
                }
                filterIntent.putExtra("load_type", 5)
            }
            if (fragmentAt(pagePosition as Int) == searchVideoFragment) {
                when {
                    resultLoadType > 0 && resultLoadType != 6 -> {
                        listGenre.clear()
                        listAuthor?.data?.clear()
                        listYear.clear()
                        totalListGenre = 0
                        totalListAuthor = 0
                    }
                }
                filterIntent.putExtra("load_type", 6)
            }

            // Only non-empty lists are sent, so FilterAct gets no genre, author or year extra when
            // nothing is held.
            if (listGenre.isNotEmpty()) {
                filterIntent.putExtra("listGenre", listGenre)
                filterIntent.putExtra("totalListGenre", totalListGenre)
            }


            if (!listAuthor?.data.isNullOrEmpty()) {
                filterIntent.putExtra("listAuthor", listAuthor)
                filterIntent.putExtra("totalListAuthor", totalListAuthor)
            }

            if (listYear.isNotEmpty()) {
                filterIntent.putExtra("listYear", listYear)
            }

            // The available flag is sent every time, even when no list is.
            filterIntent.putExtra("available", available)
            resultFilter.launch(filterIntent)
        }


        activitySearchBinding.etKey.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is consumed; an empty field still returns true but loads
                // nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val query: Editable? = activitySearchBinding.etKey.text
                    if (query!!.length > 0) {
                        // The query is URL-encoded as UTF-8 before it reaches the fragments.
                        val query_encoded = URLEncoder.encode(query.toString(), "UTF-8")
                        getData(query_encoded)
                    }
                    return true
                }
                return false
            }
        })

        // The search button follows the same path as the keyboard search action.
        activitySearchBinding.btnSearch.setOnClickListener {
            val query: Editable? = activitySearchBinding.etKey.text
            if (query!!.isNotEmpty()){
                val query_encoded = URLEncoder.encode(query.toString(), "UTF-8")
                getData(query_encoded)
            }
        }

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            pagePosition = tab.position

            // The user tab, wherever it sits among the enabled tabs, loads with a null query on
            // its first visit, and it has no filter.
            if (fragmentAt(tab.position) == searchUserFragment) {
                // getData(null) leaves firstOpen true, so every visit before a real search repeats
                // the null load and can show the suggestion text.
                if (firstOpen) getData(null)
                activitySearchBinding.btnFilter.visibility = View.GONE
            } else {
                activitySearchBinding.btnFilter.visibility = View.VISIBLE
                // The suggestion text is shown only on the user tab.
                activitySearchBinding.tvSugestFriends.visibility = View.GONE
            }
        }
    }

    /**
     * Only selection changes matter here.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    private fun getData(query_encoded: String?) {
        // For example, getData("abc") sets firstOpen to false for good, which hides the suggestion
        // and ends the null loads on the user tab.
        if (query_encoded != null) firstOpen = false
        // Visible only when the friendship feature flag is on, the user tab is current and no
        // query has been searched yet.
        activitySearchBinding.tvSugestFriends.visibility =
            if (resources.getBoolean(R.bool.social_friendship_feature) && fragmentAt(pagePosition as Int) == searchUserFragment && firstOpen) View.VISIBLE else View.GONE
        // Every fragment gets the same query, and only the user fragment receives firstOpen as its
        // last argument.
        searchBookFragment.getData(query_encoded, false, false)
        searchAudioFragment.getData(query_encoded, false, false)
        searchVideoFragment.getData(query_encoded, false, false)
        searchUserFragment.getData(query_encoded, false, firstOpen)
    }

    private fun getDataFilter(
        query: String,
        genre: List<String>,
        author: List<String>,
        year: List<String>,
        available: Boolean
    ) {
        // The fragment shown at the tab index gets the call. The user tab gets no filtered call.
        val fragment = fragmentAt(pagePosition as Int)
        // fragmentAt returns null for an index outside the enabled tabs, and in that case nothing
        // is called.
        if (fragment != null && fragment != searchUserFragment) fragment.getDataFilter(query, genre, author, year, available, false)
    }

    /**
     * Rebuilds the enabled fragments in pager order. For example, with "246" the order is book,
     * audio, user, so position 2 gives the user fragment and position 3 gives null.
     */
    private fun fragmentAt(position: Int): SearchFragment? {
        val digits = resources.getInteger(R.integer.search_tab_number).toString()
        return listOf("2" to searchBookFragment, "4" to searchAudioFragment, "3" to searchVideoFragment, "6" to searchUserFragment)
            .filter { digits.contains(it.first) }.map { it.second }.getOrNull(position)
    }

    /**
     * Rebuilds all three string lists from scratch, keeping only items marked select, then sends a
     * filtered call for the current tab.
     */
    private fun convertToListString() {
        listGenreString.clear()

        if (listGenre.isNotEmpty()) {
            listGenre.forEach { item ->
                if (item.select) {
                    // Genre ids and years are passed as they are, but author names are
                    // URL-encoded.
                    listGenreString.add(item.id!!)
                }
            }
        }
        listAuthorString.clear()
        if (!listAuthor?.data.isNullOrEmpty()) {
            listAuthor!!.data!!.forEach { data ->
                if (data.select) {
                    listAuthorString.add(URLEncoder.encode(data.name, "UTF-8"))
                }
            }
        }

        listYearString.clear()
        if (listYear.isNotEmpty()) {
            listYear.forEach { item ->
                if (item.select) {
                    listYearString.add(item.year!!)
                }
            }
        }

        // The query text is passed as typed, without the URL encoding that getData's callers
        // apply.
        getDataFilter(
            activitySearchBinding.etKey.text.toString(), listGenreString, listAuthorString, listYearString,
            available
        )
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires.
     */
    private var resultFilter = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        if (result.resultCode == RESULT_OK) {
            val filterIntent = result.data
            // The lists are emptied first, so an extra missing from the result leaves that filter
            // empty.
            listGenre.clear()
            listAuthor?.data?.clear()
            listYear.clear()
            if (filterIntent != null) {
                if (filterIntent.hasExtra("listGenre")) {
                    // filterIsInstance keeps only elements of the expected type and copies them
                    // into a new list.
                    listGenre = ArrayList((filterIntent.extras?.getSerializable("listGenre") as ArrayList<*>).filterIsInstance<FilterGenreModel.Data>())
                    totalListGenre = filterIntent.extras?.getInt("totalListGenre")?: 0
                }
                if (filterIntent.hasExtra("listAuthor")) {
                    // The author model is replaced as a whole rather than merged into the old one.
                    listAuthor = filterIntent.extras?.getSerializable(("listAuthor")) as FilterAuthorBookModel?
                    totalListAuthor = filterIntent.extras?.getInt("totalListAuthor")?: 0
                }
                if (filterIntent.hasExtra("listYear")) {
                    listYear = ArrayList((filterIntent.extras?.getSerializable("listYear") as ArrayList<*>).filterIsInstance<FilterYearModel>())
                }
                if (filterIntent.hasExtra("available")) {
                    available = filterIntent.extras!!.getBoolean("available")
                }
                if (filterIntent.hasExtra("resultLoadType")) {
                    resultLoadType = filterIntent.extras?.getInt("resultLoadType") ?: 0
                }
            }
            // Runs only after all extras are read, so the filtered call sees the new lists and the
            // new available flag.
            convertToListString()
        }
    }

}
