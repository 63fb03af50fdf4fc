/*
 * Reacts to the buttons of an unfollow confirmation bottom sheet on the profile screen: confirming
 * swaps the cancel-follow button for a loading spinner, asks the fragment to delete its followId
 * as a string and closes the sheet; cancelling only closes it.
 */
package mam.reader.ilibrary.profile.fragment

import android.view.View

import mam.reader.ilibrary.dialog.BottomSheetWithIcon

class UnfollowDialogListener(
    private val profileInfoFragment: ProfileInfoFragment
): BottomSheetWithIcon.OnClickListener {
    override fun onYes() {
        profileInfoFragment.fragmentProfileInfoBinding.btnCancelFollowProfileInfo.visibility =
            View.GONE

        profileInfoFragment.fragmentProfileInfoBinding.spinKitLoading.visibility = View.VISIBLE

        val followId = profileInfoFragment.followId
        profileInfoFragment.deleteUserFollow(followId.toString())

        profileInfoFragment.bottomSheet.dismiss()
    }

    override fun onCancel() {
        profileInfoFragment.bottomSheet.dismiss()
    }
}
