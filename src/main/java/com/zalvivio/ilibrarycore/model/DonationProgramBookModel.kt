package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A page of books that can be donated ("webhook/donation-book-list").
 */
class DonationProgramBookModel : BaseJsonApi(), Serializable {
    @SerializedName("data")
    val data: List<BookModel> = emptyList()
}
