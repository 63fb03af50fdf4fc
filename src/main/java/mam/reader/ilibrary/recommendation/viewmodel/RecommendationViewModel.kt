package mam.reader.ilibrary.recommendation.viewmodel

import androidx.lifecycle.ViewModel
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository

/**
 * View model of recommending content to followers; the screens that use it are not in the app.
 */
class RecommendationViewModel(private val repository: ApiELibraryRepository) : ViewModel()
