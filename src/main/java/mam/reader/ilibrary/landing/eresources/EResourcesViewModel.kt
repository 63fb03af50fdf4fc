package mam.reader.ilibrary.landing.eresources

import androidx.lifecycle.ViewModel
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository

/**
 * View model of the e-resources (Perpusnas) services; no screen requests anything from it yet.
 */
class EResourcesViewModel(private val repository: ApiELibraryRepository) : ViewModel()
