/*
 * Shows an e-library's audio items in a horizontal list with a total count, and lets the user open
 * an item or a full audio list only when membership allows it. initView must read the "epustaka"
 * and "audio" arguments first, because the list setup and count label read the lateinit audioList.
 * Click handlers read eLibrary when the user taps, so the notify callback's replacement of
 * eLibrary changes later access checks. unbindFragment clears the subscriptions and drops the
 * binding.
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
import mam.reader.ilibrary.audio.AudioDetailWithExoAct
import mam.reader.ilibrary.audio.MoreAudioAct
import mam.reader.ilibrary.databinding.FragmentEpustakaPodcastBinding
import mam.reader.ilibrary.epustaka.adapter.EPustakaAudioAdapter
import mam.reader.ilibrary.interfaces.OnClickListener

class EPustakaPodcastFrag : BaseBindingFragment() {
    private var _b: FragmentEpustakaPodcastBinding? = null
    /**
     * Throws IllegalStateException if used after unbindFragment has set _b to null.
     */
    private val b get() = checkNotNull(_b)
    private lateinit var rvAudio: EPustakaAudioAdapter
    private var eLibrary: EpustakaModel.Data? = null
    private lateinit var audioList:MoreMultimediaModel
    private val compositeDisposable= CompositeDisposable()
    override fun bindFragment(inflater: LayoutInflater,container: ViewGroup?): View {
        _b = FragmentEpustakaPodcastBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Must run first: setupRecyclerView and initView both read audioList, which is only set
        // here.
        initArgumentExtras()
        setupRecyclerView()
        initView()
        initNotify()
    }

    private fun initArgumentExtras(){
        val bundle=arguments
        // The casts are to non-null types, so a missing bundle or key makes them throw.
        eLibrary=bundle?.getSerializable("epustaka") as EpustakaModel.Data
        audioList=bundle?.getSerializable("audio") as MoreMultimediaModel
    }

    /**
     * Clearing the disposables stops the notify callback from replacing eLibrary after the view is
     * gone.
     */
    override fun unbindFragment() { compositeDisposable.clear(); _b = null }

    private fun initView(){

        b.tvCountCategory.text=audioList.meta?.total.toString()

        // A null meta or total counts as 0. For example, a total of 6 shows the more-audio link
        // and wires its click, while a total of 5 hides it. INVISIBLE keeps the link's layout
        // space.
        if ((audioList.meta?.total ?: 0) >5){
            b.llMoreAudio.visibility = View.VISIBLE
            initOnClick()
        }else{
            b.llMoreAudio.visibility = View.INVISIBLE
        }
    }

    fun setupRecyclerView() {
        b.rvCollectionPodcast.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvAudio = EPustakaAudioAdapter()
        rvAudio.onClickListener = object : OnClickListener {
            override fun onClick(position: Int, identifier: Int) {
                // Only a joined member with status 1 opens the detail screen. Status 3 gets the
                // expired message and any other status gets the not-member message. The `!!`
                // throws if eLibrary is null.
                if(eLibrary!!.hasJoin && eLibrary?.memberStatus == 1){
                    val intent = Intent(MocoApp.appContext, AudioDetailWithExoAct::class.java)
                    // The position indexes audioList.data, which is the same list handed to the
                    // adapter below.
                    intent.putExtra("media_id",audioList.data?.get(position)?.id)
                    intent.putExtra("epustaka_id",eLibrary?.id)
                    intent.putExtra("member_status",eLibrary?.memberStatus)
                    startActivity(intent)
                }else{
                    if(eLibrary?.memberStatus == 3){
                        requireActivity().snackBar(requireActivity().findViewById<View>(android.R.id.content),getString(R.string.label_expired_member_in_e_library))
                    }else{
                        requireActivity().snackBar(requireActivity().findViewById<View>(android.R.id.content),getString(R.string.label_not_member_in_e_library))
                    }
                }

            }
        }
        b.rvCollectionPodcast.adapter = rvAudio
        // If data is null, the adapter is never given items.
        audioList.data?.let { it1 -> rvAudio.setDatas(it1) }
    }

    private fun initOnClick(){
        b.llMoreAudio.setOnClickListener {
            // Non-private libraries open the full list with no membership check. Private ones use
            // the same rule as item clicks.
            if(eLibrary?.epustakaIsPrivate==true){
                if (eLibrary!!.hasJoin && eLibrary?.memberStatus == 1){
                    val intent = Intent(MocoApp.appContext, MoreAudioAct::class.java)
                    intent.putExtra("epustaka",eLibrary)
                    startActivity(intent)
                }else{
                    if(eLibrary?.memberStatus == 3){
                        requireActivity().snackBar(requireActivity().findViewById<View>(android.R.id.content),getString(R.string.label_expired_member_in_e_library))
                    }else{
                        requireActivity().snackBar(requireActivity().findViewById<View>(android.R.id.content),getString(R.string.label_not_member_in_e_library))
                    }
                }

            }else{
                val intent = Intent(MocoApp.appContext, MoreAudioAct::class.java)
                intent.putExtra("epustaka",eLibrary)
                startActivity(intent)
            }

        }
    }
   private fun initNotify(){
       compositeDisposable.getNotify{
           when(it.getTAG()){
               "update_elibrary_data" ->{
                   // Replacing eLibrary here means later clicks check the updated membership
                   // fields.
                   eLibrary= it.response as EpustakaModel.Data
               }
           }
       }
   }
}
