/*
 * Shows the signed-in user's profile screen: a header styled by role code, the avatar, name and
 * school, and a grid of menu shortcuts filtered by role and feature flags. On start it reads
 * cached values from PreferenceManager to draw a first header, asks LandingViewModel for the
 * profile and observes the reply. Each successful reply updates the fields, writes role, school
 * and user values back to preferences, broadcasts them with sendNotify, rebuilds the header and
 * menu, and saves the profile JSON to a file. Events received through getNotify set a flag that
 * makes onResume fetch the profile again, or rebuild the menu when the cached menu list changes.
 */
package mam.reader.ilibrary.landing.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.GlobalVariable
import com.zalvivio.core.utils.administratorMenuList
import com.zalvivio.core.utils.getJsonFile
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.guestRegisteredMenuList
import com.zalvivio.core.utils.guestUnregisteredMenuList
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.utils.schoolAdminMenuList
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.storeFileJson
import com.zalvivio.core.utils.studentMenuList
import com.zalvivio.core.utils.teacherMenuList
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.DynamicMenu
import com.zalvivio.ilibrarycore.model.ProfileModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.CompositeDisposable
import mam.reader.bilibrary.R
import mam.reader.ilibrary.AppConfig
import mam.reader.ilibrary.databinding.FragmentProfileBinding
import mam.reader.ilibrary.dialog.BottomSheetWelcomeGuest
import mam.reader.ilibrary.dialog.ComingSoonDialog
import mam.reader.ilibrary.donation.donation_box.DonationBoxAct
import mam.reader.ilibrary.epustaka.EpustakaMembershipAct
import mam.reader.ilibrary.follow.UserFollowTabAct
import mam.reader.ilibrary.landing.viewmodel.LandingViewModel
import mam.reader.ilibrary.profile.ProfileAct
import mam.reader.ilibrary.profile.ProfileEditAct
import mam.reader.ilibrary.profile.ProfileJoinToSchoolAct
import mam.reader.ilibrary.profile.adapter.MenuAdapter
import mam.reader.ilibrary.shelf.ShelfAct
import mam.reader.ilibrary.teacher.TeacherAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory
import mam.reader.ilibrary.webview.WebviewTermAct
import mam.reader.ilibrary.webview.chrome.OpenBrowserHelper

class ProfileFragment : BaseBindingFragment() {

    /**
     * Role code read from preferences in initExtras; 0 means nothing was stored, and then the
     * cached header is skipped.
     */
    private var roleCode: Int = 0
    /**
     * Status label shown under the name; setHeader overwrites it for most codes, but code 303
     * leaves it unchanged until initView replaces it with the grade name.
     */
    private var statusName: String? = "Kelas?"
    private lateinit var viewModel: LandingViewModel
    private var _fragmentProfileBinding: FragmentProfileBinding? = null
    /**
     * Taken from the fragment arguments; the value "EditProfile" makes every onResume fetch the
     * profile again, because nothing here resets it.
     */
    private var editAfterJoin: String? = ""
    /**
     * Last successful profile response, or null until one arrives; the settings button and the
     * membership menu entry need it.
     */
    private var profileModel: ProfileModel? = null
    /**
     * School id cached in preferences at start; when empty, initView broadcasts the id from the
     * profile.
     */
    private var schoolId: String = ""
    /**
     * Starts true and is replaced from the profile's school on each successful response; it
     * decides whether the school row shows and whether the join-to-school menu is offered.
     */
    private var isDefaultSchool: Boolean = true
    /**
     * Holds the getNotify subscription so initNotify and onDestroy can clear it.
     */
    private val disposable = CompositeDisposable()
    private lateinit var menuAdapter: MenuAdapter
    /**
     * Set by the avatar and profile-edit events and consumed by the next onResume, which fetches
     * the profile again and then resets it.
     */
    private var profileUpdated = false

    /**
     * Non-null only between bindFragment and unbindFragment; reading it outside that window
     * throws.
     */
    private val fragmentProfileBinding get() = _fragmentProfileBinding!!

