/*
 * Shows the materials attached to one training in a swipe-to-refresh list and starts a file
 * download when one is tapped. initView runs the setup in a fixed order: read the training id,
 * build the view model, hook refresh, attach the adapter with this fragment as its click listener,
 * request the first page, then observe the view model's response. Loading flags and material lists
 * arrive through that one observed stream and are told apart by code. A tap starts
 * DownloadServicesFile when write-storage permission is held; otherwise it asks for the
 * permission, and a grant only creates the app's directories.
 */
package mam.reader.ilibrary.training.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.FileUtils
import com.zalvivio.core.utils.MocoHelpers
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.SubjectMaterialModel
import com.zalvivio.ilibrarycore.services.DownloadServicesFile

import kotlinx.coroutines.Job

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.FragmentTrainingAttachmentBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.training.adapter.TrainingAttachmentAdapter
import mam.reader.ilibrary.training.viewmodel.TrainingViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class TrainingAttachmentFragment : BaseBindingFragment(), OnClickListener {
    private var _fragmentTrainingAttachmentBinding: FragmentTrainingAttachmentBinding? = null
    /**
     * Non-null view of the binding, usable only between bindFragment and unbindFragment; reading
     * it outside that window throws.
     */
    private val fragmentTrainingAttachmentBinding get() = _fragmentTrainingAttachmentBinding!!

    private lateinit var trainingViewModel: TrainingViewModel

    private lateinit var trainingAttachmentAdapter: TrainingAttachmentAdapter

    /**
     * Request code sent with the permission request and matched again in
     * onRequestPermissionsResult.
     */
    private var requestWritePermission = 1
    /**
     * Assigned only when arguments exist, so reading it without arguments throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var trainingId: String

    companion object {}

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentTrainingAttachmentBinding =
            FragmentTrainingAttachmentBinding.inflate(inflater, container, false)
        return fragmentTrainingAttachmentBinding.root
    }

    override fun unbindFragment() {
        _fragmentTrainingAttachmentBinding = null
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // initExtras must come before getTrainingAttachment, which reads trainingId, and
        // setupRecyclerView before getResponse, whose observer fills the adapter.
        initExtras()
        setupViewModel()
        setupSwipeRefresh()
        setupRecyclerView()
        getTrainingAttachment()
        getResponse()
    }

    private fun initExtras() {
        // A bundle without the key yields an empty id.
        if (arguments != null) trainingId = arguments?.getString("training_id") ?: ""
    }

    private fun setupViewModel() {
        trainingViewModel = ViewModelProvider(this, ViewModelFactory.getInstance())[TrainingViewModel::class.java]
    }

    private fun setupSwipeRefresh() {
        fragmentTrainingAttachmentBinding.incTrainingAttachment.swipeRv.setOnRefreshListener {
            getTrainingAttachment()
        }
    }

    private fun setupRecyclerView() {
        trainingAttachmentAdapter = TrainingAttachmentAdapter()
        fragmentTrainingAttachmentBinding.incTrainingAttachment.rvContent.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = trainingAttachmentAdapter
        }.also {
            trainingAttachmentAdapter.listener = this
        }
    }

    /**
     * Always asks for page 1, so a swipe refresh reloads the first page; the returned Job is not
     * used by any caller.
     */
    private fun getTrainingAttachment(): Job =
        trainingViewModel.getSubjectMaterialList(1, trainingId)

    private fun getResponse() {
        // Observed with the fragment's view as owner, so updates arrive only while the view is at
        // least started, and a recreated view does not add a second observer.
        trainingViewModel.response.observe(viewLifecycleOwner) { helper ->
            when (helper.code) {
                // -1 carries the loading state, 1 the loaded material list
                -1 -> {
                    // Code -1 must carry a Boolean, or this cast throws.
                    fragmentTrainingAttachmentBinding.incTrainingAttachment.swipeRv.isRefreshing =
                        helper.response as Boolean
                }
                1 -> {
                    // A null data list throws here rather than clearing the adapter.
                    trainingAttachmentAdapter.setDatas((helper.response as SubjectMaterialModel).data!!)
                }
            }
        }
    }

    override fun onClick(position: Int, action: Int) {
        // The action argument is ignored; position indexes the adapter's listData, and each entry
        // must be a SubjectMaterialModel.Data.
        val subjectMaterialModelData = trainingAttachmentAdapter.listData[position] as SubjectMaterialModel.Data

        if (MocoHelpers.getInstance().isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            val intent = Intent().apply {
                setClass(MocoApp.getAppContext(), DownloadServicesFile::class.java)
                putExtra("file_name", subjectMaterialModelData.materialName)
                putExtra("link", subjectMaterialModelData.materialUrl)
                putExtra("app_name", requireActivity().getApplicationName())
            }
            MocoApp.getAppContext().startService(intent)
        } else {
            requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), requestWritePermission)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are passed to super and otherwise ignored.
        if (requestCode == requestWritePermission) {
            when {
                // An empty grantResults, as when the request is cancelled, falls through to the
                // failure toast.
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                    // Granting does not start the download for the tapped item; a fresh tap is
                    // needed.
                    FileUtils.getInstance().createDirectories(requireActivity().getApplicationName())
                }
                else -> toast(MocoApp.getAppContext(), getString(R.string.download_failed))
            }
        }
    }
}
