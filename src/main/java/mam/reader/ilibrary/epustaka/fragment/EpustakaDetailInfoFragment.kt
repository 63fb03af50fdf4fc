/*
 * Shows the detail screen for one epustaka passed in through the fragment arguments: a header, a
 * join or request-join button, and tabs for its book, audio, video and article collections. On
 * start it reads the arguments, draws the header, wires the clicks, fires the four collection
 * requests and then registers observers on the three view models. Each request carries a code
 * number, and the observers route each response by that code. The four collection responses fill
 * their fields and set a slot in loadDataIsComplete; the pager is built once all four slots are
 * set. A join goes dialogAction, then joinMemberELibrary, then borrowResponse, and then either a
 * closing info dialog or a detail refetch whose response redraws the header through initView.
 */
package mam.reader.ilibrary.epustaka.fragment

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2

import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.shareLinkOrText
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.core.view.BaseViewPager2Adapter
import com.zalvivio.ilibrarycore.model.ArticleListModel
import com.zalvivio.ilibrarycore.model.BookMoreModel
import com.zalvivio.ilibrarycore.model.EpustakaModel
import com.zalvivio.ilibrarycore.model.JoinMemberEpustaka
import com.zalvivio.ilibrarycore.model.MoreMultimediaModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.viewmodel.BookViewModel
import mam.reader.ilibrary.databinding.FragmentEpustakaDetailInfoBinding
import mam.reader.ilibrary.dialog.BottomSheetFragment
import mam.reader.ilibrary.dialog.BottomSheetInfo
import mam.reader.ilibrary.dialog.BottomSheetWelcomeGuest
import mam.reader.ilibrary.epustaka.EpustakaDescriptionAct
import mam.reader.ilibrary.epustaka.EpustakaMemberListAct
import mam.reader.ilibrary.epustaka.viewmodel.EPustakaViewModel
import mam.reader.ilibrary.landing.viewmodel.LandingViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Also listens to its own TabLayout, so that tab selection drives the pager and switches the bold
 * title.
 */
class EpustakaDetailInfoFragment : BaseBindingFragment(), TabLayout.OnTabSelectedListener {

