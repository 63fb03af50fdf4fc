/*
 * Runs a teacher-list request on the view model's coroutine scope and reports both its progress
 * and its outcome through one LiveData. The loading flag is raised first. The repository result is
 * then handed to setRequest, tagged with the caller's request code. On failure the error text is
 * posted under code 0 instead. Either way the flag is lowered last, so observers see it rise and
 * fall around every request.
 */
package mam.reader.ilibrary.teacher.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.utils.ApiException
import com.zalvivio.core.utils.NoInternetException
import com.zalvivio.core.utils.setRequest
import com.zalvivio.core.utils.setResponse
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Code -1 carries the loading flag: set to true before the request, and back to false after
 * success or after a failure.
 */
class TeacherViewModel(private val repository: ApiELibraryRepository) : ViewModel() {


    /**
     * One channel shared by every request in this view model; the private setter keeps all posting
     * inside this class.
     */
    var response = MutableLiveData<ResponseHelper>()
        private set

    /**
     * Returns the launched Job; a null sort or subjectSchoolId is sent as an empty string through
     * orEmpty.
     */
    fun getTeacherList(codeRequest: Int, filter: String, limit: Int, offset: Int, sort: String?, schoolId: String, subjectSchoolId: String?) =
        viewModelScope.launch {
            response.setResponse(-1, true)
            try {
                response.setRequest(
                    repository.getTeacherList(filter,limit,offset,sort.orEmpty(), schoolId, subjectSchoolId.orEmpty()),
                    codeRequest
                )
                response.setResponse(-1, false)
            } catch (t: Exception) {
                when (t) {
                    is ApiException, is NoInternetException -> {
                        // Code 0 carries the exception message, or an empty string when the
                        // exception has none.
                        response.setResponse(0, t.message ?: "")
                        response.setResponse(-1, false)
                    }
                    is CancellationException -> throw t
                    else -> {
                        response.setResponse(0, t.message ?: "")
                        response.setResponse(-1, false)
                    }
                }
            }
        }

}