    companion object {
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    /**
     * Inflates the layout without attaching it to the container and keeps the binding, which
     * unbindFragment releases.
     */
    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentProfileBinding = FragmentProfileBinding.inflate(inflater, container, false)
        return fragmentProfileBinding.root
    }

    /**
     * Order matters: initExtras loads roleCode before setHeader uses it, and setupViewModel must
     * run before getProfile and getResponse touch viewModel.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initExtras()
        setupViewModel()
        initOnClick()
        setHeader()
        getProfile()
        getResponse()
        initNotify()
    }

    override fun unbindFragment() {
        _fragmentProfileBinding = null
    }

    /**
     * A null argument bundle leaves editAfterJoin as an empty string, which onResume never
     * matches.
     */
    private fun initExtras() {
        if (arguments != null) editAfterJoin = arguments?.getString("edit_after_join")
        val preferenceManager = PreferenceManager.getInstance()
        roleCode = preferenceManager.getInt("role_code", 0)
        schoolId = preferenceManager.getString("school_id", "")!!
    }

    /**
     * Created through ViewModelProvider with this fragment as owner, so the same LandingViewModel
     * survives configuration changes of this fragment.
     */
    private fun setupViewModel() {
        val factory = ViewModelFactory.getInstance()
        viewModel = ViewModelProvider(this, factory).get(LandingViewModel::class.java)
    }

    /**
     * Draws the header from the cached role code so the screen is styled before the network reply;
     * with no stored code it waits for getResponse.
     */
    private fun setHeader() {
        if (roleCode != 0) {
            setHeader(roleCode)
        }
    }

