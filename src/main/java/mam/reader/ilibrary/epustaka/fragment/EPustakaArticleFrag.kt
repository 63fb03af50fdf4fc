/*
 * Shows an e-library's articles in a horizontal list and lets the user open an article or the full
 * article list, depending on their membership. The library and the article page both come from the
 * fragment arguments, and initView reads them before anything else uses them. Article taps always
 * need an active membership, while the "more" link needs one only for private libraries. A
 * notification listener replaces the stored library when an "update_elibrary_data" event arrives,
 * so later taps check the updated membership state.
 */
package mam.reader.ilibrary.epustaka.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.ArticleListModel
import com.zalvivio.ilibrarycore.model.EpustakaModel
import io.reactivex.disposables.CompositeDisposable
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.FragmentEpustakaArticleBinding
import mam.reader.ilibrary.epustaka.adapter.EPustakaArticleAdapter
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.news.NewsDetailsAct
import mam.reader.ilibrary.news.NewsMoreAct

class EPustakaArticleFrag : BaseBindingFragment() {
    /**
     * This can be replaced at runtime by initNotify. Click handlers read it when the tap happens
     * rather than copying it at setup.
     */
    private var eLibrary: EpustakaModel.Data? = null
    private lateinit var articleList: ArticleListModel
    private var _fragmentELibraryArticleBinding: FragmentEpustakaArticleBinding? = null
    private lateinit var eLibraryArticleAdapter: EPustakaArticleAdapter
    /**
     * This holds the notification subscription and is cleared in unbindFragment.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * The non-null accessor is valid only between bindFragment and unbindFragment; it throws after
     * the binding is nulled.
     */
    private val fragmentELibraryArticleBinding get() = _fragmentELibraryArticleBinding!!

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentELibraryArticleBinding =
            FragmentEpustakaArticleBinding.inflate(inflater, container, false)
        return fragmentELibraryArticleBinding.root
    }

    override fun initView(view: View, bundle: Bundle?) {
        // The arguments must be read first, because the steps after it dereference eLibrary and
        // articleList.
        initArgumentExtras()
        setupRecyclerView()
        initView()
        initOnClick()
        initNotify()
    }

    private fun initArgumentExtras() {
        eLibrary = arguments?.getSerializable("epustaka") as EpustakaModel.Data
        articleList = arguments?.getSerializable("article") as ArticleListModel
    }

    /**
     * Clearing the subscriptions stops notification callbacks from updating a fragment whose views
     * are gone. Nulling the binding releases the view hierarchy.
     */
    override fun unbindFragment() {
        compositeDisposable.clear()
        _fragmentELibraryArticleBinding = null
    }

    private fun initView() {
        fragmentELibraryArticleBinding.apply {
            tvCountCategory.text = articleList.meta?.total.toString()
            // A missing meta counts as zero. The link appears only when there are more than five
            // articles; otherwise it is made INVISIBLE, which keeps its layout space.
            if ((articleList.meta?.total ?: 0) > 5) {
                llMoreArticle.visibility = View.VISIBLE
                initOnClick()
            } else {
                llMoreArticle.visibility = View.INVISIBLE
            }
        }
    }

    fun setupRecyclerView() {
        fragmentELibraryArticleBinding.rvCollectionArticle.setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        eLibraryArticleAdapter = EPustakaArticleAdapter().apply {
            onClickListener = object : OnClickListener {
                override fun onClick(position: Int, index: Int) {
                    // An article opens only when hasJoin is true and memberStatus is 1. For
                    // example, hasJoin true with memberStatus 3 leads to the expired message
                    // below.
                    if (eLibrary!!.hasJoin && (eLibrary?.hasJoin == true && eLibrary?.memberStatus == 1)) {
                        val intent = Intent(MocoApp.appContext, NewsDetailsAct::class.java).apply {
                            // The position indexes articleList.data, which is the same list handed
                            // to the adapter at setDatas, so tap positions line up with the data.
                            putExtra("news_id", articleList.data[position].id)
                            putExtra("epustaka_id", eLibrary?.id)
                            putExtra("member_status", eLibrary?.memberStatus)
                        }
                        startActivity(intent)
                    } else {
                        // Status 3 gets the expired-membership message. Every other failing case,
                        // including hasJoin false, gets the not-member message.
                        if (eLibrary?.memberStatus == 3) {
                            snackBar(
                                requireActivity(),
                                requireActivity().findViewById(android.R.id.content),
                                getString(R.string.label_expired_member_in_e_library)
                            )
                        } else {
                            snackBar(
                                requireActivity(),
                                requireActivity().findViewById(android.R.id.content),
                                getString(R.string.label_not_member_in_e_library)
                            )
                        }
                    }
                }
            }
        }
        fragmentELibraryArticleBinding.rvCollectionArticle.adapter = eLibraryArticleAdapter
        // The adapter is filled only once, from the page passed in the arguments; a notification
        // update changes eLibrary but not this list.
        eLibraryArticleAdapter.setDatas(articleList.data)
    }

    private fun initOnClick() {
        fragmentELibraryArticleBinding.llMoreArticle.setOnClickListener {
            // A library that is not private, including when the flag is null or false, opens the
            // full article list without any membership check.
            if (eLibrary?.epustakaIsPrivate == true) {
                // This uses the same membership test as an article tap, so private libraries need
                // hasJoin with memberStatus 1.
                if (eLibrary!!.hasJoin && (eLibrary?.hasJoin == true && eLibrary?.memberStatus == 1)) {
                    val intent = Intent(MocoApp.appContext, NewsMoreAct::class.java).apply {
                        putExtra("epustaka", eLibrary)
                    }
                    startActivity(intent)
                } else {
                    if (eLibrary?.memberStatus == 3) {
                        snackBar(
                            requireActivity(),
                            requireActivity().findViewById(android.R.id.content),
                            getString(R.string.label_expired_member_in_e_library)
                        )
                    } else {
                        snackBar(
                            requireActivity(),
                            requireActivity().findViewById(android.R.id.content),
                            getString(R.string.label_not_member_in_e_library)
                        )
                    }
                }
            } else {
                val intent = Intent(MocoApp.appContext, NewsMoreAct::class.java).apply {
                    putExtra("epustaka", eLibrary)
                }
                startActivity(intent)
            }
        }
    }

    private fun initNotify() {
        // Only the "update_elibrary_data" tag is handled; its response is cast to
        // EpustakaModel.Data, and other tags are ignored.
        getNotify(compositeDisposable) {
            when (it.TAG) {
                "update_elibrary_data" -> {
                    eLibrary = it.response as EpustakaModel.Data
                }
            }
        }
    }
}