    /**
     * All three view models come from the same factory. Each request sends a code that getResponse
     * matches: 1 is the detail, 2 is the join, 3 is books, and 4 to 6 are the multimedia and
     * articles that share landingViewModel's response stream.
     */
    private val eLibraryViewModel by viewModels<EPustakaViewModel> { ViewModelFactory.getInstance() }
    private val bookViewModel by viewModels<BookViewModel> { ViewModelFactory.getInstance() }
    private val landingViewModel by viewModels<LandingViewModel> { ViewModelFactory.getInstance() }
    /**
     * The four tab fragments are created only in setupFragment, so they must not be touched before
     * every collection response has arrived.
     */
    private lateinit var bookFrag: EPustakaBookFrag
    private lateinit var audioFrag: EPustakaPodcastFrag
    private lateinit var videoFrag: EPustakaVlogFrag
    private lateinit var articleFrag: EPustakaArticleFrag
    /**
     * Set in bindFragment and cleared in unbindFragment. The non-null getter below is usable only
     * between those two calls.
     */
    private var _fragmentELibraryDetailInfoBinding: FragmentEpustakaDetailInfoBinding? = null
    private val fragmentELibraryDetailInfoBinding get() = _fragmentELibraryDetailInfoBinding!!
    /**
     * These are kept as fields so that their own listener callbacks can dismiss them.
     */
    private lateinit var bottomSheet: BottomSheetFragment
    private lateinit var bottomSheetInfo: BottomSheetInfo
    private var eLibraryId: String? = null
    private var eLibraryModel: EpustakaModel.Data? = null
    private var bookList: BookMoreModel? = null
    private var audioList: MoreMultimediaModel? = null
    private var videoList: MoreMultimediaModel? = null
    private var articleList : ArticleListModel? = null
    /**
     * There is one flag per collection: index 0 is books, 1 is audio, 2 is video and 3 is
     * articles. getResponse sets them, and nothing resets them.
     */
    private var loadDataIsComplete = Array(4){ false }
    /**
     * Supplied by the caller. When it equals 126 and the member status is 3, initView opens the
     * membership dialog without waiting for a tap.
     */
    private var loadFrom = 0

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentELibraryDetailInfoBinding =
            FragmentEpustakaDetailInfoBinding.inflate(inflater, container, false)
        return fragmentELibraryDetailInfoBinding.root
    }

    /**
     * Order matters here. initArgument must fill eLibraryId and eLibraryModel before initView
     * draws them and before the requests send the id. The observers are attached last, after the
     * four requests have been fired.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initArgument()
        initView()
        initOnClick()
        getBookCollectionELibrary()
        getAudioCollectionELibrary()
        getVideoCollectionELibrary()
        getArticleCollectionELibrary()
        getResponse()
    }

    override fun unbindFragment() {
        _fragmentELibraryDetailInfoBinding = null
    }

    private fun initArgument() {
        eLibraryId = arguments?.getString("epustaka_id")
        // The cast targets a non-null type, so the "epustaka" argument is required for this screen
        // to start.
        eLibraryModel = arguments?.getSerializable("epustaka") as EpustakaModel.Data
        // Falls back to 0 when there are no arguments or no such key.
        loadFrom = arguments?.getInt("load_from") ?: 0
    }

    /**
     * Uses code 1. Its answer replaces eLibraryModel and redraws the header in getResponse.
     */
    private fun getELibraryDetail() =
        eLibraryViewModel.getEPustakaDetail(1, eLibraryId.toString())

    /**
     * Uses code 3. The bookViewModel observer stores the result in bookList and marks slot 0.
     */
    private fun getBookCollectionELibrary() = bookViewModel.getBookMoreCategory(
        3, null, false, eLibraryId, 5, 0, null, null)

    /**
     * Audio and video share landingViewModel.getMultimediaList and differ only by type string and
     * code (4 and 5), so only the code tells their responses apart.
     */
    private fun getAudioCollectionELibrary() = landingViewModel.getMultimediaList(
        4, eLibraryId, "audio", 5, 0, null, null)

    private fun getVideoCollectionELibrary() = landingViewModel.getMultimediaList(
        5, eLibraryId, "video", 3, 0, null, null)

    /**
     * Uses code 6. The filter is sent as a serialized JSON string of the form {"n.news_status":1}.
     */
    private fun getArticleCollectionELibrary() = landingViewModel.getNewsList(6, eLibraryId,
        JsonObject().apply {
            addProperty("n.news_status", 1)
        }.toString(), 5, 0, null
        )

    // The tabs are built only once every collection request has answered
    private fun validateSetupPage() {
        // Because the flags are never cleared, any later response for one of these codes calls
        // setupFragment again and rebuilds the pager.
        if(loadDataIsComplete.all { it }){
            setupFragment()
            sendNotify("update_progress_elibrary_info", true)
        }
    }

    /**
     * Creates the four tab fragments and hands them all the same Bundle holding every list. A tab
     * is added only when its data is non-empty, in the fixed order book, audio, video, article.
     * For example, if books are empty and audio has two items, position 0 becomes the audio tab.
     */
    private fun setupFragment(){

        bookFrag = EPustakaBookFrag()
        audioFrag = EPustakaPodcastFrag()
        videoFrag = EPustakaVlogFrag()
        articleFrag = EPustakaArticleFrag()

        val bundle = Bundle().apply {
            putSerializable("epustaka", eLibraryModel)
            putSerializable("book", bookList)
            putSerializable("audio", audioList)
            putSerializable("video", videoList)
            putSerializable("article", articleList)
        }

        bookFrag.arguments = bundle
        audioFrag.arguments = bundle
        videoFrag.arguments = bundle
        articleFrag.arguments = bundle

        val fragList = arrayListOf<Fragment>()
        val titleFragList = arrayListOf<String>()

        // A null list, null data or empty data all skip the tab.
        if(bookList?.data?.isNotEmpty() == true) {
            fragList.add(bookFrag)
            titleFragList.add(getString(R.string.book))
        }
        if(audioList?.data?.isNotEmpty() == true) {
            fragList.add(audioFrag)
            titleFragList.add(getString(R.string.audio))
        }
        if(videoList?.data?.isNotEmpty() == true) {
            fragList.add(videoFrag)
            titleFragList.add(getString(R.string.video))
        }
        if(articleList?.data?.isNotEmpty() == true) {
            fragList.add(articleFrag)
            titleFragList.add(getString(R.string.label_article))
        }

        fragmentELibraryDetailInfoBinding.run {

            // fragList and titleFragList are filled in step, so the position the mediator passes
            // indexes the matching title.
            viewPager.adapter = BaseViewPager2Adapter(requireActivity(), fragList)

            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = titleFragList[position]
            }.attach()

            // ViewPager2 rejects a limit of 0, so the coercion keeps the value valid when no tab
            // qualifies. Otherwise every page stays alive; three tabs give a limit of 3.
            viewPager.offscreenPageLimit = titleFragList.size.coerceAtLeast(1)
            // Swiping is off, so the page changes only through onTabSelected.
            viewPager.isUserInputEnabled = false
            viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

            // The listener is added after attach(), so the automatic selection of the first tab
            // during attach never reaches onTabSelected. That is why setOnSelectedView bolds it by
            // hand.
            tabLayout.addOnTabSelectedListener(this@EpustakaDetailInfoFragment)
            viewPager.isUserInputEnabled = false

            setOnSelectedView(tabLayout)
        }
    }

    /**
     * Walks TabLayout's internal view tree. Child 0 is the tab strip, each tab view is a
     * LinearLayout, and its child 1 is the title TextView. The casts depend on that layout. With
     * no tabs, getTabAt(0) is null and nothing happens.
     */
    private fun setOnSelectedView(layout: TabLayout) {
        val tab = layout.getTabAt(0)
        if (tab != null) {
            (((layout.getChildAt(0)) as ViewGroup)
                .getChildAt(tab.position) as LinearLayout)
                .getChildAt(1)
                .also { tv ->
                    (tv as TextView).setTypeface(tv.typeface, Typeface.BOLD)
                    // The first tab is already selected, so this reports a reselect, which
                    // onTabReselected ignores.
                    tab.select()
                }
        }
    }

    /**
     * Uses the same view-tree walk as setOnSelectedView. Selecting keeps the current typeface
     * family with bold. Unselecting passes null, which drops back to the default family in normal
     * weight.
     */
    private fun setOnSelectedTab(isSelected: Boolean, tab: TabLayout.Tab) {
        with(fragmentELibraryDetailInfoBinding) {
            if (isSelected)
                (tabLayout.getChildAt(0) as ViewGroup)
                    .getChildAt(tab.position)
                    .also { (it as LinearLayout).getChildAt(1).also { tv ->
                        (tv as TextView).setTypeface(tv.typeface, Typeface.BOLD)
                    } }
            else
                (tabLayout.getChildAt(0) as ViewGroup)
                    .getChildAt(tab.position)
                    .also { (it as LinearLayout).getChildAt(1).also { tv ->
                        (tv as TextView).setTypeface(null, Typeface.NORMAL)
                    } }
        }
    }

    /**
     * Redraws the header from eLibraryModel. It runs once at start and again after every detail
     * refetch. A private epustaka shows btnRequestJoin and a public one shows btnJoinMember. When
     * hasJoin is true, memberStatus picks the button's state.
     */
    fun initView() {
        with(fragmentELibraryDetailInfoBinding) {
            TransitionManager.beginDelayedTransition(root)
            gEpustakaDetailContent.isVisible = true
            loadImage(eLibraryModel?.epustakaLogo, ivLogoEpustaka, R.color.colorBackground)
            tvEpustakaName.text = eLibraryModel?.epustakaName
            eLibraryModel?.let {
                // The if expression's value becomes the category text. Private gives the private
                // label. Public with category "L" gives the institution label, and anything else
                // gives the person label.
                tvCategory.text = if (it.epustakaIsPrivate) {
                    btnJoinMember.isVisible = false
                    btnRequestJoin.isVisible = true
                    if(it.hasJoin){
                        // Statuses 0, 1 and 2 lock the request button with their own labels, and 3
                        // re-enables it for an extension. Other values, or hasJoin being false,
                        // leave the button as the layout or an earlier redraw set it.
                        when(it.memberStatus){
                            0 -> {
                                btnRequestJoin.isEnabled = false
                                btnRequestJoin.setBackgroundResource(R.drawable.button_inactive_round)
                                btnRequestJoin.text = getString(R.string.wait_approval)
                                btnRequestJoin.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorWhite))
                            }
                            1 -> {
                                btnRequestJoin.isEnabled = false
                                btnRequestJoin.setBackgroundResource(R.drawable.button_inactive_round)
                                btnRequestJoin.text = getString(R.string.has_join)
                                btnRequestJoin.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorWhite))

                            }
                            2 -> {
                                btnRequestJoin.isEnabled = false
                                btnRequestJoin.setBackgroundResource(R.drawable.button_inactive_round)
                                btnRequestJoin.text = getString(R.string.label_request_rejected)
                                btnRequestJoin.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorWhite))

                            }
                            3 -> {
                                btnRequestJoin.isEnabled = true
                                btnRequestJoin.text = getString(R.string.label_request_extend)
                                // Opens the extension dialog at once for callers that passed
                                // load_from 126.
                                if(loadFrom == 126)
                                    dialogAction()
                            }
                        }
                    }
                    getString(R.string.label_epustaka_private)
                } else{
                    btnRequestJoin.isVisible = false
                    btnJoinMember.isVisible = true
                    if(it.hasJoin) {
                        // Example: public, hasJoin true, status 1 gives a disabled "has join"
                        // button. Status 3 gives an enabled extend button. Any other status resets
                        // it to an enabled join button.
                        when (it.memberStatus) {
                            1 -> {
                                btnJoinMember.isEnabled = false
                                btnJoinMember.setBackgroundResource(R.drawable.button_inactive_round)
                                btnJoinMember.text = getString(R.string.has_join)
                            }
                            3 -> {
                                btnJoinMember.isEnabled = true
                                btnJoinMember.setBackgroundResource(R.drawable.button_primary_round)
                                btnJoinMember.text = getString(R.string.label_request_extend)
                                if(loadFrom == 126)
                                    dialogAction()
                            }
                            else -> {
                                btnJoinMember.isEnabled = true
                                btnJoinMember.setBackgroundResource(R.drawable.button_primary_round)
                                btnJoinMember.text = getString(R.string.join_epustaka)
                            }
                        }
                    }
                    if(it.epustakaCategory == "L") getString(R.string.label_epustaka_institution) else getString(R.string.label_epustaka_person)
                }
                // A private epustaka the user has not joined gets a blocking sheet. Closing that
                // sheet finishes the activity.
                if (it.epustakaIsPrivate && !it.hasJoin){
                    dialogPrivat()
                }
            }
            tvAbout.text =
                HtmlCompat.fromHtml(eLibraryModel?.epustakaAbout ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            // This text is parsed back to an Int by the member-count click handler in initOnClick.
            tvMemberCount.text = eLibraryModel?.memberCount.toString()
            tvCollectionCount.text = eLibraryModel?.collectionCount.toString()
            // Controlled by a boolean resource. The button can be visible with no click listener
            // when shareUrl is null.
            val shareFeature = context?.resources?.getBoolean(R.bool.share_url_feature) == true
            if (shareFeature){
                ibShare.isVisible = true
                eLibraryModel?.shareUrl?.let {
                    ibShare.setOnClickListener {
                        // shareUrl is read again at click time, so a share after a refetch uses
                        // the latest model.
                        shareLinkOrText(requireActivity(), getString(
                            R.string.share_content, eLibraryModel?.shareUrl!!, getApplicationName(requireActivity()),
                            getString(R.string.app_play_store_name)), eLibraryModel?.epustakaName.toString())
                    }
                }
            } else ibShare.isVisible = false
            root.invalidate()
        }
    }

    /**
     * Shown on the parent fragment manager. Its close action dismisses the sheet and finishes the
     * hosting activity, so the user cannot stay on the screen.
     */
    private fun dialogPrivat() {

        val title = "Epustaka Privat"
        val description = "Mohon maaf anda tidak memiliki akses terhadap konten pada epustaka ini"
        val btnTitle = getString(R.string.label_close)

        BottomSheetWelcomeGuest(title, description, btnTitle).apply {
            setListener(object : BottomSheetWelcomeGuest.OnClickListener {
                override fun onClose() {
                    dialog?.dismiss()
                    requireActivity().finish()
                }
            })
            show(this@EpustakaDetailInfoFragment.parentFragmentManager, tag)
        }
    }

    /**
     * Both membership buttons open the same dialogAction, which chooses its own wording from the
     * current model.
     */
    private fun initOnClick() {
        fragmentELibraryDetailInfoBinding.run {
            btnJoinMember.setOnClickListener {
                dialogAction()
            }
            btnRequestJoin.setOnClickListener{
                dialogAction()
            }
            tvEpustakaNext.setOnClickListener {
                // Passes the whole model under "epustaka_detail".
                Intent(requireActivity(), EpustakaDescriptionAct::class.java).apply {
                    putExtra("epustaka_detail", eLibraryModel)
                }.also {
                    startActivity(it)
                }
            }
            tvMemberCount.setOnClickListener {
                // The member list opens only when the displayed count parses to a positive number.
                // A count of "0" does nothing.
                if (tvMemberCount.text.toString().toInt() > 0) {
                    Intent(requireActivity(), EpustakaMemberListAct::class.java).apply {
                        putExtra("eLibrary", eLibraryModel)
                    }.also {
                        startActivity(it)
                    }
                }
            }
        }
    }

    /**
     * Each observer switches on the request code and ignores any code it does not know.
     */
    private fun getResponse(){
        with(eLibraryViewModel) {
            response.observe(viewLifecycleOwner) {
                when(it.code){
                    1 -> {
                        // The refreshed model replaces the argument copy, is sent to listeners
                        // under "update_elibrary_data", and then redrawn so the buttons show the
                        // new member status.
                        eLibraryModel = (it.response as EpustakaModel).data!!
                        sendNotify("update_elibrary_data", eLibraryModel!!)
                        initView()
                    }
                }
            }
        }
        with(bookViewModel) {
            response.observe(viewLifecycleOwner) {
                when(it.code){
                    3 -> {
                        bookList = it.response as BookMoreModel
                        loadDataIsComplete[0] = true
                        validateSetupPage()
                    }
                }
            }
            // Join result for code 2. For a private epustaka the request awaits approval, so a
            // thanks sheet is shown and the activity finishes when it closes. For a public one the
            // server message is toasted and the detail is refetched to update the button.
            borrowResponse.observe(viewLifecycleOwner) {
                when(it.code){
                    2 -> {
                        if (eLibraryModel!!.epustakaIsPrivate){
                            dialogInfo()
                        }else{
                            val response = it.response as JoinMemberEpustaka
                            requireActivity().toast(response.data?.message!!)
                            getELibraryDetail()
                        }
                    }
                }
            }
        }
        with(landingViewModel){
            response.observe(viewLifecycleOwner){
                when(it.code){
                    4 -> {
                        audioList = it.response as MoreMultimediaModel
                        loadDataIsComplete[1] = true
                        validateSetupPage()
                    }
                    5 -> {
                        videoList = it.response as MoreMultimediaModel
                        loadDataIsComplete[2] = true
                        validateSetupPage()
                    }
                    6 -> {
                        articleList = it.response as ArticleListModel
                        loadDataIsComplete[3] = true
                        validateSetupPage()
                    }
                }
            }
        }
    }

    /**
     * Chooses the sheet wording from two inputs: privacy, and renewal (memberStatus 3). Example:
     * private with status 0 gives request-join texts, while public with status 3 gives renewal
     * texts. The cancel label is the same in all four cases.
     */
    private fun dialogAction(){
        val isPrivate = eLibraryModel!!.epustakaIsPrivate
        val renewal = eLibraryModel?.memberStatus == 3

        var desc = ""
        var descMsg = ""
        var yesBtn = ""
        var cancelBtn = ""

        if (isPrivate) {
            if (!renewal) {
                desc = getString(R.string.request_join_member_pustaka)
                descMsg = getString(R.string.request_join_member_pustaka_desc)
                yesBtn = getString(R.string.request_join)
                cancelBtn = getString(R.string.label_cancel)

            }else{
                desc = getString(R.string.label_request_renewal_membership)
                descMsg = getString(R.string.label_request_renewal_membership_desc)
                yesBtn = getString(R.string.label_request_extend)
                cancelBtn = getString(R.string.label_cancel)
            }
        }else{
            if (!renewal) {
                desc = getString(R.string.label_member_join_epustaka)
                descMsg = getString(R.string.label_member_join_epustaka_desc)
                yesBtn = getString(R.string.label_join)
                cancelBtn = getString(R.string.label_cancel)

            }else{
                desc = getString(R.string.label_request_renewal_membership)
                descMsg = getString(R.string.label_request_renewal_membership_desc)
                yesBtn = getString(R.string.label_request_extend)
                cancelBtn = getString(R.string.label_cancel)
            }
        }

        // A new sheet is built on every call and replaces the field, so the listener below always
        // dismisses the one just shown.
        bottomSheet =
            BottomSheetFragment(
                desc,
                descMsg,
                yesBtn,
                cancelBtn
            )
        bottomSheet.setListener(object : BottomSheetFragment.OnClickListener {
            // Sends the join request first, then closes the sheet. The result arrives later on
            // borrowResponse.
            override fun onYes() {
                joinMemberELibrary()
                bottomSheet.dismiss()
            }

            override fun onCancel() {
                bottomSheet.dismiss()
            }
        })
        // Shown on the child fragment manager, unlike dialogPrivat, which uses the parent manager.
        bottomSheet.show(childFragmentManager, bottomSheet.tag)
    }

    /**
     * Shown only after a private join request succeeds. Closing it dismisses the sheet and
     * finishes the activity.
     */
    private fun dialogInfo(){

        val title = getString(R.string.label_thanks)
        val description = getString(R.string.label_request_join_epustaka_member_desc)
        val btnTitle = getString(R.string.label_close)

        bottomSheetInfo =
            BottomSheetInfo(
                title,
                description,
                btnTitle
            )
        bottomSheetInfo.setListener(object : BottomSheetInfo.OnClickListener {
            override fun onCancel() {
                bottomSheetInfo.dismiss()
                requireActivity().finish()
            }
        })
        bottomSheetInfo.show(childFragmentManager, bottomSheetInfo.tag)

    }

    /**
     * Sends a body of the form {"epustaka_id": id, "user_ids": [stored user_id]}, with the current
     * user as the only member. It uses code 2, which the borrowResponse observer handles.
     */
    private fun joinMemberELibrary(){
        val array = JsonArray().apply {
            add(PreferenceManager.getInstance().getString("user_id", ""))
        }
        val parameters = JsonObject().apply {
            addProperty("epustaka_id", eLibraryModel?.id)
            add("user_ids", array)
        }
        bookViewModel.joinMemberELibrary(2, parameters)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Swiping is disabled, so this line is the only place the visible page changes. It then
        // bolds the new title.
        fragmentELibraryDetailInfoBinding.viewPager.currentItem = tab!!.position
        setOnSelectedTab(true, tab)
    }

    /**
     * Resets the title of the tab being left to normal weight.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) = setOnSelectedTab(false, tab!!)

    /**
     * Left empty, so selecting the current tab again changes nothing.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    companion object
}
