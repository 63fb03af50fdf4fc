/*
 * Runs training, payment-method, schedule and material requests in viewModelScope and reports
 * every outcome through one shared LiveData. Each method calls setResponse with -1 and true,
 * awaits the repository, and hands the result to setRequest along with the caller's request code.
 * It then calls setResponse with -1 and false on both the success and the failure path. Since all
 * calls share one LiveData, observers tell the answers apart by request code, and overlapping
 * calls can interleave their updates.
 */
package mam.reader.ilibrary.training.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.utils.setRequest
import com.zalvivio.core.utils.setResponse
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import com.google.gson.JsonObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TrainingViewModel(private val repository: ApiELibraryRepository) : ViewModel() {

  /**
   * Shared by every method below; the private setter keeps callers to observing it.
   */
  var response = MutableLiveData<ResponseHelper>()
    private set

  /**
   * The returned Job lets a caller cancel or await this request; code_request is passed through
   * unchanged so observers can match the reply.
   */
  fun detailTraining(code_request: Int, gradelId: String): Job {

    return viewModelScope.launch {

      // Posted before the try, so it always reaches observers ahead of any result or error.
      setResponse(response, -1, true)
      try {
        val data = repository.detailTraining(gradelId)
        setRequest(response, data, code_request)
        setResponse(response, -1, false)
      } catch (e: Exception) {
        // A null exception message becomes an empty string, and the error is posted with 0 before
        // the closing -1 and false call.
        setResponse(response, 0, e.message ?: "")
        setResponse(response, -1, false)
      }
    }
  }

  /**
   * The JsonObject body goes to the repository exactly as the caller built it.
   */
  fun registTraining(code_request: Int, body: JsonObject): Job {
    return viewModelScope.launch {

      setResponse(response, -1, true)
      try {
        val data = repository.registTraining(body)
        setRequest(response, data, code_request)
        setResponse(response, -1, false)
      } catch (e: Exception) {
        setResponse(response, 0, e.message ?: "")
        setResponse(response, -1, false)
      }
    }
  }

  fun getTrainingPaymentMethod(code_request: Int): Job {
    return viewModelScope.launch {

      setResponse(response, -1, true)
      try {
        val data = repository.getPaymentMethod()
        setRequest(response, data, code_request)
        setResponse(response, -1, false)
      } catch (e: Exception) {
        setResponse(response, 0, e.message ?: "")
        setResponse(response, -1, false)
      }
    }
  }

  fun getDetailStudentSchedules(codeRequest: Int, subjectScheduleId: String): Job {
    return viewModelScope.launch {

      setResponse(response, -1, true)
      try {
        val data = repository.getDetailStudentSchedules(subjectScheduleId)
        setRequest(response, data, codeRequest)
        setResponse(response, -1, false)
      } catch (e: Exception) {
        setResponse(response, 0, e.message ?: "")
        setResponse(response, -1, false)
      }
    }
  }

  /**
   * limit and offset are forwarded untouched; this method does no bounds checking.
   */
  fun getScheduleStudentList(codeRequest: Int, subjectScheduleId: String, limit: Int, offset: Int): Job {
    return viewModelScope.launch {

      setResponse(response, -1, true)
      try {
        val data = repository.getScheduleStudentList(subjectScheduleId, limit, offset)
        setRequest(response, data, codeRequest)
        setResponse(response, -1, false)
      } catch (e: Exception) {
        setResponse(response, 0, e.message ?: "")
        setResponse(response, -1, false)
      }
    }
  }

  fun getSubjectMaterialList(codeRequest: Int, subjectId: String): Job {
    return viewModelScope.launch {

      setResponse(response, -1, true)
      try {
        val data = repository.getSubjectMaterialList(subjectId)
        setRequest(response, data, codeRequest)
        setResponse(response, -1, false)
      } catch (e: Exception) {
        setResponse(response, 0, e.message ?: "")
        setResponse(response, -1, false)
      }
    }
  }
}
