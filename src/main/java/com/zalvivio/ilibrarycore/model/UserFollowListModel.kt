package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A page of users: followers, following, borrowers, donors, queue, search and e-pustaka non-members.
 */
class UserFollowListModel : BaseJsonApi(), Serializable {
    @SerializedName("data")
    val data: List<ProfileModel.Data> = emptyList()
}
