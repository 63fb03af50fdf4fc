/*
 * Shows an e-library's books as a horizontal list and a "more" link, reading the library and its
 * books from the fragment arguments. initView reads the arguments first, then builds the list,
 * then sets the count and link, and finally subscribes to notifications. Both book clicks and the
 * more-link click check access the same way: a public library always opens; a private one opens
 * only if the user has joined and memberStatus is 1. Otherwise a snackbar reports status 3 as an
 * expired membership and any other status as not a member.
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
import com.zalvivio.ilibrarycore.model.BookMoreModel
import com.zalvivio.ilibrarycore.model.EpustakaModel

import io.reactivex.disposables.CompositeDisposable

import java.io.Serializable

import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.book.BookMoreAct
import mam.reader.ilibrary.databinding.FragmentEpustakaBookBinding
import mam.reader.ilibrary.epustaka.adapter.EPustakaBookAdapter
import mam.reader.ilibrary.interfaces.OnClickListener

class EPustakaBookFrag : BaseBindingFragment() {
  private var _fragmentELibraryBookBinding: FragmentEpustakaBookBinding? = null
  /**
   * Valid only between bindFragment and unbindFragment; the !! throws outside that window.
   */
  private val fragmentELibraryBookBinding get() = _fragmentELibraryBookBinding!!
  var eLibrary: EpustakaModel.Data? = null
  lateinit var eLibraryBookAdapter: EPustakaBookAdapter
  private val compositeDisposable = CompositeDisposable()

  override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
    _fragmentELibraryBookBinding = FragmentEpustakaBookBinding.inflate(inflater, container, false)
    return fragmentELibraryBookBinding.root
  }

  /**
   * The order matters: setupRecyclerView reads book, which is only set by initArgumentExtras.
   */
  override fun initView(view: View, savedInstanceState: Bundle?) {
    initArgumentExtras()
    setupRecyclerView()
    initView()
    initNotify()
  }

  private fun initArgumentExtras() {
    // Both arguments must be present; the non-null casts throw if either is missing.
    eLibrary = arguments?.getSerializable("epustaka") as EpustakaModel.Data
    book = arguments?.getSerializable("book") as BookMoreModel
  }

  override fun unbindFragment() {
    // Clearing the disposables ends the initNotify subscription along with the view.
    compositeDisposable.clear()
    _fragmentELibraryBookBinding = null
  }

  private fun initView() {
    fragmentELibraryBookBinding.tvCountCategory.text = this.eLibrary?.collectionCount.toString()
    // The elvis binds before the comparison, so a null count counts as 0. For example, null or 5
    // hides the link, and 6 shows it. INVISIBLE still keeps its layout space.
    if (this.eLibrary?.collectionCount ?: 0 > 5) {
      fragmentELibraryBookBinding.llMoreBook.visibility = View.VISIBLE
      // The click listener is attached only when the link is visible.
      initOnClick()
    } else fragmentELibraryBookBinding.llMoreBook.visibility = View.INVISIBLE
  }

  private fun initOnClick() {
    fragmentELibraryBookBinding.llMoreBook.setOnClickListener {
      if (this.eLibrary?.epustakaIsPrivate == true) {
        // epustakaIsPrivate == true already implies eLibrary is non-null here, so the !! cannot
        // fail.
        if (this.eLibrary!!.hasJoin && this.eLibrary?.hasJoin == true && this.eLibrary?.memberStatus == 1) {
          val intentBookMore = Intent(MocoApp.appContext, BookMoreAct::class.java)
          intentBookMore.putExtra("epustaka", this.eLibrary)
          // This extra and the epustaka extra are the same in the public branch below.
          intentBookMore.putExtra("load_from", 12)
          startActivity(intentBookMore)
        } else if (this.eLibrary?.memberStatus == 3) {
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
        val intentBookMore = Intent(MocoApp.appContext, BookMoreAct::class.java)
        intentBookMore.putExtra("epustaka", this.eLibrary)
        intentBookMore.putExtra("load_from", 12)
        startActivity(intentBookMore)
      }
    }
  }

  fun setupRecyclerView() {
    fragmentELibraryBookBinding.rvCollectionBook.run {
      layoutManager = LinearLayoutManager(this@EPustakaBookFrag.context, LinearLayoutManager.HORIZONTAL, false)

      eLibraryBookAdapter = EPustakaBookAdapter()
      eLibraryBookAdapter.onClickListener = object : OnClickListener {
        override fun onClick(position: Int, message: Int) {
          // eLibrary is read at click time, so a replacement from initNotify changes the result of
          // later clicks.
          if (eLibrary?.epustakaIsPrivate == true) {
            if (eLibrary!!.hasJoin && eLibrary?.hasJoin == true && eLibrary?.memberStatus == 1) {
              val intentBookMore = Intent(MocoApp.appContext, BookDetailAct::class.java)
              // position indexes book.data, the same list handed to the adapter below.
              intentBookMore.putExtra("book", book.data[position] as Serializable)
              intentBookMore.putExtra("epustaka_id", eLibrary?.id)
              startActivity(intentBookMore)
            } else if (eLibrary?.memberStatus == 3) {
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
            val intentBookMore = Intent(MocoApp.appContext, BookDetailAct::class.java)
            intentBookMore.putExtra("book", book.data[position] as Serializable)
            intentBookMore.putExtra("epustaka_id", eLibrary?.id)
            startActivity(intentBookMore)
          }
        }
      }

      adapter = eLibraryBookAdapter
    }
    // The data is set after the adapter is attached, so the list is populated from book.data as
    // read in initArgumentExtras.
    eLibraryBookAdapter.setDatas(book.data)
  }

  private fun initNotify() {
    compositeDisposable.getNotify {
      // Only notifications tagged "update_elibrary_data" are handled; all others are ignored.
      if (it.TAG == "update_elibrary_data") {
        eLibrary = it.response as EpustakaModel.Data?
      }
    }
  }

  /**
   * Set in initArgumentExtras; reading it earlier throws.
   */
  lateinit var book: BookMoreModel
}