    /**
     * Builds the menu grid from the JSON cached under MENU_LIST, keeping only entries whose name
     * is allowed for the role; when nothing is cached it does nothing and the previous adapter
     * stays. For example, role 304 with the friendship feature off keeps the teacherMenuList names
     * minus "friendship", and every cached entry with another name is removed.
     */
    private fun menuParse() {
        if (getJsonFile(GlobalVariable.MENU_LIST) != null) {
            // A TypeToken keeps the generic element type so Gson builds DynamicMenu.Data items
            // instead of plain maps.
            val typeMenuList = object : TypeToken<List<DynamicMenu.Data>>() {}.type
            val listMenu = Gson().fromJson<List<DynamicMenu.Data>>(
                getJsonFile(GlobalVariable.MENU_LIST),
                typeMenuList
            ) as ArrayList<DynamicMenu.Data>
            val isDonationFeature: Boolean =
                requireContext().resources.getBoolean(R.bool.donation_feature)
            // Join-to-school is offered only when the resource flag is on and the user's school is
            // the default one, so isDefaultSchool must already be updated by getResponse.
            val isJoinToSchoolFeature: Boolean =
                requireContext().resources.getBoolean(R.bool.join_to_school_feature) && isDefaultSchool
            val preferenceManager = PreferenceManager.getInstance()
            // The stored role code wins; the profile's role code is used only when the preference
            // key is absent.
            val roleCodePref = preferenceManager.getInt(
                "role_code",
                profileModel?.data?.role?.roleCode ?: 0
            )

            val menuSelected: ArrayList<String>

            // Codes 303, 304, 305 and 999 have their own lists; 306, 307, 310, 312, 313, 315 and
            // 316 share the registered-guest list; any other code, including 0, gets the
            // unregistered-guest list, which also takes the join-to-school flag.
            when (roleCodePref) {
                303 -> menuSelected = ArrayList(studentMenuList(isDonationFeature))
                304 -> menuSelected = ArrayList(teacherMenuList(isDonationFeature))
                305 -> menuSelected = ArrayList(schoolAdminMenuList(isDonationFeature))
                306 -> menuSelected = ArrayList(guestRegisteredMenuList(isDonationFeature))
                307 -> menuSelected = ArrayList(guestRegisteredMenuList(isDonationFeature))
                310 -> menuSelected = ArrayList(guestRegisteredMenuList(isDonationFeature))
                312 -> menuSelected = ArrayList(guestRegisteredMenuList(isDonationFeature))
                313 -> menuSelected = ArrayList(guestRegisteredMenuList(isDonationFeature))
                315 -> menuSelected = ArrayList(guestRegisteredMenuList(isDonationFeature))
                316 -> menuSelected = ArrayList(guestRegisteredMenuList(isDonationFeature))
                999 -> menuSelected = ArrayList(administratorMenuList(isDonationFeature))
                else -> menuSelected = ArrayList(guestUnregisteredMenuList(isDonationFeature, isJoinToSchoolFeature))
            }

            // context?.resources can be null if the fragment is detached; then the comparison to
            // false fails and "friendship" is kept.
            if (context?.resources?.getBoolean(R.bool.social_friendship_feature) == false) {
                menuSelected.remove("friendship")
            }

            // Keep only the menus allowed for the current role
            listMenu.removeAll { !menuSelected.contains(it.name) }

            // The membership entry is added after filtering, so it appears for codes 305 and 316
            // only when the profile lists at least one epustaka, whatever the cached menu
            // contains.
            if (profileModel != null && (!profileModel!!.data?.epustaka!!.isEmpty())) {
                if (roleCodePref == 305 || roleCodePref == 316) {
                    listMenu.add(DynamicMenu.Data(
                        R.drawable.ic_moco_profile_manage_member,
                        "membership",
                        R.string.label_membership,
                        10
                    ))
                }
            }

            // A new adapter is created on every call, so rebuilding after a profile reply or a
            // MENU_LIST event replaces the grid contents instead of appending.
            menuAdapter = MenuAdapter(MocoApp.getAppContext(), listMenu)
            fragmentProfileBinding.gvMenu.adapter = menuAdapter
            // The listener captures this call's listMenu and roleCodePref, so each rebuild
            // installs one matching the new list; positions index that same list, and names not
            // handled below do nothing.
            fragmentProfileBinding.gvMenu.onItemClickListener =
                AdapterView.OnItemClickListener { _, _, i, _ ->
                    when (listMenu[i].name) {
                        "friendship" -> {
                            startActivity(Intent(activity, UserFollowTabAct::class.java))
                        }
                        "scholarship" -> {
                            ComingSoonDialog(requireActivity()).setCloseButtonClick().show()
                        }
                        "agenda" -> {
                            // Launched by class name, so the target only needs to exist at
                            // runtime; the stored session token goes along as an extra.
                            val intent = Intent().setClassName(
                                MocoApp.getAppContext(),
                                "mam.reader.ilibrary.services.schedule.ScheduleAct"
                            )
                            intent.putExtra(
                                "token",
                                PreferenceManager.getInstance().getString("token", "")
                            )
                            startActivity(intent)
                        }
                        "membership" -> {
                            // Checks the same condition used when the entry was added, using the
                            // current profileModel at click time.
                            if (profileModel?.data?.epustaka!!.isNotEmpty() && (roleCodePref == 305 || roleCodePref == 316)) {
                                startActivity(Intent(activity, EpustakaMembershipAct::class.java).putExtra("profile", profileModel))
                            }
                        }
                        "teacher_list" -> {
                            startActivity(Intent(activity, TeacherAct::class.java))
                        }
                        "help" -> {
                            OpenBrowserHelper(requireActivity(), AppConfig.HOWTO, getString(R.string.label_help))
                        }
                        "extracurricular" -> {
                            // Also started by class name with no extras.
                            startActivity(
                                Intent().setClassName(
                                    MocoApp.getAppContext(),
                                    "mam.reader.ilibrary.services.extracurricular.ExtraCurricularAct"
                                )
                            )
                        }
                        "forum" -> {
                            ComingSoonDialog(requireActivity()).setCloseButtonClick().show()
                        }
                        "rapor" -> {
                            ComingSoonDialog(requireActivity()).setCloseButtonClick().show()
                        }
                        "score" -> {
                            ComingSoonDialog(requireActivity()).setCloseButtonClick().show()
                        }
                        "shelf" -> {
                            startActivity(Intent(activity, ShelfAct::class.java))
                        }
                        "virtual_board" -> {
                            // The target class is named in another package and is resolved only
                            // when the entry is tapped.
                            val intent = Intent().setClassName(
                                MocoApp.getAppContext(),
                                "amp.board.views.activity.HomeActivity"
                            )
                            startActivity(intent)
                        }
                        "donation" -> {
                            startActivity(Intent(activity, DonationBoxAct::class.java))
                        }
                        "school_join" -> {
                            // Launched through the result launcher so that a successful join
                            // reloads the profile and shows the thank-you sheet.
                            val intent = Intent(activity, ProfileJoinToSchoolAct::class.java)
                            startActivityForResult.launch(intent)
                        }
                        "attendance" -> {
                            ComingSoonDialog(requireActivity()).setCloseButtonClick().show()
                        }
                    }
                }
        }
    }

