package mam.reader.ilibrary.landing.adapter

import com.zalvivio.ilibrarycore.model.ProfileModel

/**
 * What ActivityCategoryAdapter hands back to its screen when an item inside a section row is
 * tapped: an e-library card, or the follow button of a suggested friend (with that section's
 * adapter and list, so the row can be changed in place).
 */
interface ActivityCategoryAction {
    fun onElibraryItemClick(position: Int)
    fun onSuggestFriendsFollow(position: Int, adapter: SuggestFriendsAdapter, data: List<ProfileModel.Data>)
}
