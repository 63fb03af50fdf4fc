/*
 * Loads provinces, regencies, schools and roles, and sends a school join request, all reporting
 * through one MutableLiveData. Each method launches a coroutine in viewModelScope. It calls
 * setResponse with -1 and true, then the repository, then setRequest with the result and the
 * caller's codeRequest, then setResponse with -1 and false. The only per-call value handed to
 * setRequest is codeRequest, and overlapping calls post into the same response.
 */
package mam.reader.ilibrary.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.utils.ApiException
import com.zalvivio.core.utils.NoInternetException
import com.zalvivio.core.utils.setRequest
import com.zalvivio.core.utils.setResponse
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import com.google.gson.JsonObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class JoinToSchoolViewModel(private val repository: ApiELibraryRepository) : ViewModel() {
    /**
     * All five methods share this one object, so the posts from separate launches can interleave.
     */
    val response = MutableLiveData<ResponseHelper>()

    /**
     * limit and offset go to the repository unchanged.
     */
    fun getProvincesList(codeRequest: Int, limit: Int, offset: Int): Job = viewModelScope.launch {
        setResponse(response, -1, true)
        try {
            val result = repository.getProvincesList(limit, offset)
            setRequest(response, result, codeRequest)
            setResponse(response, -1, false)
        } catch (e: Exception) {
            // Only these two types post anything. Any other Exception is caught here with no
            // message and no closing -1/false post.
            when (e) {
                is ApiException,
                is NoInternetException, -> {
                    // A null message becomes an empty string. The failure then ends with the same
                    // -1/false post as a success.
                    setResponse(response, 0, e.message ?: "")
                    setResponse(response, -1, false)
                }
            }
        }
    }

    /**
     * This follows the same sequence as getProvincesList, with provinceId passed to the repository
     * ahead of limit and offset.
     */
    fun getRegenciesList(codeRequest: Int, provinceId: String, limit: Int, offset: Int): Job =
        viewModelScope.launch {
            setResponse(response, -1, true)
            try {
                val result = repository.getRegenciesList(provinceId, limit, offset)
                setRequest(response, result, codeRequest)
                setResponse(response, -1, false)
            } catch (e: Exception) {
                when (e) {
                    is ApiException,
                    is NoInternetException, -> {
                        setResponse(response, 0, e.message ?: "")
                        setResponse(response, -1, false)
                    }
                }
            }
        }

    /**
     * filter goes to the repository after limit and offset, and this class does not inspect it.
     */
    fun getSchoolList(codeRequest: Int, limit: Int, offset: Int, filter: String): Job = viewModelScope.launch {
        setResponse(response, -1, true)
        try {
            val result = repository.getSchoolList(limit, offset, filter)
            setRequest(response, result, codeRequest)
            setResponse(response, -1, false)
        } catch (e: Exception) {
            when (e) {
                is ApiException,
                is NoInternetException, -> {
                    setResponse(response, 0, e.message ?: "")
                    setResponse(response, -1, false)
                }
            }
        }
    }

    /**
     * There are no paging arguments, so codeRequest is the only value given with the result.
     */
    fun getRoleList(codeRequest: Int): Job = viewModelScope.launch {
        setResponse(response, -1, true)
        try {
            val result = repository.getRoleList()
            setRequest(response, result, codeRequest)
            setResponse(response, -1, false)
        } catch (e: Exception) {
            when (e) {
                is ApiException,
                is NoInternetException, -> {
                    setResponse(response, 0, e.message ?: "")
                    setResponse(response, -1, false)
                }
            }
        }
    }

    /**
     * body is forwarded as given; this view model neither reads nor checks it.
     */
    fun sendSchoolJoinRequest(codeRequest: Int, body: JsonObject): Job = viewModelScope.launch {
        setResponse(response, -1, true)
        try {
            // The repository call is inside the try, so its ApiException or NoInternetException
            // is posted too.
            val result = repository.sendSchoolJoinRequest(body)
            setRequest(response, result, codeRequest)
            setResponse(response, -1, false)
        } catch (e: Exception) {
            when (e) {
                is ApiException,
                is NoInternetException, -> {
                    setResponse(response, 0, e.message ?: "")
                    setResponse(response, -1, false)
                }
            }
        }
    }
}