    /**
     * The refetch happens before super.onResume, and the flag is cleared only after use, so one
     * event triggers one reload; a pending editAfterJoin of "EditProfile" reloads each time.
     */
    override fun onResume() {
        if (profileUpdated || editAfterJoin == "EditProfile") getProfile()
        if (profileUpdated) profileUpdated = false
        super.onResume()
    }

    /**
     * Clearing drops the notification subscription so its callbacks stop once the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    /**
     * All four listeners act on the bound views and so must be set after bindFragment.
     */
    private fun initOnClick() {
        fragmentProfileBinding.ivSetting.setOnClickListener {
            // Editing needs a loaded profile to pass along; before the first successful reply only
            // a toast is shown.
            if (profileModel != null) {
                val intent = Intent(activity, ProfileEditAct::class.java)
                intent.putExtra("profile", profileModel)
                startActivity(intent)
            } else {
                toast(requireActivity(), getString(R.string.labal_data_failed_to_load))
            }
        }

        fragmentProfileBinding.btnShowProfile.setOnClickListener {
            val pref = MocoApp.getAppContext()
            val intent = Intent(pref, ProfileAct::class.java)
            // The user id comes from preferences, and an empty string is sent when none is stored.
            intent.putExtra(
                "user_id",
                PreferenceManager.getInstance().getString("user_id", "")
            )
            startActivity(intent)
        }

        // Terms and privacy policy open the same web view activity and differ only in the
        // load_from extra, 201 or 203.
        fragmentProfileBinding.btnToc.setOnClickListener {
            startActivity(
                Intent(requireActivity(), WebviewTermAct::class.java)
                    .putExtra("load_from", 201)
            )
        }

        fragmentProfileBinding.btnPrivacyPolicy.setOnClickListener {
            startActivity(
                Intent(requireActivity(), WebviewTermAct::class.java)
                    .putExtra("load_from", 203)
            )
        }
    }

