/*
 * Sends one content report through the GraphQL repository and publishes its progress and result on
 * a single LiveData. Each call runs in viewModelScope and marks loading with code -1. It then
 * passes the repository output to setRequestGraph under the caller's request code, or on failure
 * posts code 0 with the exception message. Loading is cleared in both paths.
 */
package mam.reader.ilibrary.reporting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.utils.ApiException
import com.zalvivio.core.utils.NoInternetException
import com.zalvivio.core.utils.setRequestGraph
import com.zalvivio.core.utils.setResponse
import com.zalvivio.ilibrarycore.api.GraphQLApiElibraryRepository
import com.zalvivio.ilibrarycore.model.ReportType
import kotlinx.coroutines.launch

class ReportingViewModel constructor(private val repository: GraphQLApiElibraryRepository) : ViewModel(){

    val response = MutableLiveData<ResponseHelper>()    //status dari graphql

    /**
     * Reporting content object
     * @param codeRequest: int untuk menentukan jenis request
     * @param objectType: tipe object yang dilaporkan
     * @param objectId: id object
     */
    fun createReportingContent(codeRequest: Int, objectType: ReportType, objectId: String, userId: String, flagInfo: String) = viewModelScope.launch {
        setResponse(response, -1, true)
        try{
            val output = repository.createContentReport(objectType, objectId, userId, flagInfo)
            setRequestGraph(response, output, codeRequest)
            setResponse(response, -1, false)
        }catch (e: Exception){
            // Both branches post code 0 with the message, or an empty string when it is null, so
            // observers see one failure code for any exception type.
            when(e){
                is ApiException, is NoInternetException ->{
                    setResponse(response, 0, e.message ?: "")
                    setResponse(response, -1, false)
                }
                else ->{
                    setResponse(response, 0, e.message ?: "")
                    setResponse(response, -1, false)
                }
            }
        }
    }

}
