/*
 * Reacts to the buttons of a bottom-sheet confirmation on the profile screen: confirming swaps the
 * follow button for a loading spinner, asks the fragment to follow its userId and closes the
 * sheet; cancelling only closes it.
 */
package mam.reader.ilibrary.profile.fragment

import android.view.View

import mam.reader.ilibrary.dialog.BottomSheetWithIcon

class FollowDialogListener(
    private val profileInfoFragment: ProfileInfoFragment
) : BottomSheetWithIcon.OnClickListener {
    override fun onYes() {
        profileInfoFragment.fragmentProfileInfoBinding.btnFollowProfileInfo.visibility =
            View.GONE

        profileInfoFragment.fragmentProfileInfoBinding.spinKitLoading.visibility = View.VISIBLE

        val userId = profileInfoFragment.userId
        profileInfoFragment.createUserFollow(userId)

        profileInfoFragment.bottomSheet.dismiss()
    }

    override fun onCancel() {
        profileInfoFragment.bottomSheet.dismiss()
    }
}
