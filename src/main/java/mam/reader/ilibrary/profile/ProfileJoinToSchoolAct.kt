/*
 * Runs a form where the user asks to join a school: province, regency and school are picked in a
 * chain, each pick loading the next list through JoinToSchoolViewModel, while role, gender, school
 * category and class come from local arrays or a fetched role list. Each request is sent with a
 * numeric code, and getResponse handles each LiveData emission by that code: -1 shows a loading
 * spinner on the field whose load flag is set, 0 logs an error and restores the fields, 1 to 4
 * fill the dropdowns and 5 confirms the join. Pick listeners store their results in shared fields
 * (schoolId, roleId, gender, gradeLevel, schoolCategory). Every watched text change re-runs
 * validationForSave, which attaches the submit click only when the form is complete. Submitting
 * posts a JSON body with code 5; a non-null answer starts a profile update with code 6 on
 * ProfileGraphViewModel, and code 6 returns RESULT_OK with the join message and closes the screen.
 */
package mam.reader.ilibrary.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getCapsSentences
import com.zalvivio.core.utils.log
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.ProvinceModel
import com.zalvivio.ilibrarycore.model.RegencyModel
import com.zalvivio.ilibrarycore.model.RequestJoinModel
import com.zalvivio.ilibrarycore.model.RoleModel
import com.zalvivio.ilibrarycore.model.SchoolByRecencyModel
import com.github.ybq.android.spinkit.style.Circle
import com.github.ybq.android.spinkit.style.Wave
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityProfileJoinToSchoolBinding
import mam.reader.ilibrary.profile.adapter.ProvinceAdapter
import mam.reader.ilibrary.profile.adapter.RegencyAdapter
import mam.reader.ilibrary.profile.adapter.SchoolAdapter
import mam.reader.ilibrary.profile.viewmodel.JoinToSchoolViewModel
import mam.reader.ilibrary.profile.viewmodel.ProfileGraphViewModel
import mam.reader.ilibrary.profile.viewmodel.ProfileViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Overrides setLayout, setupUI and statusBarColor from BaseBindingActivity; setupUI reads the
 * binding, so it depends on setLayout having assigned it first.
 */
