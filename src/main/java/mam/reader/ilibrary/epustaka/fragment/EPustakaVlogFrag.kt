/*
 * Shows an e-library's videos in a horizontal list and gates video playback and the full-list
 * screen on the user's membership. The fragment arguments supply the library data and a page of
 * videos. initView reads them first, then fills the list, sets up the count and "more" row, and
 * subscribes to notifications that can replace the library data. Item and "more" clicks read the
 * eLibrary field at click time, so a notification changes later checks. The binding is usable only
 * between bindFragment and unbindFragment, which also clears the subscription container.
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
import com.zalvivio.ilibrarycore.model.EpustakaModel
import com.zalvivio.ilibrarycore.model.MoreMultimediaModel
import io.reactivex.disposables.CompositeDisposable
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.FragmentEpustakaVlogBinding
import mam.reader.ilibrary.epustaka.adapter.EPustakaVideoAdapter
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.video.MoreVideoAct
import mam.reader.ilibrary.video.VideoDetailWithExoAct

class EPustakaVlogFrag : BaseBindingFragment() {
    /**
     * Non-null view of the binding; it throws if used before bindFragment or after unbindFragment.
     */
    private val fragmentELibraryVlogBinding get() = _fragmentELibraryVlogBinding!!
    private var _fragmentELibraryVlogBinding: FragmentEpustakaVlogBinding? = null
    private lateinit var eLibraryVideoAdapter: EPustakaVideoAdapter
    /**
     * Replaced by initNotify on an "update_elibrary_data" notification, so both click handlers
     * check the latest membership.
     */
    private var eLibrary: EpustakaModel.Data? = null
    private lateinit var videoList: MoreMultimediaModel
    private val compositeDisposable = CompositeDisposable()

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentELibraryVlogBinding = FragmentEpustakaVlogBinding.inflate(inflater, container, false)
        return fragmentELibraryVlogBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // This must run first, because setupRecyclerView and initView both read the lateinit
        // videoList.
        initArgumentExtras()
        setupRecyclerView()
        initView()
        initNotify()
    }

    private fun initView() {
        with(fragmentELibraryVlogBinding) {
            tvCountCategory.text = videoList.meta?.total.toString()
            // A null total counts as 0. For example, a total of 3 hides the row and a total of 4
            // shows it and wires its click. INVISIBLE keeps the row's layout space.
            if ((videoList.meta?.total ?: 0) > 3) {
                llMoreVlog.visibility = View.VISIBLE
                initOnClick()
            } else {
                llMoreVlog.visibility = View.INVISIBLE
            }
        }
    }

    private fun initArgumentExtras() {
        // Both casts are to non-null types, so each argument is required and a missing one throws
        // here.
        eLibrary = arguments?.getSerializable("epustaka") as EpustakaModel.Data
        videoList = arguments?.getSerializable("video") as MoreMultimediaModel
    }

    override fun unbindFragment() {
        // clear disposes the subscription from initNotify but leaves the container reusable if the
        // view is bound again.
        compositeDisposable.clear()
        _fragmentELibraryVlogBinding = null
    }

    fun setupRecyclerView() {
        fragmentELibraryVlogBinding.rvCollectionVlog.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        eLibraryVideoAdapter = EPustakaVideoAdapter()
        eLibraryVideoAdapter.onClickListener = object : OnClickListener {
            override fun onClick(position: Int, extra: Int) {
                // Only active members of the e-library may open a video
                if (eLibrary!!.hasJoin) {
                    if (eLibrary?.hasJoin == true && eLibrary?.memberStatus == 1) {
                        val intent = Intent(
                            MocoApp.appContext,
                            VideoDetailWithExoAct::class.java
                        )
                        // The position indexes videoList.data, the same list given to the adapter,
                        // so the tapped video's id is sent along with the library id and status.
                        intent.putExtra("media_id", videoList.data?.get(position)?.id)
                        intent.putExtra("epustaka_id", eLibrary?.id)
                        intent.putExtra("member_status", eLibrary?.memberStatus)
                        startActivity(intent)
                        // Returning here skips the snackbar branch below.
                        return
                    }
                }
                if (eLibrary?.memberStatus == 3) {
                    requireActivity().snackBar(
                        requireActivity().findViewById(android.R.id.content),
                        getString(R.string.label_expired_member_in_e_library)
                    )
                } else {
                    requireActivity().snackBar(
                        requireActivity().findViewById(android.R.id.content),
                        getString(R.string.label_not_member_in_e_library)
                    )
                }
            }
        }
        fragmentELibraryVlogBinding.rvCollectionVlog.adapter = eLibraryVideoAdapter

        // A null data list leaves the adapter without items.
        videoList.data?.apply {
            eLibraryVideoAdapter.setDatas(this)
        }
    }

    private fun initOnClick() {
        fragmentELibraryVlogBinding.llMoreVlog.setOnClickListener {
            // A public library opens the full video list for anyone. A private one needs the same
            // active membership as playback.
            if (eLibrary?.epustakaIsPrivate == true) {
                if (eLibrary!!.hasJoin && eLibrary?.hasJoin == true && eLibrary?.memberStatus == 1) {
                    val intent = Intent(MocoApp.appContext, MoreVideoAct::class.java)
                    intent.putExtra("epustaka", eLibrary)
                    startActivity(intent)
                    return@setOnClickListener
                }
                if (eLibrary?.memberStatus == 3) {
                    requireActivity().snackBar(
                        requireActivity().findViewById(android.R.id.content),
                        getString(R.string.label_expired_member_in_e_library)
                    )
                } else {
                    requireActivity().snackBar(
                        requireActivity().findViewById(android.R.id.content),
                        getString(R.string.label_not_member_in_e_library)
                    )
                }
            } else {
                val intent = Intent(MocoApp.appContext, MoreVideoAct::class.java)
                intent.putExtra("epustaka", eLibrary)
                startActivity(intent)
            }
        }
    }

    private fun initNotify() {
        // The subscription uses compositeDisposable, which unbindFragment clears. Only the
        // "update_elibrary_data" tag is handled, and its response replaces eLibrary without
        // refreshing the list or the count.
        getNotify(compositeDisposable) { notify ->
            if (notify.TAG == "update_elibrary_data") {
                eLibrary = notify.response as EpustakaModel.Data?
            }
        }
    }
}
