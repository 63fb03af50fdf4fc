/*
 * A single GraphQL update, updateProfileById, runs through launchGraphRequest and answers on
 * response with the caller's codeRequest, so an observer matches it by that code.
 */
package mam.reader.ilibrary.landing.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.ilibrarycore.api.GraphQLApiElibraryRepository
import mam.reader.ilibrary.viewmodelfactory.launchGraphRequest

/**
 * GraphQL requests of the home page: completing the profile a try-out needs.
 */
class LandingGraphViewModel(private val repository: GraphQLApiElibraryRepository) : ViewModel() {

    val response = MutableLiveData<ResponseHelper>()

    fun updateProfileById(
        codeRequest: Int, userId: String, name: String?, schoolCategory: String?, gradeLevel: Int, gradeMajor: String?
    ) = launchGraphRequest(response, codeRequest) {
        // A null name, school category or major reaches the repository as null, not as an empty
        // string.
        repository.updateProfileById(userId, name, schoolCategory, gradeLevel, gradeMajor)
    }
}