class ProfileJoinToSchoolAct :
    BaseBindingActivity() {

    /**
     * Assigned in setLayout; every other method reaches the views through it, so none of them may
     * run before setLayout.
     */
    private lateinit var activityProfileJoinToSchoolBinding: ActivityProfileJoinToSchoolBinding
    /**
     * Source of the emissions with codes -1 to 5 handled in the first observer of getResponse;
     * each request method here is given its code as the first argument.
     */
    private lateinit var joinToSchoolViewModel: JoinToSchoolViewModel
    /**
     * Used only for the profile update after a successful join; its emissions with codes 0 and 6
     * are handled in the second observer of getResponse.
     */
    private lateinit var profileGraphViewModel: ProfileGraphViewModel

    /**
     * These four flags each mark one dropdown whose list request is in flight. They are set when a
     * request starts, and cleared by the branch that receives that list (the school branch only
     * when the list is non-empty) or by any code 0. The -1 and 0 branches read them to decide
     * which fields to put into or take out of the loading state.
     */
    private var loadRegencies = false
    private var loadProvinces = false
    private var loadSchools = false
    private var loadRoles = false

    /**
     * Spinner for the submit button, assigned only in loadingButton; loadingFailedButton and
     * loadingDoneButton check isInitialized because they can run before any submit.
     */
    private lateinit var mLoadingDrawable: Circle
    /**
     * Each of these four is replaced by a new Wave on every -1 emission while its flag is set, and
     * becomes the end icon of its field; each stays null until the first such emission.
     */
    private var mRegenciesDrawable: Wave? = null
    private var mProvincesDrawable: Wave? = null
    private var mSchoolsDrawable: Wave? = null
    private var mRolesDrawable: Wave? = null

    /**
     * Read from the school_category preference in initView or set by picking from the category
     * dropdown; it selects the class list in getGradeLevel and is passed to editProfile.
     */
    private var schoolCategory :String ?= null
    /**
     * "L" or "P" once a gender is picked, null before that; sent as the gender property of the
     * join request.
     */
    private var gender :String ?= null
    /**
     * Starts empty and is set only in filterList from the picked role's id; sent as role_id.
     */
    private var roleId : String? = ""
    /**
     * Sent as school_id in sendSchoolJoinRequest and checked for non-empty in validationForSave.
     */
    private var schoolId = ""
    /**
     * Absolute class number, not a list position: 1 and up for SD, 7 and up for SMP, 10 and up
     * otherwise, as mapped in getGradeLevel; 0 means no class picked yet.
     */
    private var gradeLevel = 0
    /**
     * Taken from the join response in branch 5 and put into the result Intent when branch 6
     * finishes the screen; it may still be null at that point.
     */
    private var messageJoinToSchoolRequest : String ?= null
    /**
     * Set together with roleId in filterList; it decides which identity fields and whether the
     * class field are shown.
     */
    private var roleName : String ?= ""

    /**
     * The order matters. setupViewModel assigns the view models and registers the observers before
     * the province and role requests at the end. initClick runs validationForSave while the fields
     * are still empty, so the submit button starts inactive. initView then fills the name and
     * category, but checkFill attaches the text watchers only afterwards, so those first values do
     * not re-run the check by themselves.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        setupViewModel()
        initClick()
        initView()
        getGenderUser()
        getSchoolCategory()
        changeFocus()
        checkFill()

        // Code 1 pairs with the ProvinceModel branch of getResponse. The flag set right after the
        // call is what the -1 branch checks before showing the province loading icon.
        joinToSchoolViewModel.getProvincesList(1, 100, 0)
        loadProvinces = true
        // Code 4 pairs with the RoleModel branch; loadRoles marks the user status field as
        // loading.
        joinToSchoolViewModel.getRoleList(4)
        loadRoles = true
    }

    /**
     * Restores a category and class saved in preferences; when the stored category is empty, the
     * class field keeps its layout state and the category stays unset until the user picks one.
     */
    private fun initView() {
        schoolCategory = PreferenceManager.getInstance().getString("school_category", "")
        // Defaults to 0 when no class is stored; the class label set below is formatted with this
        // number.
        gradeLevel = PreferenceManager.getInstance().getInt("grade_level", 0)
        if (!schoolCategory.isNullOrEmpty()){
            activityProfileJoinToSchoolBinding.tilClassLevel.isEnabled = true
            activityProfileJoinToSchoolBinding.actGradeOfStudy.setText(schoolCategory)
            activityProfileJoinToSchoolBinding.actClassLevel.setText(getString(R.string.label_grade_class, gradeLevel))
            // Loads the class list for the stored category so the class dropdown offers matching
            // choices; otherwise getGradeLevel would only run on a new category pick.
            getGradeLevel(schoolCategory.toString())
            activityProfileJoinToSchoolBinding.actGradeOfStudy.setTextColor(ContextCompat.getColor(this, R.color.colorText))
            activityProfileJoinToSchoolBinding.actGradeOfStudy.setTextColor(ContextCompat.getColor(this, R.color.colorText))
        }
        // Prefills the name from the username preference, or an empty string when none is stored.
        activityProfileJoinToSchoolBinding.etFullNameOfUser.setText(PreferenceManager.getInstance().getString("username", "").toString())
        activityProfileJoinToSchoolBinding.etFullNameOfUser.setTextColor(ContextCompat.getColor(this, R.color.colorText))
    }

    /**
     * Binds the gender array to the gender dropdown using adapterItemLayout, whose tv_list_item
     * view shows each entry.
     */
    private fun getGenderUser(){
        val data = resources.getStringArray(R.array.gender)
        val adapter = ArrayAdapter(this, adapterItemLayout, R.id.tv_list_item, data)
        activityProfileJoinToSchoolBinding.actUserGender.setAdapter(adapter)
        // The dropdown has already written the picked label into the field when this listener
        // runs, so the text read here is the picked entry. Only the exact label "Laki-laki" maps
        // to "L"; every other entry maps to "P".
        activityProfileJoinToSchoolBinding.actUserGender.setOnItemClickListener { _, _, _, _ ->
            gender = if (activityProfileJoinToSchoolBinding.actUserGender.text.toString() == "Laki-laki") "L" else "P"
        }
    }

    /**
     * Same setup as getGenderUser, but for the school category array; a pick also rebuilds the
     * class list.
     */
    private fun getSchoolCategory(){
        val data = resources.getStringArray(R.array.grade)
        val adapter = ArrayAdapter(this, adapterItemLayout, R.id.tv_list_item, data)
        activityProfileJoinToSchoolBinding.actGradeOfStudy.setAdapter(adapter)
        activityProfileJoinToSchoolBinding.actGradeOfStudy.setOnItemClickListener { list, _, position, _ ->
            schoolCategory = list.getItemAtPosition(position).toString()
            // Rebuilds the class dropdown for the new category; the previous adapter and its click
            // listener are replaced.
            getGradeLevel(schoolCategory.toString())
            activityProfileJoinToSchoolBinding.tilClassLevel.isEnabled = true
            // The class text is cleared because the old choice belonged to another category's
            // list. gradeLevel is reset to 0 until a new class is picked.
            gradeLevel = 0
            activityProfileJoinToSchoolBinding.actClassLevel.setText("")
        }
    }

    /**
     * Picks one of three class arrays by category and maps a picked position to an absolute class
     * number. Only "SD" and "SMP" are matched exactly; any other value, including a different
     * letter case, uses the senior high list and offset 10.
     */
    private fun getGradeLevel(category :String){
        val data = if (category == "SD"){
            resources.getStringArray(R.array.elementary_school_class)
        } else if (category == "SMP"){
            resources.getStringArray(R.array.junior_high_school_class)
        } else{
            resources.getStringArray(R.array.senior_high_school_class)
        }
        val adapter = ArrayAdapter(this, adapterItemLayout, R.id.tv_list_item, data)
        activityProfileJoinToSchoolBinding.actClassLevel.setAdapter(adapter)
        activityProfileJoinToSchoolBinding.actClassLevel.setOnItemClickListener { _, _, position, _ ->
            gradeLevel = if (category == "SD")
                position + 1
            else if (category == "SMP")
                position + 7
            else
                position + 10
        }
    }

    /**
     * Inflates and stores the binding; it must run before setupUI since every step there goes
     * through activityProfileJoinToSchoolBinding.
     */
    override fun setLayout(): View {
        activityProfileJoinToSchoolBinding = ActivityProfileJoinToSchoolBinding.inflate(layoutInflater)
        return activityProfileJoinToSchoolBinding.root
    }

    override fun statusBarColor(): Int {
        return R.color.mocoColorPrimary
    }

    /**
     * Each view model comes from a ViewModelProvider scoped to this activity with the shared
     * factory, so the same instances are returned across configuration changes; getResponse then
     * registers the observers.
     */
    private fun setupViewModel() {
        joinToSchoolViewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(
            JoinToSchoolViewModel::class.java
        )
        ViewModelProvider(this, ViewModelFactory.getInstance()).get(
            ProfileViewModel::class.java
        )

        profileGraphViewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(
            ProfileGraphViewModel::class.java
        )

        getResponse()
    }

    /**
     * The lint suppression covers the notifyDataSetChanged calls in the province branch.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun getResponse() {
        // Each emission carries a code and a response whose type depends on the code: Boolean for
        // -1, String for 0, and a model for 1 to 5. A code with no branch is ignored.
        joinToSchoolViewModel.response.observe(this) {
            when (it.code) {
                -1 -> {
                    // The && short-circuits, so response is cast to Boolean only when the province
                    // load flag is set. A false response leaves the field as it is; the custom
                    // icon is later replaced by branch 1 or 0.
                    if (loadProvinces && it.response as Boolean) {
                        mProvincesDrawable = Wave()
                        mProvincesDrawable?.setBounds(0, 0, 100, 100)
                        mProvincesDrawable?.setScale(0.5f)
                        mProvincesDrawable?.setColor(
                            ContextCompat.getColor(
                                this,
                                R.color.mocoColorPrimary
                            )
                        )
                        // Switching to END_ICON_CUSTOM is what lets the Wave replace the dropdown
                        // arrow; branches 0 and 1 switch back to END_ICON_DROPDOWN_MENU.
                        activityProfileJoinToSchoolBinding.tilProvince.endIconMode =
                            TextInputLayout.END_ICON_CUSTOM
                        activityProfileJoinToSchoolBinding.tilProvince.endIconDrawable =
                            mProvincesDrawable
                        // Disabling the field blocks picks until branch 1 or 0 enables it again.
                        activityProfileJoinToSchoolBinding.actProvince.isEnabled = false
                    }

                    // Same loading setup for the role field, driven by loadRoles.
                    if (loadRoles && it.response as Boolean) {
                        mRolesDrawable = Wave()
                        mRolesDrawable?.setBounds(0, 0, 100, 100)
                        mRolesDrawable?.setScale(0.5f)
                        mRolesDrawable?.setColor(
                            ContextCompat.getColor(
                                this,
                                R.color.mocoColorPrimary
                            )
                        )
                        activityProfileJoinToSchoolBinding.tilUserStatus.endIconMode =
                            TextInputLayout.END_ICON_CUSTOM
                        activityProfileJoinToSchoolBinding.tilUserStatus.endIconDrawable =
                            mRolesDrawable
                        activityProfileJoinToSchoolBinding.actUserStatus.isEnabled = false
                    }

                    // Unlike the province and role icons, the school and regency spinners are
                    // started right here when they are set.
                    if (loadSchools && it.response as Boolean) {
                        mSchoolsDrawable = Wave()
                        mSchoolsDrawable?.setBounds(0, 0, 100, 100)
                        mSchoolsDrawable?.setScale(0.5f)
                        mSchoolsDrawable?.setColor(
                            ContextCompat.getColor(
                                this,
                                R.color.mocoColorPrimary
                            )
                        )
                        activityProfileJoinToSchoolBinding.tilListOfSchool.endIconMode =
                            TextInputLayout.END_ICON_CUSTOM
                        activityProfileJoinToSchoolBinding.tilListOfSchool.endIconDrawable =
                            mSchoolsDrawable
                        mSchoolsDrawable!!.start()
                        activityProfileJoinToSchoolBinding.actListOfSchool.isEnabled = false
                    }

                    if (loadRegencies && it.response as Boolean) {
                        mRegenciesDrawable = Wave()
                        mRegenciesDrawable?.setBounds(0, 0, 100, 100)
                        mRegenciesDrawable?.setScale(0.5f)
                        mRegenciesDrawable?.setColor(
                            ContextCompat.getColor(
                                this,
                                R.color.mocoColorPrimary
                            )
                        )
                        activityProfileJoinToSchoolBinding.tilRegency.endIconMode =
                            TextInputLayout.END_ICON_CUSTOM
                        activityProfileJoinToSchoolBinding.tilRegency.endIconDrawable =
                            mRegenciesDrawable
                        mRegenciesDrawable!!.start()
                        activityProfileJoinToSchoolBinding.actRegency.isEnabled = false
                    }
                }
                // An error from any request lands here. The submit button is reset to its
                // clickable state even when the error came from a list load, and each field whose
                // flag is still set gets its dropdown icon back, is re-enabled and has its flag
                // cleared.
                0 -> {
                    log("Err", it.response as String)
                    loadingFailedButton()
                    if (loadProvinces) {
                        loadProvinces = false
                        activityProfileJoinToSchoolBinding.tilProvince.endIconMode = TextInputLayout.END_ICON_DROPDOWN_MENU
                        activityProfileJoinToSchoolBinding.actProvince.isEnabled = true
                    }
                    if (loadRegencies) {
                        loadRegencies = false
                        activityProfileJoinToSchoolBinding.tilRegency.endIconMode = TextInputLayout.END_ICON_DROPDOWN_MENU
                        activityProfileJoinToSchoolBinding.actRegency.isEnabled = true
                    }
                    if (loadSchools) {
                        loadSchools = false
                        activityProfileJoinToSchoolBinding.tilListOfSchool.endIconMode = TextInputLayout.END_ICON_DROPDOWN_MENU
                        activityProfileJoinToSchoolBinding.actListOfSchool.isEnabled = true
                    }
                    if (loadRoles) {
                        loadRoles = false
                        activityProfileJoinToSchoolBinding.tilUserStatus.endIconMode = TextInputLayout.END_ICON_DROPDOWN_MENU
                        activityProfileJoinToSchoolBinding.actUserStatus.isEnabled = true
                    }
                }

                // Province list arrives: the field leaves the loading state, and the data is
                // copied into a new list for a fresh ProvinceAdapter, which replaces any previous
                // adapter.
                1 -> {
                    val provinceResponse = it.response as ProvinceModel
                    activityProfileJoinToSchoolBinding.tilProvince.endIconMode =
                        TextInputLayout.END_ICON_DROPDOWN_MENU
                    loadProvinces = false
                    activityProfileJoinToSchoolBinding.actProvince.isEnabled = true
                    val list: ArrayList<ProvinceModel.Data> = ArrayList()
                    list.clear()
                    for (prov in provinceResponse.data) {
                        list.add(prov)
                    }

                    val adapter = ProvinceAdapter(list)
                    adapter.notifyDataSetChanged()
                    activityProfileJoinToSchoolBinding.actProvince.setAdapter(adapter)
                    adapter.notifyDataSetChanged()

                    // Picking a province enables the regency field and starts the regency load
                    // with code 2 for the picked id.
                    activityProfileJoinToSchoolBinding.actProvince.setOnItemClickListener { data, _, position, _ ->
                        activityProfileJoinToSchoolBinding.tilRegency.isEnabled = true
                        val model: ProvinceModel.Data =
                            data.getItemAtPosition(position) as ProvinceModel.Data
                        loadRegencies = true
                        joinToSchoolViewModel.getRegenciesList(2, model.id, 100, 0)
                        // The regency and school texts are cleared because they belong to the
                        // previous province; the blank school text fails validationForSave through
                        // its watcher, while schoolId keeps its old value until a regency is
                        // picked.
                        activityProfileJoinToSchoolBinding.actRegency.setText("")
                        activityProfileJoinToSchoolBinding.actListOfSchool.setText("")
                    }
                    // The filter runs only when the list is non-empty and the field is still
                    // blank, so a typed or already chosen province text is left alone.
                    if (list.size > 0) {
                        if (activityProfileJoinToSchoolBinding.actProvince.text.toString() == "") {
                            adapter.filter.filter(null)
                        }
                    }
                    // changeFocus is called after each list load, replacing the focus listeners
                    // set in setupUI with new ones of the same behavior.
                    changeFocus()
                }
                // Regency list arrives; handled like branch 1 but with RegencyAdapter and without
                // notifyDataSetChanged.
                2 -> {
                    val regencyResponse = it.response as RegencyModel
                    activityProfileJoinToSchoolBinding.tilRegency.endIconMode =
                        TextInputLayout.END_ICON_DROPDOWN_MENU
                    loadRegencies = false
                    activityProfileJoinToSchoolBinding.actRegency.isEnabled = true
                    val list: ArrayList<RegencyModel.Data> = ArrayList()

                    for (prov in regencyResponse.data) {
                        list.add(prov)
                    }
                    val adapter = RegencyAdapter(list)
                    activityProfileJoinToSchoolBinding.actRegency.setAdapter(adapter)
                    // Picking a regency enables the school field and loads its schools with code
                    // 3.
                    activityProfileJoinToSchoolBinding.actRegency.setOnItemClickListener { data, _, position, _ ->
                        activityProfileJoinToSchoolBinding.tilListOfSchool.isEnabled = true
                        val model: RegencyModel.Data =
                            data.getItemAtPosition(position) as RegencyModel.Data
                        // The query string embeds the picked regency id in single quotes.
                        joinToSchoolViewModel.getSchoolList(3, 100, 0, "regency_id eq '${model.id}' and status eq 0")
                        // schoolId and the school text are cleared so a school from the previous
                        // regency cannot pass validationForSave; loadSchools marks the school
                        // field for the -1 spinner.
                        schoolId = ""
                        activityProfileJoinToSchoolBinding.actListOfSchool.setText("")
                        loadSchools = true
                    }
                    if (list.size > 0) {
                        if (activityProfileJoinToSchoolBinding.actRegency.text.toString() == "") {
                            adapter.filter.filter(null)
                        }
                    }
                    changeFocus()
                }
                // School list arrives; the field leaves the loading icon before the list is
                // checked.
                3 -> {
                    val schoolResponse = it.response as SchoolByRecencyModel
                    activityProfileJoinToSchoolBinding.tilListOfSchool.endIconMode =
                        TextInputLayout.END_ICON_DROPDOWN_MENU
                    activityProfileJoinToSchoolBinding.actListOfSchool.isEnabled = true
                    // With no schools the field shows the not-found label and is disabled. That
                    // label is non-empty text, but schoolId is still empty from the regency pick,
                    // so validationForSave keeps failing.
                    if (schoolResponse.data.isEmpty()){
                        activityProfileJoinToSchoolBinding.actListOfSchool.setText(getString(R.string.label_data_not_found))
                        activityProfileJoinToSchoolBinding.actListOfSchool.isEnabled = false
                    }else{
                        loadSchools = false
                        val schoolModels: ArrayList<SchoolByRecencyModel.Data> = ArrayList()
                        for (school in schoolResponse.data) {
                            schoolModels.add(school)
                        }

                        val adapter = SchoolAdapter(schoolModels)
                        activityProfileJoinToSchoolBinding.actListOfSchool.setAdapter(adapter)
                        activityProfileJoinToSchoolBinding.actListOfSchool.setOnItemClickListener { data, _, position, _ ->
                            val model: SchoolByRecencyModel.Data =
                                data.getItemAtPosition(position) as SchoolByRecencyModel.Data
                            // schoolId is set only by picking from this list. It is empty at start
                            // and after each regency pick.
                            schoolId = model.id
                            // The dropdown writes the school name into the field before this
                            // listener runs, so the watcher's check has already run with the old
                            // schoolId; this call repeats it now that schoolId is set.
                            validationForSave()
                        }
                        activityProfileJoinToSchoolBinding.actListOfSchool.isEnabled = true
                        if (schoolModels.size > 0) {
                            if (activityProfileJoinToSchoolBinding.actListOfSchool.text.toString() == "") {
                                adapter.filter.filter(null)
                            }
                        }
                    }
                    changeFocus()
                }
                // Role list arrives; role names are read in order, hidden roles are dropped, and
                // three names are swapped for display labels.
                4 -> {
                    val roleResponse = it.response as RoleModel
                    activityProfileJoinToSchoolBinding.tilUserStatus.endIconMode =
                        TextInputLayout.END_ICON_DROPDOWN_MENU
                    loadRoles = false
                    activityProfileJoinToSchoolBinding.actUserStatus.isEnabled = true
                    val roles: ArrayList<String?> = ArrayList()

                    // This local roleId is the role count and shadows the field; the field is set
                    // only in filterList.
                    val roleId = roleResponse.data.size
                    for (listRoleName in 0 until roleId)
                        roles.add(roleResponse.data[listRoleName].attributes.role_name)

                    val roleId2: ArrayList<String?> = ArrayList()

                    // This hidden-name list has to match hiddenRoles in filterList exactly: the
                    // dropdown position is mapped back by filtering model.data with that list, so
                    // any difference would pick a different role than the one shown.
                    for (theNewList in roles) {
                        if (theNewList == "SchoolAdmin" ||
                            theNewList == "Administrator" ||
                            theNewList == "Guest" ||
                            theNewList == "HeadMaster" ||
                            theNewList == "ContentManager" ||
                            theNewList == "Government" ||
                            theNewList == "Librarian" ||
                            theNewList == "Marcomm" ||
                            theNewList == "Sales" ||
                            theNewList == "Support" ||
                            theNewList == "HomeroomTeacher" ||
                            theNewList == "AdministrationStaff"
                        ) {
                            continue
                        }
                        roleId2.add(theNewList)
                    }

                    val roleId3 = roleId2.size
                    // Only the display text changes; the order stays that of roleId2. Example:
                    // data Administrator, Teacher, Student shows two entries for Teacher and
                    // Student, and position 1 resolves to Student in filterList.
                    for (newList in 0 until roleId3) {
                        if (roleId2[newList] == "Teacher") {
                            roleId2[newList] = "Guru"
                        } else if (roleId2[newList] == "Student") {
                            roleId2[newList] = "Siswa"
                        }else if (roleId2[newList] == "Parent"){
                            roleId2[newList] = "Wali Murid"
                        }
                    }

                    val adapter = ArrayAdapter(this, adapterItemLayout, R.id.tv_list_item, roleId2)
                    activityProfileJoinToSchoolBinding.actUserStatus.setAdapter(adapter)

                    // The listener keeps the full roleResponse, because filterList needs the ids
                    // and raw names, not the display labels.
                    activityProfileJoinToSchoolBinding.actUserStatus.setOnItemClickListener { _, _, position, _ ->
                        filterList(roleResponse, position)
                    }
                    changeFocus()
                }
                // Join request answered. The button is put into its done state in a lifecycleScope
                // coroutine, which is cancelled if the activity is destroyed.
                5 -> {
                    lifecycleScope.launch {
                        loadingDoneButton()
                    }
                    val joinResponse = it.response as RequestJoinModel
                    // Only a non-null data continues: the profile is updated with the name,
                    // category and class from the form using code 6, and the server message is
                    // kept for the result Intent. With null data the screen stays open.
                    if(joinResponse.data != null){
                        editProfile(activityProfileJoinToSchoolBinding.etFullNameOfUser.text.toString(), schoolCategory.toString(), gradeLevel)
                        val data = joinResponse.data
                        messageJoinToSchoolRequest = data?.message
                    }
                }
            }
        }

        // Profile update results: code 0 only logs, leaving the button as branch 5 set it; code 6
        // returns RESULT_OK with the join message under the RequestJoinToSchoolMessage key and
        // closes the screen.
        profileGraphViewModel.response.observe(this) {
            when (it.code) {
                0 -> {
                    log("Err", it.response as String)
                }
                6 -> {
                    val intent = Intent()
                    intent.putExtra("RequestJoinToSchoolMessage", messageJoinToSchoolRequest)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    /**
     * Maps a role dropdown position back to a role in the fetched data and adapts the form fields
     * to that role.
     */
    private fun filterList(model: RoleModel, position: Int){
        // The roles the dropdown leaves out, so that position picks the role shown there.
        val hiddenRoles = listOf(
            "SchoolAdmin", "Administrator", "Guest", "HeadMaster", "ContentManager", "Government",
            "Librarian", "Marcomm", "Sales", "Support", "HomeroomTeacher", "AdministrationStaff"
        )
        val filter = model.data.filter { dt -> dt.attributes.role_name !in hiddenRoles }

        // Example: if model.data holds Guest, Teacher, Student, the filtered list is Teacher,
        // Student, so position 0 gives Teacher's id and name.
        roleId = filter[position].id

        val filter2 = model.data.filter { dt -> dt.attributes.role_name !in hiddenRoles }

        roleName = filter2[position].attributes.role_name

        // For Teacher the national number field is hidden but filled with "-", so its non-empty
        // check in validationForSave passes and "-" is sent as nisn; the other field's hint
        // switches to the teacher label. Every other role clears the field and shows it again, so
        // it must be typed.
        if (roleName == "Teacher"){
            activityProfileJoinToSchoolBinding.etNationalStudentParentNumber.setText("-")
            activityProfileJoinToSchoolBinding.tilNationalStudentParentNumber.visibility = View.GONE
            activityProfileJoinToSchoolBinding.tilStudentParentNumber.hint = getString(R.string.label_nik_nip)
        }else{
            activityProfileJoinToSchoolBinding.etNationalStudentParentNumber.setText("")
            activityProfileJoinToSchoolBinding.tilNationalStudentParentNumber.visibility = View.VISIBLE
            activityProfileJoinToSchoolBinding.tilStudentParentNumber.hint = getString(R.string.label_student_identification_number)
        }

        // The class field is shown only for Student and Parent; gradeLevel still goes to
        // editProfile for other roles.
        if (roleName == "Student" || roleName == "Parent"){
            activityProfileJoinToSchoolBinding.tilClassLevel.visibility = View.VISIBLE
        }else{
            activityProfileJoinToSchoolBinding.tilClassLevel.visibility = View.GONE
        }
    }

    /**
     * Wires cancel to finish and runs the first validation, which leaves the submit button
     * inactive because the form is still empty at this point.
     */
    private fun initClick() {
        activityProfileJoinToSchoolBinding.btnCancel.setOnClickListener {
            //cancel request
            finish()
        }

        //btnRequest
        validationForSave()
    }

    /**
     * Colors the focused field and its end icon with the primary color and resets them to the text
     * color on blur. Each ColorStateList holds a single state_enabled entry.
     */
    private fun changeFocus(){
        val stateListActive = arrayOf(intArrayOf(android.R.attr.state_enabled))
        val stateListsActive = intArrayOf(ContextCompat.getColor(this, R.color.mocoColorPrimary))
        val colorStateListActive = ColorStateList(stateListActive, stateListsActive)

        val stateListInActive = arrayOf(intArrayOf(android.R.attr.state_enabled))
        val stateListsInActive = intArrayOf(ContextCompat.getColor(this, R.color.colorText))
        val colorStateListInActive = ColorStateList(stateListInActive, stateListsInActive)

        activityProfileJoinToSchoolBinding.actGradeOfStudy.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                activityProfileJoinToSchoolBinding.tilGradeOfStudy.setEndIconTintList(colorStateListActive)
                activityProfileJoinToSchoolBinding.actGradeOfStudy.setTextColor(ContextCompat.getColor(this, R.color.mocoColorPrimary))

            } else if (!hasFocus) {
                activityProfileJoinToSchoolBinding.tilGradeOfStudy.setEndIconTintList(colorStateListInActive)
                activityProfileJoinToSchoolBinding.actGradeOfStudy.setTextColor(ContextCompat.getColor(this, R.color.colorText))
            }
        }

        activityProfileJoinToSchoolBinding.actClassLevel.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                activityProfileJoinToSchoolBinding.tilClassLevel.setEndIconTintList(colorStateListActive)
                activityProfileJoinToSchoolBinding.actClassLevel.setTextColor(ContextCompat.getColor(this, R.color.mocoColorPrimary))

            } else if (!hasFocus) {
                activityProfileJoinToSchoolBinding.tilClassLevel.setEndIconTintList(colorStateListInActive)
                activityProfileJoinToSchoolBinding.actClassLevel.setTextColor(ContextCompat.getColor(this, R.color.colorText))
            }
        }

        activityProfileJoinToSchoolBinding.actProvince.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                activityProfileJoinToSchoolBinding.tilProvince.setEndIconTintList(colorStateListActive)
                activityProfileJoinToSchoolBinding.actProvince.setTextColor(ContextCompat.getColor(this, R.color.mocoColorPrimary))

            } else if (!hasFocus) {
                activityProfileJoinToSchoolBinding.tilProvince.setEndIconTintList(colorStateListInActive)
                activityProfileJoinToSchoolBinding.actProvince.setTextColor(ContextCompat.getColor(this, R.color.colorText))
            }
        }

        activityProfileJoinToSchoolBinding.actRegency.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                activityProfileJoinToSchoolBinding.tilRegency.setEndIconTintList(colorStateListActive)
                activityProfileJoinToSchoolBinding.actRegency.setTextColor(ContextCompat.getColor(this, R.color.mocoColorPrimary))

            } else if (!hasFocus) {
                activityProfileJoinToSchoolBinding.tilRegency.setEndIconTintList(colorStateListInActive)
                activityProfileJoinToSchoolBinding.actRegency.setTextColor(ContextCompat.getColor(this, R.color.colorText))
            }
        }

        activityProfileJoinToSchoolBinding.actListOfSchool.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                activityProfileJoinToSchoolBinding.tilListOfSchool.setEndIconTintList(colorStateListActive)
                activityProfileJoinToSchoolBinding.actListOfSchool.setTextColor(ContextCompat.getColor(this, R.color.mocoColorPrimary))

            } else if (!hasFocus) {
                activityProfileJoinToSchoolBinding.tilListOfSchool.setEndIconTintList(colorStateListInActive)
                activityProfileJoinToSchoolBinding.actListOfSchool.setTextColor(ContextCompat.getColor(this, R.color.colorText))
            }
        }

        activityProfileJoinToSchoolBinding.actUserStatus.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                activityProfileJoinToSchoolBinding.tilUserStatus.setEndIconTintList(colorStateListActive)
                activityProfileJoinToSchoolBinding.actUserStatus.setTextColor(ContextCompat.getColor(this, R.color.mocoColorPrimary))

            } else if (!hasFocus) {
                activityProfileJoinToSchoolBinding.tilUserStatus.setEndIconTintList(colorStateListInActive)
                activityProfileJoinToSchoolBinding.actUserStatus.setTextColor(ContextCompat.getColor(this, R.color.colorText))
            }
        }

        activityProfileJoinToSchoolBinding.etStudentParentNumber.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                activityProfileJoinToSchoolBinding.etStudentParentNumber.setTextColor(ContextCompat.getColor(this, R.color.mocoColorPrimary))

            } else if (!hasFocus) {
                activityProfileJoinToSchoolBinding.etStudentParentNumber.setTextColor(ContextCompat.getColor(this, R.color.colorText))
            }
        }

        activityProfileJoinToSchoolBinding.etNationalStudentParentNumber.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                activityProfileJoinToSchoolBinding.etNationalStudentParentNumber.setTextColor(ContextCompat.getColor(this, R.color.mocoColorPrimary))

            } else if (!hasFocus) {
                activityProfileJoinToSchoolBinding.etNationalStudentParentNumber.setTextColor(ContextCompat.getColor(this, R.color.colorText))
            }
        }

        activityProfileJoinToSchoolBinding.actUserGender.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                activityProfileJoinToSchoolBinding.tilUserGender.setEndIconTintList(colorStateListActive)
                activityProfileJoinToSchoolBinding.actUserGender.setTextColor(ContextCompat.getColor(this, R.color.mocoColorPrimary))

            } else if (!hasFocus) {
                activityProfileJoinToSchoolBinding.tilUserGender.setEndIconTintList(colorStateListInActive)
                activityProfileJoinToSchoolBinding.actUserGender.setTextColor(ContextCompat.getColor(this, R.color.colorText))
            }
        }

        activityProfileJoinToSchoolBinding.etFullNameOfUser.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                activityProfileJoinToSchoolBinding.etFullNameOfUser.setTextColor(ContextCompat.getColor(this, R.color.mocoColorPrimary))

            } else if (!hasFocus) {
                // On blur the name is rewritten through getCapsSentences; the setText fires the
                // name watcher, so validationForSave runs again.
                activityProfileJoinToSchoolBinding.etFullNameOfUser.setText(
                    getCapsSentences(
                        activityProfileJoinToSchoolBinding.etFullNameOfUser.text.toString()
                    )
                )
                activityProfileJoinToSchoolBinding.etFullNameOfUser.setTextColor(ContextCompat.getColor(this, R.color.colorText))
            }
        }
    }

    /**
     * Builds the join body from the shared fields and the form's text, with gender and roleId
     * holding whatever the pick listeners last stored. Code 5 pairs with the join branch in
     * getResponse.
     */
    private fun sendSchoolJoinRequest(){
        val sendRequest = JsonObject()
        sendRequest.addProperty("school_id", schoolId)
        sendRequest.addProperty("user_id", PreferenceManager.getInstance().getString("user_id", ""))
        sendRequest.addProperty("role_id", roleId)
        sendRequest.addProperty("registration_number", activityProfileJoinToSchoolBinding.etStudentParentNumber.text.toString())
        sendRequest.addProperty("nisn", activityProfileJoinToSchoolBinding.etNationalStudentParentNumber.text.toString())
        sendRequest.addProperty("description", getString(R.string.label_request_join))
        sendRequest.addProperty("name", activityProfileJoinToSchoolBinding.etFullNameOfUser.text.toString())
        sendRequest.addProperty("gender", gender)
        joinToSchoolViewModel.sendSchoolJoinRequest(5, sendRequest)
    }

    /**
     * Called only from branch 5; reads user_id from preferences and sends the update with code 6,
     * which the second observer in getResponse handles.
     */
    private fun editProfile(fullName: String, gradeOfStudy: String, classLevel: Int){
        val userId = PreferenceManager.getInstance().getString("user_id", "")
        profileGraphViewModel.updateProfileById(6, userId.toString(), fullName, gradeOfStudy, classLevel, null)
    }

    /**
     * Called once at start and again after every watched text change. The click listener is
     * attached only when every listed field has text and a school is picked; the else branch
     * removes it and sets the inactive background.
     * Class level is watched but is not part of this check.
     */
    private fun validationForSave() {
        // The school text alone is not enough: it can be typed, or show the not-found label,
        // without a pick, so schoolId is checked too.
        if (activityProfileJoinToSchoolBinding.actGradeOfStudy.text.toString().isNotEmpty() &&
            activityProfileJoinToSchoolBinding.actProvince.text.toString().isNotEmpty() &&
            activityProfileJoinToSchoolBinding.actRegency.text.toString().isNotEmpty() &&
            activityProfileJoinToSchoolBinding.actListOfSchool.text.toString().isNotEmpty() &&
            schoolId.isNotEmpty() &&
            activityProfileJoinToSchoolBinding.actUserStatus.text.toString().isNotEmpty() &&
            activityProfileJoinToSchoolBinding.etStudentParentNumber.text.toString().isNotEmpty() &&
            activityProfileJoinToSchoolBinding.etNationalStudentParentNumber.text.toString().isNotEmpty() &&
            activityProfileJoinToSchoolBinding.actUserGender.text.toString().isNotEmpty() &&
            activityProfileJoinToSchoolBinding.etFullNameOfUser.text.toString().isNotEmpty()) {

            activityProfileJoinToSchoolBinding.btnRequest.setBackgroundResource(R.drawable.button_primary_round)

            // Each passing check attaches a fresh listener; a click sends the request and then
            // loadingButton disables the button, so no second request goes out until a code 0
            // re-enables it.
            activityProfileJoinToSchoolBinding.btnRequest.setOnClickListener {
                // Save Button pressed
                sendSchoolJoinRequest()
                loadingButton()
            }

        } else {
            activityProfileJoinToSchoolBinding.btnRequest.setBackgroundResource(R.drawable.button_inactive_round)
            activityProfileJoinToSchoolBinding.btnRequest.setOnClickListener(null)
        }
    }

    /**
     * Shows a spinner on the disabled submit button. setCompoundDrawables uses the drawable's own
     * bounds, so the setBounds call with the 25dp dimension is needed for it to appear.
     */
    private fun loadingButton() {
        val indicatorSizeMedium =
            resources.getDimension(com.radaee.viewlib.R.dimen.distance_0_3)
        val indicatorMediumHeight =
            resources.getDimension(com.radaee.viewlib.R.dimen.distance_25dp)

        // A new Circle is made on every submit, replacing the one the failed and done states stop.
        mLoadingDrawable = Circle()
        mLoadingDrawable.setBounds(0, 0, indicatorMediumHeight.toInt(), indicatorMediumHeight.toInt())
        mLoadingDrawable.setScale(indicatorSizeMedium)
        mLoadingDrawable.color = ContextCompat.getColor(this, R.color.mocoColorPrimary)
        mLoadingDrawable.start()
        activityProfileJoinToSchoolBinding.btnRequest.isEnabled = false
        activityProfileJoinToSchoolBinding.btnRequest.setBackgroundResource(R.drawable.button_primary_round_with_border)
        activityProfileJoinToSchoolBinding.btnRequest.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.mocoColorPrimary
            )
        )
        activityProfileJoinToSchoolBinding.btnRequest.setCompoundDrawables(
            mLoadingDrawable,
            null,
            null,
            null
        )
    }

    /**
     * Returns the button to its enabled primary look after a code 0, stopping the spinner if a
     * submit ever created it.
     */
    private fun loadingFailedButton() {
        if (::mLoadingDrawable.isInitialized) mLoadingDrawable.stop()
        activityProfileJoinToSchoolBinding.btnRequest.isEnabled = true
        activityProfileJoinToSchoolBinding.btnRequest.setBackgroundResource(R.drawable.button_primary_round)
        activityProfileJoinToSchoolBinding.btnRequest.setTextColor(
            ContextCompat.getColor(
                this,
                android.R.color.white
            )
        )
        activityProfileJoinToSchoolBinding.btnRequest.setCompoundDrawables(
            null,
            null,
            null,
            null
        )
    }

    /**
     * Leaves the button disabled with the inactive look after a successful join; a later watched
     * text change can run validationForSave and restore the primary background and listener, but
     * isEnabled stays false.
     */
    internal fun loadingDoneButton() {
        if (::mLoadingDrawable.isInitialized) mLoadingDrawable.stop()
        activityProfileJoinToSchoolBinding.btnRequest.isEnabled = false
        activityProfileJoinToSchoolBinding.btnRequest.setBackgroundResource(R.drawable.button_inactive_round)
        activityProfileJoinToSchoolBinding.btnRequest.setTextColor(
            ContextCompat.getColor(
                this,
                android.R.color.white
            )
        )
        activityProfileJoinToSchoolBinding.btnRequest.setCompoundDrawables(
            null,
            null,
            null,
            null
        )
    }

    /**
     * Attaches a watcher to each of the ten form fields that re-runs validationForSave after every
     * change, typed or set in code, such as the clears done at province and regency picks.
     */
    private fun checkFill() {
        //listen for text changes
        activityProfileJoinToSchoolBinding.actGradeOfStudy.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                validationForSave()
            }
        })

        activityProfileJoinToSchoolBinding.actProvince.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                validationForSave()
            }
        })

        activityProfileJoinToSchoolBinding.actRegency.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                validationForSave()
            }
        })

        activityProfileJoinToSchoolBinding.actListOfSchool.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                validationForSave()
            }
        })

        activityProfileJoinToSchoolBinding.actUserStatus.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                validationForSave()
            }
        })

        activityProfileJoinToSchoolBinding.actClassLevel.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                validationForSave()
            }
        })

        activityProfileJoinToSchoolBinding.etStudentParentNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                validationForSave()
            }
        })

        activityProfileJoinToSchoolBinding.etNationalStudentParentNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                validationForSave()
            }
        })

        activityProfileJoinToSchoolBinding.actUserGender.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                validationForSave()
            }
        })

        activityProfileJoinToSchoolBinding.etFullNameOfUser.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                validationForSave()
            }
        })
    }

    protected override fun onResume() {
        super.onResume()
        // The province and role spinners are started only here, never in the -1 branch. Either
        // drawable may still be null when this runs, since they are assigned only in the -1
        // branch.
        mProvincesDrawable?.start()
        mRolesDrawable?.start()
    }

    /**
     * Item layout for every ArrayAdapter here; it must contain a TextView with id tv_list_item,
     * which ArrayAdapter fills with each entry's text.
     */
    val adapterItemLayout: Int
        get() = R.layout.item_join_to_school_list

    companion object
}