    /**
     * Styles the header for a role code: background drawable, button text color, setting and tint
     * icons, and usually statusName. The school row is made visible when the school is not the
     * default or for codes 303, 304 and 316; nothing here hides it again, so once shown it stays
     * visible for the life of the view.
     */
    private fun setHeader(responCode: Int) {
        if (!isDefaultSchool) {
            fragmentProfileBinding.tvSchool.visibility = View.VISIBLE
        }
        // Codes 304, 305, 306 and 315 get their own background and color resources; the others
        // share the primary style and differ only in status label and icons.
        when (responCode) {
            301 -> {
                setBackgroundHeader(R.drawable.rectangle_round_primary_profile_landing)
                fragmentProfileBinding.btnShowProfile.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.mocoColorPrimary
                    )
                )
                statusName = getString(R.string.label_guest)
                fragmentProfileBinding.ivSetting.setImageResource(R.drawable.ic_moco_setting_general_profile)
                fragmentProfileBinding.ivTint.setImageResource(R.drawable.ic_moco_school_white)
            }
            302 -> {
                setBackgroundHeader(R.drawable.rectangle_round_primary_profile_landing)
                fragmentProfileBinding.btnShowProfile.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.mocoColorPrimary
                    )
                )
                statusName = getString(R.string.label_parent)
                fragmentProfileBinding.ivSetting.setImageResource(R.drawable.ic_moco_setting_general_profile)
                fragmentProfileBinding.ivTint.setImageResource(R.drawable.ic_moco_school_white)
            }
            // Unlike the other branches, 303 leaves statusName unset; initView then puts the grade
            // name there.
            303 -> {
                setBackgroundHeader(R.drawable.rectangle_round_primary_profile_landing)
                fragmentProfileBinding.btnShowProfile.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.mocoColorPrimary
                    )
                )
                fragmentProfileBinding.tvSchool.visibility = View.VISIBLE
                fragmentProfileBinding.ivSetting.setImageResource(R.drawable.ic_moco_setting_general_profile)
                fragmentProfileBinding.ivTint.setImageResource(R.drawable.ic_moco_school_white)
            }
            304 -> {
                setBackgroundHeader(R.drawable.rectangle_round_teacher)
                fragmentProfileBinding.btnShowProfile.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorTeacher
                    )
                )
                fragmentProfileBinding.tvSchool.visibility = View.VISIBLE
                statusName = getString(R.string.label_teacher)
                fragmentProfileBinding.ivSetting.setImageResource(R.drawable.ic_moco_setting_regular_teacher)
                fragmentProfileBinding.ivTint.setImageResource(R.drawable.ic_moco_tutor)
            }
            315 -> {
                setBackgroundHeader(R.drawable.rectangle_round_homeroom_head)
                fragmentProfileBinding.btnShowProfile.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorHomeRoomTeacher
                    )
                )
                statusName = getString(R.string.label_homeroom_teacher)
                fragmentProfileBinding.ivSetting.setImageResource(R.drawable.ic_moco_setting_teacher)
                fragmentProfileBinding.ivTint.setImageResource(R.drawable.ic_moco_tutor)
            }
            305 -> {
                setBackgroundHeader(R.drawable.rectangle_round_it_support)
                fragmentProfileBinding.btnShowProfile.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorSupport
                    )
                )
                statusName = getString(R.string.label_it_support_admin)
                fragmentProfileBinding.ivSetting.setImageResource(R.drawable.ic_moco_setting_admin)
                fragmentProfileBinding.ivTint.setImageResource(R.drawable.ic_moco_tutor)
            }
            306 -> {
                setBackgroundHeader(R.drawable.rectangle_round_head_master)
                fragmentProfileBinding.btnShowProfile.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorHeadMaster
                    )
                )
                statusName = getString(R.string.label_headmaster)
                fragmentProfileBinding.ivSetting.setImageResource(R.drawable.ic_moco_setting_headmaster)
                fragmentProfileBinding.ivTint.setImageResource(R.drawable.ic_moco_headmaster)
            }
            316 -> {
                setBackgroundHeader(R.drawable.rectangle_round_primary_profile_landing)
                fragmentProfileBinding.btnShowProfile.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.mocoColorPrimary
                    )
                )
                statusName = getString(R.string.label_librarian)
                fragmentProfileBinding.tvSchool.visibility = View.VISIBLE
                fragmentProfileBinding.ivSetting.setImageResource(R.drawable.ic_moco_setting_general_profile)
                fragmentProfileBinding.ivTint.setImageResource(R.drawable.ic_moco_tutor)
            }
            312 -> {
                setBackgroundHeader(R.drawable.rectangle_round_primary_profile_landing)
                fragmentProfileBinding.btnShowProfile.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.mocoColorPrimary
                    )
                )
                statusName = getString(R.string.label_marcomm)
                fragmentProfileBinding.ivSetting.setImageResource(R.drawable.ic_moco_setting_general_profile)
                fragmentProfileBinding.ivTint.setImageResource(R.drawable.ic_moco_tutor)
            }
            310 -> {
                setBackgroundHeader(R.drawable.rectangle_round_primary_profile_landing)
                fragmentProfileBinding.btnShowProfile.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.mocoColorPrimary
                    )
                )
                statusName = getString(R.string.label_sales)
                fragmentProfileBinding.ivSetting.setImageResource(R.drawable.ic_moco_setting_general_profile)
                fragmentProfileBinding.ivTint.setImageResource(R.drawable.ic_moco_tutor)
            }
            307 -> {
                setBackgroundHeader(R.drawable.rectangle_round_primary_profile_landing)
                fragmentProfileBinding.btnShowProfile.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.mocoColorPrimary
                    )
                )
                statusName = getString(R.string.label_content_manager)
                fragmentProfileBinding.ivSetting.setImageResource(R.drawable.ic_moco_setting_general_profile)
                fragmentProfileBinding.ivTint.setImageResource(R.drawable.ic_moco_tutor)
            }
            999 -> {
                setBackgroundHeader(R.drawable.rectangle_round_primary_profile_landing)
                fragmentProfileBinding.btnShowProfile.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.mocoColorPrimary
                    )
                )
                statusName = getString(R.string.label_super_admin)
                fragmentProfileBinding.ivSetting.setImageResource(R.drawable.ic_moco_setting_general_profile)
                fragmentProfileBinding.ivTint.setImageResource(R.drawable.ic_moco_tutor)
            }
            313 -> {
                setBackgroundHeader(R.drawable.rectangle_round_primary_profile_landing)
                fragmentProfileBinding.btnShowProfile.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.mocoColorPrimary
                    )
                )
                statusName = getString(R.string.label_support)
                fragmentProfileBinding.ivSetting.setImageResource(R.drawable.ic_moco_setting_general_profile)
                fragmentProfileBinding.ivTint.setImageResource(R.drawable.ic_moco_tutor)
            }
            else -> {
                setBackgroundHeader(R.drawable.rectangle_round_primary_profile_landing)
                fragmentProfileBinding.btnShowProfile.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.mocoColorPrimary
                    )
                )
                fragmentProfileBinding.ivSetting.setImageResource(R.drawable.ic_moco_setting_general_profile)
                fragmentProfileBinding.ivTint.setImageResource(R.drawable.ic_moco_tutor)
                statusName = getString(R.string.label_guest)
            }
        }
    }

    /**
     * Takes a drawable resource id and replaces the header background with it.
     */
    private fun setBackgroundHeader(drawable: Int) {
        fragmentProfileBinding.llHeader.background =
            ContextCompat.getDrawable(requireContext(), drawable)
    }

    /**
     * Asks the view model for the profile; the reply arrives through the observer set in
     * getResponse.
     */
    private fun getProfile() {
        viewModel.profile(1)
    }

    /**
     * Only replies with code 1 are handled; any other reply leaves the screen and stored values
     * unchanged. isDefaultSchool is set first because initView, setHeader and menuParse all read
     * it.
     */
    private fun getResponse() {
        viewModel.profileResponse.observe(viewLifecycleOwner, {
            if (it.code == 1) {
                val profileBaseModel = it.response as ProfileModel
                isDefaultSchool = profileBaseModel.data?.school?.isDefault ?: false
                // A missing logo URL is sent as the text "null" rather than an empty string, so
                // listeners of ShowDialogWelcome receive one of those two forms.
                val urlLogo =
                    if (profileBaseModel.data?.school?.logoUrl != null)
                        profileBaseModel.data?.school?.logoUrl ?: ""
                    else "null"

                // The role code is stored before menuParse runs so that its preference lookup sees
                // the fresh value.
                PreferenceManager.getInstance()
                    .putInt("role_code", profileBaseModel.data?.role?.roleCode!!)

                sendNotify("role_code", profileBaseModel.data?.role?.roleCode!!)
                sendNotify("ShowDialogWelcome", urlLogo)

                profileModel = profileBaseModel

                // This calls the ProfileModel overload of initView, not the lifecycle initView,
                // and it sets tvStatus from statusName.
                profileModel?.let {
                    initView(it)
                }

                // Called after initView, so header styling reflects the latest isDefaultSchool; it
                // does not change the status text already shown.
                setHeader(profileBaseModel.data?.role?.roleCode!!)
                menuParse()

                // The profile data is serialized with Gson and written under a fixed file name for
                // other screens to read.
                profileModel?.let {
                    val gson = Gson()
                    val json = gson.toJson(it.data)
                    storeFileJson("elibrary_profile_data", json)
                }
            }
        })
    }

    /**
     * Clearing first keeps only one subscription if this runs again on a recreated view. Avatar
     * and profile-edit events only set profileUpdated, so the reload waits until onResume.
     */
    private fun initNotify() {
        disposable.clear()
        getNotify(disposable) {
            when (it.TAG) {
                "AvatarUpdated" -> {
                    profileUpdated = it.response as Boolean
                }
                "EditProfile" -> {
                    profileUpdated = it.response as Boolean
                }
                "ChangePassword" -> {
                    // A password change closes the hosting activity.
                    activity?.finish()
                }
                GlobalVariable.MENU_LIST -> {
                    // Menu-list updates can arrive while no view exists; the binding check keeps
                    // menuParse from touching released views.
                    if (_fragmentProfileBinding != null) menuParse()
                }
            }
        }
    }

    /**
     * Fills the header from a profile reply and mirrors its values into preferences and
     * notifications. For a student, setHeader leaves statusName alone and the grade name replaces
     * it before tvStatus is set.
     */
    private fun initView(data: ProfileModel) {
        loadAvatar(
            data.data?.avatarUrl,
            fragmentProfileBinding.civAvatar,
            data.data?.name.toString()
        )
        fragmentProfileBinding.tvName.text = data.data?.name
        // schoolId is read once in initExtras, so the school id is broadcast only when nothing was
        // cached when this view started.
        if (schoolId.isEmpty()) {
            println("school-id : ${data.data?.school?.id}")
            sendNotify("school_id", data.data?.school?.id!!)
        }
        setHeader(data.data?.role?.roleCode!!)

        // Students show their grade name as status
        if (data.data?.role?.roleCode == 303) {
            statusName = data.data?.grade?.gradeName
        }

        val isJoinToSchool = requireContext().resources.getBoolean(R.bool.join_to_school_feature)

        PreferenceManager.getInstance().putString(
            "schoolName", data.data?.school?.schoolName!!
        )

        fragmentProfileBinding.tvStatus.text = statusName

        // Non-301 roles always show the school name; code 301 shows it only when joining is
        // enabled and the user's school is not the default. For example, code 301 with the flag on
        // and isDefaultSchool false passes through the second clause.
        if (data.data?.role?.roleCode != 301 || (isJoinToSchool && !isDefaultSchool)) {
            fragmentProfileBinding.tvSpace.text = ""
            fragmentProfileBinding.tvSchool.text = data.data?.school?.schoolName
            sendNotify("schoolName", data.data?.school?.schoolName!!)
        }

        // Nullable fields are stored as empty strings or 0, so later readers never see a null for
        // these keys.
        PreferenceManager.getInstance().let {
            it.putString("school_id", data.data?.school?.id ?: "")
            it.putString("username", data.data?.name ?: "")
            it.putString("avatar_url", data.data?.avatarUrl ?: "")
            it.putInt("role_code", data.data?.role?.roleCode ?: 0)
            it.putInt("grade_level", data.data?.gradeLevel ?: 0)
            // Uses the profile's own category when it has no grade, and the school's category
            // otherwise; each falls back to an empty string.
            it.putString(
                "school_category",
                if (data.data?.grade == null) data.data?.schoolCategory
                    ?: "" else data.data?.school?.schoolCategory ?: ""
            )
        }

        // Broadcast last, after the preference values above are written.
        sendNotify("hit_book_content", true)
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is created,
     * before it is started, as the Activity Result API requires.
     */
    private val startActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                // A result without this extra yields null, which toString turns into the text
                // "null" for the dialog.
                val description = data?.getStringExtra("RequestJoinToSchoolMessage")
                getProfile()
                showDialogThanksGiving(description.toString())
            }
        }

    /**
     * Shows a bottom sheet titled with the thanks label, the given message and a close button; its
     * listener dismisses it when closed.
     */
    private fun showDialogThanksGiving(message: String) {
        val bottomSheetWelcomeGuest = BottomSheetWelcomeGuest(
            getString(R.string.label_thanks),
            message,
            getString(R.string.label_close)
        )
        bottomSheetWelcomeGuest.setListener(object :
            BottomSheetWelcomeGuest.OnClickListener {
            override fun onClose() {
                bottomSheetWelcomeGuest.dismiss()
            }
        })

        bottomSheetWelcomeGuest.show(requireActivity().supportFragmentManager, bottomSheetWelcomeGuest.tag)
    }

}
